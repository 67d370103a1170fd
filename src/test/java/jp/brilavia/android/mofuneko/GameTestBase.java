/*
 * Shared harness: starts the app through DeviceHost on a 480×800 portrait screen, writes crafted
 * save lines to a temporary file, taps past the title and reads game state back. pointOn and clear
 * pick a tap point by scanning objects from the top of the draw order down, so a tap reaches the
 * intended object and not one drawn over it. Sound, toast and text helpers read what the player
 * would hear or see.
 */
package jp.brilavia.android.mofuneko;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the program the way the device does (DeviceHost) and reads what the player would see.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public abstract class GameTestBase {
	// セーブファイルの行
	protected static final int DIC = 0, STOCK = 1, CATS = 2, SLOTS = 3, TIMES = 4, DROPS = 5, EXP = 6, FLAGS = 7, SAVED = 8;
	/**
	 * The item value for an empty slot in the save lines.
	 */
	protected static final String NONE = "9";

	protected final DeviceHost host = new DeviceHost();

	@After
	public void stopHost() throws Exception {
		if (host.activity != null) host.stop();
	}

	/** 以前に遊んだセーブ: もふ 1 匹、チュートリアルは済み */
	protected static String[] save() {
		// Baseline: 30 dictionary counts with one mofu, six empty stock slots, one kind-0 cat with
		// empty slots, six timers at Long.MAX_VALUE, 25 empty drops, experience 0, all tutorials
		// done, and saved just now so no cat falls asleep.
		return new String[] {"1" + " 0".repeat(29), "9 9 9 9 9 9", "0", "9 9", (Long.MAX_VALUE + " ").repeat(6).trim(),
				"9 ".repeat(25).trim(), "0", "true true true", String.valueOf(System.currentTimeMillis())};
	}

	/** ランチャーから始めて、タイトルをタップしてゲームへ (save が空なら初回) */
	protected void newGame(String... saveLines) throws Exception {
		File save = null;
		// With no lines no file is written, and Game takes its first-run branch.
		if (saveLines.length > 0) {
			save = File.createTempFile("save", ".dat");
			Files.write(save.toPath(), Arrays.asList(saveLines));
		}
		host.start(save);
		assertTrue(host.waitReady(manager.STATE.TITLE));
		host.tap(0, 0);
		assertTrue(host.waitReady(manager.STATE.GAME));
	}

	protected static List<neko> cats() {
		List<neko> cats = new ArrayList<neko>();
		// Order follows the manager's current sort, which changes as cats move.
		for (int i = 0; i < Game.getObjManager().getSize(objectManager.PRIORITY_NEKO); i++)
			cats.add((neko) Game.getObjManager().get(i, objectManager.PRIORITY_NEKO));
		return cats;
	}

	/** インベントリーの中身 (スロット 0 が先頭) */
	protected static List<object.TYPE> stock() {
		List<object.TYPE> types = new ArrayList<object.TYPE>();
		for (int i = 0; i < Inventory.INVENTORY_MAX; i++)
			types.add(Game.getObjManager().get(i, objectManager.PRIORITY_GIVEITEM).getType());
		return types;
	}

	protected void tapOn(object target) throws InterruptedException {
		Vector2 p = pointOn(target);
		if (p == null) fail("nothing to tap on " + target.getImageName());
		host.tap(p.x, p.y);
	}

	/** 手前に他の物体がなく、触れられるものを 1 つ選ぶ */
	protected static <T extends object> T reachable(List<T> targets) {
		for (T target : targets)
			if (pointOn(target) != null) return target;
		fail("nothing to tap on");
		return null;
	}

	/** target の当たり判定の中で、手前に他の物体も他の猫もない点 (中心に近い順、なければ null) */
	protected static Vector2 pointOn(object target) {
		// Tries a grid in steps of 5% of the touch size, in square rings from the centre out to
		// ring 9 (45%, still inside the half-size box). Ring 1, for example, checks the eight
		// points at ±5%.
		Vector2 c = target.getDrawPos(), size = target.getTouchSize();
		for (int r = 0; r <= 9; r++) {
			for (int i = -r; i <= r; i++) {
				for (int j = -r; j <= r; j++) {
					Vector2 p = new Vector2(c.x + size.x * 0.05f * i, c.y + size.y * 0.05f * j);
					// Only points on the ring's border are new; inner points were tried at smaller
					// r.
					if (Math.max(Math.abs(i), Math.abs(j)) == r && clear(p, target)) return p;
				}
			}
		}
		return null;
	}

	private static boolean clear(Vector2 p, object target) {
		objectManager m = Game.getObjManager();
		boolean seen = false;
		// Walks from the top priority and the last added object downward, the reverse of drawing.
		// Any active hit before the target blocks the point; after the target only a cat still
		// blocks it.
		for (int k = objectManager.PRIORITY_MAX - 1; k >= 0; k--) {
			for (int i = m.getSize(k) - 1; i >= 0; i--) {
				object o = m.get(i, k);
				if (!o.isActive() || !State.HitTouchObject(p, o.getDrawPos(), o.getTouchSize())) continue;
				if (o == target) seen = true;
				else if (!seen || o instanceof neko) return false;
			}
		}
		return seen;
	}

	/** 鳴っている BGM の番号 (0 惑星, 1 図鑑, 2 タイトル)、なければ -1 */
	protected static int bgmPlaying() {
		// The index into SoundManager's player array is the returned BGM number.
		MediaPlayer[] players = (MediaPlayer[]) field(SoundManager.getInstance(), "player");
		for (int i = 0; i < players.length; i++)
			if (players[i].isPlaying()) return i;
		return -1;
	}

	protected static boolean played(int rawId) {
		return shadowOf((SoundPool) field(SoundManager.getInstance(), "soundPool")).wasResourcePlayed(rawId);
	}

	/** そのトーストが出た (出るまで 1 秒待つ) */
	protected boolean toasted(int stringId) throws InterruptedException {
		String line = "toast: " + host.activity.getString(stringId);
		// DeviceHost logs toasts as "toast: " plus the text; waits up to one second for the line.
		return host.waitUntil(() -> host.log.contains(line), 1000);
	}

	protected String text(int viewId) {
		return ((android.widget.TextView) host.activity.findViewById(viewId)).getText().toString();
	}

	protected static Object field(Object owner, String name) {
		try {
			// Looks only at the owner's own class, not its superclasses.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
