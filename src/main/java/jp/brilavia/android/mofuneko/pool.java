/*
 * Places a pool at a fixed angle and polar distance 2 on the planet. It is active only in the four
 * planet modes, and only once planet.getLevel() reaches its activeLevel. Its POOL_ITEMS fish items
 * share its polar position plus fixed offsets and respawn one per POOL_RESPAWN period, using the
 * same timer scheme as the planet's items. The drawing turns with the planet's rotation.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class pool extends object {
	private int activeLevel;

	public pool(TYPE type, float Angle, int Level, Vector2 size, String fileName) {
		super(type, true, new Vector2(), new Vector2(), size, size, fileName);

		posAng = Angle;
		posDist = 2.0f;

		harvestedTime = Long.MAX_VALUE;
		activeLevel = Level;

		items = new item[item.POOL_ITEMS];
		for (int i = 0; i < item.POOL_ITEMS; i++) {
			items[i] = new item(object.TYPE.ITEM_NONE, new Vector2(), new Vector2(), new Vector2(
					50.0f, 50.0f), new Vector2(60.0f, 60.0f), "fish", this);
			Game.getObjManager().add(items[i], objectManager.PRIORITY_ITEM);
			items[i].spawned = false;
			items[i].posAng = posAng;
			items[i].posDist = posDist;
		}
		// Indices 0 to 2 are written directly, so POOL_ITEMS must be at least 3.
		items[0].PosOffset.x = 60;
		items[0].PosOffset.y = -20;
		items[1].PosOffset.x = -40;
		items[1].PosOffset.y = 0;
		items[2].PosOffset.x = 10;
		items[2].PosOffset.y = 10;
		// polar2ortho is called here and again every active frame before getPos feeds the draw
		// position.
		polar2ortho();
	}

	public void update() {
		// アクティブなときアイテムの復活をやるかも知れない
		m_bActive = ((Game.getGameMode() == gameModeID.mode_planet
				|| Game.getGameMode() == gameModeID.mode_planet_eat
				|| Game.getGameMode() == gameModeID.mode_planet_inv || Game.getGameMode() == gameModeID.mode_planet_mes) && (activeLevel <= planet
				.getLevel()));
		if (m_bActive) {
			polar2ortho();
			super.setDrawPos(this.getPos());
			boolean waiting = false;
			// Starts the timer when an item is missing, spawns one item per elapsed period,
			// advances the timer by one period and breaks, so at most one item spawns per frame.
			for (int i = 0; i < item.POOL_ITEMS; i++) {
				if (!items[i].spawned) {
					waiting = true;
					if (harvestedTime > System.currentTimeMillis()) {
						harvestedTime = System
								.currentTimeMillis();
					}
					if (harvestedTime + item.POOL_RESPAWN < System.currentTimeMillis()) {
						items[i].spawn();
						harvestedTime += item.POOL_RESPAWN; // 200秒後
						Game.saveFileAll();
						break;
					}
				}
			}
			if (!waiting) {
				harvestedTime = Long.MAX_VALUE;
			}
		}
	};

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0.0f);
		// At posAng 90 with planet rot 0 the angle is 0, so the sprite stays upright relative to
		// the surface as the planet turns.
		gl.glRotatef(posAng + _planet.getRot() - 90.0f, 0.0f, 0.0f, 1.0f);
		gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1.0f);
		super.getSquare().draw(gl);
		gl.glPopMatrix();
	};

	public item[] getItems() {
		return items;
	}
}
