/*
 * Menu tab that opens the dictionary. It stays drawn in every mode and dims while mode_dic is
 * current. update() centres its position like the other menu tabs. A foremost touch switches to
 * mode_dic and starts the dictionary BGM and the enter sound. draw() applies the tint before
 * drawing the square.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class ButtonMenuDic extends object
{
	private float colorR = 1.0f, colorG = 1.0f, colorB = 1.0f;
	
	public ButtonMenuDic(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		super(type, bActive, pos, move, scale, touchScale, image);
	}

	@Override
	public void update() {
		// This button never writes m_bActive; it only changes its tint with the mode.
		if(Game.getGameMode() == Game.gameModeID.mode_dic) {
        	colorR = 0.6f;
        	colorG = 0.6f;
        	colorB = 0.5f;
    	}
        else { 
        	colorR = 1.0f;
        	colorG = 1.0f;
        	colorB = 1.0f;
    	}
		
    	// The origin moves to the screen centre: for example, a position ratio of (40, 60) on a
    	// 480x800 screen becomes (-200, -340).
    	Vector2 s = new Vector2(super.getPosRaito().x - GLRenderer.getScreen().x / 2,
    							super.getPosRaito().y - GLRenderer.getScreen().y / 2);
		super.setDrawPos(s);
		super.setTouchSize(super.getTouchScaleRato());
    	
    	// Touches are ignored during mode_planet_mogumogu, so this tab cannot switch away from
    	// that mode.
    	if( Game.getGameMode() != Game.gameModeID.mode_planet_mogumogu ) {
    		if( State.getTouchTrigger() ) {
    			if( Game.getObjManager().foreFront() == super.getID() ) {
    				Game.setGameMode(Game.gameModeID.mode_dic);
    				SoundManager.getInstance().playBGM(Const.BGM_DIC);	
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
