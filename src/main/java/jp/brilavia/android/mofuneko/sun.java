/*
 * Sun sprite active in the four planet modes, but not in mogumogu mode. Touching it while it is
 * frontmost sets planet.rotationFlag, so dragging from the sun also spins the planet. It draws
 * with the ratio position and scale.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class sun extends object {

	public sun(TYPE type, Vector2 pos, Vector2 move, Vector2 size, String fileName) {
		super(type, true, pos, move, size, size, fileName);
	}

	public void update() {
		m_bActive = Game.getGameMode() == gameModeID.mode_planet
				|| Game.getGameMode() == gameModeID.mode_planet_eat
				|| Game.getGameMode() == gameModeID.mode_planet_inv
				|| Game.getGameMode() == gameModeID.mode_planet_mes;
		if (m_bActive) {
			// The touch size is refreshed every active frame from the current touch scale ratio.
			super.setTouchSize(new Vector2(getTouchScaleRato().x, getTouchScaleRato().y));
			if (State.getTouchTrigger()
					&& Game.getObjManager().foreFront() == super.getID()
					&& Game.getGameMode() != gameModeID.mode_planet_mogumogu) {
				planet.rotationFlag = true;
			}
		}
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(super.getPosRaito().x, super.getPosRaito().y, 0.0f);
		gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1.0f);
		super.getSquare().draw(gl);
		gl.glPopMatrix();
	}

}
