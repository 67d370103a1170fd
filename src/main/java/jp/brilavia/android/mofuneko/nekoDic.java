/*
 * Makes one tappable entry of a paged catalogue, where the index given at construction fixes both
 * the page the entry sits on and the record it opens. On each update the entry recomputes its
 * visibility from the game mode, its Dictionary subtotal and the current page. It then places
 * itself, with the vertical coordinate scaled to screen height. When a tap lands inside its touch
 * area, it plays a voice effect and asks UIManager to build a detail panel from that index's
 * drawables, resource strings and subtotal. draw renders the square at the position update last
 * set, so update must run first for the placement to be current.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

/**
 * Passes true as the second argument to object, where nekoMes and nekoMesReel pass false; what
 * that flag controls is decided in object.
 */
public class nekoDic extends object
{
	/**
	 * Entry index, set once at construction. Integer division by 6 gives its page, so indices 0 to
	 * 5 sit on page 0 and index 13 falls on page 2 (13/6 = 2). The same value picks the switch
	 * case and the Dictionary subtotal slot.
	 */
	private int		localID;

	/**
	 * Idx is stored with no range check. Only 0 to 29 have a case in update, so any other value
	 * reaches no case and a tap on it ends after the hit test.
	 */
	public nekoDic( TYPE type, Vector2 pos, Vector2 move, Vector2 scale, Vector2 touchScale, int Idx, String image )
	{
		// The pos passed here is the stored position that update rescales every frame; it is never
		// overwritten by this class.
		super( type, true, pos, move, scale, touchScale, image );

		localID		= Idx;
	}

	/**
	 * Recomputes m_bActive from scratch on every call. The entry hides as soon as the mode leaves
	 * mode_dic, its subtotal is zero or less, or the page turns, and it shows again once all three
	 * conditions hold.
	 */
	@Override
	public void update()
	{
		//図鑑項目の表示、非表示
		m_bActive	= ((Game.getGameMode() == Game.gameModeID.mode_dic) &&
						(Dictionary.getSubtotal( localID ) > 0) &&
						(Dictionary.getNowPage() == (localID/6)));

		// Inactive entries skip placement and touch handling, so their draw position keeps
		// whatever the last active frame set.
		if( m_bActive == false )
			return ;

		// x comes from getPosRaito, while y is the stored pos.y scaled by screen height over 800.
		// For example, a pos.y of 200 on a screen 1600 high gives 200 × 2 = 400.
		Vector2	s	= new Vector2( getPosRaito().x,
									getPos().y * (GLRenderer.getScreen().y/800.0f) );
		// Only the draw position changes; the stored pos stays as given, so each frame rescales
		// from the original y rather than compounding the factor.
		setDrawPos( s );
		// The touch size comes from the same ratio that the hit test below receives.
		setTouchSize( getTouchScaleRato() );

		// Leaves unless three things hold: this frame has a touch trigger, HitTouchObject reports
		// the touch position as hitting the draw position with the touch scale ratio, and the
		// entry is still on the current page. The page test repeats the one used for visibility.
		if( (State.getTouchTrigger() == false)									||
			(Game.HitTouchObject( State.getTouchPos(), getDrawPos(), getTouchScaleRato() ) == false)	||
			(Dictionary.getNowPage() != (localID/6))
			 )
		{
			// No touch, a miss or another page: the entry stays visible but opens nothing.
			return ;
		}

		// Each case from 0 to 29 plays one sound effect and then builds the detail panel. The
		// subtotal each case passes uses the same index that chose the case, so the panel's number
		// is the same counter that made the entry visible, read at tap time.
		switch( localID )
		{
			// Cases 0 to 25 all play SE_NEKOVOICE; cases 26 to 29 each play their own voice
			// constant.
			case 0:	//	モフ
				// The sound is requested before the panel call, so the effect plays even when the
				// panel shows the same record twice in a row.
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				// Arguments follow the order marked in the comments: portrait drawable, two
				// strings, four drawables, subtotal and explanation string. All three strings are
				// fetched through State.getActivity, so an activity must be available when the tap
				// is handled. In every case the fourth drawable is a portrait that some case
				// passes first: cases 0 to 14 and case 22 use this case's c_11_mofu, and the later
				// cases borrow other entries' portraits.
				UIManager.createDicDetail( R.drawable.c_11_mofu		/* 	グラフィック*/,
											State.getActivity().getString( R.string.mofuName )  /* 	名前*/,
											State.getActivity().getString( R.string.mofuType ) /* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f5  					/*  好きなもの*/,
											R.drawable.f5						/*	嫌いなもの*/,
											R.drawable.f5         	    /*  苦手なもの*/,
											Dictionary.getSubtotal( 0 )		/*	合計金額*/,
											 State.getActivity().getString( R.string.mofuExplanation ) /*説明*/ );
				break;

			// Same pattern as case 0 with a different portrait and resource strings; only the
			// drawables and string ids change from case to case.
			case 1:	//	ねむ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_12   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.nemuName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.nemuType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f1							/*	好きなもの*/,
											R.drawable.f1							/*	嫌いなもの*/,
											R.drawable.f2	 					/*  苦手なもの*/,
											Dictionary.getSubtotal( 1 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.nemuExplanation ) /*説明*/ );
				break;

			case 2:	//	りんご
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_16   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.appleName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.appleType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f1							/*	好きなもの*/,
											R.drawable.f1							/*	嫌いなもの*/,
											R.drawable.f1	 					/*  苦手なもの*/,
											Dictionary.getSubtotal( 2 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.appleExplanation ) /*説明*/ );
				break;

			case 3:	//	アメ王子
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_01_amesho   /* 	グラフィック*/,
											State.getActivity().getString( R.string.ameshoName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.ameshoType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f1							/*	好きなもの*/,
											R.drawable.f1							/*	嫌いなもの*/,
											R.drawable.ite1	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 3 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.ameshoExplanation ) /*説明*/ );
				break;

			case 4:	//	まじめ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_13   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.teacherName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.teacherType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f2							/*	好きなもの*/,
											R.drawable.f2							/*	嫌いなもの*/,
											R.drawable.f1	 					/*  苦手なもの*/,
											Dictionary.getSubtotal( 4 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.teacherExplanation ) /*説明*/ );
				break;

			case 5:	//	おっさん
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_15   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.ossanName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.ossanType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f3							/*	好きなもの*/,
											R.drawable.f3							/*	嫌いなもの*/,
											R.drawable.ite3	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 5 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.ossanExplanation ) /*説明*/ );
				break;

			case 6:	//	青猫ロシ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				// Its portrait c_03_rosiblue reappears as the fourth drawable of case 16.
				UIManager.createDicDetail( R.drawable.c_03_rosiblue   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.rosiblueName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.rosiblueType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.ite1							/*	好きなもの*/,
											R.drawable.ite2							/*	嫌いなもの*/,
											R.drawable.ite2	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 6 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.rosiblueExplanation ) /*説明*/ );


				break;

			case 7:	//	マリンソマリ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_04_somari   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.somaliName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.somaliType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f1							/*	好きなもの*/,
											R.drawable.ite1							/*	嫌いなもの*/,
											R.drawable.f3	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 7 )	/*	合計金額*/,
											State.getActivity().getString( R.string.somaliExplanation ) /*説明*/ );

				break;

			case 8:	//	迷う猫マイク
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_05_mike   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.mikeName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.mikeType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f2							/*	好きなもの*/,
											R.drawable.f4							/*	嫌いなもの*/,
											R.drawable.ite2	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 8 )	/*	合計金額 */,
											State.getActivity().getString( R.string.mikeExplanation ) /*説明*/ );


				break;

			case 9:	//	キラキライケメンボッベ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_08_bobe   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.bobeName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.bobeType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f2							/*	好きなもの*/,
											R.drawable.ite1							/*	嫌いなもの*/,
											R.drawable.ite2	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 9 )	/*	合計金額 */,
											State.getActivity().getString( R.string.bobeExplanation ) /*説明*/ );


				break;

			case 10:	//	ベンガラフェイスガール
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_09_benga   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.bengaName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.bengaType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.ite3							/*	好きなもの*/,
											R.drawable.f1							/*	嫌いなもの*/,
											R.drawable.f2	 					/*  苦手なもの*/,
											Dictionary.getSubtotal( 10 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.bengaExplanation ) /*説明*/ );

				break;

			case 11:	//	ことわりざくら
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_17   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.sasuraiName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.sasuraiType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f2							/*	好きなもの*/,
											R.drawable.f2							/*	嫌いなもの*/,
											R.drawable.f2	 					/*  苦手なもの*/,
											Dictionary.getSubtotal( 11 )	/*	合計金額 		*/,
											State.getActivity().getString( R.string.sasuraiExplanation ) /*説明	*/ );

				break;

			case 12:	//	陽気な三毛ガリベン
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_14   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.garibenName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.garibenType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f1							/*	好きなもの*/,
											R.drawable.f2							/*	嫌いなもの*/,
											R.drawable.f2	 					/*  苦手なもの*/,
											Dictionary.getSubtotal( 12 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.garibenExplanation ) /*説明*/ );

				break;

			case 13:	//	おしゃれブーケ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_18   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.nekokaburiName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.nekokaburiType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.f4							/*	好きなもの*/,
											R.drawable.f4							/*	嫌いなもの*/,
											R.drawable.f4	 					/*  苦手なもの*/,
											Dictionary.getSubtotal( 13 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.nekokaburiExplanation ) /*説明*/ );
				break;

			case 14:	//	モシおばあ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_21   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.mothiName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.mothiType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.ite2							/*	好きなもの*/,
											R.drawable.ite3							/*	嫌いなもの*/,
											R.drawable.ite2	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 14 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.mothiExplanation ) /*説明*/ );
				break;

			case 15:	//	相棒マンチ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				// First case whose fourth drawable is not c_11_mofu: c_08_bobe is the portrait of
				// case 9, and this case's own portrait c_07_manti is reused in turn by case 20.
				UIManager.createDicDetail( R.drawable.c_07_manti   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.mantiName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.mantiType ) 	/* 	種族*/,
											R.drawable.c_08_bobe		/* 	所属国グラフィック*/,
											R.drawable.f2							/*	好きなもの*/,
											R.drawable.ite1							/*	嫌いなもの*/,
											R.drawable.ite2	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 15 )	/*	合計金額*/,
											State.getActivity().getString( R.string.mantiExplanation ) /*説明*/ );

				break;

			case 16:	//	黒柴トンキー
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_06_syam   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.tonkiName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.tonkiType ) 	/* 	種族*/,
											R.drawable.c_03_rosiblue		/* 	所属国グラフィック*/,
											R.drawable.ite2							/*	好きなもの*/,
											R.drawable.ite2							/*	嫌いなもの*/,
											R.drawable.f4	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 16 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.tonkiExplanation ) /*説明*/ );

				break;

			case 17:	//	ダメダンディスコティ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				// c_02_scoti, the portrait here, is what case 18 passes in the fourth position,
				// while this case takes c_09_benga from case 10.
				UIManager.createDicDetail( R.drawable.c_02_scoti   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.scotiName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.scotiType ) 	/* 	種族*/,
											R.drawable.c_09_benga		/* 	所属国グラフィック*/,
											R.drawable.ite4							/*	好きなもの*/,
											R.drawable.ite4							/*	嫌いなもの*/,
											R.drawable.ite4	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 17 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.scotiExplanation ) /*説明*/ );

				break;

			case 18:	//	味方ボロ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_10_rag   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.ragName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.ragType ) 	/* 	種族*/,
											R.drawable.c_02_scoti		/* 	所属国グラフィック*/,
											R.drawable.ite4							/*	好きなもの*/,
											R.drawable.f3							/*	嫌いなもの*/,
											R.drawable.f3	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 18 )	/*	合計金額*/,
											State.getActivity().getString( R.string.ragExplanation ) /*説明*/ );

				break;

			case 19:	//	スギモチそば
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				// The fourth drawable c_15 is case 5's portrait, and this case's portrait c_20 is
				// reused as the fourth drawable of case 26.
				UIManager.createDicDetail( R.drawable.c_20   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.muscleName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.muscleType ) 	/* 	種族*/,
											R.drawable.c_15		/* 	所属国グラフィック*/,
											R.drawable.ite4							/*	好きなもの*/,
											R.drawable.ite1							/*	嫌いなもの*/,
											R.drawable.ite1	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 19 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.muscleExplanation ) /*説明*/ );

				break;

			case 20:	//	蒼い月マチ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_19   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.girlfriendName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.girlfriendType ) 	/* 	種族*/,
											R.drawable.c_07_manti		/* 	所属国グラフィック*/,
											R.drawable.f4							/*	好きなもの*/,
											R.drawable.ite1							/*	嫌いなもの*/,
											R.drawable.ite3	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 20 )	/*	合計金額*/,
											State.getActivity().getString( R.string.girlfriendExplanation ) /*説明*/ );

				break;

			case 21:	//	きんぎょどろぼう
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_24   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.bubbleName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.bubbleType ) 	/* 	種族*/,
											R.drawable.c_21		/* 	所属国グラフィック*/,
											R.drawable.f2							/*	好きなもの*/,
											R.drawable.f4							/*	嫌いなもの*/,
											R.drawable.ite1	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 21 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.bubbleExplanation ) /*説明*/ );

				break;

			case 22:	//	ナンデモノロケ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_22   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.norokeName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.norokeType ) 	/* 	種族*/,
											R.drawable.c_11_mofu		/* 	所属国グラフィック*/,
											R.drawable.ite2							/*	好きなもの*/,
											R.drawable.ite2							/*	嫌いなもの*/,
											R.drawable.ite2	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 22 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.norokeExplanation ) /*説明*/ );

				break;

			case 23:	//	おしゃれロリータ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_25   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.fashionableName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.fashionableType ) 	/* 	種族*/,
											R.drawable.c_18		/* 	所属国グラフィック*/,
											R.drawable.f4							/*	好きなもの*/,
											R.drawable.ite1							/*	嫌いなもの*/,
											R.drawable.f1	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 23 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.fashionableExplanation ) /*説明*/ );

				break;

			case 24:	//	タマゴヤ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				UIManager.createDicDetail( R.drawable.c_23   	/* 	グラフィック*/,
											State.getActivity().getString( R.string.generalName ) 	/* 	名前*/,
											State.getActivity().getString( R.string.generalType ) 	/* 	種族*/,
											R.drawable.c_17		/* 	所属国グラフィック*/,
											R.drawable.f3							/*	好きなもの*/,
											R.drawable.ite3							/*	嫌いなもの*/,
											R.drawable.ite1	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 24 )	/*	合計金額*/,
											 State.getActivity().getString( R.string.generalExplanation ) /*説明*/ );

				break;

			case 25:	//	稲妻ヒーロータラ
				SoundManager.getInstance().playSE( Const.SE_NEKOVOICE );
				// From this case on the portraits are the c_rare drawables. The fourth drawable
				// c_10_rag is case 18's portrait.
				UIManager.createDicDetail( R.drawable.c_rare_05   /* 	グラフィック*/,
											State.getActivity().getString( R.string.heroName )  /* 	名前*/,
											State.getActivity().getString( R.string.heroType ) 	/* 	種族*/,
											R.drawable.c_10_rag		/* 	所属国グラフィック*/,
											R.drawable.f4							/*	好きなもの*/,
											R.drawable.f2							/*	嫌いなもの*/,
											R.drawable.f2	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 25 )	/*	合計金額*/,
											State.getActivity().getString( R.string.heroExplanation ) /*説明*/ );

				break;

			case 26:	//	ゴールド人
				// First case to play something other than SE_NEKOVOICE; cases 27 to 29 likewise
				// each use a distinct voice constant.
				SoundManager.getInstance().playSE( Const.SE_VOICE_GOLD );
				UIManager.createDicDetail( R.drawable.c_rare_02   /* 	グラフィック*/,
											State.getActivity().getString( R.string.goldName )  /* 	名前*/,
											State.getActivity().getString( R.string.goldType ) 	/* 	種族*/,
											R.drawable.c_20			/* 	所属国グラフィック*/,
											R.drawable.ite4							/*	好きなもの*/,
											R.drawable.ite4							/*	嫌いなもの*/,
											R.drawable.ite4	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 26 )	/*	合計金額*/,
											State.getActivity().getString( R.string.goldExplanation ) /*説明*/ );

				break;

			case 27:	//	天使みたいな何か
				SoundManager.getInstance().playSE( Const.SE_VOICE_IRIOMOTE );
				UIManager.createDicDetail( R.drawable.c_rare_04   /* 	グラフィック*/,
											State.getActivity().getString( R.string.iriomoteName )  /* 	名前*/,
											State.getActivity().getString( R.string.iriomoteType ) 	/* 	種族*/,
											R.drawable.c_24			/* 	所属国グラフィック*/,
											R.drawable.f2	 						/*	好きなもの*/,
											R.drawable.f3							/*	嫌いなもの*/,
											R.drawable.ite2	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 27 )	/*	合計金額*/,
											State.getActivity().getString( R.string.iriomoteExplanation ) /*説明*/ );

				break;

			case 28:	//	謎の宇宙生物
				SoundManager.getInstance().playSE( Const.SE_VOICE_SPACE );
				UIManager.createDicDetail( R.drawable.c_rare_03   /* 	グラフィック*/,
											State.getActivity().getString( R.string.spaceName )  /* 	名前*/,
											State.getActivity().getString( R.string.spaceType ) 	/* 	種族*/,
											R.drawable.c_22			/* 	所属国グラフィック*/,
											R.drawable.f2			 				/*	好きなもの*/,
											R.drawable.f1	 						/*	嫌いなもの*/,
											R.drawable.ite3	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 28 )	/*	合計金額*/,
											State.getActivity().getString( R.string.spaceExplanation ) /*説明*/ );

				break;

			case 29:	//	ライオン
				SoundManager.getInstance().playSE( Const.SE_VOICE_LION );
				// Its fourth drawable c_rare_02 is case 26's portrait. It is the only fourth
				// drawable taken from the c_rare group.
				UIManager.createDicDetail( R.drawable.c_rare_01   /* 	グラフィック*/,
											State.getActivity().getString( R.string.lionName )  /* 	名前*/,
											State.getActivity().getString( R.string.lionType ) 	/* 	種族*/,
											R.drawable.c_rare_02			/* 	所属国グラフィック*/,
											R.drawable.ite3			 				/*	好きなもの*/,
											R.drawable.ite3	 						/*	嫌いなもの*/,
											R.drawable.ite3	 				/*  苦手なもの*/,
											Dictionary.getSubtotal( 29 )	/*	合計金額*/,
											State.getActivity().getString( R.string.lionExplanation ) /*説明*/ );

				break;
		}
	}

	/**
	 * Has no m_bActive test of its own and draws at the position the last active update stored.
	 */
	@Override
	public void draw( GL10 gl )
	{
		 // The push and pop pair keeps this translate and scale from carrying into the next
		 // object's transform.
		 gl.glPushMatrix();
		 gl.glTranslatef(getDrawPos().x,
				 		 getDrawPos().y,
				 		 0.0f);
		 // x uses getScaleRaito, while y multiplies the raw scale.y by the same height-over-800
		 // factor that update applies to pos.y, so height and placement stretch together. For
		 // example, scale.y 50 on a screen 1600 high gives 100.
		 gl.glScalef( getScaleRaito().x, getScale().y * (GLRenderer.getScreen().y/800.0f) , 1.0f);
		 getSquare().draw( gl );
		 gl.glPopMatrix();
	}

	/**
	 * Ordinals follow declaration order, from mm_normal at 0 to mm_bound at 4.
	 */
	enum MofuMode
	{
		mm_normal,
		mm_press,
		mm_slash,
		mm_drop,
		mm_bound,
	}
}
