/*
 * Animates a short effect during mode_planet_mogumogu: once activated it moves 1.5 units toward
 * negative x and y per update from (-60, 50) and switches off after its life runs out, and any
 * other mode snaps it back to that start.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class eatEffect extends object {

    private int life = 45;
    float x, y;

    public eatEffect(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, String image){

        super(type, bActive, pos, move, scale, scale, image);
        x = pos.x;
        y = pos.y;
    }


    public void update(){

        if(Game.getGameMode() != gameModeID.mode_planet_mogumogu){
            life = 45;
            x = -60;
            y = 50;
        }
        else if(m_bActive){

            x -= 1.5f;
            y -= 1.5f;
            life--;

            // life starts at 45 and is checked after decrementing, so the reset comes on the 46th
            // active update; it then deactivates the EAT_EFFECT object searchType returns and uses
            // (-60, 50) for this frame's position.
            if(life < 0){
                life = 45;
                Game.getObjManager().searchType(object.TYPE.EAT_EFFECT).setActive(false);
                x = -60;
                y = 50;
            }

            super.setPos(new Vector2(x, y));
            super.setDrawPos(super.getPosRaito());
            super.update();

        }
    }

    public void draw(GL10 gl){

        if(Game.getGameMode() == gameModeID.mode_planet_mogumogu){
            gl.glPushMatrix();
            gl.glTranslatef(super.getPosRaito().x, super.getPosRaito().y, 0);
            gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
            super.getSquare().draw(gl);
            gl.glPopMatrix();

        }
    }
}
