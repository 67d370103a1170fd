/*
 * Toggles sound on and off from a button that is active only in the etc game mode. update
 * refreshes the draw position and touch size, and on a tap flips the SoundManager flag and swaps
 * the image to match; draw renders at the position that update stored.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

/**
 * サウンドのオン・オフボタン
 */
public class ButtonOnOff extends object {

	/**
	 * コンストラクタ
	 */
	public ButtonOnOff(TYPE type, Vector2 pos,  Vector2 move,  Vector2 scale,
	                   Vector2 touchScale, String image) {
		super(type, false, pos, move, scale, touchScale, image);
	}

	/**
	 * 更新
	 */
	public void update() {

		if(Game.getGameMode() != Game.gameModeID.mode_etc)	m_bActive= false;
		else												m_bActive= true;

		if(m_bActive){

			//	座標の取得
			super.setDrawPos(super.getPosRaito());
			super.setTouchSize(super.getTouchScaleRato());

			// A tap counts only when this button is the foremost object under the touch, as
			// reported by the object manager.
			if(State.getTouchTrigger() && Game.getObjManager().foreFront() == super.getID()){
				if( SoundManager.getInstance().getSoundFlag() ){
					// The image shows the state after the tap, so turning sound off displays
					// soundoff.
					super.setImage("soundoff");
					SoundManager.getInstance().setSoundFlag(false);
				}else{
					super.setImage("soundon");
					SoundManager.getInstance().setSoundFlag(true);
				}
			}
		}
	}

	/**
	 * 描画
	 * @param gl GL10
	 */
	public void draw(GL10 gl) {
		gl.glPushMatrix();{

			//	移動・拡大縮小の設定
			gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0);
			gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);

			//	描画
			super.getSquare().draw(gl);

		}gl.glPopMatrix();
	}

}
