/*
 * Keeps a pool of up to NAMIDA_MAX sprites indexed by construction order, fetched with
 * getMyNamida, positioned and sized by setNamida and shown or hidden by setVisible. init must run
 * first to create the table and restart numbering at 0.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class eatNamida extends object {

	public static final int NAMIDA_MAX = 40;

	private	static eatNamida namidaList[];
	private	static int		 id = 0;
    private int              localID;

    //コンストラクタ
    public eatNamida(TYPE type, Vector2 pos, Vector2 move, Vector2 scale, String image){
        super(type, false, pos, move, scale, scale, image);

        localID = id;
        id++;
        // Fails until init has run, and a constructor call past NAMIDA_MAX since the last init
        // throws ArrayIndexOutOfBoundsException.
        namidaList[localID] = this;
    }

    //初期化
    public static void init(){

		namidaList = new eatNamida[NAMIDA_MAX];
		id = 0;

    }

    //更新
    public void update(){

        //惑星食べるモードのときだけ位置を更新
        if(Game.getGameMode() == gameModeID.mode_planet_mogumogu){
            // Outside mode_planet_mogumogu the draw position keeps its last value even if
            // setNamida moves the sprite.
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

    public void setNamida(Vector2 pos, Vector2 scale){

        // Builds fresh vectors from the components so this sprite does not share the caller's
        // Vector2 objects.
        setPos(new Vector2(pos.x, pos.y));
        setScale(new Vector2(scale.x, scale.y));
    }

    public void setVisible(boolean bVisible){

        if(bVisible){
            m_bActive = true;
        }
        else{
            m_bActive = false;
        }
    }

    public static eatNamida getMyNamida(int Idx){

        if(Idx >= 0 && Idx < NAMIDA_MAX){
            return namidaList[Idx];
        }

        return null;
	}
}
