/*
 * Help button on the mode_etc screen. It is inactive in every other mode. A touch on it while it
 * is foremost calls Tutorial.start(). Drawing uses the draw position that update() copies from the
 * position ratio.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class ButtonExplanation extends object
{
	public ButtonExplanation(TYPE type, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		// It starts inactive, and update() then sets the state from the mode.
		super(type, false, pos, move, scale, touchScale, image);
	}

	@Override
	public void update() {
		m_bActive = (Game.getGameMode() == Game.gameModeID.mode_etc);
        if( m_bActive ) {
        	super.setDrawPos(super.getPosRaito());
        	super.setTouchSize(super.getTouchScaleRato());
        	
    		if( State.getTouchTrigger() ) {
    			if( Game.getObjManager().foreFront() == super.getID() ) {
    				Tutorial.start();
    			}
    		}
        }
	}

	@Override
	public void draw(GL10 gl) {
		gl.glPushMatrix();
			gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0);
			gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
			super.getSquare().draw(gl);
			
		gl.glPopMatrix();
	}
}
