/*
 * Draws an interface overlay that is active while the planet rotation flag is set, at its
 * ratio-scaled position and scale.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

/**
 * インターフェース表示
 */
public class CInterface extends object {

	/**
	 * コンストラクタ
	 */
	public CInterface(TYPE type, boolean bActive, Vector2 pos,  Vector2 move,  Vector2 scale,
	               String image) {
		super(type, bActive, pos, move, scale, scale, image);
	}

	/**
	 * 更新
	 */
	public void update() {

		m_bActive= planet.getRotFlag();
		switch (super.getType()){
		// The alpha is set back to 0.4 on every update, so any other colour given to an arrow is
		// overwritten each frame.
		case ARROW :{
			//	矢印は半透明
			super.getSquare().setColor(1.0f, 1.0f, 1.0f, 0.4f);
		}break;
		}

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
			gl.glTranslatef(super.getPosRaito().x, super.getPosRaito().y, 0);
			gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);

			//	描画
			super.getSquare().draw(gl);

		}gl.glPopMatrix();
	}

}
