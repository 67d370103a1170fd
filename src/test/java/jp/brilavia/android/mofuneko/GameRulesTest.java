/*
 * Plays whole game rounds through DeviceHost, starting from crafted save lines, and checks the
 * rules that change cats, items and the planet. Cats are fed by setting their given-item fields
 * directly instead of dragging, so recipe and mutation results can be checked in isolation.
 * Randomness is pinned by swapping neko's static generator through reflection for the duration of
 * one test.
 */
package jp.brilavia.android.mofuneko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/** The rules of a running game: recipes, mutation, inventory, eating, respawn. */
public class GameRulesTest extends GameTestBase {

	/**
	 * The first slot tells apart cats of the same kind; the first match wins.
	 */
	private static neko cat(int id, object.TYPE slot0) {
		for (neko cat : cats())
			if (cat.getNekoID() == id && cat.getSlot(0) == slot0) return cat;
		throw new AssertionError("no cat " + id);
	}

	/** えさを渡したときと同じく、次のフレームで食べさせる */
	private void feed(neko cat, object.TYPE type) throws InterruptedException {
		// Mirrors a finished hand-over: the cat handles the item on a later frame, so the 100 ms
		// wait lets the game thread get there.
		cat.givenType = type;
		cat.givenTime = 1;
		host.waitMs(100);
	}

	@Test
	public void recipesFollowTheSlotOrderAndKarikariBecomesAnotherItem() throws Exception {
		String[] s = save();
		// Experience 900 lifts the cat limit, so every feed below can breed a new mofu: five cats
		// plus four feeds gives nine.
		s[EXP] = "900";
		s[CATS] = "5 9 19 9 0";
		s[SLOTS] = "17 14 11 14 17 17 14 11 9 9";
		newGame(s);
		neko ossan = cat(neko.NEKO_OSSAN, object.TYPE.ITEM_MOUSE), bobe = cat(neko.NEKO_BOBE, object.TYPE.ITEM_FISH);
		neko muscle = cat(neko.NEKO_MUSCLE, object.TYPE.ITEM_MOUSE), wrongOrder = cat(neko.NEKO_BOBE, object.TYPE.ITEM_JARASHI);
		neko mofu = cat(neko.NEKO_MOFU, object.TYPE.ITEM_NONE);
		feed(ossan, object.TYPE.ITEM_JARASHI);
		feed(bobe, object.TYPE.ITEM_CARDBOARD);
		feed(muscle, object.TYPE.ITEM_MOUSE);
		// wrongOrder holds the same items as bobe's recipe in the other order, so it stays a bobe.
		// Slot order counts.
		feed(wrongOrder, object.TYPE.ITEM_CARDBOARD);
		assertEquals(neko.NEKO_MUSCLE, ossan.getNekoID());
		assertEquals(neko.NEKO_MANTI, bobe.getNekoID());
		assertEquals(neko.NEKO_GOLD, muscle.getNekoID());
		assertEquals(neko.NEKO_BOBE, wrongOrder.getNekoID());
		assertEquals(1, Dictionary.getSubtotal(neko.NEKO_GOLD));
		assertEquals(9, cats().size());
		// Karikari is not stored: it plays its effect and turns into some other item in slot 0.
		feed(mofu, object.TYPE.ITEM_KARIKARI);
		assertEquals(1, DeviceHost.active(effectKarikari.class).size());
		assertNotEquals(object.TYPE.ITEM_KARIKARI, mofu.getSlot(0));
		assertNotEquals(object.TYPE.ITEM_NONE, mofu.getSlot(0));
	}

	/** 突然変異のくじだけ決まった目を出す */
	private static class Rolls extends Random {
		int mutation;

		@Override
		public int nextInt(int bound) {
			switch (bound) {
			case 16: return mutation;
			case 22: return 21;
			case 4096: return 0;
			case 5: return 4;
			default: return super.nextInt(bound);
			}
		}
	}

	@Test
	public void aMofuWithNoRecipeMutatesWithinItsRanges() throws Exception {
		String[] s = save();
		s[CATS] = "0 0";
		s[SLOTS] = "11 10 10 11";
		newGame(s);
		Field r = neko.class.getDeclaredField("r");
		r.setAccessible(true);
		Object real = r.get(null);
		Rolls rolls = new Rolls();
		// The field is static, so it is restored in finally or later tests would keep the fixed
		// rolls.
		r.set(null, rolls);
		try {
			neko a = cat(neko.NEKO_MOFU, object.TYPE.ITEM_FISH), b = cat(neko.NEKO_MOFU, object.TYPE.ITEM_APPLE);
			feed(a, object.TYPE.ITEM_APPLE);
			// Same feed, different roll: 0 turned a into a fashionable cat, 1 turns b into a lion.
			rolls.mutation = 1;
			feed(b, object.TYPE.ITEM_APPLE);
			assertEquals(neko.NEKO_FASHIONABLE, a.getNekoID());
			assertEquals(neko.NEKO_LION, b.getNekoID());
			assertTrue(toasted(R.string.Mutation));
		} finally {
			r.set(null, real);
		}
	}

	@Test
	public void aFullInventoryKeepsTheItemAndSlotsStayPacked() throws Exception {
		String[] s = save();
		// Six filled slots means the inventory is full.
		s[STOCK] = "10 11 12 13 14 15";
		// Only the first timer is moved 65 s back, so the three planet karikari grow and the other
		// timers keep their values.
		s[TIMES] = (System.currentTimeMillis() - 65000) + s[TIMES].substring(s[TIMES].indexOf(' '));
		newGame(s);
		List<item> grown = new ArrayList<item>();
		for (item it : object._planet.getItems())
			if (it.spawned) grown.add(it);
		item karikari = reachable(grown);
		tapOn(karikari);
		assertTrue(toasted(R.string.itemMax));
		assertTrue(karikari.spawned);
		Inventory.deleteItem(1);
		assertTrue(Inventory.addItem(object.TYPE.ITEM_KARIKARI));
		List<object.TYPE> expected = new ArrayList<object.TYPE>();
		// Removing slot 1 packs the rest forward, and the new karikari (18) goes in front: 10 11
		// 12 13 14 15 becomes 18 10 12 13 14 15.
		for (int ordinal : new int[] {18, 10, 12, 13, 14, 15})
			expected.add(Game.getType(ordinal));
		assertEquals(expected, stock());
	}

	@Test
	public void eatingCanBeCancelledOrSkipped() throws Exception {
		String[] s = save();
		s[CATS] = "0 0 0";
		s[SLOTS] = "9 9 9 9 9 9";
		newGame(s);
		List<neko> cats = cats();
		// The taps hit the button positions set in Game: mogumogu (0, -270), can (80, -270), eat
		// (-80, -270) and skip (170, 280).
		host.tap(0, -270);
		tapOn(cats.get(0));
		host.tap(80, -270);
		assertEquals(Game.gameModeID.mode_planet, Game.getGameMode());
		assertFalse(cats.get(0).getSelectFlag());
		assertEquals(0, neko.neko_select_amt);
		host.tap(0, -270);
		tapOn(cats.get(0));
		tapOn(cats.get(1));
		assertEquals(2, neko.neko_select_amt);
		host.tap(-80, -270);
		host.waitMs(100);
		host.tap(170, 280);
		assertEquals(List.of(cats.get(2)), cats());
		// Two eaten cats give 20 experience; the third cat is left.
		assertEquals(20, planet.getExp());
		assertTrue(host.waitUntil(() -> Game.getGameMode() == Game.gameModeID.mode_planet, 4000));
	}

	@Test
	public void itemsMissedWhileAwayGrowBackByEachTimerOnceUnlocked() throws Exception {
		long now = System.currentTimeMillis();
		String[] s = save();
		// Experience 150 is level 3, so only the spots unlocked at levels 1 to 3 regrow; the level
		// 5 and level 7 spots stay empty.
		s[EXP] = "150";
		s[TIMES] = (now - 65000) + " " + (now - 200000) + " " + (now - 450000) + " " + (now - 1500000) + " " + (now - 1000000)
				+ " " + (now - 1000000);
		newGame(s);
		assertEquals(3, planet.getLevel());
		int[] expected = {2, 2, 2, 0, 0};
		List<object.TYPE> tree = List.of(object.TYPE.ITEM_APPLE, object.TYPE.ITEM_MATATABI);
		List<object.TYPE> pool = List.of(object.TYPE.ITEM_FISH, object.TYPE.ITEM_KATSUO, object.TYPE.ITEM_CAN);
		List<object.TYPE> grass = List.of(object.TYPE.ITEM_JARASHI, object.TYPE.ITEM_CARDBOARD, object.TYPE.ITEM_MOUSE);
		List<List<object.TYPE>> kinds = List.of(tree, pool, grass, tree, grass);
		assertEquals(3, count(object._planet, List.of(object.TYPE.ITEM_KARIKARI)));
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], count(Game.getObjManager().get(i, objectManager.PRIORITY_NATURE), kinds.get(i)));
	}

	@Test
	public void aSavedEmptySlotStaysEmptyAndItsTimerCatchesUp() throws Exception {
		long treeTime = System.currentTimeMillis() - 200000;
		String[] s = save();
		s[EXP] = "100";
		// The tree timer is 200 s old and every other timer is Long.MAX_VALUE.
		s[TIMES] = Long.MAX_VALUE + " " + treeTime + (" " + Long.MAX_VALUE).repeat(4);
		s[DROPS] = "9 ".repeat(10) + "10 16 9" + " 9".repeat(12);
		newGame(s);
		object tree = Game.getObjManager().get(0, objectManager.PRIORITY_NATURE);
		assertEquals(3, count(tree, List.of(object.TYPE.ITEM_APPLE, object.TYPE.ITEM_MATATABI)));
		String saved = Files.readAllLines(DeviceHost.saveFile().toPath()).get(TIMES);
		// After the catch-up the saved tree timer has moved forward by exactly one TREE_RESPAWN
		// from the loaded one.
		assertEquals(treeTime + item.TREE_RESPAWN, Long.parseLong(saved.split(" ")[1]));
	}

	/**
	 * Counts spawned, non-empty items and fails if any is of a kind not listed.
	 */
	private static int count(object parent, List<object.TYPE> kinds) {
		int n = 0;
		for (item it : parent.items) {
			if (it.spawned && it.getType() != object.TYPE.ITEM_NONE) {
				assertTrue(kinds.contains(it.getType()));
				n++;
			}
		}
		return n;
	}
}
