/*
 * Holds input and lookup state that every scene shares as static fields, and defines the scene
 * contract of data setup, update and draw. Input code writes touch position, the pressed, trigger
 * and release flags, flick data and the back-key flag through the setters, and scenes read them
 * through the getters during update. Title clears the one-shot flags at the end of each of its
 * updates. initializeTexture must run on the GL thread before getImageID, because it fills the
 * name-to-texture map that draw code looks up. The hosting MainActivity is stored the same way for
 * scenes that need it.
 */
package jp.brilavia.android.mofuneko;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

///////////////////////////////////////////////////////////////////
//
// State
// 状態クラス
//
///////////////////////////////////////////////////////////////////
public abstract class State {
	
	// タッチ関係変数
	private static boolean		touchFlag = false;		// タッチ状態
	private static boolean		touchPrev = false;		// 1つ前のタッチ状態
	private static boolean		touchTrigger = false;	// タッチトリガー
	/**
	 * Starts as false by the language default and changes only through setRelease.
	 */
	private static boolean		touchRelease;			// リリースフラグ
	/**
	 * getTouchPos hands out this same object, and touch() overwrites its fields in place, so a
	 * caller holding the reference sees later touches; copy it to keep a value.
	 */
	private static Vector2		touchPos = new Vector2();		// タッチ位置
	/**
	 * Changes only through updateLastPos, independently of touchPos.
	 */
	private static Vector2		lastPos = new Vector2();		// 最後のタッチ位置(リリース時のタッチじゃないよ)
	private static boolean		flickFlag = false;		// フリックフラグ
	/**
	 * Filled by flick() and returned by getTouchVel, which returns this velocity and not a
	 * position.
	 */
	private static Vector2		flickVel = new Vector2();		// フリック速度
	private static boolean 		backFlag = false;		// バックキーフラグ
	
	/**
	 * Maps the names used by draw code to OpenGL texture names; initializeTexture fills it and
	 * getImageID reads it.
	 */
	private static Map<String, Integer> imageID = new HashMap<String, Integer>();
	
	/**
	 * Null until setActivity is called, so getActivity returns null before then.
	 */
	private static MainActivity act;

	// 初回フラグ(ゲームから呼んで)
	protected static boolean	firstFlag = false;
	
	/**
	 * Each load needs a live GL context, so call this from the renderer with its gl, and only once
	 * GLRenderer.getTexture() exists. If a bitmap cannot be decoded, Texture.load returns 0 and
	 * that name maps to 0. Calling this again loads every resource again and replaces the entries
	 * with the new texture names.
	 */
	public final void initializeTexture(GL10 gl){
		imageID.put("bg_title1",GLRenderer.getTexture().load(gl, R.drawable.title_00));
		imageID.put("bg_title2",GLRenderer.getTexture().load(gl, R.drawable.title_01));
		
		imageID.put("apple",GLRenderer.getTexture().load(gl, R.drawable.f1));
		imageID.put("fish",GLRenderer.getTexture().load(gl, R.drawable.f2));
		imageID.put("bushi",GLRenderer.getTexture().load(gl, R.drawable.f3));
		imageID.put("kan",GLRenderer.getTexture().load(gl, R.drawable.f4));
		imageID.put("karikari",GLRenderer.getTexture().load(gl, R.drawable.f5));
		
		imageID.put("jarashi",GLRenderer.getTexture().load(gl, R.drawable.ite1));
		imageID.put("danbo",GLRenderer.getTexture().load(gl, R.drawable.ite2));
		imageID.put("matatabi",GLRenderer.getTexture().load(gl, R.drawable.ite3));
		imageID.put("nezumi",GLRenderer.getTexture().load(gl, R.drawable.ite4));

		imageID.put("amesho",GLRenderer.getTexture().load(gl, R.drawable.c_01_amesho));
		imageID.put("scoti",GLRenderer.getTexture().load(gl, R.drawable.c_02_scoti));
		imageID.put("rosiblue",GLRenderer.getTexture().load(gl, R.drawable.c_03_rosiblue));
		imageID.put("somari",GLRenderer.getTexture().load(gl, R.drawable.c_04_somari));
		imageID.put("mike",GLRenderer.getTexture().load(gl, R.drawable.c_05_mike));
		imageID.put("tonki",GLRenderer.getTexture().load(gl, R.drawable.c_06_syam));
		imageID.put("manti",GLRenderer.getTexture().load(gl, R.drawable.c_07_manti));
		imageID.put("bobe",GLRenderer.getTexture().load(gl, R.drawable.c_08_bobe));
		imageID.put("benga",GLRenderer.getTexture().load(gl, R.drawable.c_09_benga));
		imageID.put("rag",GLRenderer.getTexture().load(gl, R.drawable.c_10_rag));
		imageID.put("mofu",GLRenderer.getTexture().load(gl, R.drawable.c_11_mofu));
		imageID.put("nemu",GLRenderer.getTexture().load(gl, R.drawable.c_12));
		imageID.put("sensei",GLRenderer.getTexture().load(gl, R.drawable.c_13));
		imageID.put("gariben",GLRenderer.getTexture().load(gl, R.drawable.c_14));
		imageID.put("ossan",GLRenderer.getTexture().load(gl, R.drawable.c_15));
		imageID.put("ringo",GLRenderer.getTexture().load(gl, R.drawable.c_16));
		imageID.put("sasurai",GLRenderer.getTexture().load(gl, R.drawable.c_17));
		imageID.put("nekokaburi",GLRenderer.getTexture().load(gl, R.drawable.c_18));
		imageID.put("kanojo",GLRenderer.getTexture().load(gl, R.drawable.c_19));
		imageID.put("kinniku",GLRenderer.getTexture().load(gl, R.drawable.c_20));
		imageID.put("moti",GLRenderer.getTexture().load(gl, R.drawable.c_21));
		imageID.put("noroke",GLRenderer.getTexture().load(gl, R.drawable.c_22));
		imageID.put("taisho",GLRenderer.getTexture().load(gl, R.drawable.c_23));
		imageID.put("awa",GLRenderer.getTexture().load(gl, R.drawable.c_24));
		imageID.put("oshare",GLRenderer.getTexture().load(gl, R.drawable.c_25));
		imageID.put("raion",GLRenderer.getTexture().load(gl, R.drawable.c_rare_01));
		imageID.put("kin",GLRenderer.getTexture().load(gl, R.drawable.c_rare_02));
		imageID.put("utyu",GLRenderer.getTexture().load(gl, R.drawable.c_rare_03));
		imageID.put("iriomote",GLRenderer.getTexture().load(gl, R.drawable.c_rare_04));
		imageID.put("hero",GLRenderer.getTexture().load(gl, R.drawable.c_rare_05));
		
		imageID.put("sky",GLRenderer.getTexture().load(gl, R.drawable.sky));
		imageID.put("sun",GLRenderer.getTexture().load(gl, R.drawable.bg2));
		imageID.put("planet",GLRenderer.getTexture().load(gl, R.drawable.p5));
		imageID.put("planet_eat",GLRenderer.getTexture().load(gl, R.drawable.p5_eat));
		imageID.put("tree",GLRenderer.getTexture().load(gl, R.drawable.bg4));
		imageID.put("pool",GLRenderer.getTexture().load(gl, R.drawable.bg5));
		imageID.put("grass",GLRenderer.getTexture().load(gl, R.drawable.bg6));

		imageID.put("popmenu",GLRenderer.getTexture().load(gl, R.drawable.w1));
		imageID.put("popbutton",GLRenderer.getTexture().load(gl, R.drawable.inf00));
		imageID.put("planetbutton",GLRenderer.getTexture().load(gl, R.drawable.inf01));
		imageID.put("zukanbutton",GLRenderer.getTexture().load(gl, R.drawable.inf02));
		imageID.put("sonotabutton",GLRenderer.getTexture().load(gl, R.drawable.inf03));
		
		imageID.put("dic_bg",GLRenderer.getTexture().load(gl, R.drawable.dic_bg));
		imageID.put("dic_vec_l",GLRenderer.getTexture().load(gl, R.drawable.dic_vec_l));
		imageID.put("dic_vec_r",GLRenderer.getTexture().load(gl, R.drawable.dic_vec_r));  
		imageID.put("barbutton",GLRenderer.getTexture().load(gl, R.drawable.barbutton));

		imageID.put("inventory_bg",GLRenderer.getTexture().load(gl, R.drawable.bg_item));
		
		imageID.put("statusbutton",GLRenderer.getTexture().load(gl, R.drawable.statusbutton));
		imageID.put("status_bg",GLRenderer.getTexture().load(gl, R.drawable.inf100));
		imageID.put("mgmg",GLRenderer.getTexture().load(gl, R.drawable.mgmg));
		imageID.put("mogumogubutton",GLRenderer.getTexture().load(gl, R.drawable.mogumogu));
		
		imageID.put("eatbutton",GLRenderer.getTexture().load(gl, R.drawable.eat));
		imageID.put("canbutton",GLRenderer.getTexture().load(gl, R.drawable.can));
		imageID.put("arrow",GLRenderer.getTexture().load(gl, R.drawable.arrow));
		imageID.put("smoke",GLRenderer.getTexture().load(gl, R.drawable.eff_smoke));
		imageID.put("heart",GLRenderer.getTexture().load(gl, R.drawable.eff_heartsama));
		imageID.put("lvup",GLRenderer.getTexture().load(gl, R.drawable.eff_levelup));
		imageID.put("logo",GLRenderer.getTexture().load(gl, R.drawable.logo));
		imageID.put("start",GLRenderer.getTexture().load(gl, R.drawable.title_start));
		
		imageID.put("sonota",GLRenderer.getTexture().load(gl, R.drawable.bg));
		imageID.put("compare",GLRenderer.getTexture().load(gl, R.drawable.compare));
		imageID.put("cloud",GLRenderer.getTexture().load(gl, R.drawable.cloud));
		
		imageID.put("rotarrow",GLRenderer.getTexture().load(gl, R.drawable.rot_arrow));
		
		imageID.put("eat",GLRenderer.getTexture().load(gl, R.drawable.e1));
		
		imageID.put("skip",GLRenderer.getTexture().load(gl, R.drawable.skip));
		imageID.put("namida",GLRenderer.getTexture().load(gl, R.drawable.namida));
		
		imageID.put("how1",GLRenderer.getTexture().load(gl, R.drawable.howto_j1));
		imageID.put("how2",GLRenderer.getTexture().load(gl, R.drawable.howto_j2));
		imageID.put("how3",GLRenderer.getTexture().load(gl, R.drawable.howto_j3));
		imageID.put("how4",GLRenderer.getTexture().load(gl, R.drawable.howto_j4));
		//フレンドNETボタン,MOREボタン
		imageID.put("friendButton",GLRenderer.getTexture().load(gl, R.drawable.friend));
		imageID.put("moreButton",GLRenderer.getTexture().load(gl, R.drawable.more));
		//サウンドボタン
		imageID.put("soundon",GLRenderer.getTexture().load(gl, R.drawable.soundon));
		imageID.put("soundoff",GLRenderer.getTexture().load(gl, R.drawable.soundoff));
		//操作説明
		imageID.put("gameexpla",GLRenderer.getTexture().load(gl, R.drawable.gameexpla));
		//ボタンと背景
		imageID.put("p5",GLRenderer.getTexture().load(gl, R.drawable.p_5));
		imageID.put("p6",GLRenderer.getTexture().load(gl, R.drawable.p6));
		imageID.put("p7",GLRenderer.getTexture().load(gl, R.drawable.p7));
		
		imageID.put("b",GLRenderer.getTexture().load(gl, R.drawable.black));
	}

	/**
	 * Writes into the shared touchPos rather than replacing it, so references already handed out
	 * by getTouchPos follow the new position.
	 */
	public static void touch(float x, float y, boolean tf){
		// タッチ位置更新
		touchPos.x = x;
		touchPos.y = y;
		touchFlag = tf;
		
		// タッチトリガーは手動切りだよ
		
		// 前タッチ状態記録
		touchPrev = touchFlag;
	}
	public static void updateLastPos(float x,float y){
		lastPos.x = x;
		lastPos.y = y;
	}
	public static void setRelease(boolean flg){
		touchRelease = flg;
	}
	/**
	 * One-shot tap signal: Title, Tutorial and TutorialGame act on it, and Title and Tutorial
	 * reset it to false, so within one pass only the first reader that clears it reacts.
	 */
	public static void setTouchTrigger(boolean flag){
		touchTrigger = flag;
	}
	
	/**
	 * The velocity and setFlickFlag are separate, so the velocity keeps its last value after the
	 * flag is cleared.
	 */
	public static void flick(float x, float y){
		flickVel.x = x;
		flickVel.y = y;
	}
	public static void setFlickFlag(boolean ff){
		flickFlag = ff;
	}
	/**
	 * Returns the shared instance, not a copy.
	 */
	public static Vector2 getTouchPos(){
		return touchPos;
	}
	public static Vector2 getLastPos(){
		return lastPos;
	}
	public static boolean getTouchFlag(){
		return touchFlag;
	}
	public static boolean getTouchRelease(){
		return touchRelease;
	}
	public static boolean getTouchTrigger(){
		return touchTrigger;
	}
	public static Vector2 getTouchVel(){
		return flickVel;
	}
	public static boolean getFlickFlag(){
		return flickFlag;
	}

	/**
	 * Box test with ObjectPos as the centre and ObjectSize as full width and height. Edges do not
	 * count. Example: centre (0,0) and size (100,50) hit for -50<x<50 and -25<y<25, so a touch at
	 * x=50 misses. A zero or negative size never hits.
	 */
	public static boolean HitTouchObject(Vector2 TouchPos,Vector2 ObjectPos,Vector2 ObjectSize){
		if(TouchPos.x > ObjectPos.x - (ObjectSize.x/2.0f )&&TouchPos.x < ObjectPos.x + (ObjectSize.x/2.0f)){
			if(TouchPos.y > ObjectPos.y - (ObjectSize.y/2.0f )&&TouchPos.y < ObjectPos.y + (ObjectSize.y/2.0f)){
				return true;
			}
		}
		return false;
	}
	//バックキーの記録と取得
	public static void setBack(boolean flag){
		// Title clears this at the end of each update, so a back press counts for one update
		// there.
		backFlag = flag;
	}
	public static boolean getBack(){
		return backFlag;
	}
	/**
	 * The map value is unboxed to int. A name never added by initializeTexture therefore gives
	 * null and throws NullPointerException, and a name whose image failed to load gives 0.
	 */
	public static int getImageID(String name){
		return imageID.get(name);
	}
	
	// アクティビティの取得
	public static void setActivity(MainActivity activity){
		act = activity;
	}
	public static MainActivity getActivity(){
		return act;
	}
	
	/**
	 * Title does its one-time object setup in initializeData, does per-step logic and input
	 * clearing in update, and renders through its object manager in draw.
	 */
	abstract public void initializeData(); 	// データ初期化
	abstract public void update();		// 更新
	abstract public void draw(GL10 gl); // 描画処理
}
