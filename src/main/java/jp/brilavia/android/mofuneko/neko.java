/*
 * A cat that lives on a rotating planet: each frame update() picks a squash-and-stretch mode from
 * touches, timers and random events, and mofuUpdate() eases the drawn scale Mofu toward the target
 * newMofu. The cat moves in polar coordinates (posAng in degrees, posDist), and polar2ortho()
 * turns these into a screen position that draw() renders with the current scale. Feeding runs a
 * givenTime countdown motion, then feed() stores the item in three slots. When the third slot
 * fills, a new base cat is born and evolution() picks the next cat ID from the slot recipe. In the
 * eating mode, selected cats shrink, add experience to the planet and are removed. The static
 * IDused, neko_amt, neko_select_amt and targetID are shared by every cat, so init() must run
 * before any createNeko call.
 */
package jp.brilavia.android.mofuneko;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Instances come only from createNeko, because the constructor is private; createNeko also assigns
 * the local slot and ID.
 */
public class neko extends object
{
	/**
	 * A mode set late in one update() is consumed by the switch at the start of the next update(),
	 * and mofuUpdate() then resets it to mm_normal. A mode therefore lasts one frame unless a
	 * timer or a touch sets it again.
	 */
	enum MofuMode
	{
		mm_normal,	// 通常(ぶにぶに、もふもふ)
		mm_press,	// 長押し(ちょっと伸びる)
		mm_slash,	// なでなで(なでなで方向に合わせてぶに)
		mm_special,	// スペシャル(猫ごとの固有行動)
		mm_given,	// えさをもらった時（種類に応じたエフェクト）
		mm_burst,	// バクハツ（ぶに伸びる）
		mm_want,	// ほしい（ぶに広がる）
	};
	
	// 猫ID
	public final static int NEKO_NONE = -1;
	/**
	 * The numeric order of these IDs matters: mutation in evolution() adds random offsets to
	 * NEKO_APPLE and NEKO_HERO, so the values form contiguous ranges.
	 */
	public final static int NEKO_MOFU = 0;
	public final static int NEKO_NEMU = 1;
	public final static int NEKO_APPLE = 2;
	public final static int NEKO_AMESHO = 3;
	public final static int NEKO_SENSEI = 4;
	public final static int NEKO_OSSAN = 5;
	public final static int NEKO_ROSIBLUE = 6;
	public final static int NEKO_SOMARI = 7;
	public final static int NEKO_MIKE = 8;
	public final static int NEKO_BOBE = 9;
	public final static int NEKO_BENGA = 10;
	public final static int NEKO_SASURAI = 11;
	public final static int NEKO_GARIBEN = 12;
	public final static int NEKO_NEKOKABURI = 13;
	public final static int NEKO_MOTHI = 14;
	public final static int NEKO_MANTI = 15;
	public final static int NEKO_TONKI = 16;
	public final static int NEKO_SCOTI = 17;
	public final static int NEKO_RAG = 18;
	public final static int NEKO_MUSCLE = 19;
	public final static int NEKO_GIRLFRIEND = 20;
	public final static int NEKO_BUBBLE = 21;
	public final static int NEKO_NOROKE = 22;
	public final static int NEKO_FASHIONABLE = 23;
	public final static int NEKO_GENERAL = 24;
	public final static int NEKO_HERO = 25;
	public final static int NEKO_GOLD = 26;
	public final static int NEKO_IRIOMOTE = 27;
	public final static int NEKO_SPACE = 28;
	public final static int NEKO_LION = 29;

	// えさスロット
	public final static int ITEM_SLOT = 3;
	// 再誕生時の回転速度
	public final static float BORN_VELOCITY = 1.2f;
	// 給餌モーション初期値
	public final static int GIVEN_START = 120;
	// SP発動までの時間
	public final static int SP_START = 100;

	// 状態フレーム列
	private float animationCountX = 0;
	/**
	 * Both counters advance by the same step and wrap at NEKO_ANIMATION_TIME, so their starting
	 * values of 0 and 9 keep a fixed phase gap.
	 */
	private float animationCountY = 9;
	/**
	 * Wraps at 30, and a new random wander is drawn each time it returns to 0, which is once every
	 * 30 frames.
	 */
	private int actionCount = 0;	// 時間カウンタ
	// アニメーションモード
	private MofuMode mofuMode = MofuMode.mm_normal;
	// もふ形状
	private Vector2 Mofu = new Vector2(1.0f, 1.0f), newMofu = new Vector2(1.0f, 1.0f), MofuParam = new Vector2(1.0f, 1.0f);
	/**
	 * Spring velocity of the horizontal stretch, carried between frames by mofuNormal().
	 */
	private float MofuVel = 0.0f;
	/**
	 * Per-frame increments added to posAng and posDist while the cat wanders; mofuGiven() also
	 * overwrites them during feeding motions.
	 */
	private float velAng = 0.0f, velDist = 0.0f;
	// 選択・もぐもぐ演出
	private boolean select = false;
	/**
	 * Makes the random spiral radius get chosen only once per eating sequence, in stage 0.
	 */
	private boolean moguStart = false;
	/**
	 * Radius of the eating spiral; stage 4 counts it down by one per frame to 0.
	 */
	private int moguLimit = 150;
	/**
	 * Toggles each shake so that the ±7 pixel moves alternate and cancel out over two calls.
	 */
	private boolean moguGata = true;
	// ID
	private static int targetID = -1;
	private int _nekoID = -1;
	// 初回の猫誕生時のチュートリアル表示
	private boolean nekoCreateFirstFlag = true;
	// スペシャル行動の残り時間
	private int specialTime;
	// モーションを戻すフラグ
	private boolean neutralFlag;
	// 誕生時の回転速度
	private float bornVal;
	// 描画時の追加回転
	private float addRot;
	// 給餌モーションの残り時間
	public int givenTime;
	// 給餌モーション用の回転・オフセット
	private float GivenRot;
	/**
	 * Offset built up by jump and shake feeding motions and added into PosOffset each frame.
	 */
	private Vector2 GivenOffset;
	private Vector2 VelOffset, AccOffset;
	// 与えられたえさの種類
	public object.TYPE givenType;
	/**
	 * Each tap adds 30 and each frame subtracts 1. Above 100 the burst mode is forced, and above
	 * 120 the count is clamped back to 100, so rapid taps hold the burst.
	 */
	private int burstCnt;
	// 世界でのNEKOの総数
	public static int neko_amt;
	// 選択されたNEKOの世界での総数
	public static int neko_select_amt;
	// LocalID groupID
	private static boolean IDused[];
	/**
	 * Size of IDused. createNeko scans only up to planet.getNekoMax(), which must not exceed this.
	 */
	public final static int NEKO_MAX = 40;
	// 
	private int localID;
	// ほしがりフラグ
	public boolean want;
	
	// えさスロットの中身
	private object.TYPE slot[];

	// 眠るまでの時間(3日)
	public final static long NEKO_SLEEP_TIME = 259200000; 
	
	/**
	 * Shared by all cats for wandering, special timing, evolution and mutation.
	 */
	private static Random r = new Random();
	/**
	 * Increments neko_amt and places the cat at a random polar position. localID, _nekoID and the
	 * timers are filled in afterwards by createNeko.
	 */
	private neko(object.TYPE Type, Vector2 Pos, Vector2 Move, Vector2 Scale,
			Vector2 TouchScale, String ImageName)
	{
		super(Type, false, Pos, Move, Scale, TouchScale, ImageName);
		// 世界猫カウントアップ
		neko_amt++;
		// 位置の設定
		posAng = r.nextFloat()*360.0f;
		// posDist is uniform in [0, DIST_MAX), and posAng is in degrees in [0, 360).
		posDist = r.nextFloat()*planet.DIST_MAX;
		
		// 給餌モーションのオフセット設定
		GivenOffset = new Vector2();
		VelOffset = new Vector2();
		AccOffset = new Vector2();
		// ポケットの初期化
		slot = new object.TYPE[ITEM_SLOT];
		// Empty slots hold ITEM_NONE, which feed() relies on to find the next free slot.
		for(int i=0;i<ITEM_SLOT;i++)
			slot[i] = object.TYPE.ITEM_NONE;
		// 変数初期化
		polar2ortho();
		// The polar position is converted first so that the first frame draws at the cat's real
		// place rather than at the origin.
		super.setDrawPos(super.getPos());
		// UIへステータス更新
		UIManager.updatePlanetStatus();
	}
	/**
	 * Resets the ID table and both counters. createNeko reads IDused, so this must run before any
	 * cat is created.
	 */
	public static void init()
	{
		IDused = new boolean[NEKO_MAX];
		for(int i=0;i<NEKO_MAX;i++)
			IDused[i]=false;
		neko_amt=0;
		neko_select_amt=0;
	}
	/**
	 * Runs once per frame. Selected cats in the eating mode follow the eatPlanet animation stages.
	 * Every other cat does its shape animation, taps, wandering or dragging, and timed effects,
	 * then recomputes its position.
	 */
	public void update()
	{
		// Outside the planet modes nothing below runs, so the cat freezes.
		m_bActive = (Game.getGameMode() == Game.gameModeID.mode_planet) || 
					(Game.getGameMode() == Game.gameModeID.mode_planet_eat) || 
					(Game.getGameMode() == Game.gameModeID.mode_planet_inv) || 
					(Game.getGameMode() == Game.gameModeID.mode_planet_mes) || 
					(Game.getGameMode() == Game.gameModeID.mode_planet_mogumogu);
		if (m_bActive)
		{
			// Offsets and extra rotation are rebuilt from zero each frame, so effects like
			// mofuGiven write this frame's value rather than piling up.
			PosOffset.x = 0.0f;
			PosOffset.y = 0.0f;
			addRot = 0.0f;

			// Only selected cats take part in eating; unselected ones fall through to normal
			// behaviour but draw() hides them in this mode.
			if (Game.getGameMode() == Game.gameModeID.mode_planet_mogumogu &&
					this.getSelectFlag() )
			{
				if (neutralFlag)
					mofuNeutral();
				else
					mofuNormal();
				mofuUpdate();
				
				// 涙の更新
				eatNamida _namida = eatNamida.getMyNamida(localID);
				if ( _namida != null )
					_namida.setNamida(this.getPos(), this.getScaleRaito());
				
    			// The stage number comes from eatPlanet: 0 places the cat on a spiral, 1 to 3
    			// shake it, and 4 pulls it in and shrinks it.
    			switch(eatPlanet.getAnimeNo())
    			{
    				case 0:
	 					// 回転行動(moguStartのフラグで半回転したか判断)
	 					if ( moguStart == false )
	 					{
	 						// The radius is 70 to 169, and the angle is radius × 0.1 radians. For
	 						// example, 100 gives an angle of 10 rad and a position of about
	 						// (-83.9, -54.4).
	 						moguLimit = r.nextInt(100)+70;
        					this.setPos( new Vector2( (float)Math.cos(moguLimit * 0.1f) * moguLimit,
		 							   				  (float)Math.sin(moguLimit * 0.1f) * moguLimit) );
	 						moguStart = true;
	 					}
    					break;
    					
    				case 1:
    					// Stage 1 also makes this cat's tear effect visible.
    					nekoGatagata();
    					// 涙をON
    					_namida.setVisible(true);
    					break;
    					
    				case 2:
    					nekoGatagata();
    					break;
    					
    				case 3:
    					nekoGatagata();
    					break;

    				// The spiral radius drops by 1 per frame, so the cat spirals into the origin
    				// while its scale shrinks.
    				case 4:
    					// 回転を伴わないモグモグ(もしくは食べ終わった後の取得処理)
    					if ( moguLimit > 0 )
    					{
		 					this.setPos( new Vector2( (float)Math.cos(moguLimit * 0.1f) * moguLimit,
					 						   		     (float)Math.sin(moguLimit * 0.1f) * moguLimit) );
		 					moguLimit--;
    					}

    					// 一定値(0)より小さくなったらレベルアップ判定
    					if ( 0.0f < this.getScaleRaito().x ||
    						 0.0f < this.getScaleRaito().y )
    					{
    						// Shrinks by 1.3 per frame until both scale ratios reach 0 or below.
    						this.setScale(new Vector2(this.getScale().x-1.3f,
    												  this.getScale().y-1.3f));
    					}
    					else
		 					//（モグモグ）取得演出  
		 					if (neko_amt > 1)
		 					{
		 						// 最後の１匹の場合は食べるのをやめる
		 						// 経験値加算、地球の拡大などの処理
			 					if (planet.addExp(getExp()))
			 					{
			 						// planet.addExp returns true when the added experience causes
			 						// a level up.
			 						SoundManager.getInstance().playSE(Const.SE_LEVELUP);
			 						// レベルアップを教えてあげる
			 						UIManager.makeToast(Game.getActivity().
			 								getString(R.string.Level));
			 					}
		 						// Frees this cat's local slot and removes it from the object
		 						// manager.
		 						deleteCat();
		 					}
		 					else
		 						this.setSelected(false);
		 				break;
	    		}
			}
			else
			{
				// もふもふ行動
				animationCountX += Const.NEKO_CHANGE_SPEED;
				// The wrap keeps both counters within [0, NEKO_ANIMATION_TIME).
				animationCountX %= Const.NEKO_ANIMATION_TIME;
				animationCountY += Const.NEKO_CHANGE_SPEED;
				animationCountY %= Const.NEKO_ANIMATION_TIME;
			
				// Dispatches on the mode set during the previous frame, as described on MofuMode.
				switch (mofuMode)
				{
					case mm_press: mofuPress(); break;
					case mm_slash: mofuSlash(MofuParam); break;
					case mm_special: mofuSpecial(); break;
					case mm_given: mofuGiven(); break;
					case mm_burst: mofuBurst(); break;
					case mm_want: mofuWant(); break;
					default:
						if (neutralFlag)mofuNeutral(); else mofuNormal();
						break;
				}
				// Must follow the mode step so that the scale eases toward the target just chosen.
				mofuUpdate();
			
				// タッチされた？
				if ( Game.getGameMode() == Game.gameModeID.mode_planet_eat )
				{
					// Only the front-most cat reacts to a tap, and the trigger is cleared
					// afterwards so that no other cat toggles in the same frame. With 3 cats,
					// selection is allowed while neko_select_amt is 0 or 1, so at most 2 can be
					// selected and one always stays.
					if ( (State.getTouchTrigger()) &&
						 (Game.getObjManager().foreFrontCat() == this) )
					{
						// えさ食べるモード
						// 選択フラグをトグル
						if (getSelectFlag() == false)
						{
							// 最大数以上猫を選択できないようにする
							if (neko_select_amt < neko_amt-1)
								setSelected(true);
							else
								UIManager.makeToast(Game.getActivity().
										   getString(R.string.Last));
						}
						else
							setSelected(false);
						//トリガーは消そう
						State.setTouchTrigger(false);
					}

					// 矢印データの取得
					arrow _arrow = arrow.getMyArrow(localID);
					// 矢印のON/OFFフラグ更新
					if ( _arrow != null )
						_arrow.setArrow( this.getPos(), getSelectFlag() );
				}
				else
				{
					// 掴まれていない、眠っていない猫だけ動く
					if (targetID != localID && _nekoID != NEKO_NEMU)
					{
						// Nekoの行動を選択
						actionCount++;
						// Not run for the dragged cat or for a sleeping cat.
						actionCount %= 30;

						if (actionCount == 0)
						{
							// Values 0 and 1 give a fast wander, 2 and 3 a slow one, and 4 to 9
							// stop, so the cat stops 60% of the time.
							int action=r.nextInt(10);
							switch(action)
							{
								// 0,1 左右の角度変化
								case 0:
								case 1:
									// Up to ±0.2 degrees per frame around the planet and ±0.015
									// radially, with random direction.
									velAng = 0.2f * (float)Math.cos(r.nextFloat()*Math.PI*2.0f);
									velDist = 0.015f * (float)Math.sin(r.nextFloat()*Math.PI*2.0f);
									break;
								// 2,3 ゆっくり左右の角度変化
								case 2:
								case 3:
									// Half the angular speed of the fast case, with the same
									// radial range.
									velAng = 0.1f * (float)Math.cos(r.nextFloat()*Math.PI*2.0f);
									velDist = 0.015f * (float)Math.sin(r.nextFloat()*Math.PI*2.0f);
									break;
								// 4～9 何もしない
								default:
									velAng = 0.0f;
									velDist = 0.0f;
									break;
							}
						}
						posDist += velDist;
						posAng += velAng;
		
						// 範囲外に出たら押し戻す
						if (posDist < 0.0f) posDist *= 0.5f;
						if (posDist > planet.DIST_MAX) posDist = (posDist + planet.DIST_MAX)*0.5f;
					}
				}
			
				// The base update runs before the birth spin and the stretch lift are added.
				super.update();
			
				// A newborn spin of 1.2 decays by 5% per frame, adding about 1.2 × 19 = 22.8
				// degrees in total.
				bornVal *= 0.95f;
				posAng += bornVal;
			
				// A stretched cat is lifted in proportion to its stretch: Mofu.y of 1.2 raises it
				// by 7.
				PosOffset.y += (Mofu.y -1.0f) * 35.0f;
				polar2ortho();

				// Only a held touch on the front-most object affects this cat.
				if ( State.getTouchFlag() &&
					Game.getObjManager().foreFront() == super.getID() )
				{
					if ( Game.getGameMode() == Game.gameModeID.mode_planet_mes )
					{
						// メッセージモード
						if ( (State.getTouchTrigger()) )
							targetID = localID;	// 自分のIDを選択優先にする
					}
					else
					{
						// Any other held touch squashes the cat; a flick below overrides this with
						// slash.
						mofuMode = MofuMode.mm_press;
						SoundManager.getInstance().playSE(Const.SE_CANCEL);
				
						Vector2 Flick = State.getTouchVel();
						// 連打でバクハツ
						if ( State.getTouchTrigger() )
						{
							// See burstCnt: repeated taps build toward the burst threshold.
							burstCnt+=30;
						}
						// フリックを反射
						if ( State.getFlickFlag() )
						{
							// The flick velocity is stored for mofuSlash on the next frame.
							mofuMode = MofuMode.mm_slash;
							MofuParam.x = Flick.x;
							MofuParam.y = Flick.y;
						}
					}
				}
				else
				{
					// There is a 1 in 1000 chance per idle frame to start a special of SP_START
					// (100) frames.
					if ( specialTime <= 0 && r.nextInt(1000) == 0 )
						specialTime = SP_START;
				}
		
				if ( specialTime > 0 )
				{
					// When the special ends, neutralFlag eases the shape back through mofuNeutral.
					specialTime--;
					mofuMode = MofuMode.mm_special;
					if ( specialTime == 0 )
					{
						neutralFlag = true;
					}
				}
				if ( burstCnt > 0 )
				{
					// Decrements every frame; see burstCnt for the thresholds.
					burstCnt--;
					if ( burstCnt > 100 )
						mofuMode = MofuMode.mm_burst;
					if ( burstCnt > 120 )
						burstCnt=100;
				}
				// ほしがりフラグ
				if ( want ) mofuMode = MofuMode.mm_want;
				// Cleared every frame, so the want shape only lasts while something sets want each
				// frame.
				want = false;
		
				// えさを食ったモーション
				if ( givenTime > 0 )
				{
					// Counts down the feeding motion. On reaching 0 the item is stored and may
					// trigger birth and evolution, then all data is saved.
					givenTime--;
					mofuMode = MofuMode.mm_given;
					if ( givenTime == 0 )
					{
						// 給餌
						feed(givenType);
						Game.saveFileAll();
						// モーションをニュートラルに
						neutralFlag = true;
					}
					
				}
		
				// 掴まれている猫はタッチ位置へ移動
				if ( !State.getTouchFlag() )
					targetID = -1;
				// The angle runs from the planet centre to the touch, converted to degrees, minus
				// the planet rotation so it stays relative to the planet. The +180 is needed
				// because the vector used points from the touch to the planet. The distance is
				// pixel length divided by (ground radius / DIST_MAX), converting it to polar
				// units, minus a fixed offset.
				if ( targetID == localID )
				{
					posAng = (float)Math.atan2(_planet.getPos().y - State.getTouchPos().y,
							          		   _planet.getPos().x - State.getTouchPos().x)
								* 180.0f/(float)Math.PI - _planet.getRot() + 180.0f;
					posDist = ((float)Math.hypot(_planet.getPos().x - State.getTouchPos().x,
							   					 _planet.getPos().y - State.getTouchPos().y) /
									(_planet.getPlanetGround() / planet.DIST_MAX)) -
													object.calcRaito(17.0f);
				}

				// Called again so the dragged position takes effect this frame.
				polar2ortho();
			
				// In message mode the speech bubble follows the cat and shows its three slot
				// items.
				if ( Game.getGameMode() == Game.gameModeID.mode_planet_mes )
				{
					// 吹き出しデータの取得
					nekoMes _nekoMes = nekoMes.getMyMes(localID);
					// 吹き出しの位置更新
					if ( _nekoMes != null )
						_nekoMes.setMes( this.getPos(), slot[0], slot[1], slot[2] );
				}
				
				// The draw position and touch size are refreshed after every change to position
				// and scale this frame.
				super.setDrawPos(super.getPos());
				super.setTouchSize( super.getTouchScaleRato() );
				
			} // select = false
		} // m_bActive
	}

	/**
	 * 作成（設定済み）
	 */
	public static neko createNeko(int nekoID, object.TYPE reel1, object.TYPE reel2)
	{
		// Returns a cat with slots 0 and 1 already filled, so a single further feed fills slot 2
		// and triggers birth and evolution. Returns null when no slot is free.
		neko cat = createNeko(nekoID);
		if (cat == null) return null;
		
		// 抽選された商品をNekoへ
		cat.slot[0] = reel1;
		cat.slot[1] = reel2;
		
		return cat;
	}
	
	/**
	 * 作成（未設定）
	 */
	public static neko createNeko(int nekoID)
	{
		// Takes the first free local ID below planet.getNekoMax(). When all are used, it shows a
		// toast and returns null. An ID with no image name also returns null, without taking a
		// slot. The new cat starts inactive until its first update().
		neko cat = null;
		
		int i;
		for(i=0;i<planet.getNekoMax();i++)
			if (IDused[i] == false) break;
		if (i == planet.getNekoMax())
			UIManager.makeToast(Game.getActivity().
								getString(R.string.nekoMax));
		else
		{
			String imagename = getNekoImage(nekoID);
			if (imagename != "")
			{
				cat = new neko(	object.TYPE.NEKO,
						new Vector2(),
						new Vector2(),
						new Vector2(200, 200),
						new Vector2(180, 120),
						imagename );
						Game.getObjManager().add(cat, objectManager.PRIORITY_NEKO);
				
				// 設定
				IDused[i] = true;
				cat.localID = i;
				cat._nekoID = nekoID;
				cat.m_bActive = false;
				cat.specialTime = 0;
				cat.givenTime = 0;
				cat.neutralFlag = false;
				cat.burstCnt = 0;
			}
		}
		return cat;
	}
	
	/**
	 * In the eating mode only selected cats are drawn, without planet rotation. Otherwise each cat
	 * is rotated to stand on the planet surface.
	 */
	public void draw(GL10 gl)
	{
		if ( (Game.getGameMode() != Game.gameModeID.mode_planet_mogumogu) ||
			 (this.getSelectFlag()) )
		{
			if ( (Game.getGameMode() == Game.gameModeID.mode_planet_mogumogu) &&
				 (this.getSelectFlag()) )
			{
				// 追従描画
				gl.glPushMatrix();
		
				// 座標結合
				gl.glTranslatef( super.getPos().x,
								 super.getPos().y,
								 0.0f);
				// リサイズ
				gl.glScalef( super.getScaleRaito().x, super.getScaleRaito().y, 1.0f );
				// もふもふレンダリング
				gl.glScalef( Mofu.x, Mofu.y, 1.0f );

				// 描画
				super.getSquare().draw(gl);
		
				gl.glPopMatrix();
			}
			else
			{
				// 惑星の通常形态
				// 距離補正
				float distScale = 0.75f + ((planet.DIST_MAX-posDist)*0.05f);
				if (distScale > 1.0f) distScale =1.0f;
				if (distScale < 0.75f) distScale = 0.75f;
				gl.glPushMatrix();

				// 初期Rotの設定(惑星の回転に合わせて回転)
				gl.glTranslatef( super.getPos().x,
						 super.getPos().y,
						 0.0f);
				// The planet rotation is added to the cat's own angle, along with feeding spin
				// addRot, and −90 turns the sprite upright along the radius.
				gl.glRotatef( posAng + 
							  _planet.getRot() +
							  addRot -
					          90.0f, 0.0f, 0.0f, 1.0f);
				// リサイズ
				gl.glScalef( super.getScaleRaito().x, super.getScaleRaito().y, 1.0f );
				// もふもふレンダリング
				gl.glScalef( distScale, distScale, 1.0f );
				// The scale calls multiply: base ratio × distance scale × squash.
				gl.glScalef( Mofu.x, Mofu.y, 1.0f );
			
				// 描画
				super.getSquare().draw(gl);

				gl.glPopMatrix();
			}
		}
	}

	/**
	 * Moves a quarter of the way to the target each frame; for example, 1.0 toward 1.4 gives 1.1,
	 * then 1.175.
	 */
	public void mofuUpdate()
	{
		Mofu.x = (Mofu.x * 3.0f + newMofu.x)/4.0f;
		Mofu.y = (Mofu.y * 3.0f + newMofu.y)/4.0f;
		mofuMode = MofuMode.mm_normal;
	}
	/**
	 * Moves the target one sixth of the way toward (1.1, 0.9), so with mofuUpdate the shape moves
	 * 1/24 of the gap per frame. The flag clears once both axes are inside the band around that
	 * rest shape.
	 */
	public void mofuNeutral()
	{
		newMofu.x = (Mofu.x * 5.0f + 1.1f)/6.0f;
		newMofu.y = (Mofu.y * 5.0f + 0.9f)/6.0f;
		if ( Mofu.x < 1.2f && Mofu.x > 1.0f &&
			Mofu.y < 1.0f && Mofu.y > 0.8f )
		{
			neutralFlag = false;
		}
	}
	/**
	 * A simple spring. Past 1.1 the velocity is reset to pull back by half the excess; otherwise
	 * it grows by 0.002 per frame. y = 1/x keeps the area constant. For example, Mofu.x of 1.2
	 * gives MofuVel −0.098, target x 1.102 and target y about 0.907.
	 */
	public void mofuNormal()
	{
		newMofu.x = 1.0f;
		newMofu.y = 1.0f;

		if ( Mofu.x > 1.1f )
			MofuVel = (1.0f - Mofu.x)/2.0f;
		MofuVel += 0.002f;
		newMofu.x = Mofu.x + MofuVel;
		newMofu.y = 1.0f/newMofu.x;
		neutralFlag = false;
	}
	/**
	 * The y target uses the current x rather than the target, so the height lags the stretch. The
	 * flag makes the cat ease back after release.
	 */
	public void mofuPress()
	{
		newMofu.x = 1.4f;
		newMofu.y = 1.0f/Mofu.x;
		neutralFlag = true;
	}
	/**
	 * Width is the absolute flick ratio x/y clamped to [0.8, 1.25], and height is its reciprocal;
	 * for example, a flick of (30, 20) gives 1.5, clamped to 1.25, with height 0.8.
	 */
	public void mofuSlash(Vector2 Param)
	{
		float flickY =  Param.y;
		if ( flickY < 0.1f )
			flickY = 0.1f;
	
		newMofu.x = Math.abs(Param.x / Param.y);
		if ( newMofu.x < 0.8f )  newMofu.x = 0.8f;
		if ( newMofu.x > 1.25f )  newMofu.x = 1.25f;
		newMofu.y = 1.0f/newMofu.x;
		neutralFlag = true;
	}
	/**
	 * Like press but much wider, with the same lagging reciprocal height.
	 */
	public void mofuBurst()
	{
		newMofu.x = 1.9f;
		newMofu.y = 1.0f/Mofu.x;
		neutralFlag = true;
	}
	/**
	 * Swells toward (2.2, 1.8) by one sixth per call, and sets neutralFlag once inside the band
	 * around that shape.
	 */
	public void mofuWant()
	{
		for(int i=0;i<3;i++)
		{
			newMofu.x = (Mofu.x * 5.0f + 2.2f)/6.0f;
			newMofu.y = (Mofu.y * 5.0f + 1.8f)/6.0f;
			if ( Mofu.x < 2.4f && Mofu.x > 2.0f &&
				Mofu.y < 2.0f && Mofu.y > 1.6f )
			{
				neutralFlag = true;
			}
		}
	}
	public static void setTargetID(int id)
	{
		targetID = id;
	}
	
	/**
	 * Items outside the listed food types return before anything is stored. Kibble is first
	 * swapped for one of 8 foods at 1/8 each. The item fills the first empty slot, and filling
	 * slot 2 starts birth and evolution.
	 */
	public void feed(object.TYPE type)
	{
		//給餌
		switch(type)
		{
			case ITEM_APPLE:UIManager.makeToast(Game.getActivity().getString(R.string.ThkApple));break;
			case ITEM_FISH:UIManager.makeToast(Game.getActivity().getString(R.string.ThkFish));break;
			case ITEM_KATSUO:UIManager.makeToast(Game.getActivity().getString(R.string.ThkKatuo));break;
			case ITEM_CAN:UIManager.makeToast(Game.getActivity().getString(R.string.ThkCan));break;
			case ITEM_JARASHI:UIManager.makeToast(Game.getActivity().getString(R.string.ThkFoxtail));break;
			case ITEM_CARDBOARD:UIManager.makeToast(Game.getActivity().getString(R.string.ThkCard));break;
			case ITEM_MATATABI:UIManager.makeToast(Game.getActivity().getString(R.string.ThkSilvervine));break;
			case ITEM_MOUSE:UIManager.makeToast(Game.getActivity().getString(R.string.ThkMouse));break;
			case ITEM_KARIKARI:UIManager.makeToast(Game.getActivity().getString(R.string.ThkKarikari));break;
			default:return;
		}
		// かりかりはランダムなえさに化ける
		if ( type == object.TYPE.ITEM_KARIKARI )
		{
			int tableNum = r.nextInt(8);
			if ( tableNum < 1 )
				type = object.TYPE.ITEM_APPLE;
			else if ( tableNum < 2 )
				type = object.TYPE.ITEM_FISH;
			else if ( tableNum < 3 )
				type = object.TYPE.ITEM_KATSUO;
			else if ( tableNum < 4 )
				type = object.TYPE.ITEM_CAN;
			else if ( tableNum < 5 )
				type = object.TYPE.ITEM_JARASHI;
			else if ( tableNum < 6 )
				type = object.TYPE.ITEM_CARDBOARD;
			else if ( tableNum < 7 )
				type = object.TYPE.ITEM_MATATABI;
			else
				type = object.TYPE.ITEM_MOUSE;
			
			// スクリーンサイズに依存
			effectKarikari.getInstance().start(
					new Vector2( getPos().x,
								 getPos().y + 100.0f* (GLRenderer.getScreen().x/480.0f)),type);
		}
		
		// Slot 2 is written even when it is already full.
		if ( slot[0] == object.TYPE.ITEM_NONE )
			slot[0] = type;
		else
			if ( slot[1] == object.TYPE.ITEM_NONE )
				slot[1] = type;
			else
				slot[2] = type;
		
		// Evolution must read the full slots before they are cleared at the end.
		if ( slot[2] != object.TYPE.ITEM_NONE )
		{
			// 初回はチュートリアルを表示
			if (nekoCreateFirstFlag && !TutorialGame.getSecond() )
			{
				nekoCreateFirstFlag = false;
				TutorialGame.setImageName("p6");
	    		TutorialGame.setAct();
				TutorialGame.setClearFlag(true,true,false);
			}

			// 満タンになった時、もふを生み出す
			neko newNeko = createNeko(NEKO_MOFU);
			// A null result means no free local slot, so no cat is born or counted.
			if ( newNeko != null )
			{
				// 図鑑に加算
				Dictionary.addSubtotal(NEKO_MOFU, 1);
				// 自分の位置から生まれる
				newNeko.setPosPolar( posAng, posDist );
				// The newborn starts at its parent's spot and spins away in a random direction;
				// see bornVal.
				if (r.nextBoolean() == true)
					newNeko.bornVal = BORN_VELOCITY;
				else
					newNeko.bornVal = BORN_VELOCITY * -1.0f;
			}
			// 進化！
			evolution();
			// 合成された新たな猫もカウント
			if ( _nekoID != NEKO_MOFU )
				Dictionary.addSubtotal(_nekoID, 1);
			
			// スロットを空にする
			for(int i=0;i<ITEM_SLOT;i++)
				slot[i]=object.TYPE.ITEM_NONE;
		}
	}

	/**
	 * A base cat checks 15 recipes that are all distinct, so at most one matches. A sleeping cat
	 * always reverts to base. Every other ID has a single recipe, and no match keeps the ID. A
	 * result of base can still mutate, and the image is swapped only when the ID changed.
	 */
	private void evolution()
	{
		SoundManager.getInstance().playSE(Const.SE_SMOKE);
		int oldID = _nekoID;
		switch (_nekoID)
		{
			case NEKO_MOFU:
				if(slot[0] == object.TYPE.ITEM_APPLE &&
						 slot[1] == object.TYPE.ITEM_APPLE &&
						 slot[2] == object.TYPE.ITEM_FISH) {
					_nekoID = NEKO_NEMU;}
				if(slot[0] == object.TYPE.ITEM_FISH &&
						slot[1] == object.TYPE.ITEM_FISH &&
						slot[2] == object.TYPE.ITEM_APPLE) {
					_nekoID = NEKO_SENSEI;}
				if(slot[0] == object.TYPE.ITEM_APPLE &&
						slot[1] == object.TYPE.ITEM_FISH &&
						slot[2] == object.TYPE.ITEM_FISH) {
					_nekoID = NEKO_GARIBEN;}
				if(slot[0] == object.TYPE.ITEM_APPLE &&
						 slot[1] == object.TYPE.ITEM_APPLE &&
						 slot[2] == object.TYPE.ITEM_APPLE) {
					_nekoID = NEKO_APPLE;}
				if(slot[0] == object.TYPE.ITEM_KATSUO &&
						slot[1] == object.TYPE.ITEM_KATSUO &&
						slot[2] == object.TYPE.ITEM_MATATABI) {
					_nekoID = NEKO_OSSAN;}
				if(slot[0] == object.TYPE.ITEM_APPLE &&
						slot[1] == object.TYPE.ITEM_APPLE &&
						slot[2] == object.TYPE.ITEM_JARASHI) {
					_nekoID = NEKO_AMESHO;}
				if(slot[0] == object.TYPE.ITEM_JARASHI &&
						slot[1] == object.TYPE.ITEM_CARDBOARD &&
						slot[2] == object.TYPE.ITEM_CARDBOARD) {
					_nekoID = NEKO_ROSIBLUE;}
				if(slot[0] == object.TYPE.ITEM_APPLE &&
						slot[1] == object.TYPE.ITEM_JARASHI &&
						slot[2] == object.TYPE.ITEM_KATSUO) {
					_nekoID = NEKO_SOMARI;}
				if(slot[0] == object.TYPE.ITEM_FISH &&
						slot[1] == object.TYPE.ITEM_CAN &&
						slot[2] == object.TYPE.ITEM_CARDBOARD) {
					_nekoID = NEKO_MIKE;}
				if(slot[0] == object.TYPE.ITEM_FISH &&
						slot[1] == object.TYPE.ITEM_JARASHI &&
						slot[2] == object.TYPE.ITEM_CARDBOARD) {
					_nekoID = NEKO_BOBE;}
				if(slot[0] == object.TYPE.ITEM_MATATABI &&
						slot[1] == object.TYPE.ITEM_APPLE &&
						slot[2] == object.TYPE.ITEM_FISH) {
					_nekoID = NEKO_BENGA;}
				if(slot[0] == object.TYPE.ITEM_FISH &&
						slot[1] == object.TYPE.ITEM_FISH &&
						slot[2] == object.TYPE.ITEM_FISH) {
					_nekoID = NEKO_SASURAI;}
				if(slot[0] == object.TYPE.ITEM_CAN &&
						slot[1] == object.TYPE.ITEM_CAN &&
						slot[2] == object.TYPE.ITEM_CAN) {
					_nekoID = NEKO_NEKOKABURI;}
				if(slot[0] == object.TYPE.ITEM_CARDBOARD &&
						slot[1] == object.TYPE.ITEM_MATATABI &&
						slot[2] == object.TYPE.ITEM_CARDBOARD) {
					_nekoID = NEKO_MOTHI;}
				if(slot[0] == object.TYPE.ITEM_CARDBOARD &&
						slot[1] == object.TYPE.ITEM_CARDBOARD &&
						slot[2] == object.TYPE.ITEM_CARDBOARD) {
					_nekoID = NEKO_NOROKE;}
				break;

			case NEKO_NEMU:
					_nekoID = NEKO_MOFU;
				break;

			case NEKO_OSSAN:
				if(slot[0] == object.TYPE.ITEM_MOUSE &&
						slot[1] == object.TYPE.ITEM_JARASHI &&
						slot[2] == object.TYPE.ITEM_JARASHI) {
					_nekoID = NEKO_MUSCLE;}
				break;

			case NEKO_ROSIBLUE:
				if(slot[0] == object.TYPE.ITEM_CARDBOARD &&
						slot[1] == object.TYPE.ITEM_CARDBOARD &&
						slot[2] == object.TYPE.ITEM_CAN) {
					_nekoID = NEKO_TONKI;}
				break;
	
			case NEKO_BOBE:
				if(slot[0] == object.TYPE.ITEM_FISH &&
						slot[1] == object.TYPE.ITEM_JARASHI &&
						slot[2] == object.TYPE.ITEM_CARDBOARD) {
					_nekoID = NEKO_MANTI;}
				break;
	
			case NEKO_BENGA:
				if(slot[0] == object.TYPE.ITEM_MOUSE &&
						slot[1] == object.TYPE.ITEM_MOUSE &&
						slot[2] == object.TYPE.ITEM_MOUSE) {
					_nekoID = NEKO_SCOTI;}
				break;
	
			case NEKO_SASURAI:
				if(slot[0] == object.TYPE.ITEM_KATSUO &&
						slot[1] == object.TYPE.ITEM_MATATABI &&
						slot[2] == object.TYPE.ITEM_JARASHI) {
					_nekoID = NEKO_GENERAL;}
				break;
	
			case NEKO_NEKOKABURI:
				if(slot[0] == object.TYPE.ITEM_CAN &&
						slot[1] == object.TYPE.ITEM_JARASHI &&
						slot[2] == object.TYPE.ITEM_APPLE) {
					_nekoID = NEKO_FASHIONABLE;}
				break;
	
			case NEKO_MOTHI:
				if(slot[0] == object.TYPE.ITEM_FISH &&
						slot[1] == object.TYPE.ITEM_CAN &&
						slot[2] == object.TYPE.ITEM_JARASHI) {
					_nekoID = NEKO_BUBBLE;}
				break;
	
			case NEKO_MANTI:
				if(slot[0] == object.TYPE.ITEM_CAN &&
						slot[1] == object.TYPE.ITEM_JARASHI &&
						slot[2] == object.TYPE.ITEM_MATATABI) {
					_nekoID = NEKO_GIRLFRIEND;}
				break;
	
			case NEKO_SCOTI:
				if(slot[0] == object.TYPE.ITEM_MOUSE &&
						slot[1] == object.TYPE.ITEM_KATSUO &&
						slot[2] == object.TYPE.ITEM_KATSUO) {
					_nekoID = NEKO_RAG;}
				break;
	
			case NEKO_RAG:
				if(slot[0] == object.TYPE.ITEM_CAN &&
						slot[1] == object.TYPE.ITEM_FISH &&
						slot[2] == object.TYPE.ITEM_FISH) {
					_nekoID = NEKO_HERO;}
				break;
	
			case NEKO_MUSCLE:
				if(slot[0] == object.TYPE.ITEM_MOUSE &&
						slot[1] == object.TYPE.ITEM_MOUSE &&
						slot[2] == object.TYPE.ITEM_MOUSE) {
					_nekoID = NEKO_GOLD;}
				break;

			case NEKO_BUBBLE:
				if(slot[0] == object.TYPE.ITEM_FISH &&
						slot[1] == object.TYPE.ITEM_KATSUO &&
						slot[2] == object.TYPE.ITEM_CARDBOARD) {
					_nekoID = NEKO_IRIOMOTE;}
				break;
	
			case NEKO_NOROKE:
				if(slot[0] == object.TYPE.ITEM_FISH &&
						slot[1] == object.TYPE.ITEM_APPLE &&
						slot[2] == object.TYPE.ITEM_MATATABI) {
					_nekoID = NEKO_SPACE;}
				break;
		
			case NEKO_GOLD:
				if(slot[0] == object.TYPE.ITEM_MATATABI &&
						slot[1] == object.TYPE.ITEM_MATATABI &&
						slot[2] == object.TYPE.ITEM_MATATABI) {
					_nekoID = NEKO_LION;}
				break;
		}

		// 特殊な進化は別枠
		effectSmoke.setColor(1.0f, 1.0f, 1.0f);	// 煙の色（初期値＝白）
		if (_nekoID == NEKO_MOFU)
		{
			// 1/16の確率で突然変異
			if ( r.nextInt(16) == 0 )
			{
				// Gives an ID from 2 to 23, never base, sleeping, or 24 and above; yellow smoke
				// marks it.
				_nekoID = NEKO_APPLE + r.nextInt(22);
				UIManager.makeToast(Game.getActivity().
						getString(R.string.Mutation));
				effectSmoke.setColor(1.0f, 1.0f, 0.6f);
			}
			else
				// 1/4096の確率で特殊進化
				if ( r.nextInt(4096) == 0 )
				{
					// Reached only when the 1/16 roll fails; it gives one of the five IDs 25 to
					// 29, with pink smoke.
					_nekoID = NEKO_HERO + r.nextInt(5);
					UIManager.makeToast(Game.getActivity().
							getString(R.string.Mutation));
					effectSmoke.setColor(1.0f, 0.6f, 1.0f);
				}
		}
		
		effectSmoke _smoke;
		_smoke = (effectSmoke)Game.getObjManager().
										searchType(object.TYPE.EFE_SMOKE);
		// Reuses the existing smoke object found by type and moves it to the cat.
		_smoke.setPos(new Vector2(super.getPos().x,super.getPos().y));
		_smoke.setActive(true);
		
		// 猫IDが変わった時だけ画像を差し替え
		if ( oldID != _nekoID )
			setImage( getNekoImage(_nekoID) );
	}
	
	// 猫IDから画像名を取得
	public static String getNekoImage(int nekoID)
	{
		// Every ID from 0 to 29 has a name; any other value returns "", which createNeko treats as
		// failure.
		String s="";
		switch(nekoID)
		{
			case NEKO_MOFU: s="mofu"; break;
			case NEKO_NEMU: s="nemu"; break;
			case NEKO_APPLE: s="ringo"; break;
			case NEKO_AMESHO: s="amesho"; break;
			case NEKO_SENSEI: s="sensei"; break;
			case NEKO_OSSAN: s="ossan"; break;
			case NEKO_ROSIBLUE: s="rosiblue"; break;
			case NEKO_SOMARI: s="somari"; break;
			case NEKO_MIKE: s="mike"; break;
			case NEKO_BOBE: s="bobe"; break;
			case NEKO_BENGA: s="benga"; break;
			case NEKO_SASURAI: s="sasurai"; break;
			case NEKO_GARIBEN: s="gariben"; break;
			case NEKO_NEKOKABURI: s="nekokaburi"; break;
			case NEKO_MOTHI: s="moti"; break;
			case NEKO_MANTI: s="manti"; break;
			case NEKO_TONKI: s="tonki"; break;
			case NEKO_SCOTI: s="scoti"; break;
			case NEKO_RAG: s="rag"; break;
			case NEKO_MUSCLE: s="kinniku"; break;
			case NEKO_GIRLFRIEND: s="kanojo"; break;
			case NEKO_BUBBLE: s="awa"; break;
			case NEKO_NOROKE: s="noroke"; break;
			case NEKO_FASHIONABLE: s="oshare"; break;
			case NEKO_GENERAL: s="taisho"; break;
			// ここから特殊進化
			case NEKO_IRIOMOTE: s="iriomote"; break;
			case NEKO_SPACE: s="utyu"; break;
			case NEKO_LION: s="raion"; break;
			case NEKO_GOLD: s="kin"; break;
			case NEKO_HERO: s="hero"; break;
		}
		return s;
	}
	
	/**
	 * Runs every frame of a special. Base cats pick a random shape each frame, so they jitter.
	 * Chained mofuNormal and mofuUpdate pairs advance the spring several steps in one frame, so
	 * more pairs mean faster wobble. IDs with no case keep the current target, but all end with
	 * neutralFlag set.
	 */
	public void mofuSpecial()
	{
		switch(_nekoID)
		{
			case NEKO_MOFU:
				switch(r.nextInt(4))
				{
					case 0:
						if (neutralFlag) mofuNeutral();
						else mofuNormal();
						break;
					case 1:
						newMofu.x = 0.8f;
						newMofu.y = 1.0f/newMofu.x;
						break;
					case 2:
						newMofu.x = 1.2f;
						newMofu.y = 1.0f/newMofu.x;
						break;
					case 3:
						newMofu.x = 1.15f;
						newMofu.y = 1.15f;
						break;
				}
				break;
			case NEKO_APPLE:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_AMESHO:
				newMofu.x = 0.6f;
				newMofu.y = 1.0f/newMofu.x;
				break;
			case NEKO_SENSEI:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_OSSAN:
				newMofu.x = 1.3f;
				newMofu.y = 1.3f;
				break;
			case NEKO_ROSIBLUE:
				newMofu.x = 0.6f;
				newMofu.y = 1.0f/newMofu.x;
				break;
			case NEKO_SOMARI:
				newMofu.x = 0.6f;
				newMofu.y = 1.0f/newMofu.x;
				break;
			case NEKO_MIKE:
				newMofu.x = 0.6f;
				newMofu.y = 1.0f/newMofu.x;
				break;
			case NEKO_BOBE:
				newMofu.x = 0.6f;
				newMofu.y = 1.0f/newMofu.x;
				break;
			case NEKO_BENGA:
				newMofu.x = 1.4f;
				newMofu.y = 1.0f/newMofu.x;
				break;
			case NEKO_SASURAI:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_GARIBEN:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_NEKOKABURI:
				newMofu.x = 1.3f;
				newMofu.y = 1.3f;
				break;
			case NEKO_MOTHI:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_MANTI:
				newMofu.x = 1.4f;
				newMofu.y = 1.0f/newMofu.x;
				break;
			case NEKO_TONKI:
				newMofu.x = 1.4f;
				newMofu.y = 1.0f/newMofu.x;
				break;
			case NEKO_SCOTI:
				newMofu.x = 0.6f;
				newMofu.y = 1.0f/newMofu.x;
				break;
			case NEKO_RAG:
				newMofu.x = 1.4f;
				newMofu.y = 1.0f/newMofu.x;
				break;
			case NEKO_MUSCLE:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_GIRLFRIEND:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_BUBBLE:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_NOROKE:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_FASHIONABLE:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_GENERAL:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_HERO:
					if (neutralFlag) mofuNeutral();
					else mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
					mofuUpdate();
					mofuNormal();
				break;
			case NEKO_GOLD:	// 金特殊進化
				// specialTime is 100, then decremented to 99 in the frame it starts, so the next
				// frame sees 99 and the voice plays once.
				if (specialTime == 99) SoundManager.getInstance().playSE(Const.SE_VOICE_GOLD);
				newMofu.x = 1.4f;
				newMofu.y = 1.4f;
				break;
			case NEKO_IRIOMOTE:	// イリオモテ
				if (specialTime == 99) SoundManager.getInstance().playSE(Const.SE_VOICE_IRIOMOTE);
				if (neutralFlag) mofuNeutral();
				else mofuNormal();
				mofuUpdate();
				mofuNormal();
				mofuUpdate();
				mofuNormal();
				mofuUpdate();
				mofuNormal();
				mofuUpdate();
				mofuNormal();
				break;
			case NEKO_SPACE:	// うちゅう
				if (specialTime == 99) SoundManager.getInstance().playSE(Const.SE_VOICE_SPACE);
				newMofu.x = 1.3f;
				newMofu.y = 1.3f;
				break;
			case NEKO_LION:
				if (specialTime == 99) SoundManager.getInstance().playSE(Const.SE_VOICE_LION);
				if (neutralFlag) mofuNeutral();
				else mofuNormal();
				mofuUpdate();
				mofuNormal();
				mofuUpdate();
				mofuNormal();
				mofuUpdate();
				mofuNormal();
				mofuUpdate();
				mofuNormal();
				mofuUpdate();
				mofuNormal();
				mofuUpdate();
				mofuNormal();
				break;
		}
		neutralFlag = true;
	}
	
	/**
	 * Feeding motion chosen by item type. givenTime starts at GIVEN_START, is decremented in the
	 * same frame, and is seen here first as GIVEN_START − 1, which is when one-time setup runs.
	 */
	public void mofuGiven()
	{
		// えさ取得モーション
		
		switch(givenType)
		{
		case ITEM_APPLE:	// りんご
			if (givenTime%40 == 0) SoundManager.getInstance().playSE(Const.SE_GIVE);
			if (givenTime == GIVEN_START-1)
			{
				GivenOffset.x = PosOffset.x;
				GivenOffset.y = PosOffset.y;
				VelOffset.x = 0;
				VelOffset.y = 4.0f;
				AccOffset.x = 0;
				// Bounce: start up at 4 with gravity 0.198, flipping velocity upward whenever the
				// next step would go below 0. The first frame gives velocity 3.802 and offset
				// 3.802.
				AccOffset.y = -0.198f;
			}
			VelOffset.x += AccOffset.x;
			VelOffset.y += AccOffset.y;
			if ( GivenOffset.y + VelOffset.y < 0.0f )
				VelOffset.y = Math.abs(VelOffset.y);
			
			GivenOffset.x += VelOffset.x;
			GivenOffset.y += VelOffset.y;
			PosOffset.x += GivenOffset.x;
			PosOffset.y += GivenOffset.y;
			
			newMofu.x = 1.0f;
			newMofu.y = 1.0f;
			velAng = 0.0f;
			velDist = 0.0f;
			break;
			
		case ITEM_FISH:	// あじのひもの
			if (givenTime%30 == 29) SoundManager.getInstance().playSE(Const.SE_DASH);
			if (neutralFlag) mofuNeutral();
			else mofuNormal();
			velAng = 0.0f;
			// givenTime / 30 flips direction every 30 frames. Speed follows a triangle over 60
			// frames, peaking at 0.3 radial units per frame.
			if (givenTime*4/GIVEN_START%2 == 0)
				velDist = (30-Math.abs((30-(givenTime%(30*2))))) * -0.01f;
			else
				velDist = (30-Math.abs((30-(givenTime%(30*2))))) * 0.01f;
			break;
			
		case ITEM_KATSUO:	// かつお
			velAng = 0.0f;
			velDist = 0.0f;
			// Pulses every 20 frames, swelling at phase 19 and shrinking at phase 9, with the
			// target held between.
			if ( givenTime%20 == 19)
			{
				newMofu.x = 1.2f;
				newMofu.y = 1.2f;
			}
			else
				if ( givenTime%20 == 9)
				{
					newMofu.x = 0.8f;
					newMofu.y = 0.8f;
				}
			break;
			
		case ITEM_CAN:	// かんづめ
			if (neutralFlag) mofuNeutral();
			else mofuNormal();
			velAng = 0.0f;
			velDist = 0.0f;
			// mofuNormal sets the target first, and every 10th frame overrides it with a tall thin
			// shape.
			if ( givenTime%10 == 0 )
			{
				SoundManager.getInstance().playSE(Const.SE_GIVE);
				newMofu.x = 0.3f;
				newMofu.y = 4.0f;
			}
			break;
			
		case ITEM_JARASHI:	// えのころ
			if (givenTime==GIVEN_START-1) GivenRot = 0f;
			velAng = 0.0f;
			velDist = 0.0f;
			newMofu.x = 0.9f;
			newMofu.y = 1.1f;
			// The spin rate follows a triangle peaking at 6 degrees per frame at the midpoint
			// (givenTime 60), so it speeds up and then slows.
			GivenRot+=(GIVEN_START/2-Math.abs((GIVEN_START/2-givenTime)))*-0.1f;
			addRot = GivenRot;
			break;
			
		case ITEM_CARDBOARD:	// だんぼーる
			// The first half is squashed; at the midpoint a higher jump than the apple begins,
			// with speed 6.1.
			if (givenTime > GIVEN_START/2)
			{
				// 箱の閉じるモーション
				newMofu.x = 0.6f;
				newMofu.y = 0.5f;
			}
			if ( givenTime == GIVEN_START/2 )
			{
				SoundManager.getInstance().playSE(Const.SE_GIVE);
				GivenOffset.x = PosOffset.x;
				GivenOffset.y = PosOffset.y;
				VelOffset.x = 0;
				VelOffset.y = 6.1f;
				AccOffset.x = 0;
				AccOffset.y = -0.198f;
			}
			if ( givenTime <= GIVEN_START/2 )
			{
				VelOffset.x += AccOffset.x;
				VelOffset.y += AccOffset.y;
				if ( GivenOffset.y + VelOffset.y < 0.0f )
					VelOffset.y = Math.abs(VelOffset.y);
			
				GivenOffset.x += VelOffset.x;
				GivenOffset.y += VelOffset.y;
				PosOffset.x += GivenOffset.x;
				PosOffset.y += GivenOffset.y;
			
				newMofu.x = 1.05f;
				newMofu.y = 0.95f;
			}

			velAng = 0.0f;
			velDist = 0.0f;
			break;
			
		case ITEM_MATATABI:	// またたび
			if ( givenTime%15 == 14) SoundManager.getInstance().
				playSE(Const.SE_DASH);
			// The step alternates in sign each frame and grows by 1 until the midpoint, so the
			// side shake widens. From 119: −1, +2, −3, +4 gives −1, 1, −2, 2.
			if ( givenTime%2 == 0 )
				GivenOffset.x += (GIVEN_START/2-Math.abs((GIVEN_START/2-givenTime)))*1.0f;
			else
				GivenOffset.x += (GIVEN_START/2-Math.abs((GIVEN_START/2-givenTime)))*-1.0f;
			PosOffset.x += GivenOffset.x;
			newMofu.x = 1.1f;
			newMofu.y = 0.9f;
			
			velAng = 0.0f;
			velDist = 0.0f;
			break;
			
		case ITEM_MOUSE:	// ねずみ
			if (givenTime==GIVEN_START-1) SoundManager.getInstance().playSE(Const.SE_DASH);
			if (neutralFlag) mofuNeutral();
			else mofuNormal();
			// Angular speed peaks at −6.24 degrees per frame at the midpoint.
			velAng = (GIVEN_START/2-Math.abs((GIVEN_START/2-givenTime)))*-0.104f;
			velDist = 0.0f;
			break;
			
		case ITEM_KARIKARI:	// かりかり
			velAng = 0.0f;
			velDist = 0.0f;
			// Eases toward (0.9, 1.1), with a wide pulse every 20 frames.
			newMofu.x = (Mofu.x * 3.0f + 0.9f)/4;
			newMofu.y = (Mofu.y * 3.0f + 1.1f)/4;
			if ( givenTime%20 == 19 )
			{
				newMofu.x = 1.5f;
				newMofu.y = 0.7f;
			}
			
			break;
		}
	}
	
	public boolean getSelectFlag()
	{
		return select;
	}
	
	public int getNekoID()
	{
		return _nekoID;
	}
	
	/**
	 * Valid indices are 0 to ITEM_SLOT − 1.
	 */
	public object.TYPE getSlot(int id)
	{
		return slot[id];
	}
	
	/**
	 * Deselects first so that neko_select_amt stays correct, then frees the local slot and lowers
	 * the cat count.
	 */
	public void deleteCat()
	{
		// リソースの解放、後片付け
		// 自分につながる涙を探して
		eatNamida _namida = eatNamida.getMyNamida(localID);
		// 涙を無効化
		if (_namida != null)
			_namida.setActive(false);

		// 共通の部分
		setSelected(false);
		Game.getObjManager().remove(super.getID());
		IDused[localID] = false;
		neko_amt--;

		// nekoステータスの更新
		UIManager.updatePlanetStatus();
	}
	
	 public void nekoGatagata()
	 {
 		if (moguGata)
 		{
 			moguGata = false;
 			this.setPos(new Vector2(this.getPos().x + 7, this.getPos().y));
 		}
 		else
 		{
 			moguGata = true;
 			this.setPos(new Vector2(this.getPos().x - 7, this.getPos().y));
 		}
	 }
	 
	 // 一個体あたりの経験値
	 public int getExp()
	 {
		// 30 applies to the three starter cats; 0 applies to IDs outside 0 to 29.
		int _exp = 30;
		switch (_nekoID)
		{
			case NEKO_MOFU:_exp=10;break;
			case NEKO_NEMU:_exp=1;break;
			case NEKO_APPLE:break;		// ↓初期種は同様の経験値
			case NEKO_AMESHO:break;
			case NEKO_SENSEI:break;
			case NEKO_OSSAN:_exp=100;break;
			case NEKO_ROSIBLUE:_exp=50;break;
			case NEKO_SOMARI:_exp=50;break;
			case NEKO_MIKE:_exp=100;break;
			case NEKO_BOBE:_exp=50;break;
			case NEKO_BENGA:_exp=80;break;
			case NEKO_SASURAI:_exp=100;break;
			case NEKO_GARIBEN:_exp=80;break;
			case NEKO_NEKOKABURI:_exp=400;break;
			case NEKO_MOTHI:_exp=100;break;
			case NEKO_MANTI:_exp=500;break;
			case NEKO_TONKI:_exp=450;break;
			case NEKO_SCOTI:_exp=1200;break;
			case NEKO_RAG:_exp=3000;break;
			case NEKO_MUSCLE:_exp=1500;break;
			case NEKO_GIRLFRIEND:_exp=2000;break;
			case NEKO_BUBBLE:_exp=1500;break;
			case NEKO_NOROKE:_exp=300;break;
			case NEKO_FASHIONABLE:_exp=800;break;
			case NEKO_GENERAL:_exp=2000;break;
			case NEKO_HERO:_exp=60000;break;
			case NEKO_GOLD:_exp=25000;break;
			case NEKO_IRIOMOTE:_exp=35000;break;
			case NEKO_SPACE:_exp=15000;break;
			case NEKO_LION:_exp=90000;break;
			default:_exp=0;break;
		}
		
		return _exp;
	 }
	 
	public void setSelected(boolean value)
	{
		// Counts only real changes, so repeated calls leave neko_select_amt unchanged.
		if (select != value)
		{
			if (value)
			{
				select = true;
				neko_select_amt++;
			}
			else
			{
				select = false;
				neko_select_amt--;
			}
		}
	}
	
	public int getLocalID()
	{
		return localID;
	}
	
	/**
	 * A sleeping cat is skipped by the wandering in update(), and its next evolution always
	 * returns it to base.
	 */
	public void sleep()
	{
		// 眠り猫に変化
		_nekoID = NEKO_NEMU;
		setImage( getNekoImage(NEKO_NEMU) );

		// 図鑑　新規追加
		Dictionary.addSubtotal(_nekoID, 1);
	}
}
