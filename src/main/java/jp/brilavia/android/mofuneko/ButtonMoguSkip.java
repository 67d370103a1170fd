/*
 * Skip button shown only in mode_planet_mogumogu. update() places it and, on a foremost touch,
 * calls eatPlanet.skip() and consumes the touch. draw() checks the same mode, so the button is
 * invisible elsewhere.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class ButtonMoguSkip extends object
{
	public ButtonMoguSkip(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		super(type, bActive, pos, move, scale, touchScale, image);
	}
	
	@Override
	public void update() {
		// This checks the mode directly rather than setting m_bActive, so the constructor's
		// bActive is left as is. Outside this mode the draw and touch sizes are not refreshed.
		if( Game.getGameMode() == Game.gameModeID.mode_planet_mogumogu ) {
			super.setDrawPos(super.getPosRaito());
			super.setTouchSize(super.getTouchScaleRato());

			if( State.getTouchTrigger() ) {
				if( Game.getObjManager().foreFront() == super.getID() ) {
	        		eatPlanet.skip();
					// Clearing the trigger stops the same touch from being seen again by any later
					// check this frame.
					State.setTouchTrigger(false);
				}
			}            	
        }
	}

	@Override
	public void draw(GL10 gl) {
		if( Game.getGameMode() == Game.gameModeID.mode_planet_mogumogu ) {
			gl.glPushMatrix();
				gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0);
				gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
				super.getSquare().draw(gl);
				
			gl.glPopMatrix();
		}
	}
}
