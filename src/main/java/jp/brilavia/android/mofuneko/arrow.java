/*
 * Keeps a fixed pool of up to ARROW_MAX markers, each filed under the order it was built, which
 * callers fetch by index, place above a point and show only while the game is in mode_planet_eat.
 * init must run before the first constructor call, since it creates the shared table and restarts
 * numbering at 0.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class arrow extends object {

	public static final int ARROW_MAX = 40;

	private	static arrow				 arrowList[];
	private	static int					 id = 0;
    private int                          localID;

    //コンストラクタ
    public arrow(TYPE type, Vector2 pos, Vector2 move, Vector2 scale, String image){
        super(type, false, pos, move, scale, scale, image);

        localID = id;
        id++;
        // The table is null until init has run, and a constructor call past ARROW_MAX since the
        // last init throws ArrayIndexOutOfBoundsException.
        arrowList[localID] = this;
    }

    //初期化
    public static void init(){

		arrowList = new arrow[ARROW_MAX];
		id = 0;

    }

    //更新
    public void update(){

        //惑星吸い込みモード以外はすべて非表示
        if(Game.getGameMode() != gameModeID.mode_planet_eat) m_bActive = false;

        if(m_bActive){
            super.setDrawPos(getPos());
            super.setTouchSize(super.getTouchScaleRato());
        }
    }

    //描画
	public void draw(GL10 gl){

        gl.glPushMatrix();
        gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0);
        gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
        super.getSquare().draw(gl);
        gl.glPopMatrix();

    }

    public void setArrow(Vector2 pos, boolean bVisible){

        if(bVisible){
            m_bActive = true;
            // Offsets the arrow by 70 units in y from the given point; pos (100, 200) gives (100,
            // 270).
            setPos(new Vector2(pos.x, pos.y + 70));
        }
        else{
            m_bActive = false;
        }
    }

    public static arrow getMyArrow(int Idx){

        if(Idx >= 0 && Idx < ARROW_MAX){
            return arrowList[Idx];
        }

        return null;
	}
}
