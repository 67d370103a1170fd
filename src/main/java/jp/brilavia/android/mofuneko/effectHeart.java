/*
 * Moves a heart along y with a sine-wave wiggle in x while active, then deactivates and resets
 * itself after Const.HEART_ANIMATION_TIME + 1 active updates.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class effectHeart extends object {

    private int count = Const.HEART_ANIMATION_TIME;
    private float s = Const.HEART_START_POS;
    private Vector2 animation = new Vector2(0, 0);

    public effectHeart(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, String image) {
        super(type, bActive, pos, move, scale, scale, image);

    }

    public void update() {


        if(isActive()){
            count--;
            s += Const.HEART_CHANGE_SPEED_X;


            // The sine offset is added to the current x, not to a fixed origin, so the offsets
            // accumulate; the y step is scaled by screen width over 480, so a 960-wide screen
            // doubles it.
            animation.x = super.getPos().x + Const.HEART_VARIATION * (float) Math.sin(2 * Math.PI * s);
            animation.y = super.getPos().y + Const.HEART_CHANGE_SPEED_Y * (GLRenderer.getScreen().x/480.0f);


            super.setPos(new Vector2(animation.x, animation.y));
            super.update();

        }

        if(count < 0){
            setActive(false);

            s = Const.HEART_START_POS;
            count = Const.HEART_ANIMATION_TIME;
            animation.x = 0;
            animation.y = 0;
        }

    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(super.getPos().x, super.getPos().y, 0);
        gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
        super.getSquare().draw(gl);
        gl.glPopMatrix();

    }



}
