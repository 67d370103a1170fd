/*
 * Next-page button of the dictionary screen. update() enables it only in mode_dic. When a touch
 * hits it as the foremost object, it advances Dictionary by one page and plays the touch sound.
 * draw() uses the draw position that update() copies from the position ratio.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class ButtonDicNext extends object
{
	public ButtonDicNext(TYPE type, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		super(type, true, pos, move, scale, touchScale, image);
	}

	@Override
	public void update() {
		// Active state follows the mode each frame, which hides the button outside the dictionary.
		m_bActive = (Game.getGameMode() == Game.gameModeID.mode_dic);
        if( m_bActive ) {
        	super.setDrawPos(super.getPosRaito());
        	super.setTouchSize(super.getTouchScaleRato());

    		if( State.getTouchTrigger() ) {
    			// The page turns only if this button is the foremost object at the touch.
    			if( Game.getObjManager().foreFront() == super.getID() ) {
    				Dictionary.nextPage();
    				
        			SoundManager.getInstance().playSE(Const.SE_NEKOTOUCH);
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
