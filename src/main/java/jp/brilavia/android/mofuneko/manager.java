/*
 * Holds the current screen as a static State (Title or Game) together with a lifecycle status, and
 * forwards texture loading, data setup, update and draw to it. setState builds the screen and sets
 * the given status. initializeTexture then moves the status to DATA_INITIALIZE and initializeData
 * moves it to RUN, so callers can check getStatus to know which step comes next. The class also
 * keeps fade-in, fade-out and first-launch flags as plain static booleans.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public final class manager{

	/* enum */
	/* 状態 */
	enum STATE {				/* 状態 */
		TITLE,
		GAME,
		RESULT
	};
	enum STATUS {				/* 内部状態 */
		DEFAULT,
		TEXTURE_INITIALIZE,
		DATA_INITIALIZE,
		RUN,
		END,
	};
	
	/* 変数 */	
	private static State   state;			/* 状態クラス */
	private static STATE nowState;				/* 現在の状態 */
	private static STATUS status;					/* 内部状態 */
	
	/* フラグ */
	protected static boolean fadeInFlag = false;				/* フェードインのフラグ */
	protected static boolean fadeOutFlag = false;				/* フェードアウトのフラグ */

	protected static boolean firstFlag = false;					/* 初回起動フラグ */

	/*## 画面初期化 ……*/
	public static void initializeTexture(GL10 gl){
		state.initializeTexture(gl);			/* テクスチャ読み込み */
		status = STATUS.DATA_INITIALIZE;		/* ステータス設定 */
	}

	/*## テクスチャ再初期化 ……*/
	public static void reInitializeTexture(GL10 gl){
		state.initializeTexture(gl);			/* テクスチャ読み込み */

		if(nowState == STATE.TITLE){
			Title.getObjManager().initImageAll();		/* 再読み込み */
		}
		if(nowState == STATE.GAME){
			Game.getObjManager().initImageAll();		/* 再読み込み */
		}
	}

	/*## データ初期化 ……*/
	public static void initializeData(){
		// The calls here assume setState has already been called; until then state is null.
		state.initializeData();
		status = STATUS.RUN;					/* ステータス設定 */
	}

	/*## 更新 ……*/
	public static void update(){
		state.update();
	}

	/*## 描画 ……*/
	public static void draw(GL10 gl){
		state.draw(gl);
	}
	
	/*## 状態切り替え ……*/
	public static void setState(STATE newState, STATUS newStatus){
		// Status is updated even for RESULT, which falls to default and leaves state and nowState
		// as they were.
		status = newStatus;
		switch(newState){		/* 次の状態 */
		case TITLE:
			nowState = newState;					/* 状態を変更 */
			// A new screen object is built on every call, so earlier objects are replaced rather
			// than reused.
			state = new Title(5);					/* 初期画面を生成 */
			break;
		case GAME:
			nowState = newState;					/* 状態を変更 */
			state = new Game(Const.OBJECT_NUM);					/* ゲーム画面を生成 */
			break;
		default:
			break;
		}
	}

	/*## 状態取得 ……*/
	public static final STATE getState(){
		return nowState;			/* 現在の状態 */
	}

	/*## ステータス取得 ……*/
	public static final STATUS getStatus(){
		return status;
	}

	/*## フェードインの取得 ……*/
	public static boolean getFadeInFlag(){
		return fadeInFlag;
	}

	/*## フェードインの設定 ……*/
	public static void setFadeInFlag(boolean set){
		fadeInFlag = set;
	}


	/*## フェードアウトの取得 ……*/
	public static boolean getFadeOutFlag(){
		return fadeOutFlag;
	}

	/*## フェードアウトの設定 ……*/
	public static void setFadeOutFlag(boolean set){
		fadeOutFlag = set;
	}

	/*## 初回起動フラグの取得 ……*/
	public static boolean getFirstFlag(){
		return firstFlag;
	}

	/*## 初回起動フラグの設定 ……*/
	public static void setFirstFlag(boolean set){
		firstFlag = set;
	}
	
}
