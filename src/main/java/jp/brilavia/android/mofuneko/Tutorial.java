/*
 * One page of a how-to slideshow. Pages number themselves in order of construction. A tap on the
 * visible page advances the shared page counter until every page has been shown, and then the game
 * mode is set to mode_etc or mode_planet.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

//////////////////////////////////////////////////////////////////////////////
//
//		Tutorialクラス
//
//		チュートリアルで使う画像を管理する
//////////////////////////////////////////////////////////////////////////////

public class Tutorial extends object {
	private static int	pageMaster = 0;		// 表示画像のページ数(staticでグローバル化)
	private static int	pageNow = 2;		// 今何ページ目？
	/**
	 * Field initialisers run before the constructor body increments pageMaster, so the first page
	 * built gets 0 and the next gets 1. Call Init before building a new set, or the numbering
	 * continues.
	 */
	private int			pageNo = pageMaster;	// 自分のページ番号

	/**
	 * コンストラクタ
	 * @param typ		タイプ指定
	 * @param bAct		作られて即実行したい場合はtrueで呼び出し
	 * @param pos		表示位置
	 * @param move		移動先
	 * @param scale		表示サイズ
	 * @param touchScale	タッチ判定サイズ
	 * @param texId		テクスチャIDを文字列で指定
	 */
	public Tutorial(TYPE typ, boolean bAct, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String texId) {
		super(typ, bAct, pos, move, scale, touchScale, texId);
		pageMaster++;
	}
	/** 
	 * 全ての静的変数の初期化
	 * */
	public static void Init(){
		pageMaster = 0;
		pageNow = 0;
	}

	@Override
	public void update() {
		// 現在の画像ページ番号と自分のページ番号が一致するか
		m_bActive = (Game.getGameMode() == Game.gameModeID.mode_howto && pageNow == pageNo);
		if(m_bActive){
			super.setDrawPos(super.getPos());
			super.setTouchSize(super.getTouchScaleRato());
			// 自分をタップ
			if(State.getTouchTrigger() && Game.getObjManager().foreFront() == super.getID()){
				// とりま次のページへ
				pageNow++;
				super.setActive(false);
				State.setTouchTrigger(false);
				SoundManager.getInstance().playSE(Const.SE_ENTER);
			}
			
			// ページ終了チェック
			if(pageNow >= pageMaster){
				//スタートフラグが立っているときはmode_etcに、そうじゃないときはmode_planetに戻る
				if(Game.getStartFlag())
					Game.setGameMode(Game.gameModeID.mode_etc);
				else
					Game.setGameMode(Game.gameModeID.mode_planet);
			}
		}
	}

	@Override
	public void draw(GL10 gl) {
		// チュートリアル中は全て表示する
		if(Game.getGameMode() == Game.gameModeID.mode_howto || super.isActive()){
			gl.glPushMatrix();
			gl.glTranslatef(super.getPos().x, super.getPos().y, 0.0f);
			gl.glScalef(super.getScale().x, super.getScale().y, 1.0f);
			super.getSquare().draw(gl);
			gl.glPopMatrix();
		}

	}
	/** チュートリアル開始
	 * 
	 * ゲームモードをmode_howtoにして最初のページから表示する
	 * */
	public static void start(){
		// Clearing the trigger stops the tap that opened the tutorial from turning page 0.
		Game.setGameMode(Game.gameModeID.mode_howto);
		pageNow = 0;
		State.setTouchTrigger(false);
	}
}
