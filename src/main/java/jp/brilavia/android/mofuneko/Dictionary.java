/*
 * Keeps the cat dictionary's per-ID totals and current page as static state shared across the
 * game, while each instance is a sprite active only in dictionary mode. The totals feed the
 * completion count and are packed into a save string by setSaveNekoNum.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

/**
 * 図鑑
 */
public class Dictionary extends object {

	/**
	 * Null until init() runs, so init() must come before addSubtotal, getSubtotal, setSaveNekoNum
	 * or getDicCompNum.
	 */
	private static int[]	subtotal;
	/**
	 * Page index kept in the range 0 to 4, wrapped around by nextPage and prevPage.
	 */
	private static int 		nowPage;
	public  static final int 		nekoID_max = 30;

	/**
	 * コンストラクタ
	 */
	public Dictionary(TYPE type, Vector2 pos,  Vector2 move,  Vector2 scale,
	               String image) {
		super(type, true, pos, move, scale, scale, image);
	}

	/**
	 * 初期化
	 */
	public static void init() {
		subtotal= new int[nekoID_max];
		for(int i= 0; i < nekoID_max; i++){
			subtotal[i]= 0;
		}
		nowPage= 0;
	}

	/**
	 * 更新
	 */
	public void update() {

		if(Game.getGameMode() != Game.gameModeID.mode_dic)	m_bActive= false;
		else												m_bActive= true;

		if(m_bActive){
		}
	}

	/**
	 * 描画
	 * @param gl GL10
	 */
	public void draw(GL10 gl) {
		gl.glPushMatrix();{

			//	移動・拡大縮小の設定
			gl.glTranslatef(super.getPos().x, super.getPos().y, 0);
			gl.glScalef(super.getScale().x, super.getScale().y, 1);

			//	描画
			super.getSquare().draw(gl);

		}gl.glPopMatrix();
	}

	/**
	 * 加算合計
	 */
	public static void addSubtotal(int Idx, int add) {
		// Out-of-range IDs are ignored without throwing.
		if(Idx < 0 || Idx >= nekoID_max)	return;
		subtotal[Idx]+= add;
	}

	/**
	 * 合計取得
	 */
	public static int getSubtotal(int Idx) {
		if(Idx < 0 || Idx >= nekoID_max)	return 0;
		return subtotal[Idx];
	}
	
	/**
	 * 現在のページの取得
	 */
	public static int getNowPage() {
		return nowPage;
	}
	
	/**
	 * 次のページ
	 */
	public static void nextPage() {
		nowPage++;
		// Wraps forward, so page 4 goes to 0.
		if(nowPage > 4) nowPage= 0;
	}
	
	/**
	 * 前のページ
	 */
	public static void prevPage() {
		nowPage--;
		if(nowPage < 0) nowPage= 4;
	}
	
	/**
	 * 合計をセーブ用の文字列にしてゲームへ渡す
	 */
	public static void setSaveNekoNum() {
		String	str= new String();
		for(int i=0;i < subtotal.length;i++){
			// Each total is followed by a space, so totals starting 2, 0, 5 give "2 0 5 " and so
			// on, with a trailing space after the last one.
			str+= subtotal[i] + " ";
		}
		
		Game.setSaveNekoNum(str);
	}

	/**
	 * 現在完成した図鑑数を取得
	 */
	public static int getDicCompNum() {
		int	dic_Comp = 0;

		for(int i= 0; i < nekoID_max; i++){
			// An ID counts as complete once its total is above zero; a total pushed to zero or
			// below by addSubtotal does not count.
			if(subtotal[i] > 0)
				dic_Comp++;
		}

		return dic_Comp;
	}

}
