/*
 * Shows an etc-screen sprite that is active only while the game is in etc mode, drawn at its raw
 * position and scale without ratio scaling.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

/**
 * その他画面の表示
 */
public class Etc extends object {

	/**
	 * コンストラクタ
	 */
	public Etc(TYPE type, boolean bActive, Vector2 pos,  Vector2 move,  Vector2 scale,
	               String image) {
		super(type, bActive, pos, move, scale, scale, image);
	}

	/**
	 * 更新
	 */
	public void update() {

		if(Game.getGameMode() != Game.gameModeID.mode_etc)	m_bActive= false;
		else												m_bActive= true;

		if(m_bActive){
		}
	}

	/**
	 * 描画
	 * @param gl GL10
	 */
	public void draw(GL10 gl) {
		gl.glPushMatrix();{

			//	移動・拡大縮小の設定
			gl.glTranslatef(super.getPos().x, super.getPos().y, 0);
			gl.glScalef(super.getScale().x, super.getScale().y, 1);

			//	描画
			super.getSquare().draw(gl);

		}gl.glPopMatrix();
	}

}
