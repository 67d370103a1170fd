/*
 * Button on the mode_etc screen that opens a fixed web page. update() enables it only in that
 * mode. On a foremost touch it starts an ACTION_VIEW intent for the parsed address through the
 * activity held by State. draw() renders the square at the draw position.
 */
package jp.brilavia.android.mofuneko;

import android.content.Intent;
import android.net.Uri;

import javax.microedition.khronos.opengles.GL10;

public class ButtonMore extends object
{
	public ButtonMore(TYPE type, Vector2 pos, Vector2 move,Vector2 scale, Vector2 touchScale, String image)
	{
		// It starts inactive; update() then sets the state from the mode each frame.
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
					// The intent carries only the view action and the parsed address, so the
					// platform chooses which app handles the address.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://developer.example/android/"));
					State.getActivity().startActivity(intent);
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
