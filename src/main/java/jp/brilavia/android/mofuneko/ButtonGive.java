/*
 * Toggle for mode_planet_inv, active in all four interactive planet modes. update() tints it
 * blue-grey while that mode is on and turns its position ratio into a screen-centred draw
 * position. On a foremost touch it clears the cat selection and switches between mode_planet_inv
 * and mode_planet. draw() applies the tint just before drawing the square.
 */
package jp.brilavia.android.mofuneko;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class ButtonGive extends object
{
	private Random 	r = new Random();
	private boolean flag = false;
	private float 	colorR = 1.0f, colorG = 1.0f, colorB = 1.0f;

	public ButtonGive(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		super(type, bActive, pos, move, scale, touchScale, image);
	}
	
	@Override
	public void update() {
		// mode_planet_mogumogu is not in this list, so the button is inactive during that mode.
		m_bActive =     (Game.getGameMode() == Game.gameModeID.mode_planet)
					 || (Game.getGameMode() == Game.gameModeID.mode_planet_eat)
					 || (Game.getGameMode() == Game.gameModeID.mode_planet_inv)
					 || (Game.getGameMode() == Game.gameModeID.mode_planet_mes);
        if( m_bActive ) {
            // The tint shows that mode_planet_inv is on; every other active mode resets it to
            // white.
            if(Game.getGameMode() == Game.gameModeID.mode_planet_inv) {
            	colorR = 0.5f;
            	colorG = 0.5f;
            	colorB = 0.7f;
        	}
            else { 
            	colorR = 1.0f;
            	colorG = 1.0f;
            	colorB = 1.0f;
        	}
        	// This shifts the origin to the screen centre. With a 480x800 screen and a position
        	// ratio of (40, 60), the draw position is (40-240, 60-400) = (-200, -340).
        	Vector2 s = new Vector2(super.getPosRaito().x - GLRenderer.getScreen().x / 2,
        					super.getPosRaito().y - GLRenderer.getScreen().y / 2);
    		super.setDrawPos(s);
    		super.setTouchSize(super.getTouchScaleRato());
    		
    		if( State.getTouchTrigger() ) {
    			if( Game.getObjManager().foreFront() == super.getID() ) {
    				Game.getObjManager().catSelectAllClear();
        			SoundManager.getInstance().playSE(Const.SE_ENTER);
        			// A touch from mode_planet, mode_planet_eat or mode_planet_mes leads to
        			// mode_planet_inv. Only a touch from mode_planet_inv goes back to mode_planet.
        			if( Game.getGameMode() == Game.gameModeID.mode_planet_inv ) {
        				Game.setGameMode(Game.gameModeID.mode_planet);
        			}
        			else {
        				Game.setGameMode(Game.gameModeID.mode_planet_inv);
        			}
    			}
    		}
    	}

	}

	@Override
	public void draw(GL10 gl) {
		gl.glPushMatrix();
			// Color is set on every draw, so the square shows the tint that update() chose for the
			// current mode.
			super.getSquare().setColor(colorR, colorG, colorB, 1f);
			gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0);
			gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
			super.getSquare().draw(gl);
			
		gl.glPopMatrix();
	}

}
