/*
 * Confirm button for eating, shown only in mode_planet_eat. A foremost touch moves the game to
 * mode_planet_mogumogu if a cat is selected. Otherwise it shows a toast and plays the cancel
 * sound. draw() uses the raw position ratio.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class ButtonEat extends object
{
	public ButtonEat(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
		super(type, bActive, pos, move, scale, touchScale, image);
	}

	@Override
	public void update() {
		m_bActive = (Game.getGameMode() == Game.gameModeID.mode_planet_eat);
        if( m_bActive ) {
        	super.setDrawPos(super.getPosRaito());
        	super.setTouchSize(super.getTouchScaleRato());
        	
    		if( State.getTouchTrigger() ) {
    			if( Game.getObjManager().foreFront() == super.getID() ) {
    				// A null result from searchCatSelect() means no cat is picked, so the mode
    				// stays mode_planet_eat.
    				if(Game.getObjManager().searchCatSelect() != null){
        				Game.setGameMode(Game.gameModeID.mode_planet_mogumogu);
            			SoundManager.getInstance().playSE(Const.SE_ENTER);
    				}
    				else{
    					UIManager.makeToast(Game.getActivity().getString(R.string.ButtonEat));
            			SoundManager.getInstance().playSE(Const.SE_CANCEL);
    				}
    				// The trigger is cleared on both branches, so the touch is used up whether or
    				// not the mode changed.
    				State.setTouchTrigger(false);    			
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
