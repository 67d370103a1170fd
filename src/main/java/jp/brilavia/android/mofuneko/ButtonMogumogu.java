/*
 * Button that starts the eat selection. It is active in mode_planet, mode_planet_inv and
 * mode_planet_mes. A foremost touch moves the game to mode_planet_eat, consumes the touch, plays
 * the enter sound and shows a prompt toast. draw() uses the raw position ratio.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class ButtonMogumogu extends object
{
	public ButtonMogumogu(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		super(type, bActive, pos, move, scale, touchScale, image);
	}
	@Override
	public void update() {
		// mode_planet_eat is left out, so after a press this button turns inactive. The eat and
		// cancel buttons, active only in that mode, take over.
		m_bActive =     (Game.getGameMode() == Game.gameModeID.mode_planet)
					 || (Game.getGameMode() == Game.gameModeID.mode_planet_inv)
					 || (Game.getGameMode() == Game.gameModeID.mode_planet_mes);
        if( m_bActive ) {
        	super.setDrawPos(super.getPosRaito());
        	super.setTouchSize(super.getTouchScaleRato());
        	
    		if( State.getTouchTrigger() ) {
    			if( Game.getObjManager().foreFront() == super.getID() ) {
    				Game.setGameMode(Game.gameModeID.mode_planet_eat);
    				// Consuming the touch here stops any later check of State.getTouchTrigger() in
    				// the same frame from acting on the press that opened mode_planet_eat.
    				State.setTouchTrigger(false);
        			SoundManager.getInstance().playSE(Const.SE_ENTER);
    				UIManager.makeToast(Game.getActivity().getString(R.string.ButtonMogu));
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
