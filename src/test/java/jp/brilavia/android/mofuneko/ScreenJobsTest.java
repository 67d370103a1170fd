/*
 * Drives the dictionary, etc screen, planet button, save and restore, sleep, back key and ad
 * banner through DeviceHost taps in game units, then checks modes, scene objects, panel text,
 * intents and the save file. Most tests copy the default lines from save(), overwrite some by
 * index and start with newGame(s). Slow effects such as music changes are polled with waitUntil.
 */
package jp.brilavia.android.mofuneko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.AdView;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Dictionary, etc, planet button, save and restore, sleep, back, ad banner. */
public class ScreenJobsTest extends GameTestBase {

	/**
	 * Image names of the active nekoDic objects in the current scene, in DeviceHost.active's
	 * order: priority layer first, then position within the layer.
	 */
	private static List<String> entries() {
		List<String> names = new ArrayList<String>();
		for (object entry : DeviceHost.active(nekoDic.class))
			names.add(entry.getImageName());
		return names;
	}

	/**
	 * Runs frames until the cat_info panel's visibility matches shown, for at most 1000 ms; a
	 * timeout returns false.
	 */
	private boolean detailShown(boolean shown) throws InterruptedException {
		return host.waitUntil(() -> (host.activity.findViewById(R.id.cat_info).getVisibility() == View.VISIBLE) == shown, 1000);
	}

	@Test
	public void dictionaryPagesThroughFoundCatsAndShowsTheirDetails() throws Exception {
		String[] s = save();
		s[DIC] = "3 1 0 0 0 0 0 2" + " 0".repeat(22);
		newGame(s);
		host.tap(0, -360);
		assertEquals(Game.gameModeID.mode_dic, Game.getGameMode());
		assertEquals(1, bgmPlaying());
		assertEquals(List.of("mofu", "nemu"), entries());
		host.tap(170, -280);
		assertEquals(List.of("somari"), entries());
		host.tap(-170, -280);
		host.tap(-170, -280);
		assertEquals(4, Dictionary.getNowPage());
		host.tap(170, -280);
		host.tap(-110, 200);
		assertTrue(detailShown(true));
		assertEquals("もふ", text(R.id.name));
		assertEquals("x3", text(R.id.cat_type_amt));
		host.activity.findViewById(R.id.dic_back).performClick();
		assertTrue(detailShown(false));
		host.tap(-110, 200);
		assertTrue(detailShown(true));
		// The point that opens the etc screen in the next test only hides the detail here.
		host.tap(160, -360);
		assertTrue(detailShown(false));
	}

	@Test
	public void etcScreenSwitchesSoundExplainsSharesAndLinks() throws Exception {
		newGame(save());
		host.tap(160, -360);
		assertEquals(Game.gameModeID.mode_etc, Game.getGameMode());
		host.tap(0, 120);
		// After one tap the toggle shows soundoff and bgmPlaying reports -1; the second tap shows
		// soundon, and the restart of music is polled.
		assertEquals("soundoff", DeviceHost.active(ButtonOnOff.class).get(0).getImageName());
		assertEquals(-1, bgmPlaying());
		host.tap(0, 120);
		assertEquals("soundon", DeviceHost.active(ButtonOnOff.class).get(0).getImageName());
		assertTrue(host.waitUntil(() -> bgmPlaying() == 0, 1000));
		host.tap(0, 10);
		assertEquals(Game.gameModeID.mode_howto, Game.getGameMode());
		// The four taps page through how-to and, entered from here, return to the etc screen.
		for (int page = 1; page <= 4; page++)
			host.tap(0, 0);
		assertEquals(Game.gameModeID.mode_etc, Game.getGameMode());
		host.tap(0, -100);
		// The share tap records an intent carrying the ACTION_SEND in EXTRA_INTENT; intents keeps
		// start order, so the link is index 1.
		Intent send = host.intents.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("もふねこ図鑑で1種あつめたよ！星はねこサイズ URL もふねこ", send.getStringExtra(Intent.EXTRA_TEXT));
		host.tap(0, -210);
		assertEquals(Intent.ACTION_VIEW, host.intents.get(1).getAction());
		assertEquals("http://developer.example/android/", host.intents.get(1).getDataString());
	}

	@Test
	public void planetButtonReturnsToThePlanet() throws Exception {
		newGame(save());
		host.tap(0, -360);
		assertEquals(1, bgmPlaying());
		host.tap(-160, -360);
		assertEquals(Game.gameModeID.mode_planet, Game.getGameMode());
		assertTrue(host.waitUntil(() -> bgmPlaying() == 0, 1000));
	}

	@Test
	public void aSavedGameComesBackAsItWasSaved() throws Exception {
		String[] s = save();
		s[DIC] = "2 0 0 1" + " 0".repeat(26);
		s[STOCK] = "12 13 9 9 9 9";
		s[CATS] = "3 0";
		s[SLOTS] = "10 11 9 9";
		s[EXP] = "100";
		s[FLAGS] = "true true false";
		s[DROPS] = "18" + " 9".repeat(24);
		newGame(s);
		// Run 0 checks the loaded game, pauses, compares the written save file and restarts
		// through the title; run 1 repeats every check on the reloaded game.
		for (int run = 0; run < 2; run++) {
			assertEquals(Game.gameModeID.mode_planet, Game.getGameMode());
			List<String> cats = new ArrayList<String>();
			for (neko cat : cats())
				cats.add(cat.getNekoID() + " " + cat.getSlot(0) + " " + cat.getSlot(1));
			cats.sort(null);
			assertEquals(List.of("0 ITEM_NONE ITEM_NONE", "3 ITEM_APPLE ITEM_FISH"), cats);
			assertEquals(1, Dictionary.getSubtotal(neko.NEKO_AMESHO));
			assertEquals(List.of(object.TYPE.ITEM_KATSUO, object.TYPE.ITEM_CAN), stock().subList(0, 2));
			assertEquals(2, planet.getLevel());
			assertTrue(object._planet.getItems()[0].spawned);
			assertTrue(TutorialGame.getSecond() && !TutorialGame.getLast());
			host.controller.pause();
			List<String> saved = Files.readAllLines(DeviceHost.saveFile().toPath());
			// Only these four lines must come back exactly, after trimming; DROPS is checked only
			// by its leading 18.
			for (int line : new int[] {DIC, STOCK, EXP, FLAGS})
				assertEquals(s[line], saved.get(line).trim());
			assertTrue(saved.get(DROPS).startsWith("18 "));
			host.restart();
			assertTrue(host.waitReady(manager.STATE.TITLE));
			host.tap(0, 0);
			assertTrue(host.waitReady(manager.STATE.GAME));
		}
	}

	@Test
	public void aCatFallsAsleepAfterThreeDaysAway() throws Exception {
		String[] s = save();
		s[CATS] = "1 0";
		s[SLOTS] = "9 9 9 9";
		s[DIC] = "1 1" + " 0".repeat(28);
		// Backdates the save time by NEKO_SLEEP_TIME plus one second, so on load the time away
		// already exceeds that limit.
		s[SAVED] = String.valueOf(System.currentTimeMillis() - neko.NEKO_SLEEP_TIME - 1000);
		newGame(s);
		for (neko cat : cats())
			assertEquals(neko.NEKO_NEMU, cat.getNekoID());
		assertEquals(2, Dictionary.getSubtotal(neko.NEKO_NEMU));
	}

	@Test
	public void backInTheGameAsksBeforeClosing() throws Exception {
		newGame(save());
		host.back();
		assertTrue(host.log.contains("dialog: かくにん / ゲームをおわりますか？ [OK] [Cancel]"));
		host.button(AlertDialog.BUTTON_POSITIVE);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void theAdBannerIsRequestedAndDestroyed() throws Exception {
		host.start(null);
		ViewGroup base = (ViewGroup) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
		AdView ad = (AdView) base.getChildAt(base.getChildCount() - 1);
		assertEquals("AD", ((TextView) ad.getChildAt(0)).getText().toString());
		host.stop();
		// An empty banner shows the stub AdView's destroy ran when the activity was destroyed.
		assertEquals(0, ad.getChildCount());
	}
}
