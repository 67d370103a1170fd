/*
 * Title background that starts the game when touched. The first touch stops its movement, begins a
 * UI fade-out and sets a deadline 1000 ms away; when the deadline passes, the manager switches to
 * GAME with DATA_INITIALIZE. flg prevents repeated touches from restarting the fade.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class titlebg extends object {

	public titlebg(TYPE type, Vector2 pos, Vector2 move, Vector2 size, String fileName) {
		super(type, true, pos, move, size, size, fileName);

	}

	private Vector2 move = new Vector2();
	private boolean flg;
	private long fadeTime;

	public void update() {
		// The same zero-initialised move vector is passed every frame, and super.update at the end
		// applies it.
		super.setMove(move);
		if (State.getTouchTrigger() && Game.HitTouchObject(State.getTouchPos(), super.getPos(), super.getScale())) {
			if (!flg) {
				move.x = 0;
				move.y = 0;
				UIManager.startFadeOut();
				fadeTime = System.currentTimeMillis() + 1000;
				flg = true;
				super.setMove(move);
			}
		}
		if (flg) {
			// The state change waits out the one-second fade started by the touch.
			if (fadeTime < System.currentTimeMillis()) {
				flg = false;
				manager.setState(manager.STATE.GAME, manager.STATUS.DATA_INITIALIZE);
			}
		}
		super.update();
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(super.getPos().x, super.getPos().y, 0.0f); // 色々あるんで半分から紐付くイメージ高さ（仮）
		gl.glScalef(super.getScale().x, super.getScale().y, 1.0f);
		super.getSquare().draw(gl);
		gl.glPopMatrix();
	};
}
