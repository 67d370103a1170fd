/*
 * Makes the title prompt blink by moving alpha by 0.02 per update and reversing direction below 0
 * and above 1, so a full cycle takes about 100 updates. alpha is static while flag belongs to each
 * instance, so every instance steps the same shared alpha.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class titleStart extends object {
	private boolean flag = true;
	private static float alpha = 1;

    public titleStart(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, String fileName) {
        super(type, bActive, pos, move, scale, scale, fileName);
    }

    public void update() {
    	if (flag) {
            alpha -= 0.02f;
            if (alpha < 0.0f) {
            	flag = false;
            }
    	} else {
            alpha += 0.02f;
            if (1.0f < alpha) {
            	flag = true;
            }
    	}
    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        // At a turnaround, alpha can sit just below 0 or just above 1 for one frame before it
        // reverses.
        super.getSquare().setColor(1.0f, 1.0f, 1.0f, alpha);
        gl.glTranslatef(super.getPosRaito().x, super.getPosRaito().y, 0.0f);
        gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1.0f);
        super.getSquare().draw(gl);
        gl.glPopMatrix();
    };

}
