/*
 * Shows a sprite only while the game is in mode_etc, drawn at its stored position with its raw
 * scale from getScale rather than the getScaleRaito scale the other sprites here use.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class compare extends object {

    public compare(TYPE type, boolean bActive, Vector2 pos, Vector2 move, Vector2 scale, String image){
        super(type, bActive, pos, move, scale, scale, image);
    }

    public void update(){

        m_bActive = Game.getGameMode() == gameModeID.mode_etc;

        if(!m_bActive) return;
    }

    public void draw(GL10 gl){

        gl.glPushMatrix();
        gl.glTranslatef(super.getPos().x, super.getPos().y, 0);
        gl.glScalef(super.getScale().x, super.getScale().y, 1);
        super.getSquare().draw(gl);
        gl.glPopMatrix();
    }

}
