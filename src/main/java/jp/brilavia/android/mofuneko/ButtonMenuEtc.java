/*
 * Menu tab that opens the mode_etc screen. It is always drawn and dims while that mode is current.
 * update() computes a screen-centred draw position. A foremost touch, allowed in any mode except
 * mode_planet_mogumogu, switches to mode_etc, consumes the touch and plays the enter sound. draw()
 * applies the tint and then draws the square.
 */
package jp.brilavia.android.mofuneko;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class ButtonMenuEtc extends object
{
	private object menuButton, menuObject;
	
	private Random 	r = new Random();
	private float colorR = 1.0f, colorG = 1.0f, colorB = 1.0f;
	
	public ButtonMenuEtc(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		super(type, bActive, pos, move, scale, touchScale, image);
	}

	@Override
	public void update() {
		// The dim tint marks mode_etc as the current tab; every other mode resets it to white.
		if(Game.getGameMode() == Game.gameModeID.mode_etc) {
        	colorR = 0.6f;
        	colorG = 0.6f;
        	colorB = 0.5f;
    	}
        else { 
        	colorR = 1.0f;
        	colorG = 1.0f;
        	colorB = 1.0f;
    	}
		
    	// The draw position is the position ratio minus half the screen size, so (0, 0) maps to
    	// the screen centre.
    	Vector2 s = new Vector2(super.getPosRaito().x - GLRenderer.getScreen().x / 2,
    							super.getPosRaito().y - GLRenderer.getScreen().y / 2);
		super.setDrawPos(s);
		super.setTouchSize(super.getTouchScaleRato());
    	
    	// Touches are ignored while mode_planet_mogumogu runs.
    	if( Game.getGameMode() != Game.gameModeID.mode_planet_mogumogu ) {
    		if( State.getTouchTrigger() ) {
    			if( Game.getObjManager().foreFront() == super.getID() ) {
    				Game.setGameMode(Game.gameModeID.mode_etc);
    				// The touch is consumed right after the mode switch, so any later check of
    				// State.getTouchTrigger() sees no touch.
    				State.setTouchTrigger(false);
    				SoundManager.getInstance().playSE(Const.SE_ENTER);
    			}	        				
    		}        
    	}
	}

	@Override
	public void draw(GL10 gl) {
		gl.glPushMatrix();
			super.getSquare().setColor(colorR, colorG, colorB, 1f);
			gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0);
			gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
			super.getSquare().draw(gl);
			
		gl.glPopMatrix();
	}

}
