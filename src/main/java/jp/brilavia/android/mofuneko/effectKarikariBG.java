/*
 * Draws the backdrop behind the item draw effect: it starts hidden, and while active each update
 * copies its position into the draw position that draw uses. effectKarikari shows and hides it.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class effectKarikariBG extends object {

	public effectKarikariBG(TYPE type, Vector2 pos, Vector2 move, Vector2 scale, String image){
        super(type, false, pos, move, scale, scale, image);
	}

    public void update(){

        if(m_bActive){
            super.setDrawPos(super.getPos());
            super.setTouchSize(super.getTouchScaleRato());
        }
    }

    public void draw(GL10 gl){

        gl.glPushMatrix();
        gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0);
        gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
        super.getSquare().draw(gl);
        gl.glPopMatrix();

    }

}
