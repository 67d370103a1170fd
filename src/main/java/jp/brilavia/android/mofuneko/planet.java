/*
 * Controls the rotating ground used in the planet modes. While one of four planet modes is active,
 * it respawns its items on a timer, spins in response to flicks, and grows with the static level.
 * Level and Exp are static and shared: addExp and setExp recompute the level from the getNextExp
 * thresholds and refresh the UI. Touching the planet, sky or sun sets the shared rotationFlag, and
 * a release clears it. Pool and tree read getRot so that their drawings turn with the surface.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class planet extends object {
	public static final float PLANET_R_BASE = 350;
	public static final float PLANET_GROUND_BASE = 100;
	public static final float DIST_MAX = 5;
	/**
	 * Static so that sky and sun can also start rotation from their own touches; only
	 * planet.update clears it, on touch release.
	 */
	public static boolean rotationFlag = false;

	private static int Level = 0;
	private static int Exp = 0;

	private float rot;
	private float rotMove;
	private Vector2 extraScale = new Vector2(1.0f, 1.0f);
	private Vector2 offset = new Vector2();

	public planet(TYPE type, Vector2 pos, Vector2 move, Vector2 size,
			String fileName) {
		super(type, true, pos, move, size, size, fileName);
		object.setPlanet(this);
		// アイテムの用意　最初は非アクティブ
		items = new item[item.PLANET_ITEMS];
		// Long.MAX_VALUE means no respawn timer is running; update pulls it down to the current
		// time once an item is found missing.
		harvestedTime = Long.MAX_VALUE;
		// Every item is created and registered here but left unspawned, so it only appears later
		// through the respawn timer in update.
		for (int i = 0; i < item.PLANET_ITEMS; i++) {
			items[i] = new item(object.TYPE.ITEM_NONE, new Vector2(),
					new Vector2(), new Vector2(50.0f, 50.0f), new Vector2(
							60.0f, 60.0f), "karikari", this);
			Game.getObjManager().add(items[i], objectManager.PRIORITY_ITEM);
			items[i].spawned = false;
		}
	}

	public void update() {
		m_bActive = Game.getGameMode() == gameModeID.mode_planet
				|| Game.getGameMode() == gameModeID.mode_planet_eat
				|| Game.getGameMode() == gameModeID.mode_planet_inv
				|| Game.getGameMode() == gameModeID.mode_planet_mes;
		if (m_bActive) {
			// アクティブなときアイテムの復活をやるかも知れない
			setSize();
			boolean waiting = false;
			// The timer starts at the first frame an item is missing. Each time PLANET_RESPAWN has
			// elapsed, one item spawns and the timer advances by exactly one period rather than
			// resetting to now. The break allows at most one spawn per frame, so after a long
			// absence the missing items return on consecutive frames until the timer catches up
			// with the clock.
			for (int i = 0; i < item.PLANET_ITEMS; i++) {
				if (!items[i].spawned) {
					waiting = true;
					if (harvestedTime > System.currentTimeMillis()) {
						harvestedTime = System.currentTimeMillis();
					}
					if (harvestedTime + item.PLANET_RESPAWN < System.currentTimeMillis()) {
						items[i].spawn();
						harvestedTime += item.PLANET_RESPAWN; // 20秒後
						Game.saveFileAll();
						break;
					}
				}
			}
			// With all items present, the timer is parked again, so the next harvest waits a full
			// period.
			if (!waiting) {
				harvestedTime = Long.MAX_VALUE;
			}
			Vector2 s = new Vector2(super.getPosRaito().x
					- GLRenderer.getScreen().x / 2.0f, super.getPosRaito().y
					- GLRenderer.getScreen().y / 2.0f);
			super.setDrawPos(s);
			// The touch area scales by extraScale, so the planet stays touchable across its larger
			// drawn size at higher levels.
			super.setTouchSize(new Vector2(getTouchScaleRato().x * extraScale.x,
					getTouchScaleRato().y * extraScale.y));
			if (State.getTouchTrigger()
					&& Game.getObjManager().foreFront() == super.getID()
					&& Game.getGameMode() != gameModeID.mode_planet_mogumogu) {
				rotationFlag = true;
			}
			if (State.getTouchRelease()) {
				rotationFlag = false;
			}
			// A flick sets rotMove to a seventh of the horizontal velocity, and the value then
			// decays by 0.9 each frame; a velocity of 70 turns rot by 10, 9, 8.1 and so on,
			// approaching 100 degrees in total.
			if (rotationFlag && State.getFlickFlag()) {
				rotMove = State.getTouchVel().x / 7.0f;
			}
			rot -= rotMove;
			rotMove *= 0.9f;
		}
	};

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		// This is the same half-screen downward shift that getPos applies, so objects placed via
		// getPos line up with the drawn planet.
		gl.glTranslatef(super.getPosRaito().x, super.getPosRaito().y
				- GLRenderer.getScreen().y / 2.0f, 0.0f); // 色々あるんで半分から紐付くイメージ高さ（仮）
		// ここで回転する
		gl.glRotatef(rot, 0.0f, 0.0f, 1.0f);
		gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1.0f);
		gl.glScalef(extraScale.x, extraScale.y, 1.0f);
		super.getSquare().draw(gl);
		gl.glPopMatrix();
	};

	public Vector2 getPos() {
		Vector2 pos = new Vector2();
		pos.x = offset.x + super.getPosRaito().x;
		pos.y = offset.y + super.getPosRaito().y - GLRenderer.getScreen().y
				/ 2.0f;
		return pos;
	}

	public float getRot() {
		return rot;
	}

	public static boolean getRotFlag() {
		return rotationFlag;
	}

	public static int getLevel() {
		return Level;
	}

	public static int getExp() {
		return Exp;
	}

	/**
	 * Levels up repeatedly while the total reaches the next threshold; getNextExp returns -1 past
	 * level 21, which stops the loop. Example: from Exp 0, adding 100 passes 30 and 80, stops
	 * below 150, ends at level 2 and returns true.
	 */
	public static boolean addExp(int add) {
		// 戻り値にレベルアップしたかどうか返す
		Exp += add;
		boolean lvup = false;
		while (getNextExp(Level) <= Exp && getNextExp(Level) >= 0) {
			Level++;
			lvup = true;
		}
		UIManager.updatePlanetStatus();
		return lvup;
	}

	/**
	 * Rebuilds the level from zero for an absolute Exp value, so it returns true whenever the
	 * resulting level is above 0, even if nothing was gained.
	 */
	public static boolean setExp(int exp) {
		// 戻り値にレベルアップしたかどうか返す
		Exp = 0;
		Level = 0;
		Exp += exp;
		boolean lvup = false;
		while (getNextExp(Level) <= Exp && getNextExp(Level) >= 0) {
			Level++;
			lvup = true;
		}
		UIManager.updatePlanetStatus();
		return lvup;
	}

	/**
	 * Returns the total Exp needed to leave the given level; any level without an entry yields -1,
	 * meaning the maximum is reached.
	 */
	public static int getNextExp(int level) {
		int next = -1; // override for MAX;
		switch (level) {
		case -1:
			next = 0;
			break;
		case 0:
			next = 30;
			break;
		case 1:
			next = 80;
			break;
		case 2:
			next = 150;
			break;
		case 3:
			next = 300;
			break;
		case 4:
			next = 600;
			break;
		case 5:
			next = 900;
			break;
		case 6:
			next = 1200;
			break;
		case 7:
			next = 1500;
			break;
		case 8:
			next = 4000;
			break;
		case 9:
			next = 7000;
			break;
		case 10:
			next = 12000;
			break;
		case 11:
			next = 20000;
			break;
		case 12:
			next = 28000;
			break;
		case 13:
			next = 58000;
			break;
		case 14:
			next = 80000;
			break;
		case 15:
			next = 100000;
			break;
		case 16:
			next = 150000;
			break;
		case 17:
			next = 220000;
			break;
		case 18:
			next = 450000;
			break;
		case 19:
			next = 800000;
			break;
		case 20:
			next = 1000000;
			break;
		case 21:
			next = 5000000;
			break;
		}
		return next;
	}

	/**
	 * Level 0 gives y -100 and scale 1.0, while level 22 gives y -353 and scale 1.55, so the
	 * planet sinks as it grows.
	 */
	public void setSize() {
		setPos(new Vector2(0, -100 - 11.5f * Level));

		extraScale.x = 1.0f + Level * 0.025f;
		extraScale.y = 1.0f + Level * 0.025f;
	}

	/**
	 * Looks up a value for the current static Level; any level outside 0 to 22 falls back to 5.
	 */
	public static int getNekoMax() {
		int next = 5;
		switch (Level) {
		case 0:
			next = 5;
			break;
		case 1:
			next = 8;
			break;
		case 2:
			next = 10;
			break;
		case 3:
			next = 12;
			break;
		case 4:
			next = 14;
			break;
		case 5:
			next = 16;
			break;
		case 6:
			next = 18;
			break;
		case 7:
			next = 20;
			break;
		case 8:
			next = 22;
			break;
		case 9:
			next = 24;
			break;
		case 10:
			next = 26;
			break;
		case 11:
			next = 28;
			break;
		case 12:
			next = 30;
			break;
		case 13:
			next = 31;
			break;
		case 14:
			next = 32;
			break;
		case 15:
			next = 33;
			break;
		case 16:
			next = 34;
			break;
		case 17:
			next = 35;
			break;
		case 18:
			next = 36;
			break;
		case 19:
			next = 37;
			break;
		case 20:
			next = 38;
			break;
		case 21:
			next = 39;
			break;
		case 22:
			next = 40;
			break;
		}
		return next;
	}

	public float getPlanetR() {
		return PLANET_R_BASE * extraScale.x;
	}

	public float getPlanetGround() {
		return PLANET_GROUND_BASE * extraScale.x;
	}

	/**
	 * Wraps the angle into -180..180 and returns its absolute value. Example: rot 30 with dat 270
	 * gives 210, which wraps to -150 and returns 150.
	 */
	public float getSubRot(float dat) {
		// 傾きの計算のヘルパー
		// dat:プレイヤーが RotZ0 で載った時に統べきオブジェの角度
		// 戻り値：傾きの絶対値。0〜１８０
		float subRot = getRot() + (dat - 90.0f);
		while (subRot > 180) {
			subRot -= 360;
		}
		while (subRot < -180) {
			subRot += 360;
		}
		if (subRot < 0) {
			subRot = -subRot;
		}
		return subRot;
	}

	public item[] getItems() {
		return items;
	}

	/**
	 * Sets the spin directly; the value then decays by 0.9 per frame exactly like a flick.
	 */
	public void setRotMove(float move) {
		rotMove = move;
	}
}
