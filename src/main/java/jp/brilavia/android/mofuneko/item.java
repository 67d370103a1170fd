/*
 * Runs one collectible item that belongs to a parent object and is picked up by touch. The static
 * constants give how many items each source holds and its respawn interval in milliseconds. update
 * follows the parent's active flag and the item's spawned flag, and recomputes the position from
 * polar coordinates. When a spawned item is the frontmost touched object and Inventory accepts it,
 * it goes back to ITEM_NONE and unspawned. spawn rolls a type weighted by the parent's type, and
 * getItemImageName maps each type to its texture name.
 */
package jp.brilavia.android.mofuneko;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class item extends object{
	
	/**
	 * One generator is shared by every item, for both placement and type rolls.
	 */
	private static Random r = new Random();
	
	public static final int PLANET_ITEMS = 10;		/* 惑星アイテムの数 */
	public static final int TREE_ITEMS = 3;			/* 木アイテムの数 */
	public static final int GRASS_ITEMS = 3;		/* グラスアイテムの数 */
	public static final int POOL_ITEMS = 3;			/* プールアイテムの数 */
	
	public static final int PLANET_RESPAWN = 20000;		/* 惑星復活時間 */
	public static final int TREE_RESPAWN = 90000;		/* 木復活時間 */
	public static final int GRASS_RESPAWN = 600000;		/* 草復活時間 */
	public static final int POOL_RESPAWN = 200000;		/* プール釣り復活時間  */
	
	/* アイテム */
	protected boolean spawned;							/* スポーン状態 */
		
	/* ID関連 */
	private static int id = 0;					/* 通し番号 */
	/**
	 * Copies the static counter, so items are numbered 0, 1, 2… in the order they were
	 * constructed.
	 */
	private int localID = 0;				/* 通し番号 */
	
	/* 親クラス */
	private object _parent;				/* 親クラス */
		
	
	public item(TYPE type, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, String image, object parent){
		// The type argument is not passed on; every item starts as an inactive ITEM_NONE.
		super(TYPE.ITEM_NONE, false, pos, move, scale, touchScale, image);		// 親クラス生成
		
		/* 親設定 */
		this.localID = id;							// ID登録
		id++;										// ID1加算
		this._parent = parent;						// 親設定
		
		/* 座標設定 */
		posAng = r.nextFloat() * 360;				// 角度設定
		posDist = r.nextFloat() * planet.DIST_MAX;				// 距離設定
		
		spawned = false;							// アイテム情報
	}
	
	public void update(){
		/* アクティベート設定 */
		m_bActive = (_parent.m_bActive == true && spawned == true);		// アクティベート

		polar2ortho();									// 座標計算
		
		/* 座標設定 */
		super.setDrawPos(super.getPos());				// 座標
		super.setTouchSize(super.getTouchScaleRato());	// タッチスケール
		
		if(m_bActive == true){			// アクティブ
			/* アイテムor消滅 */
			if(this.getType() == TYPE.ITEM_NONE){
				// An active item with no type is treated as not spawned.
				spawned = false;						// スポーン解除
			}
			else{
				// A pickup needs a touch trigger this frame and this item being the object
				// manager's frontmost object. This way one tap on overlapping objects collects
				// only one of them.
				if(m_bActive == true && State.getTouchTrigger() == true && spawned == true && Game.getObjManager().foreFront() == super.getID()){
					
					/* インベントリにアイテムを追加した場合 */
					if(Inventory.addItem(this.getType())){
						SoundManager.getInstance().playSE(Const.SE_GIVE);
						/* アイテム設定 */
						this.setType(TYPE.ITEM_NONE);			// アイテム消滅
						spawned = false;						// スポーン未処理
					}
					
				}
				// Deactivates the item in the same frame it is collected, so it stops drawing
				// immediately.
				if(spawned == false){
					m_bActive = false;
				}
			}
		}
	}
	
	public void draw(GL10 gl){
		/* 描画 */
		gl.glPushMatrix();
			gl.glTranslatef(super.getPos().x, super.getPos().y, 0.0f);			// 座標設定
			gl.glRotatef(posAng + _planet.getRot() - 90.0f, 0.0f, 0.0f, 1.0f);				// 角度設定
			gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1.0f);			// 拡大率設定
			super.getSquare().draw(gl);
		gl.glPopMatrix();

	}
	
	public int getLocalID(){
		return localID;
	}
	
	public void spawn(){

		TYPE newType = TYPE.ITEM_KARIKARI;
		TYPE oldType = getType();
		// The roll is 0–99 and acts as a percentage table below.
		int table = r.nextInt(100);

		switch(_parent.getType()){
			// Tree: rolls 0–74 give an apple (75%) and 75–99 give matatabi.
			case TREE:
				if(table < 75)
					newType = TYPE.ITEM_APPLE;
				else
					newType = TYPE.ITEM_MATATABI;
			
				break;
			case POOL:
				// Pool: rolls 0–69 give fish, 70–89 katsuo and 90–99 a can, a 70/20/10 split.
				if(table < 70)
					newType = TYPE.ITEM_FISH;
				else if(table < 90)
					newType = TYPE.ITEM_KATSUO;
				else
					newType = TYPE.ITEM_CAN;
				break;
			case GRASS:
				// Grass uses the same 70/20/10 split: jarashi, cardboard, then mouse.
				if(table < 70)
					newType = TYPE.ITEM_JARASHI;
				else if(table < 90)
					newType = TYPE.ITEM_CARDBOARD;
				else
					newType = TYPE.ITEM_MOUSE;
				break;

			// Any other parent always yields karikari and also moves the item to a new random
			// spot. The tree, pool and grass cases keep the current position.
			default:
				newType = TYPE.ITEM_KARIKARI;
				posAng = r.nextFloat() * 360;			// 角度設定
				posDist = r.nextFloat() * planet.DIST_MAX;			// 距離設定
		}

		polar2ortho();						// 座標計算
		
		/* 座標設定 */
		super.setDrawPos(super.getPos());				// 座標
		setType(newType);							// アイテム生成

		// Respawning as the same type skips reloading the texture.
		if(oldType != newType){						// 種類が変わる場合のみ
			setItemImage();							// テクスチャ設定
		}

		spawned = true;
	
	}
	
	public void setItemImage(){
		this.setImage(getItemImageName(getType()));
	}
	
	public static String getItemImageName(object.TYPE _type){
		// Types with no case, including ITEM_NONE, fall back to the karikari image.
		String name = "karikari";
		switch(_type){
		case ITEM_APPLE:
			name = "apple";
			break;
		case ITEM_FISH:
			name = "fish";
			break;
		case ITEM_KATSUO:
			name = "bushi";
	     	break;
		case ITEM_CAN:
			name = "kan";
			break;
		case ITEM_JARASHI:
			name = "jarashi";
			break;
		case ITEM_CARDBOARD:
			name = "danbo";
			break;
		case ITEM_MATATABI:
			name = "matatabi";
			break;
		case ITEM_MOUSE:
			name = "nezumi";
			break;
		case ITEM_KARIKARI:
			name = "karikari";
			break;
		default:
			name = "karikari";
			break;			
		}
		return name;
	}
}
