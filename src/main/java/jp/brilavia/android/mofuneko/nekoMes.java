/*
 * Registers each message object in a static table by creation order, where getMyMes finds it, and
 * gives each one ITEM_SLOT item reels. setMes activates the object and offsets it 70 in y. It lays
 * the first three reels at −50, 0 and +50 in x and 100 in y, all passed through calcRaito. init
 * must run before any construction because it allocates the table and resets the counter.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class nekoMes extends object
{
	public static final int MES_MAX		= 40;

	private int				localID;
	private static int		id	= 0;
	private static nekoMes[] 	mesList;

	public nekoMesReel reel[];


	public        nekoMes( TYPE type, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image )
	{
		super( type, false, pos, move, scale, touchScale, image );
		localID 	= id;
		id++;

		// The table holds MES_MAX entries, so the 41st construction after init indexes past its
		// end and throws ArrayIndexOutOfBoundsException.
		mesList[localID]	= this;

		reel	= new nekoMesReel[neko.ITEM_SLOT];
		for( int i = 0; i < neko.ITEM_SLOT; i++ ){
			reel[i]	= new nekoMesReel( TYPE.POPBUTTON, new Vector2(), new Vector2(), new Vector2( 50.0f, 50.0f ), new Vector2(), image );
		}

		posAng		= 0.0f;
		posDist		= 0.0f;
		polar2ortho();
	}
	static public void  init(){

		mesList						= new nekoMes[MES_MAX];
		id								= 0;
	}
	@Override
	public void        update(){

		if( Game.getGameMode() != Game.gameModeID.mode_planet_mes ) m_bActive = false;
		if( m_bActive == false ) return ;
		setDrawPos( getPos() );
		setTouchSize( getTouchScaleRato() );
	}

	public void setMes( Vector2 pos, TYPE reel0, TYPE reel1, TYPE reel2 ){

		m_bActive	= true;
		setPos( new Vector2( pos.x, (pos.y + calcRaito( 70.0f)) ) );

		reel[0].setReel( 	new Vector2( (pos.x - calcRaito( 50.0f)),
										 (pos.y + calcRaito( 100.0f)) ), reel0 );

		reel[1].setReel( 	new Vector2( (pos.x + 0.0f),
										 (pos.y + calcRaito( 100.0f)) ), reel1 );

		reel[2].setReel( 	new Vector2( (pos.x + calcRaito( 50.0f)),
										 (pos.y + calcRaito( 100.0f)) ), reel2 );
	}

	@Override
	public void    draw( GL10 gl ){
		 gl.glPushMatrix();
		 gl.glTranslatef(getDrawPos().x, getDrawPos().y, 0.0f);
		 gl.glScalef( getScaleRaito().x, getScaleRaito().y, 1.0f );
		 getSquare().draw( gl );
		 gl.glPopMatrix();
	}

	public static nekoMes getMyMes(int Idx){

		// Out-of-range indices give null, as does any slot no instance has filled yet.
		if ((Idx < 0) || (Idx>= MES_MAX)) return null;

		return (mesList[Idx]);
	}
	public void refreshNature(){
		if( reel != null ){
			for( int i = 0; i < reel.length; i++ ){
				reel[i].setImage( item.getItemImageName(reel[i]._type) );
			}
		}
	}
}
