/*
 * Represents one inventory slot sprite that the player drags onto the frontmost cat. A touch-down
 * on a non-empty slot makes it the static target, which all slots share, so only one is picked at
 * a time. While the finger is held, the slot follows the touch at three times its base size and
 * the frontmost cat is set to want. On release, the item goes to that cat if it is not still
 * looking at an earlier gift, and the slot is emptied through Inventory.deleteItem. Each frame in
 * planet modes, the slot eases toward its shown or hidden position.
 */
package jp.brilavia.android.mofuneko;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class InventoryItem extends object
{
	/*アイテムのコンストラクタは、どのアイテムかの指定に最低限
	 * TYPEとIMAGEがあれば問題ない。
	 */

	//活性
	private Vector2 activePos;
	
	//非活性
	private Vector2 inactivePos;
	
	//元の大きさを覚えておく
	private Vector2 baseScale = new Vector2();
	
	//このアイテムオブジェクトがインベントリーの何番目か
	private int index;

	//自分インベントリへの参照
	public static Inventory _inv;
	
	//乱数ジェネレーター
	private static Random random = new Random();
	
	//選択したアイテム
	private static InventoryItem target = null;
	
	//コンストラクタ
	public InventoryItem(object.TYPE type, Vector2 pos, Vector2 vec, Vector2 scale, Vector2 touchScale, int idx, String image)
	{
		// touchScale sets the hit area apart from the drawn scale; baseScale remembers the drawn
		// size so the enlarged drag view can be undone each frame.
		super(type, true, pos, vec, scale, touchScale, image);	
		
		//active時の座標を設定
		this.activePos = new Vector2(pos.x + 80.0f, pos.y);
		//Inactive時の座標を設定
		this.inactivePos = new Vector2(pos.x, pos.y);
		
		//元の大きさを設定
		baseScale.x = scale.x;
		baseScale.y = scale.y;
		
		//何番目かを登録
		index = idx;
	}	
	
	/**
	 * アイテム毎フレーム更新
	 */
	public void update()
	{
		//このアイテムがアクティブかを毎フレームごとに設定する
		m_bActive = (Game.getGameMode() == Game.gameModeID.mode_planet ||
					Game.getGameMode() == Game.gameModeID.mode_planet_eat ||
					Game.getGameMode() == Game.gameModeID.mode_planet_inv ||
					Game.getGameMode() == Game.gameModeID.mode_planet_mes);

		//有効時のみ更新を行う
		if(m_bActive) 
		{
			//現在の座標を取得
			Vector2 pos = getPos();
			
			//アイテムショートカットが押されていない場合は表示をinactiveに
			if(Game.getGameMode() != Game.gameModeID.mode_planet_inv)
			{
				//InActive状態
				pos.x = (pos.x + inactivePos.x) / 2.0f;				
				// Moving halfway to the target each frame gives an eased slide: starting at x 0
				// with a target of 80, it goes 40, 60, 70, 75.
				pos.y = (pos.y + inactivePos.y) / 2.0f;				
			}		
			
			else if(Game.getGameMode() == Game.gameModeID.mode_planet_inv)
			{
				//Active状態
				pos.x = (pos.x + activePos.x) / 2.0f;				
				pos.y = (pos.y + activePos.y) / 2.0f;				
			}
			
			//インベントリーの表示位置補正の為に必要
			//画面中心が(0,0)に来るようにずらす（タッチ処理計算のために必要)
			Vector2 hitPos = new Vector2(super.getPosRaito().x - (GLRenderer.getScreen().x / 2.0f),
					super.getPosRaito().y - (GLRenderer.getScreen().y / 2.0f));

			//触れた瞬間の処理
			if(State.getTouchTrigger() == true && getType() != object.TYPE.ITEM_NONE)
			{
				// hitPos is shifted so the screen centre is (0,0), the frame the touch is compared
				// in; empty slots never become the target.
				if(Game.HitTouchObject(State.getTouchPos(), hitPos,super.getTouchScaleRato()) == true)
				{
					//このアイテムと決定
					target = this;
				}
			}
			
			//選択時の処理
			if(target == this)
			{
				// While the finger is held, the cat is marked as wanting an item on every frame;
				// cat can be null when no cat is frontmost.
				if(State.getTouchFlag() == true)
				{
					//最前面のネコにアイテムを欲しがらせる
					neko cat =(neko)(Game.getObjManager().foreFrontCat());
					if(cat != null)
					{
						cat.want = true;
					}
				}
			}			
			
			if(target == this)
			{
				if(State.getTouchFlag() == false)
				{
					//指を離した時、与え待ちでなければ最前面のネコにアイテムを与える
					neko cat =(neko)(Game.getObjManager().foreFrontCat());
					// givenTime above zero means the cat is still looking at an earlier gift, so
					// the item stays in its slot; target is cleared either way.
					if(cat != null && cat.givenTime <= 0)
					{
						//ネコにアイテムを「与える」
						cat.givenType = getType();	

						//アイテムを見ている時間設定
						cat.givenTime = neko.GIVEN_START;
						//ハートエフェクトの発動
						effectHeart heart = (effectHeart)Game.getObjManager().searchType(TYPE.EFE_HEART);
						heart.setPos(new Vector2(cat.getPos().x, cat.getPos().y + calcRaito(60.0f)));
						heart.setActive(true);
						
						//素材を消費
						Inventory.deleteItem(this.index);

						//きゅぴ〜！
						SoundManager.getInstance().playSE(Const.SE_GIVE);			
					}
						
					//選択状態解除
					target = null;
				}
			}			
			
			//描画位置
			Vector2 drawPos;
			//アイテム選択状態
			if(target == this)
			{
				//拡大したサイズ
				Vector2 work = new Vector2();
				// The dragged sprite is drawn at three times its base size, so a base of 50
				// becomes 150.
				work.x = (baseScale.x * 3.0f);
				work.y = (baseScale.y * 3.0f);					
				//画像がクリックした瞬間に大きくなる
				target.setPos(new Vector2(State.getTouchPos().x / (GLRenderer.getScreen().x / 480),
										  State.getTouchPos().y / (GLRenderer.getScreen().x / 480)));
				target.setScale(work);
				// The dragged item follows the finger: the touch is divided by screen.x/480 on
				// both axes, so on a 960-wide screen a touch at 300 sets a position of 150. Its
				// draw position skips the centre offset.
				drawPos = new Vector2(super.getPosRaito().x, super.getPosRaito().y);
			}
			else
			{
				//普通の時はインベントリーの傍にいるので既定サイズ
				setScale(baseScale);
				// Unselected slots return to their base size and are drawn with the same centre
				// shift as the panel.
				drawPos = new Vector2(super.getPosRaito().x - (GLRenderer.getScreen().x / 2.0f),
						super.getPosRaito().y - (GLRenderer.getScreen().y / 2.0f));

			}

			super.setDrawPos(drawPos);			
			super.setTouchSize(super.getTouchScaleRato());
		}
	}
	
	/**
	 * アイテム毎フレーム描画
	 */
	public void draw(GL10 gl)
	{
		//NONEなら表示しない
		if(getType() != TYPE.ITEM_NONE)
		{
			// Empty slots draw nothing but still update and keep easing to their position.
			gl.glPushMatrix();
			
			// 拡大縮小率設定
			gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0f);
			gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1.0f);
			super.getSquare().draw(gl);

			gl.glPopMatrix();
		}
	}
	
	/**
	 * インベントリーへのインスタンスを設定する
	 */
	public static void setInventory(Inventory inv)
	{
		// Called from the Inventory constructor; the field is static, so every slot shares the one
		// reference.
		_inv = inv;
	}
}
