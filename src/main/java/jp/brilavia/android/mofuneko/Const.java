/*
 * Holds the game's fixed tuning values and numeric IDs: the virtual screen size, frame rate,
 * object and cat limits, effect timings, and the index numbers for background music and sound
 * effects.
 */
package jp.brilavia.android.mofuneko;

public class Const {

	//------------ 実行関連 -----------------------------------

	public static final float VARTUAL_SCREEN_WIDTH = 320f;		//画面の基準サイズ（横）
	public static final float VARTUAL_SCREEN_HEIGHT = 480f;		//画面の基準サイズ（縦）

	public static final int MINIMUM_SLEEP_TIME = (1 << 16);

	public static final int FPS = 60;							// FPS



	//------------ オブジェクト関連 ---------------------------

	public static final int OBJECT_NUM = 244;

	//------------ マップ関連 --------------------------------
	public static final float TOUCH_RANGE = 0.25f;				// タッチ判定の許容範囲（画面サイズに対して）
	public static final int HEART_VARIATION = 5;
	public static final float HEART_START_POS = 0.75f;			// ハートの始点（画面サイズに対して）
	public static final float HEART_CHANGE_SPEED_X = 0.05f;		// ハートのフェードアウトスピード
	public static final float HEART_CHANGE_SPEED_Y = 1.5f;		// ハートの上昇スピード
	public static final int HEART_ANIMATION_TIME = 45;			// ハートのアニメーションの時間

	//------------ 画面関連 ----------------------------------
	public static final int PLANET = 1;
	public static final int SKY = 2;
	public static final int POOL = 4;
	public static final int GRASS = 5;
	public static final int TREE = 5;

	//------------ 猫関連 ------------------------------------
	public static final int NEKO_NUM = 100;						// 猫の数
	public static final float NEKO_CHANGE_SPEED = 0.25f;		// 猫のフェードアウトスピード
	public static final int NEKO_ANIMATION_TIME = 18;			// 猫のアニメーションの時間
	public static final float NEKO_VARIATION = 0.07f;
	public static final int NEKO_DISPLAY_MAX = 30;
	public static final int NEKO_DEFAULT_SIZE = 240;

	//------------ 草関連 ------------------------------------
	public static final int GRASS_ITEM_MAX = 15;				// 草アイテムの生成数

	//------------ プール関連 --------------------------------
	public static final int POOL_ITEM_MAX = 12;					// プールアイテムの生成数

	//------------ 木関連 ------------------------------------
	public static final int TREE_ITEM_MAX = 15;					// 木アイテムの生成数

	//------------ 煙関連 ------------------------------------
	public static final float SMOKE_CHANGE_SPEED = 0.75f;		// 煙のフェードアウトスピード
	public static final int SMOKE_TIME = 60;					// 煙の拡大化アニメーション時間
	public static final int SMOKE_ANIMATION_TIME = 15;			// 煙のアニメーションの時間
	public static final int SMOKE_DEFAULT_SIZE = 200;
	public static final int SMOKE_VARIATION = 50;

	//------------ エフェクト関連 -----------------------------
	public static final int KARIKARI = 25;
	public static final int MOYAMOYA = 30;


	//------------ サウンド関連 -------------------------------
	public static final int BGM_PLANET = 0;
	public static final int BGM_DIC = 1;
	public static final int BGM_TITLE = 2;
	public static final int BGM_MAX = 3;

	/**
	 * Sound effect IDs are contiguous from 0, and SE_MAX stays one past the last ID (15), so it
	 * works as the count of effects.
	 */
	public static final int SE_CANCEL = 0;
	public static final int SE_ENTER = 1;
	public static final int SE_GIVE = 2;
	public static final int SE_NEKOTOUCH = 3;
	public static final int SE_SMOKE = 4;
	public static final int SE_EAT = 5;
	public static final int SE_NEKOVOICE = 6;
	public static final int SE_NEKOBYEBYE = 7;
	public static final int SE_CANCEL2 = 8;
	public static final int SE_DASH = 9;

	//声
	public static final int SE_VOICE_IRIOMOTE = 10;
	public static final int SE_VOICE_SPACE = 11;
	public static final int SE_VOICE_GOLD = 12;
	public static final int SE_VOICE_HERO = 13;
	public static final int SE_VOICE_LION = 14;
	public static final int SE_LEVELUP = 15;
	public static final int SE_MAX = 16;

	/**
	 * The private constructor keeps this a holder of constants only, since it cannot be
	 * instantiated from outside.
	 */
	private Const(){ }
}
