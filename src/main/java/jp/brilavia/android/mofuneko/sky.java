/*
 * Background shown in the four planet modes and also in mogumogu mode. Touching it while it is
 * frontmost starts planet rotation, except in mogumogu mode. Unlike sun and planet, it draws with
 * getPos and getScale rather than the ratio variants.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class sky extends object {

	public sky(TYPE type, Vector2 pos, Vector2 move, Vector2 size, String fileName) {
		super(type, true, pos, move, size, size, fileName);
	}
	
	public void update() {
		m_bActive = Game.getGameMode() == gameModeID.mode_planet || 
					Game.getGameMode() == gameModeID.mode_planet_eat ||
					Game.getGameMode() == gameModeID.mode_planet_inv ||
					Game.getGameMode() == gameModeID.mode_planet_mes ||
					Game.getGameMode() == gameModeID.mode_planet_mogumogu;
		if (m_bActive){
			super.setTouchSize(new Vector2(getTouchScaleRato().x, getTouchScaleRato().y));
			if (State.getTouchTrigger() && Game.getObjManager().foreFront() == super.getID()
					&& Game.getGameMode()!= gameModeID.mode_planet_mogumogu) {
				// The sky only sets the flag; planet.update clears it when the touch is released.
				planet.rotationFlag = true;
			}
		}
	}
	
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(super.getPos().x, super.getPos().y, 0.0f);
		gl.glScalef(super.getScale().x, super.getScale().y, 1.0f);
		super.getSquare().draw(gl);
		gl.glPopMatrix();
	}}
