/*
 * Menu tab for the planet screen. It dims in any of the five planet modes. update() centres its
 * position, and a foremost touch outside mode_planet_mogumogu returns to mode_planet. The touch
 * plays the enter sound and the planet BGM, zeroes the shared planet's rotation move and clears
 * every cat selection. draw() applies the tint before drawing.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class ButtonMenuPlanet extends object
{
	private float colorR = 1.0f, colorG = 1.0f, colorB = 1.0f;
	
	public ButtonMenuPlanet(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		super(type, bActive, pos, move, scale, touchScale, image);
	}

	@Override
	public void update() {
		// All five planet modes count as this tab, including mode_planet_mogumogu, so the tab
		// stays dimmed in that mode even though touches are then ignored.
		if(Game.getGameMode() == Game.gameModeID.mode_planet || 
				Game.getGameMode() == Game.gameModeID.mode_planet_eat || 
				Game.getGameMode() == Game.gameModeID.mode_planet_inv ||  
				Game.getGameMode() == Game.gameModeID.mode_planet_mes || 
				Game.getGameMode() == Game.gameModeID.mode_planet_mogumogu) {
        	colorR = 0.6f;
        	colorG = 0.6f;
        	colorB = 0.5f;
    	}
        else { 
        	colorR = 1.0f;
        	colorG = 1.0f;
        	colorB = 1.0f;
    	}
		
    	// The draw position is centred the same way as in the other menu tabs: ratio minus half
    	// the screen size.
    	Vector2 s = new Vector2(super.getPosRaito().x - GLRenderer.getScreen().x / 2,
    							super.getPosRaito().y - GLRenderer.getScreen().y / 2);
		super.setDrawPos(s);
		super.setTouchSize(super.getTouchScaleRato());
    	
    	// Touches are ignored during mode_planet_mogumogu.
    	if( Game.getGameMode() != Game.gameModeID.mode_planet_mogumogu ) {
    		if( State.getTouchTrigger() ) {
    			if( Game.getObjManager().foreFront() == super.getID() ) {
    				Game.setGameMode(Game.gameModeID.mode_planet);
        			SoundManager.getInstance().playSE(Const.SE_ENTER);
    				SoundManager.getInstance().playBGM(Const.BGM_PLANET);
    				// This zeroes the rotation move of the static _planet object held by the
    				// object class.
    				object._planet.setRotMove(0.f);
    				// mode_planet then starts with no cat selected.
    				Game.getObjManager().catSelectAllClear();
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
