/*
 * Follows launch from the splash activity to the title and into the game through DeviceHost. The
 * tests check the title's objects and music, the delayed switch after a tap, that a quick pause
 * and resume leaves one loop thread, the back-key dialog, and the how-to pages and first hint of a
 * new game.
 */
package jp.brilavia.android.mofuneko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.Arrays;

import org.junit.Test;

/** Splash, title, new game. */
public class TitleJobsTest extends GameTestBase {

	@Test
	public void splashOpensTheGameAndFinishes() throws Exception {
		host.start(null);
		assertTrue(host.log.contains("started .MainActivity, splash finishing true"));
	}

	@Test
	public void titleWaitsForATapThenStartsTheGame() throws Exception {
		host.start(null);
		assertTrue(host.waitReady(manager.STATE.TITLE));
		assertNotEquals(0, State.getImageID("b"));
		assertEquals(1, DeviceHost.active(titlebg.class).size());
		assertEquals(1, DeviceHost.active(logo.class).size());
		assertEquals(2, bgmPlaying());
		// The title stays put through 1.5 s without input and for 500 ms after the tap, then must
		// reach GAME within the next 1.5 s.
		host.waitMs(1500);
		assertEquals(manager.STATE.TITLE, manager.getState());
		host.tap(0, 0);
		host.waitMs(500);
		assertEquals(manager.STATE.TITLE, manager.getState());
		assertTrue(host.waitUntil(() -> manager.getState() == manager.STATE.GAME, 1500));
		assertTrue(host.waitReady(manager.STATE.GAME));
	}

	@Test
	public void aQuickPauseAndResumeLeavesOneLoopRunning() throws Exception {
		host.start(null);
		assertTrue(host.waitReady(manager.STATE.TITLE));
		host.controller.pause().resume();
		host.waitMs(200);
		// Counts live threads with MainActivity's run on their stack; more than one would mean
		// resume started a loop before the paused one ended.
		long loops = Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(
				e -> e.getClassName().equals(MainActivity.class.getName()) && e.getMethodName().equals("run"))).count();
		assertEquals(1, loops);
	}

	@Test
	public void backOnTheTitleAsksBeforeClosing() throws Exception {
		host.start(null);
		assertTrue(host.waitReady(manager.STATE.TITLE));
		host.back();
		assertTrue(host.log.contains("dialog: かくにん / ゲームをおわりますか？ [OK] [Cancel]"));
		// Cancel leaves the activity running; the second back shows the dialog again and OK
		// finishes it.
		host.button(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(host.activity.isFinishing());
		host.back();
		host.button(AlertDialog.BUTTON_POSITIVE);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void newGameRunsTheHowToPagesThenTheFirstHint() throws Exception {
		newGame();
		assertEquals(Game.gameModeID.mode_howto, Game.getGameMode());
		assertEquals(1, cats().size());
		assertEquals(neko.NEKO_MOFU, cats().get(0).getNekoID());
		assertEquals(1, Dictionary.getSubtotal(neko.NEKO_MOFU));
		assertEquals(0, bgmPlaying());
		for (int page = 1; page <= 4; page++) {
			assertEquals("how" + page, DeviceHost.active(Tutorial.class).get(0).getImageName());
			host.tap(0, 0);
		}
		assertEquals(Game.gameModeID.mode_planet, Game.getGameMode());
		// A short wait lets the planet tutorial objects appear; the hint image p5 is the second
		// active TutorialGame.
		host.waitMs(100);
		assertEquals("p5", DeviceHost.active(TutorialGame.class).get(1).getImageName());
		assertEquals(1, DeviceHost.active(planet.class).size());
		host.tap(0, 250);
		assertTrue(DeviceHost.active(TutorialGame.class).isEmpty());
		assertTrue(TutorialGame.getFirst());
		assertTrue(host.waitUntil(() -> text(R.id.cat_amt).equals("1 / 5"), 1000));
		assertEquals("「ねこ」サイズ", text(R.id.planet_level));
	}
}
