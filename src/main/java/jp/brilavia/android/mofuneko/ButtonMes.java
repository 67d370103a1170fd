/*
 * Toggle for mode_planet_mes, active in the four interactive planet modes. It is tinted reddish
 * while that mode is on. Its draw position is mirrored to the right side of the screen. A foremost
 * touch clears the cat selection and switches between mode_planet_mes and mode_planet, plays the
 * enter sound, and shows a toast on entering. draw() applies the tint before drawing the square.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class ButtonMes extends object
{
	private boolean flag = false;
	private float 	color = 1.f;
	private float colorR = 1.0f, colorG = 1.0f, colorB = 1.0f;
	
	public ButtonMes(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		super(type, bActive, pos, move, scale, touchScale, image);
	}

	@Override
	public void update() {
		m_bActive =     (Game.getGameMode() == Game.gameModeID.mode_planet)
				 	 || (Game.getGameMode() == Game.gameModeID.mode_planet_eat)
				 	 || (Game.getGameMode() == Game.gameModeID.mode_planet_inv)
				 	 || (Game.getGameMode() == Game.gameModeID.mode_planet_mes);
		
		if( m_bActive) {
			if(Game.getGameMode() == Game.gameModeID.mode_planet_mes) {
            	colorR = 0.7f;
            	colorG = 0.5f;
            	colorB = 0.5f;
			}
			else { 
            	colorR = 1.0f;
            	colorG = 1.0f;
            	colorB = 1.0f;
			}
			// The x value is mirrored, so the ratio is measured in from the right edge. With a
			// screen 480 wide and a ratio x of 40, x is -40 + 240 = 200. The y value is centred as
			// usual: 60 - 400 = -340 on a screen 800 high.
			Vector2 s = new Vector2(-super.getPosRaito().x + GLRenderer.getScreen().x / 2,
								   super.getPosRaito().y - GLRenderer.getScreen().y / 2);
			super.setDrawPos(s);
			super.setTouchSize(super.getTouchScaleRato());
			
			if( State.getTouchTrigger() ) {
				if( Game.getObjManager().foreFront() == super.getID() ) {
					// The selection is cleared before either branch, so both entering and leaving
					// drop selected cats.
					Game.getObjManager().catSelectAllClear();
					if(Game.getGameMode() == Game.gameModeID.mode_planet_mes) {
						Game.setGameMode(Game.gameModeID.mode_planet);
					}
					else {
						// UIManager.updatePlanetStatus() runs only on entering mode_planet_mes,
						// not on leaving it.
						UIManager.updatePlanetStatus();
						Game.setGameMode(Game.gameModeID.mode_planet_mes);
						UIManager.makeToast(Game.getActivity().getString(R.string.ButtonMes));
					}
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
