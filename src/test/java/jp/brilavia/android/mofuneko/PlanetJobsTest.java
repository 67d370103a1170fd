/*
 * Drives the planet jobs as a player would, with touches on the 480×800 screen through DeviceHost.
 * Each test starts from the GameTestBase save with a few lines changed. It checks the resulting
 * game mode, objects, toasts, sounds and the rewritten save file.
 */
package jp.brilavia.android.mofuneko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Spin, harvest, feed, breed and evolve, pet, messages, eat. */
public class PlanetJobsTest extends GameTestBase {

	@Test
	public void dragOnTheSkyTurnsThePlanetWithTheArrowShown() throws Exception {
		newGame(save());
		float rot = object._planet.getRot();
		// The press on the sky shows the rotation arrow. Ten moves of 20 px with a frame each spin
		// the planet, and the release hides the arrow again.
		host.press(0, 250);
		host.waitMs(100);
		assertEquals(1, DeviceHost.active(CInterface.class).size());
		for (int i = 1; i <= 10; i++) {
			host.move(20 * i, 250);
			host.frame();
		}
		host.release(200, 250);
		host.waitMs(200);
		assertTrue(DeviceHost.active(CInterface.class).isEmpty());
		assertNotEquals(rot, object._planet.getRot(), 1.0f);
	}

	@Test
	public void karikariGrowOnThePlanetAndATapStoresOne() throws Exception {
		String[] s = save();
		// Only the first timer is moved back 65 s, which grows exactly the three karikari.
		s[TIMES] = (System.currentTimeMillis() - 65000) + s[TIMES].substring(s[TIMES].indexOf(' '));
		newGame(s);
		List<item> grown = new ArrayList<item>();
		for (item it : object._planet.getItems())
			if (it.spawned) grown.add(it);
		assertEquals(3, grown.size());
		item karikari = reachable(grown);
		assertEquals(object.TYPE.ITEM_KARIKARI, karikari.getType());
		tapOn(karikari);
		assertFalse(karikari.spawned);
		assertEquals(object.TYPE.ITEM_KARIKARI, stock().get(0));
	}

	/** 在庫のスロット 0 を猫までドラッグして放す */
	private void give(neko cat) throws Exception {
		// The tap opens the inventory mode. The 300 ms wait lets the slots settle before slot 0's
		// position is read for the drag.
		host.tap(-170, -270);
		assertEquals(Game.gameModeID.mode_planet_inv, Game.getGameMode());
		host.waitMs(300);
		Vector2 from = Game.getObjManager().get(0, objectManager.PRIORITY_GIVEITEM).getDrawPos();
		Vector2 to = pointOn(cat);
		host.drag(from.x, from.y, to.x, to.y);
	}

	@Test
	public void anItemDraggedOntoACatIsThankedForAndKept() throws Exception {
		String[] s = save();
		s[STOCK] = "10 9 9 9 9 9";
		newGame(s);
		neko cat = cats().get(0);
		give(cat);
		assertEquals(1, DeviceHost.active(effectHeart.class).size());
		assertTrue(host.waitUntil(() -> cat.getSlot(0) == object.TYPE.ITEM_APPLE, 3000));
		assertTrue(toasted(R.string.ThkApple));
		assertEquals(object.TYPE.ITEM_NONE, stock().get(0));
		host.waitMs(100);
		// After 100 ms the save file already holds the apple in the cat's first slot.
		assertTrue(Files.readAllLines(DeviceHost.saveFile().toPath()).get(SLOTS).startsWith("10 9"));
	}

	@Test
	public void aThirdItemBreedsAMofuAndEvolvesTheCat() throws Exception {
		String[] s = save();
		s[STOCK] = "11 9 9 9 9 9";
		// With two apples held, the third item breeds a mofu and evolves the cat. With only the
		// first tutorial done, image p6 follows.
		s[SLOTS] = "10 10";
		s[FLAGS] = "true false false";
		newGame(s);
		neko cat = cats().get(0);
		give(cat);
		assertTrue(host.waitUntil(() -> cat.getNekoID() == neko.NEKO_NEMU, 3000));
		assertEquals("nemu", cat.getImageName());
		assertEquals(2, cats().size());
		assertEquals(2, Dictionary.getSubtotal(neko.NEKO_MOFU));
		assertEquals(1, Dictionary.getSubtotal(neko.NEKO_NEMU));
		assertEquals(object.TYPE.ITEM_NONE, cat.getSlot(0));
		host.waitMs(100);
		assertEquals("p6", DeviceHost.active(TutorialGame.class).get(1).getImageName());
	}

	@Test
	public void pressingACatSquashesItAndQuickTapsMakeItBurst() throws Exception {
		newGame(save());
		neko cat = cats().get(0);
		Vector2 p = pointOn(cat);
		// Holding a press plays the squash sound. Then up to eight quick taps must push burstCnt
		// past 100.
		host.press(p.x, p.y);
		host.waitMs(100);
		assertTrue(played(R.raw.se_cansel));
		host.release(p.x, p.y);
		boolean burst = false;
		for (int i = 0; i < 8 && !burst; i++) {
			tapOn(cat);
			burst = (Integer) field(cat, "burstCnt") > 100;
		}
		assertTrue(burst);
	}

	@Test
	public void messagesShowEachCatsItemsAndATouchedCatFollows() throws Exception {
		String[] s = save();
		s[SLOTS] = "10 11";
		newGame(s);
		host.tap(170, -270);
		assertEquals(Game.gameModeID.mode_planet_mes, Game.getGameMode());
		assertTrue(toasted(R.string.ButtonMes));
		// One cat out of five allowed at level 0.
		assertEquals("1 / 5", text(R.id.cat_amt));
		assertEquals(1, DeviceHost.active(nekoMes.class).size());
		List<String> reels = new ArrayList<String>();
		for (object reel : DeviceHost.active(nekoMesReel.class))
			reels.add(reel.getImageName());
		assertEquals(List.of("apple", "fish"), reels);
		((nekoMes) DeviceHost.active(nekoMes.class).get(0)).refreshNature();
		assertEquals("fish", DeviceHost.active(nekoMesReel.class).get(1).getImageName());
		neko cat = cats().get(0);
		Vector2 p = pointOn(cat);
		host.press(p.x, p.y);
		host.waitMs(60);
		host.move(0, -100);
		host.waitMs(100);
		// While pressed, the cat follows the touch to within 40 px of (0, -100).
		assertEquals(0, cat.getPos().x, 40);
		assertEquals(-100, cat.getPos().y, 40);
		host.release(0, -100);
		host.waitMs(100);
		host.tap(170, -270);
		assertEquals(Game.gameModeID.mode_planet, Game.getGameMode());
	}

	@Test
	public void catsFedToThePlanetGiveItExperience() throws Exception {
		String[] s = save();
		s[CATS] = "0 0";
		s[SLOTS] = "9 9 9 9";
		// Experience 25 plus the 10 for one eaten cat gives 35, enough for level 1 and a cat limit
		// of 8. Tutorial image p7 follows.
		s[EXP] = "25";
		s[FLAGS] = "true true false";
		newGame(s);
		host.tap(0, -270);
		assertEquals(Game.gameModeID.mode_planet_eat, Game.getGameMode());
		assertTrue(toasted(R.string.ButtonMogu));
		host.tap(-80, -270);
		assertTrue(toasted(R.string.ButtonEat));
		assertEquals(Game.gameModeID.mode_planet_eat, Game.getGameMode());
		neko a = cats().get(0), b = cats().get(1);
		tapOn(a);
		assertTrue(a.getSelectFlag());
		assertEquals(1, DeviceHost.active(arrow.class).size());
		tapOn(b);
		// The last cat cannot be selected; the Last toast says so.
		assertFalse(b.getSelectFlag());
		assertTrue(toasted(R.string.Last));
		host.tap(-80, -270);
		assertEquals(Game.gameModeID.mode_planet_mogumogu, Game.getGameMode());
		// Eating runs as an animation, so the test waits up to 15 s for the return to the planet.
		assertTrue(host.waitUntil(() -> Game.getGameMode() == Game.gameModeID.mode_planet, 15000));
		assertEquals(List.of(b), cats());
		assertEquals(35, planet.getExp());
		assertEquals(1, planet.getLevel());
		assertTrue(played(R.raw.mofuneko_se));
		assertTrue(toasted(R.string.Level));
		assertTrue(toasted(R.string.ButtonMove));
		host.waitMs(100);
		assertEquals("p7", DeviceHost.active(TutorialGame.class).get(1).getImageName());
		assertTrue(host.waitUntil(() -> text(R.id.cat_amt).equals("1 / 8"), 1000));
	}
}
