/*
 * Plays the eating sequence of mode_planet_mogumogu as a ten-stage timer: animeNo picks the sprite
 * cell and frameCount counts the updates left in the stage, both static and so shared by every
 * instance and by skip. Stages play voice and eating sounds, stage 7 activates the EAT_EFFECT
 * object and clears cat selection, and stage 9 returns the game to mode_planet with a toast.
 * Outside that mode each update calls Init, resetting the timer.
 */
package jp.brilavia.android.mofuneko;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.brilavia.android.mofuneko.Game.gameModeID;

public class eatPlanet extends object {

	private static object obj;
	private static int animeNo = 0;

    private static int frameCount = 90;
    private static Random r = new Random();

    private boolean planetFirstEatFlag = true;



    public eatPlanet(TYPE type, Vector2 pos, Vector2 move, Vector2 scale, String image){

        super(type, false, pos, move, scale, scale, image);
        // Splits the texture with setUV(4, 4); animeNo, from 0 to 9, then selects a cell through
        // uvSetAnimeNo.
        super.getSquare().setUV(4, 4);
    }


    public void update(){

        if(Game.getGameMode() != gameModeID.mode_planet_mogumogu){

            Init();
        }
        else if(Game.getObjManager().searchType(object.TYPE.EAT_PLANET).isActive()){

            super.getSquare().uvSetAnimeNo(animeNo);
            // The decrement comes before the check, so a stage given n lasts n + 1 updates: stage
            // 0 starts at 90 and moves on at the 91st update.
            frameCount--;

            switch(animeNo){
                case 0:
                    if(frameCount < 0){ frameCount = 10; animeNo++; SoundManager.getInstance().playSE(Const.SE_NEKOVOICE); }
                    break;

                case 1:
                    if(frameCount < 0){ frameCount = 120; animeNo++; SoundManager.getInstance().playSE(Const.SE_NEKOVOICE); }
                    break;

                case 2:
                    if(frameCount < 0){ frameCount = 10; animeNo++; }
                    break;

                case 3:
                    if(frameCount < 0){
                        SoundManager.getInstance().playSE(Const.SE_EAT);
                        SoundManager.getInstance().playSE(Const.SE_NEKOBYEBYE);
                        frameCount = 180;
                        animeNo++;
                        }
                    break;

                case 4:
                    if(frameCount < 0){ frameCount = 10; animeNo++; }
                    break;

                case 5:
                    if(frameCount < 0){ frameCount = 75; animeNo++; }
                    break;

                case 6:
                    if(frameCount < 0){ frameCount = 60; animeNo++; }
                    break;

                case 7:
                    if(frameCount < 0){
                        frameCount = 10;
                        animeNo++;
                        Game.getObjManager().searchType(object.TYPE.EAT_EFFECT).setActive(true);
                        SoundManager.getInstance().playSE(Const.SE_NEKOTOUCH);
                        //待機中の猫を全選択解除
                        Game.getObjManager().catSelectAllClear();
                    }
                    break;

                case 8:
                    if(frameCount < 0){ frameCount = 120; animeNo++; }
                    break;

                case 9:
                    if(frameCount < 0){
                        frameCount = 120;
                        animeNo = 0;
                        Game.setGameMode(gameModeID.mode_planet);
                        UIManager.makeToast(Game.getActivity().getString(R.string.ButtonMove));

                        //チュートリアルの処理
                        if(planetFirstEatFlag &&  !TutorialGame.getLast()){
                            planetFirstEatFlag = false;
                            TutorialGame.setImageName("p7");
                            TutorialGame.setAct();
                            TutorialGame.setClearFlag(true, true, true);
                        }
                    }
                    break;

                default:
                    animeNo = 0;
                    break;

            }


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



    public void Init(){

        // Runs on every update outside mode_planet_mogumogu, so searchCatSelect is also called on
        // every such frame.
        animeNo = 0;
        frameCount = 90;

        //処理する猫を探す
        Game.getObjManager().searchCatSelect();
    }

    public static int  getAnimeNo() { return animeNo; }

    public static void skip(){

        //すでに捕食モーションを見せ始めている場合
        if(animeNo >= 4) return;

        frameCount = 10;
        animeNo = 7;
        neko catCarrying;

        //任意数の猫選択を操作する
        while((catCarrying = (neko) Game.getObjManager().searchCatSelect()) != null){

            if(neko.neko_amt <= 1){
                catCarrying.setSelected(false);
                break;
            }

            //経験値追加 レベルアップしたらToast
            if(planet.addExp(catCarrying.getExp())){
                UIManager.makeToast(Game.getActivity().getString(R.string.Level));
            }

            catCarrying.deleteCat();
        }
    }

}
