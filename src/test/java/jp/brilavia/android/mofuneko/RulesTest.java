/*
 * Checks single rules without playing a round: level thresholds, dictionary paging and counting,
 * IOFile line handling, hit tests, sprite cells, cat depth sorting and the name dialog. Most cases
 * call the static APIs directly. A few first bring the app to its title screen so that resources
 * exist.
 */
package jp.brilavia.android.mofuneko;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The rules under the scenes: planet growth, dictionary pages, the save file, hit tests, sprite
 * cells, the cats' depth order and the name dialog.
 */
public class RulesTest extends GameTestBase {

	@Test
	public void planetExperiencePassesSeveralThresholdsAndStopsAtTheTop() {
		// The planet calls run with a live MainActivity, which is torn down in finally.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		try {
			// The return value says whether the level changed. 29 stays at level 0, adding 71
			// (100) jumps two levels to 2, 149 is still level 2, 150 reaches level 3, and any
			// amount past the cap stays at level 22.
			assertFalse(planet.setExp(29));
			assertEquals(0, planet.getLevel());
			assertEquals(5, planet.getNekoMax());
			assertTrue(planet.addExp(71));
			assertEquals(2, planet.getLevel());
			assertFalse(planet.addExp(49));
			assertTrue(planet.addExp(1));
			assertEquals(3, planet.getLevel());
			assertEquals(12, planet.getNekoMax());
			assertTrue(planet.setExp(5000000));
			assertEquals(22, planet.getLevel());
			assertFalse(planet.addExp(1000000));
			assertEquals(22, planet.getLevel());
			assertEquals(40, planet.getNekoMax());
		} finally {
			main.pause().stop().destroy();
		}
	}

	@Test
	public void dictionaryPagesWrapAndCountOnlyFoundKinds() {
		Dictionary.init();
		// Five pages wrap both ways: back from page 0 goes to page 4, forward from page 4 goes to
		// page 0.
		Dictionary.prevPage();
		assertEquals(4, Dictionary.getNowPage());
		Dictionary.nextPage();
		assertEquals(0, Dictionary.getNowPage());
		Dictionary.addSubtotal(0, 2);
		// Kinds 30 and -1 are out of range and ignored, and adding 0 does not mark kind 5 as
		// found, so two kinds count.
		Dictionary.addSubtotal(29, 1);
		Dictionary.addSubtotal(30, 5);
		Dictionary.addSubtotal(-1, 5);
		Dictionary.addSubtotal(5, 0);
		assertEquals(2, Dictionary.getDicCompNum());
		assertEquals(0, Dictionary.getSubtotal(30));
	}

	@Test
	public void saveFileSkipsNullLinesAndLoadsFromAnOffsetToAnEndLine() {
		IOFile.initialize();
		// The null line is left out, so the file holds a, bc and d; the second call appends e;
		// saving to TEMP is refused.
		assertTrue(IOFile.save(new String[] {"a", null, "bc", "d"}, IOFile.FILE.SAVE, false));
		assertTrue(IOFile.save("e", IOFile.FILE.SAVE, true));
		assertFalse(IOFile.save("x", IOFile.FILE.TEMP, false));
		String[] buf = new String[6];
		assertTrue(IOFile.load(buf, IOFile.FILE.SAVE, 0, 2));
		assertArrayEquals(new String[] {"a", "bc", null, null, null, null}, buf);
		buf = new String[6];
		// From offset 2, slots 2 to 4 receive bc, d and e, and slot 5 stays null because the file
		// has no further line.
		IOFile.load(buf, IOFile.FILE.SAVE, 2, 6);
		assertArrayEquals(new String[] {null, null, "bc", "d", "e", null}, buf);
	}

	@Test
	public void touchesOnTheEdgeOfAnObjectMiss() {
		Vector2 centre = new Vector2(), size = new Vector2(100, 50);
		// The box is open: points exactly half a size away miss, and a zero size never hits.
		assertTrue(State.HitTouchObject(new Vector2(49.9f, -24.9f), centre, size));
		assertFalse(State.HitTouchObject(new Vector2(50, 0), centre, size));
		assertFalse(State.HitTouchObject(new Vector2(0, -25), centre, size));
		assertFalse(State.HitTouchObject(new Vector2(), centre, new Vector2()));
	}

	@Test
	public void aFrameOfAWideSheetShowsItsOwnRowAtTheCellHeight() {
		Square sheet = new Square(0);
		// A sheet of four columns and two rows. Frame 5 lies in row 1, and the two v coordinates
		// read back sit one cell height (0.5) apart.
		sheet.setUV(4, 2);
		sheet.uvSetAnimeNo(5);
		assertEquals(1.0f, sheet.texcoordBuffer.get(1), 0);
		assertEquals(0.5f, sheet.texcoordBuffer.get(5), 0);
	}

	@Test
	public void catsAreSortedFarthestFirst() throws Exception {
		host.start(null);
		assertTrue(host.waitReady(manager.STATE.TITLE));
		objectManager objects = new objectManager(3);
		for (int dist = 1; dist <= 3; dist++) {
			// Message reels stand in as cats here, placed at distances 1 to 3 on the same polar
			// angle.
			object cat = new nekoMesReel(object.TYPE.POPBUTTON, new Vector2(), new Vector2(), new Vector2(), new Vector2(), "apple");
			cat.setPosPolar(0, dist);
			objects.add(cat, objectManager.PRIORITY_NEKO);
		}
		objects.sortNekoPriority();
		for (int i = 0; i < 3; i++)
			assertEquals(3 - i, objects.get(i, objectManager.PRIORITY_NEKO).getDist(), 0);
	}

	@Test
	public void theNameDialogAnswersWithWhatWasTyped() throws Exception {
		host.start(null);
		assertTrue(host.waitReady(manager.STATE.TITLE));
		// inputName blocks until the dialog is answered, so it runs on another thread while this
		// one fills the field and presses OK.
		FutureTask<String> name = new FutureTask<String>(UIManager::inputName);
		new Thread(name).start();
		assertTrue(host.waitUntil(() -> host.log.stream().anyMatch(line -> line.startsWith("dialog: ＜名前")), 1000));
		UIManager.edtInput.setText("たま");
		host.button(AlertDialog.BUTTON_POSITIVE);
		assertEquals("たま", name.get(1, TimeUnit.SECONDS));
	}
}
