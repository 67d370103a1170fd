/*
 * Drives a scrolling cloud layer that is active only in the five planet modes, slides its texture
 * along u every update, and raises planet.rotationFlag when tapped while frontmost outside
 * mode_planet_mogumogu.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class cloud extends object {

    public cloud(TYPE type, Vector2 pos, Vector2 move, Vector2 scale, String image){
        super(type, true, pos, move, scale, scale, image);
    }

    public void update(){

        m_bActive = Game.getGameMode() == gameModeID.mode_planet ||
                Game.getGameMode() == gameModeID.mode_planet_eat   ||
                Game.getGameMode() == gameModeID.mode_planet_inv   ||
                Game.getGameMode() == gameModeID.mode_planet_mes   ||
                Game.getGameMode() == gameModeID.mode_planet_mogumogu;


        if(m_bActive){
            super.setTouchSize(new Vector2(getTouchScaleRato().x, getTouchScaleRato().y));

            // A tap counts only when foreFront() returns this cloud's ID, so a touch on an object
            // stacked above it does not start rotation.
            if(State.getTouchTrigger()){
                //一番前か否か
                if(Game.getObjManager().foreFront() == super.getID() &&
                   Game.getGameMode() != gameModeID.mode_planet_mogumogu){

                    planet.rotationFlag = true;
                }
            }

            // Adds 0.00015 to the u offset each update, so the pattern crawls sideways at a fixed
            // per-frame rate.
            super.getSquare().uvMoveX(0.00015f);
        }
    }

    public void draw(GL10 gl){

        gl.glPushMatrix();
        gl.glTranslatef(super.getPos().x, super.getPos().y, 0);
        gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1);
        super.getSquare().draw(gl);
        gl.glPopMatrix();
    }

}
