/*
 * Title scene: builds a background, a logo and sometimes a start button in its own object manager,
 * then fades in for two seconds. Once a fade-out has been requested and fadeTime has passed, it
 * switches the global manager to the game state. During either fade, taps are cleared before the
 * objects update, so they cannot react.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

///////////////////////////////////////////////////////////////////
//
// Title
// Titleシーンクラス
//
///////////////////////////////////////////////////////////////////
public class Title extends State {
	private static objectManager objManager;
	private boolean stFlag = false;
	/**
	 * A deadline in milliseconds from System.currentTimeMillis; the same field times both the
	 * fade-in and the fade-out.
	 */
	public static long fadeTime;
	// タイトル画面用のテクスチャネーム設定
	enum texID{
		bg_title1,
		bg_title2,
		osusume,
		howto,
		start,
		logo
	};
	
	
	
	public Title(int createObjectNum){
		objManager = new objectManager(createObjectNum);
	}
	@Override
	public void initializeData() {
			// 背景をランダムに選択
			if(Math.random() *10 > 1){

				objManager.add(new titlebg(object.TYPE.TITLE_BG, new Vector2(),new Vector2(), new Vector2(GLRenderer.getScreen().x,GLRenderer.getScreen().y),"bg_title1"), objectManager.PRIORITY_BG);
				objManager.add(new titleStart(object.TYPE.TITLE_BUTTON, true,new Vector2(0.0f,-70.0f),new Vector2(), new Vector2(450.0f,450.0f),"start"), objectManager.PRIORITY_BUTTON);
				
				objManager.add(new logo(object.TYPE.TITLE_BG, true,new Vector2(0.0f,180.0f),new Vector2(), new Vector2(450.0f,450.0f),"logo"), objectManager.PRIORITY_BUTTON);
				
				
			}else{
				objManager.add(new titlebg(object.TYPE.TITLE_BG, new Vector2(),new Vector2(), new Vector2(GLRenderer.getScreen().x,GLRenderer.getScreen().y),"bg_title2"), objectManager.PRIORITY_BG);
				
				objManager.add(new logo(object.TYPE.TITLE_BG, true,new Vector2(0.0f,-280.0f),new Vector2(), new Vector2(350.0f,350.0f),"logo"), objectManager.PRIORITY_BUTTON);
			}
			
			manager.setFadeInFlag(true);
			fadeTime = System.currentTimeMillis()+2000;
			manager.setFadeOutFlag(false);
			UIManager.startFadeIn();
			
			manager.setFirstFlag(true);
			
		SoundManager.getInstance().playBGM(Const.BGM_TITLE);
	}
	@Override
	public void update() {
		if(manager.getFadeInFlag() && fadeTime <System.currentTimeMillis())
			manager.setFadeInFlag(false);
		// The fade-out reuses fadeTime, so unless the deadline is moved forward when the fade-out
		// begins, the switch happens on the first update after the flag is set.
		if(manager.getFadeOutFlag() && fadeTime <System.currentTimeMillis()){
			manager.setState(manager.STATE.GAME, manager.STATUS.DATA_INITIALIZE);
			UIManager.setStatusVisiblity(true);
		}
		// Clearing the trigger before objManager.update stops objects from acting on taps during a
		// fade.
		if(manager.getFadeInFlag() || manager.getFadeOutFlag())
			State.setTouchTrigger(false);
		
		objManager.update();
		if(!manager.getFadeInFlag() && !manager.getFadeOutFlag()){
			if(UIManager.getStatusVisiblity())
				UIManager.setStatusVisiblity(false);
			if(State.getBack()){
				UIManager.exitCheck();
			}
		}
		// The one-shot flags are cleared on every update, so a tap, flick or back press is seen
		// for only one update.
		State.setTouchTrigger(false);
		State.setFlickFlag(false);
		State.setBack(false);
	}
	
	public void draw(GL10 gl){
		objManager.draw(gl);
	}
	
	/**
	 * サイズを320x480基準の倍率に変換する
	 * */
	public static Vector2 GetPixcelRatio(Vector2 size){
		Vector2 work = new Vector2();
		// The screen width cancels out, leaving size.x divided by the virtual width; with a
		// virtual width of 320, a size of 160 becomes 0.5. A zero screen size gives NaN.
		work.x = (size.x/GLRenderer.getScreen().x)*GLRenderer.getScreen().x/Const.VARTUAL_SCREEN_WIDTH;
		work.y = (size.y/GLRenderer.getScreen().y)*GLRenderer.getScreen().y/Const.VARTUAL_SCREEN_HEIGHT;
		return work;
	}
	
	public static objectManager getObjManager(){
		return objManager;
	}
	
	/**
	 * Returns Texture's margin plus 1 through 6, in declaration order. The default branch is
	 * unreachable for a non-null value, and a null tex throws NullPointerException at the switch.
	 */
	public static int getEnumtoInt(texID tex){
		switch(tex){
		case bg_title1: return GLRenderer.getTexture().getMargin()+1;
		case bg_title2: return GLRenderer.getTexture().getMargin()+2;
		case osusume: return GLRenderer.getTexture().getMargin()+3;
		case howto: return GLRenderer.getTexture().getMargin()+4;
		case start: return GLRenderer.getTexture().getMargin()+5;
		case logo: return GLRenderer.getTexture().getMargin()+6;
		default:
			break;
		}
		
		return -1;
	}
}
