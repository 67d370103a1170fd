/*
 * Share button on the mode_etc screen. On a foremost touch it builds a plain-text ACTION_SEND
 * intent. The subject is the app name string, and the body joins localized strings with the
 * dictionary completion count and the planet status. It then opens a chooser through the activity
 * from State. draw() places the square at the draw position.
 */
package jp.brilavia.android.mofuneko;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import javax.microedition.khronos.opengles.GL10;

public class ButtonFriend extends object
{
	public ButtonFriend(TYPE type, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image)
	{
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
				    Intent twi = new Intent(Intent.ACTION_SEND);
				    twi.setType("text/plain");    // 投稿内容の設定
				    // The subject comes from the appleName resource of the activity held by Game.
				    twi.putExtra(Intent.EXTRA_SUBJECT, Game.getActivity().getString(R.string.appleName));
				    
				    // The body concatenates, in order: the MofuCollection text,
				    // Dictionary.getDicCompNum(), the Planet text, UIManager.getPlanetStatus(),
				    // the Size text, the literal " URL " and the MofuCats text.
				    String tweet = Game.getActivity().getString(R.string.MofuCollection)
				    			   + Dictionary.getDicCompNum()
				    			   + Game.getActivity().getString(R.string.Planet)
				    			   + UIManager.getPlanetStatus()
				    			   + Game.getActivity().getString(R.string.Size) 
				    			   + " URL "
				    			   + Game.getActivity().getString(R.string.MofuCats);
				    
				    twi.putExtra(Intent.EXTRA_TEXT, tweet);
				    
				    // The chooser lets the user pick the receiving app. If no activity can take
				    // the intent, the exception is swallowed and the touch does nothing.
				    try {
				        State.getActivity().startActivity(Intent.createChooser(twi, Game.getActivity().getString(R.string.Choose)));
				    } catch (ActivityNotFoundException ex) {
				    }				    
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
