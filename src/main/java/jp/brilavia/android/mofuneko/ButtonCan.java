/*
 * Cancel button for the eat-selection screen. Each update() makes it active only in
 * mode_planet_eat. A touch that lands on it while it is the foremost object returns the game to
 * mode_planet and drops every cat selection. draw() places the square at the position ratio
 * directly.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class ButtonCan extends object
{
	public ButtonCan(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		super(type, bActive, pos, move, scale, touchScale, image);
	}

	@Override
	public void update() {
		// This is recomputed from the game mode every frame, so the bActive given to the
		// constructor lasts only until the first update().
		m_bActive = (Game.getGameMode() == Game.gameModeID.mode_planet_eat);
        if( m_bActive ) {
        	super.setDrawPos(super.getPosRaito());
        	super.setTouchSize(super.getTouchScaleRato());
        	
    		if( State.getTouchTrigger() ) {
    			// foreFront() must equal this object's ID, so a touch on an object drawn above the
    			// button is not taken here.
    			if( Game.getObjManager().foreFront() == super.getID() ) {
    				Game.setGameMode(Game.gameModeID.mode_planet);
    				// Clearing the trigger consumes the touch, so any later check of
    				// State.getTouchTrigger() sees no touch.
    				State.setTouchTrigger(false);
        			SoundManager.getInstance().playSE(Const.SE_CANCEL2);
        			Game.getObjManager().catSelectAllClear();
    			}
    		}
        }
	}

	@Override
	public void draw(GL10 gl) {
		gl.glPushMatrix();
			gl.glTranslatef(super.getPosRaito().x, super.getPosRaito().y, 0);
			gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
			super.getSquare().draw(gl);
			
		gl.glPopMatrix();
	}

}
