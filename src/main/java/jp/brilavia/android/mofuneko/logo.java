/*
 * Draws a static sprite whose update does nothing. draw translates by the ratio position, then
 * scales and draws the square with no rotation, and the one scale also sets the touch size.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class logo extends object{
	
	/*## コンストラクタ ……*/
	public logo(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, String image){
		
		super(type, bActive, pos, move, scale, scale, image);		// 親クラスコンストラクタ呼び出し
		
	}

	/*## 更新 ……*/
	public void update(){

	}
	
	public void draw(GL10 gl){
		
		// ##　描画設定　##
		gl.glPushMatrix();
			gl.glTranslatef(super.getPosRaito().x, super.getPosRaito().y, 0.0f);		// 座標設定
			gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1.0f);						// 拡大率設定
			super.getSquare().draw(gl);
		gl.glPopMatrix();

	}
}
