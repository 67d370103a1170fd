/*
 * Holds a sprite that starts hidden and is drawn only while the game is in mode_planet_mogumogu,
 * placed and sized by the ratio position and ratio scale.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class eat extends object {

	public eat(TYPE type, Vector2 pos, Vector2 move, Vector2 scale, String image){

        super(type, false, pos, move, scale, scale, image);

	}

    public static void init(){

    }

    public void update(){

        if(Game.getGameMode() != gameModeID.mode_planet_mogumogu){

        }
	}

	public void draw(GL10 gl){

        if(Game.getGameMode() == gameModeID.mode_planet_mogumogu){
            gl.glPushMatrix();
            // Translation and scale both come straight from the ratio getters, so draw needs no
            // draw position prepared by update.
            gl.glTranslatef(super.getPosRaito().x, super.getPosRaito().y, 0);
            gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
            super.getSquare().draw(gl);
            gl.glPopMatrix();
        }
	}

    public void setEatNeko(int neko){

    }
}
