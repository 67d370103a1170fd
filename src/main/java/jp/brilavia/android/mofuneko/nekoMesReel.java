/*
 * Shows one item icon for a message object and stays active only in mode_planet_mes. setReel with
 * ITEM_NONE hides it; any other type places it and reloads the image only when the type changes.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class nekoMesReel extends object
{
	public nekoMesReel(TYPE type, Vector2 pos, Vector2 move,
			Vector2 scale, Vector2 touchScale, String image) {
		super(type, false, pos, move, scale, touchScale, image);
	}

	TYPE	_type	= TYPE.ITEM_NONE;

	@Override
	public void update()
	{
		if( Game.getGameMode() != Game.gameModeID.mode_planet_mes ) m_bActive = false;
		if( m_bActive == false ) return ;
		setDrawPos( getPos() );
		setTouchSize( getTouchScaleRato() );
	}

	public void setReel( Vector2 pos, TYPE reel  ){
		m_bActive	= true;
		if( reel ==TYPE.ITEM_NONE )
			m_bActive	= false;
		else
		{
			setPos( pos );
			setDrawPos( getPos() );
			setTouchSize( getTouchScaleRato() );
			// Comparing against _type skips redundant image loads, and the first real type always
			// loads because _type starts as ITEM_NONE.
			if( _type != reel ){
				_type	= reel;
				setImage( item.getItemImageName( _type ) );
			}
		}
	}
	@Override
	public void draw( GL10 gl )
	{
		 gl.glPushMatrix();
		 gl.glTranslatef(getDrawPos().x, getDrawPos().y, 0.0f);
		 gl.glScalef( getScaleRaito().x, getScaleRaito().y, 1.0f );
		 getSquare().draw( gl );
		 gl.glPopMatrix();
	}
}
