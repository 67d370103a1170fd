/*
 * Title-screen button that, on each touch trigger, hit-tests the touch point against its own
 * position and scale. It draws at its ratio position and scale.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class titleButtonHowto extends object {
	public titleButtonHowto(TYPE type, boolean bActive, Vector2 pos, Vector2 move,
			Vector2 scale, String fileName) {
		super(type, bActive, pos, move, scale, scale, fileName);
	}

	public void update() {
		Vector2 s = new Vector2(super.getScale().x, super.getScale().y);
		if (State.getTouchTrigger()) {
			Game.HitTouchObject(State.getTouchPos(), super.getPos(), s);
		}
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(super.getPosRaito().x, super.getPosRaito().y, 0.0f);
		gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1.0f);
		super.getSquare().draw(gl);
		gl.glPopMatrix();
	};
}
