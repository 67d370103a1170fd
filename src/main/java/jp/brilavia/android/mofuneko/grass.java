/*
 * Runs a grass patch on the planet surface that owns three collectible items and regrows them over
 * time. The patch registers the items with the game's object manager and places them around
 * itself. Its position is polar (an angle plus a fixed distance of 5) and polar2ortho converts it
 * to screen coordinates. Each update it is active only in the planet game modes, and only once the
 * planet level reaches activeLevel. While active it respawns at most one missing item per
 * GRASS_RESPAWN interval and saves the game after each respawn.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

public class grass extends object{
	
	/* 有効化レベル */
	private int activeLevel;			/* この物体を有効化するレベル */
	
	public grass(TYPE type, float Angle, int Level, Vector2 scale, String image){
		super(type, true, new Vector2(), new Vector2(), scale, scale, image);	// 親クラス生成
		
		/* 極座標系 */
		this.posAng = Angle;					// 角度 
		this.posDist = 5.0f;					// 距離
		
		// Long.MAX_VALUE means no regrow timer is running; update replaces it with the current
		// time when it first finds an unspawned item.
		this.harvestedTime = Long.MAX_VALUE;
		
		/* その他 */
		this.activeLevel = Level;
		
		/* アイテム生成 */
		items = new item[item.GRASS_ITEMS];						// アイテム生成
		for(int i = 0; i < item.GRASS_ITEMS; i++){
			// Items start as ITEM_NONE with a placeholder image; spawn picks their real type and
			// texture later.
			items[i] = new item(TYPE.ITEM_NONE, new Vector2(), new Vector2(), new Vector2(50.0f, 50.0f), new Vector2(60.0f, 60.0f), "jarashi", this);	// アイテム生成
			Game.getObjManager().add(items[i], objectManager.PRIORITY_ITEM);		// アイテムを登録
			items[i].spawned = false;					// 未スポーン
			// Items share the grass's polar position and are spread out only by the PosOffset
			// values set below.
			items[i].posAng = posAng;					// 角度 
			items[i].posDist = posDist;					// 距離
		}
		
		/* アイテム配置 */
		items[0].PosOffset.x = 50.0f;
		items[0].PosOffset.y = 0.0f;
		items[1].PosOffset.x = -50.0f;
		items[1].PosOffset.y = 0.0f;
		items[2].PosOffset.x = 0.0f;
		items[2].PosOffset.y = -15.0f;
		
		polar2ortho();						// 座標計算
		
	}
	
	public void update(){
		/* アクティブ設定 */
		m_bActive = ((Game.getGameMode() == Game.gameModeID.mode_planet || Game.getGameMode() == Game.gameModeID.mode_planet_eat || Game.getGameMode() == Game.gameModeID.mode_planet_inv || Game.getGameMode() == Game.gameModeID.mode_planet_mes) && activeLevel <= planet.getLevel());	// アクティベート
		if(m_bActive){
			/* 座標計算 */
			polar2ortho();									// 座標計算
			
			/* 座標設定 */
			super.setDrawPos(super.getPos());				// 座標
			
			boolean waiting = false;	// 未スポーンのアイテムがあるか

			for(int i = 0; i < item.GRASS_ITEMS; i++){
				if(items[i].spawned == false){
					waiting = true;
					// Starts the timer on the first frame that sees a missing item, but never
					// moves it back once it is running.
					if(harvestedTime > System.currentTimeMillis()){
						harvestedTime = System.currentTimeMillis();
					}
					// Worked example: if the timer starts at t and the player returns 25 minutes
					// later, one frame spawns an item at t+600000 and the next at t+1200000. After
					// that t+1800000 is still ahead of now, so the third item waits.
					if(harvestedTime + item.GRASS_RESPAWN < System.currentTimeMillis()){
						items[i].spawn();
						harvestedTime += item.GRASS_RESPAWN;
						Game.saveFileAll();
						// The break limits regrowth to one item per frame, even when several
						// intervals have passed.
						break;
					}
				}
			}
			// Once every item is out, the timer is cleared so the next harvest starts a full new
			// interval.
			if(waiting == false){
				harvestedTime = Long.MAX_VALUE;
			}
		}
	}
	
	public void draw(GL10 gl){
		/* グラスの描画 */
		gl.glPushMatrix();
			gl.glTranslatef(super.getDrawPos().x, super.getDrawPos().y, 0.0f);				// 座標設定
			// The angle combines the patch's polar angle with the planet's current rotation, less
			// 90 degrees.
			gl.glRotatef(posAng + _planet.getRot() - 90.0f, 0.0f, 0.0f, 1.0f);	// 角度設定
			gl.glScalef(super.getScaleRaito().x, super.getScaleRaito().y, 1.0f);				// 拡大率設定
			super.getSquare().draw(gl);
		gl.glPopMatrix();	
	}
		
	public item[] getItems(){
		return items;
	}

}
