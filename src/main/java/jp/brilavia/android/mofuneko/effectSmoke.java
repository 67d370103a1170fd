/*
 * Shows a pulsing smoke puff that hides itself after a fixed number of active updates and then
 * plays a cat voice; all instances share one tint, set through setColor and applied at draw time.
 */
package jp.brilavia.android.mofuneko;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class effectSmoke extends object {

    private effectSmoke smoke;
    private static float colorR = 1;
    private static float colorG = 1;
    private static float colorB = 1;

    private int count = Const.SMOKE_TIME;
    private Vector2 animation = new Vector2(0, 0);
    private float animationCount = 0;

    private Random r = new Random();


    public effectSmoke(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, String image) {
        super(type, bActive, pos, move, scale, scale, image);

    }


    public void update() {

        // 大きさは脈動
        animationCount += Const.SMOKE_CHANGE_SPEED;
        // The modulo keeps animationCount within one period, so the sine phase repeats; the size
        // then ranges over SMOKE_DEFAULT_SIZE plus or minus SMOKE_VARIATION, and it keeps pulsing
        // even while inactive.
        animationCount %= Const.SMOKE_ANIMATION_TIME;
        float Scale = (float) Math.sin(2 * (float) Math.PI * animationCount / Const.SMOKE_ANIMATION_TIME);
        animation.x = Const.SMOKE_DEFAULT_SIZE + Scale * Const.SMOKE_VARIATION;
        animation.y = Const.SMOKE_DEFAULT_SIZE + Scale * Const.SMOKE_VARIATION;
        super.setScale(animation);

        super.update();

        // count falls only while active, so after SMOKE_TIME + 1 active updates the puff hides,
        // plays the voice and resets for its next use.
        if(isActive()){ count--; }

        if(count < 0){
            smoke = (effectSmoke) Game.getObjManager().searchType(object.TYPE.EFE_SMOKE);
            setActive(false);
            SoundManager.getInstance().playSE(Const.SE_NEKOVOICE);
            count = Const.SMOKE_TIME;
        }

    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        super.getSquare().setColor(colorR, colorG, colorB, 1);
        gl.glTranslatef(super.getPosRaito().x, super.getPosRaito().y, 0);
        gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
        super.getSquare().draw(gl);
        gl.glPopMatrix();

    }

    public static void setColor(float R, float G, float B) {

        colorR = R;
        colorG = G;
        colorB = B;
    }

}
