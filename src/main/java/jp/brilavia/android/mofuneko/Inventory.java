/*
 * Keeps a fixed row of six item slots in a static array, plus the panel sprite they sit beside.
 * init must run before the constructor, because the constructor fills that array with
 * InventoryItem objects, registers each one with the object manager and hands itself to
 * InventoryItem. Items stay packed at the front of the row: addItem shifts everything back one
 * slot and inserts at slot 0, and deleteItem pulls later slots forward and empties the last one.
 * The slot objects never move; only their type and image are copied between slots. Each frame in
 * planet modes, update moves the panel halfway toward its shown or hidden x.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

/**
 * インベントリークラス
 * アイテムストックを保持する
 *
 */
public class Inventory extends object
{
	//1ネコが持てるアイテム最大数
	public static final int INVENTORY_MAX = 6;

	//アイテムリスト
	private static InventoryItem itemList[];

	//active時の表示位置
	private Vector2 activePos;

	//inactive時の表示位置
	private Vector2 inactivePos;

	//コンストラクタ
	public Inventory(object.TYPE type, Vector2 pos, Vector2 move, Vector2 scale, String image)
	{
		// Slot i sits at y = pos.y - 100 + 50*i, so the six slots run from pos.y-100 to pos.y+150.
		// The active position is 80 to the right, the same offset each slot uses, so the panel and
		// its items slide together.
		super(type, true, pos, move, scale, scale, image);	

		//インベントリアイテムクラスにインベントリクラスを設定
		InventoryItem.setInventory(this);

		//active時の座標を設定
		this.activePos = new Vector2(pos.x + 80.0f, pos.y);
		//Inactive時の座標を設定
		this.inactivePos = new Vector2(pos.x, pos.y);

		//最大アイテム数分、インベントリーアイテムのオブジェクトを作る
		for(int i = 0; i < INVENTORY_MAX; i++)
		{
			//アイテムを持っていない状態の設定で登録する
			itemList[i] = new InventoryItem(object.TYPE.ITEM_NONE,
					//縦方向に並ぶのでY座標は少しずれていく
					new Vector2(pos.x, pos.y-100.0f+(50*i)),
					new Vector2(),
					new Vector2(50.0f, 50.0f),
					new Vector2(75.0f,70.0f),
					i, "karikari");	
			//インベントリーアイテムをオブジェクトマネージャに渡す（レイヤ6）
			Game.getObjManager().add(itemList[i], objectManager.PRIORITY_GIVEITEM);
		}
	}	
	
		
	/**
	 * インベントリー初期化
	 */
	public static void init()
	{
		// Must run before the constructor, which writes into this array; the slots are created
		// there, not here.
		itemList = new InventoryItem[INVENTORY_MAX];
	}

	/**
	 * インベントリー毎フレーム更新
	 */
	public void update()
	{
		//★アクティブ切り替えは惑星モード時だけど、
		//インベントリーだけ、リングモード時にも表示したくなった場合、
		//ここにGameMode.mode_ring_selectを加える
		m_bActive = (Game.getGameMode() == Game.gameModeID.mode_planet ||
					Game.getGameMode() == Game.gameModeID.mode_planet_eat ||
					Game.getGameMode() == Game.gameModeID.mode_planet_inv ||
					Game.getGameMode() == Game.gameModeID.mode_planet_mes);

		//有効時のみ更新を行う
		if(m_bActive == true)
		{
			//現在の座標を取得
			Vector2 pos = getPos();
			
			//アイテムショートカットが押されていない場合は表示をinactiveに
			if(Game.getGameMode() != Game.gameModeID.mode_planet_inv)
			{
				//inactiverな表示になる
				pos.x = (pos.x + inactivePos.x) / 2.0f;				
			}
			
			else if(Game.getGameMode() == Game.gameModeID.mode_planet_inv)
			{
				//activeな表示になる
				pos.x = (pos.x + activePos.x) / 2.0f;				
			}		
			
			//画面中心が(0,0)に来るようにずらす（タッチ処理計算のために必要)
			Vector2 drawPos = new Vector2(super.getPosRaito().x - (GLRenderer.getScreen().x / 2.0f),
					super.getPosRaito().y - (GLRenderer.getScreen().y / 2.0f));
			
			//変更した座標を設定(画面次第で位置を変える)
			super.setDrawPos(drawPos);
			
			//タッチエリアサイズを設定
			super.setTouchSize(super.getTouchScaleRato());
		}
	}
	
	/**
	 * インベントリー毎フレーム描画
	 */
	public void draw(GL10 gl)
	{
		// Push and pop keep this sprite's translate and scale local, so later draws start from an
		// unchanged matrix.
		gl.glPushMatrix();
		
		// 拡大縮小率設定
		gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0f);
		gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1.0f);
		super.getSquare().draw(gl);

		gl.glPopMatrix();
	}
	
	/**
	 * アイテムを追加
	 */
	//アイテム追加が成功したか否かを返す
	//成功:true / 失敗:false
	public static boolean addItem(TYPE type)
	{
		// Only the last slot is checked, because items stay packed at the front; if it holds
		// anything, all six are full and nothing changes. Example: [A,B,NONE,...] plus C becomes
		// [C,A,B,NONE,...].
		boolean rt = false;
		
		if(itemList[INVENTORY_MAX-1].getType() != TYPE.ITEM_NONE)
		{
			//アイテム最大数を超えた、的なことを言う
			UIManager.makeToast(Game.getActivity().getString(R.string.itemMax));
			SoundManager.getInstance().playSE(Const.SE_CANCEL2);
		}
		
		//アイテム指定がNONEの場合、何もしない
		else if(type != TYPE.ITEM_NONE)
		{
			//先頭以外は一つずつ詰めてく
			for(int i = INVENTORY_MAX-1; i > 0; i--)
			{
				// Walking from the end backwards copies each type before its source slot is
				// overwritten; the last slot is known to be empty, so nothing is lost.
				itemList[i].setType(itemList[i-1].getType());
				itemList[i].setImage(item.getItemImageName(itemList[i].getType()));
			}						

			//最初に受け取ったアイテム情報を追加する
			itemList[0].setType(type);
			itemList[0].setImage(item.getItemImageName(type));	
			rt = true;
		}

		//追加が成功したか否か
		return rt;		
	}
	
	/**
	 * アイテムを削除
	 * 削除するアイテムの位置を指定し、それ以降のアイテムを一つずつ前に詰める。
	 * 最後の枠は空っぽにする。
	 */
	//削除するアイテムのインデックス番号
	public static void deleteItem(int idx)
	{
		//指定した位置以降のアイテムを一つずつ詰めていく
		for(int i = idx; i < INVENTORY_MAX-1; i++)
		{
			// Copying front to back reads slot i+1 before it changes. Example: [A,B,C,NONE,...]
			// with idx 1 becomes [A,C,NONE,...]. idx must lie within 0..INVENTORY_MAX-1.
			itemList[i].setType(itemList[i+1].getType());		
			itemList[i].setImage(item.getItemImageName(itemList[i].getType()));
		}
		//最後の空の枠を作る
		itemList[INVENTORY_MAX-1].setType(TYPE.ITEM_NONE);		
	}
	
	
	/**
	 * 引数に渡されたアイテムが自分のインベントリアイテムの何番目かを取得
	 */
	//渡されたアイテム
	public static int getIndex(InventoryItem target)
	{
		// Matches by object identity, not by type, so two slots holding the same kind stay
		// distinct; -1 means the object is not one of the slots.
		int rt = -1;
		
		for(int i = 0; i < INVENTORY_MAX; i++)
		{
			//同じ物体であればこれが引数に渡されたものであるはず
			if(target == itemList[i])
			{
				//indexを返す
				rt = i;
			}
		}
		
		return rt;
	}
	
	/**
	 * 現在のアイテムストックの保持状態をGameに登録する
	 */
	public static void setSaveItemStock()
	{
		//セーブデータに登録する文字列
		String str = new String();
		
		//インベントリー分ループ
		for(int i = 0; i < INVENTORY_MAX; i++)
		{
			//アイテム種類を数値にして空白区切りで並べる
			str += itemList[i].getType().ordinal() + " ";
		}
		
		// The string lists six ordinals in slot order, each followed by a space. For example,
		// slots with ordinals 4 and 2 followed by four empty slots give "4 2 n n n n ", where n is
		// the ordinal of ITEM_NONE.
		Game.setItemStock(str);
	}
	
	/**
	 * アイテムのテクスチャ再読み込みを行う
	 */
	public static void refreshNature()
	{
		// Skipped until init has allocated the array; re-applies each slot's image from its
		// current type.
		if(itemList != null)
		{
			for(int i = 0; i < itemList.length; i++)
			{
				itemList[i].setImage(item.getItemImageName(itemList[i].getType()));
			}
		}
	}
}
