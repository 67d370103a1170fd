/*
 * Runs the main game scene. initializeData resets the static data of the scene's object classes
 * and builds every object into the shared objectManager, grouped by draw priority: sky, planet,
 * nature spots, per-cat overlays, dictionary, menus, effects and tutorials. It then either
 * restores progress from the nine save lines or sets up a first run. Each update ends the fade,
 * runs all objects, re-sorts the cats and shows or hides the status and dictionary panels by
 * gameMode, then clears the frame's input flags. saveFileAll has each subsystem hand its save
 * string back through the static setters and writes the nine lines in the order initializeData
 * reads them.
 */
package jp.brilavia.android.mofuneko;

import javax.microedition.khronos.opengles.GL10;

///////////////////////////////////////////////////////////////////
//
// Game
// Gameシーンクラス
//
///////////////////////////////////////////////////////////////////
public class Game extends State {
	/**
	 * Static and replaced by every constructor call, so the latest Game owns it; other classes and
	 * the tests reach it through getObjManager.
	 */
	private static objectManager objManager;
	/**
	 * Absolute wall-clock time in milliseconds when the fade-in flag is dropped, set to now plus
	 * 2000 in initializeData.
	 */
	private static long fadeTime;

	// ゲームモード
	enum gameModeID {
		/**
		 * Order matters: update counts every mode up to mode_planet_mogumogu by ordinal as a
		 * planet mode, so a new planet sub-mode must be declared before mode_dic.
		 */
		mode_planet,
		mode_planet_eat,
		mode_planet_inv,
		mode_planet_mes,
		mode_planet_mogumogu,
		mode_dic,
		mode_etc,
		mode_howto
	};
	private static gameModeID gameMode = gameModeID.mode_planet;
	// 操作説明の戻り先 (true:mode_etc false:mode_planet)
	private static boolean startFlag = false;

	// セーブデータ
	private static String saveNekoNum, itemStock, saveNekoType, saveCatPresent, saveItemTime, saveItemDrop;
	private static final int SAVE_LINE = 9;

	/**
	 * Only sizes the manager; no object exists until initializeData runs.
	 */
	public Game(int createObjectNum){
		objManager = new objectManager(createObjectNum);
	}

	@Override
	public void initializeData() {
		// 静的データの初期化
		neko.init();
		Dictionary.init();
		Inventory.init();
		arrow.init();
		eatNamida.init();
		nekoMes.init();
		Tutorial.Init();
		gameMode = gameModeID.mode_planet;

		// 背景
		objManager.add(new sky(object.TYPE.SKY, new Vector2(), new Vector2(), new Vector2(480.0f, 800.0f), "sky"), objectManager.PRIORITY_BG);
		objManager.add(new cloud(object.TYPE.CLOUD, new Vector2(0.0f, 200.0f), new Vector2(), new Vector2(480.0f, 300.0f), "cloud"), objectManager.PRIORITY_BG);
		objManager.add(new sun(object.TYPE.SUN, new Vector2(150.0f, 300.0f), new Vector2(), new Vector2(120.0f, 120.0f), "sun"), objectManager.PRIORITY_BG);

		// 惑星(上に載るものより先に作る)
		objManager.add(new planet(object.TYPE.PLANET, new Vector2(), new Vector2(), new Vector2(800.0f, 800.0f), "planet"), objectManager.PRIORITY_PLANET);

		// 木、池、草(角度と有効化レベル)
		objManager.add(new tree(object.TYPE.TREE, 60.0f, 1, new Vector2(150.0f, 150.0f), "tree"), objectManager.PRIORITY_NATURE);
		objManager.add(new pool(object.TYPE.POOL, 120.0f, 2, new Vector2(150.0f, 80.0f), "pool"), objectManager.PRIORITY_NATURE);
		objManager.add(new grass(object.TYPE.GRASS, 90.0f, 3, new Vector2(120.0f, 60.0f), "grass"), objectManager.PRIORITY_NATURE);
		objManager.add(new tree(object.TYPE.TREE, 150.0f, 5, new Vector2(150.0f, 150.0f), "tree"), objectManager.PRIORITY_NATURE);
		objManager.add(new grass(object.TYPE.GRASS, 30.0f, 7, new Vector2(120.0f, 60.0f), "grass"), objectManager.PRIORITY_NATURE);

		// 食べるシーン
		object eatBG = new eat(object.TYPE.EAT_BG, new Vector2(), new Vector2(), new Vector2(480.0f, 480.0f), "eat");
		eatBG.setActive(true);
		objManager.add(eatBG, objectManager.PRIORITY_PLANET);
		object eatPla = new eatPlanet(object.TYPE.EAT_PLANET, new Vector2(), new Vector2(), new Vector2(400.0f, 400.0f), "planet_eat");
		eatPla.setActive(true);
		objManager.add(eatPla, objectManager.PRIORITY_PLANET);

		// インベントリー
		objManager.add(new Inventory(object.TYPE.INV_BG, new Vector2(-40.0f, 425.0f), new Vector2(), new Vector2(80.0f, 320.0f), "inventory_bg"), objectManager.PRIORITY_MENU);

		// 猫ごとの矢印、涙、吹き出し
		for(int i = 0; i < neko.NEKO_MAX; i++){
			objManager.add(new arrow(object.TYPE.ARROW, new Vector2(), new Vector2(), new Vector2(50.0f, 50.0f), "arrow"), objectManager.PRIORITY_MENU);
			objManager.add(new eatNamida(object.TYPE.EAT_NEKO, new Vector2(), new Vector2(), new Vector2(60.0f, 60.0f), "namida"), objectManager.PRIORITY_MENU);
			nekoMes mes = new nekoMes(object.TYPE.POPMENU, new Vector2(), new Vector2(), new Vector2(170.0f, 80.0f), new Vector2(), "popmenu");
			objManager.add(mes, objectManager.PRIORITY_MENU);
			for(int j = 0; j < mes.reel.length; j++){
				objManager.add(mes.reel[j], objectManager.PRIORITY_MENU);
			}
		}

		// 図鑑
		objManager.add(new Dictionary(object.TYPE.DIC_BG, new Vector2(), new Vector2(), new Vector2(480.0f, 800.0f), "dic_bg"), objectManager.PRIORITY_MENU);
		for(int i = 0; i < Dictionary.nekoID_max; i++){
			// 1ページ6匹(2列3段)
			Vector2 pos = new Vector2(-110.0f + 220.0f * (i % 2), 200.0f - 200.0f * ((i % 6) / 2));
			objManager.add(new nekoDic(object.TYPE.DIC_NEKO, pos, new Vector2(), new Vector2(150.0f, 150.0f), new Vector2(180.0f, 180.0f), i, neko.getNekoImage(i)), objectManager.PRIORITY_MENU);
		}
		objManager.add(new ButtonDicPrev(object.TYPE.DIC_BUTTON, new Vector2(-170.0f, -280.0f), new Vector2(), new Vector2(128.0f, 64.0f), new Vector2(128.0f, 64.0f), "dic_vec_l"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonDicNext(object.TYPE.DIC_BUTTON, new Vector2(170.0f, -280.0f), new Vector2(), new Vector2(128.0f, 64.0f), new Vector2(128.0f, 64.0f), "dic_vec_r"), objectManager.PRIORITY_BUTTON);

		// その他画面
		objManager.add(new Etc(object.TYPE.BUTTON, false, new Vector2(), new Vector2(), new Vector2(480.0f, 800.0f), "sonota"), objectManager.PRIORITY_MENU);
		objManager.add(new compare(object.TYPE.BUTTON, false, new Vector2(0.0f, 260.0f), new Vector2(), new Vector2(400.0f, 160.0f), "compare"), objectManager.PRIORITY_MENU);
		objManager.add(new ButtonOnOff(object.TYPE.BUTTON, new Vector2(0.0f, 120.0f), new Vector2(), new Vector2(300.0f, 90.0f), new Vector2(300.0f, 90.0f), "soundon"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonExplanation(object.TYPE.BUTTON, new Vector2(0.0f, 10.0f), new Vector2(), new Vector2(300.0f, 90.0f), new Vector2(300.0f, 90.0f), "gameexpla"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonFriend(object.TYPE.BUTTON, new Vector2(0.0f, -100.0f), new Vector2(), new Vector2(300.0f, 90.0f), new Vector2(300.0f, 90.0f), "friendButton"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonMore(object.TYPE.BUTTON, new Vector2(0.0f, -210.0f), new Vector2(), new Vector2(300.0f, 90.0f), new Vector2(300.0f, 90.0f), "moreButton"), objectManager.PRIORITY_BUTTON);

		// メニューボタン(左下基準)
		objManager.add(new ButtonMenuPlanet(object.TYPE.BUTTON, true, new Vector2(80.0f, 40.0f), new Vector2(), new Vector2(150.0f, 70.0f), new Vector2(150.0f, 70.0f), "planetbutton"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonMenuDic(object.TYPE.BUTTON, true, new Vector2(240.0f, 40.0f), new Vector2(), new Vector2(150.0f, 70.0f), new Vector2(150.0f, 70.0f), "zukanbutton"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonMenuEtc(object.TYPE.BUTTON, true, new Vector2(400.0f, 40.0f), new Vector2(), new Vector2(150.0f, 70.0f), new Vector2(150.0f, 70.0f), "sonotabutton"), objectManager.PRIORITY_BUTTON);

		// モードボタン(あげる、メッセージは左下基準、ほかは中心基準)
		objManager.add(new ButtonGive(object.TYPE.BUTTON, true, new Vector2(70.0f, 130.0f), new Vector2(), new Vector2(128.0f, 64.0f), new Vector2(128.0f, 64.0f), "popbutton"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonMes(object.TYPE.BUTTON, true, new Vector2(70.0f, 130.0f), new Vector2(), new Vector2(128.0f, 64.0f), new Vector2(128.0f, 64.0f), "statusbutton"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonMogumogu(object.TYPE.MOGBUTTON, true, new Vector2(0.0f, -270.0f), new Vector2(), new Vector2(128.0f, 64.0f), new Vector2(128.0f, 64.0f), "mogumogubutton"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonEat(object.TYPE.EATBUTTON, false, new Vector2(-80.0f, -270.0f), new Vector2(), new Vector2(128.0f, 64.0f), new Vector2(128.0f, 64.0f), "eatbutton"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonCan(object.TYPE.CANBUTTON, false, new Vector2(80.0f, -270.0f), new Vector2(), new Vector2(128.0f, 64.0f), new Vector2(128.0f, 64.0f), "canbutton"), objectManager.PRIORITY_BUTTON);
		objManager.add(new ButtonMoguSkip(object.TYPE.BUTTON, true, new Vector2(170.0f, 280.0f), new Vector2(), new Vector2(128.0f, 64.0f), new Vector2(128.0f, 64.0f), "skip"), objectManager.PRIORITY_BUTTON);

		// 回転矢印
		objManager.add(new CInterface(object.TYPE.ARROW, false, new Vector2(0.0f, -100.0f), new Vector2(), new Vector2(400.0f, 120.0f), "rotarrow"), objectManager.PRIORITY_BUTTON);

		// エフェクト
		objManager.add(new eatEffect(object.TYPE.EAT_EFFECT, false, new Vector2(-60.0f, 50.0f), new Vector2(), new Vector2(150.0f, 150.0f), "mgmg"), objectManager.PRIORITY_MENU);
		objManager.add(new effectSmoke(object.TYPE.EFE_SMOKE, false, new Vector2(), new Vector2(), new Vector2(200.0f, 200.0f), "smoke"), objectManager.PRIORITY_MENU);
		objManager.add(new effectHeart(object.TYPE.EFE_HEART, false, new Vector2(), new Vector2(), new Vector2(80.0f, 80.0f), "heart"), objectManager.PRIORITY_MENU);
		objManager.add(new effectKarikari(object.TYPE.EFE_KARI, false, new Vector2(), new Vector2(), new Vector2(100.0f, 100.0f), "karikari"), objectManager.PRIORITY_BUTTON);

		// 操作説明(4ページ)
		for(int i = 1; i <= 4; i++){
			// Pages use the images how1 to how4.
			objManager.add(new Tutorial(object.TYPE.BUTTON, false, new Vector2(), new Vector2(), new Vector2(480.0f, 800.0f), new Vector2(480.0f, 800.0f), "how" + i), objectManager.PRIORITY_BUTTON);
		}

		// チュートリアル(黒背景と画像)
		objManager.add(new TutorialGame(object.TYPE.BLACK, new Vector2(), new Vector2(), new Vector2(480.0f, 800.0f), "b"), objectManager.PRIORITY_BUTTON);
		objManager.add(new TutorialGame(object.TYPE.BUTTON, new Vector2(), new Vector2(), new Vector2(400.0f, 400.0f), "p5"), objectManager.PRIORITY_BUTTON);

		// セーブデータの読み込み
		String[] buf = new String[SAVE_LINE];
		// Lines are read into buf[0] to buf[8]. A file with fewer lines leaves the trailing slots
		// null.
		IOFile.load(buf, IOFile.FILE.SAVE, 0, SAVE_LINE);
		// A null time-of-saving line means no earlier save reached its end, so a first run is set
		// up.
		if(buf[SAVE_LINE - 1] == null){
			// 初回起動
			planet.setExp(0);
			TutorialGame.setClearFlag(false, false, false);
			neko.createNeko(neko.NEKO_MOFU);
			Dictionary.addSubtotal(neko.NEKO_MOFU, 1);
			startFlag = false;
			Tutorial.start();
		}else{
			planet.setExp(Integer.parseInt(buf[6].trim()));
			int[] num = toInt(buf[0]);
			for(int i = 0; i < num.length; i++){
				Dictionary.addSubtotal(i, num[i]);
			}
			// 古いものから入れて順番を戻す
			int[] stock = toInt(buf[1]);
			// Example: stock "10 11 9 …" adds the last entry first and 10 last, so 10 ends up in
			// slot 0 as it was saved.
			for(int i = stock.length - 1; i >= 0; i--){
				Inventory.addItem(getType(stock[i]));
			}
			int[] type = toInt(buf[2]);
			int[] present = toInt(buf[3]);
			for(int i = 0; i < type.length; i++){
				neko.createNeko(type[i], getType(present[i * 2]), getType(present[i * 2 + 1]));
			}
			// Timers are longs and parsed separately because toInt would overflow on them.
			String[] time = buf[4].trim().split(" ");
			long[] times = new long[time.length];
			for(int i = 0; i < time.length; i++){
				times[i] = Long.parseLong(time[i]);
			}
			// These hand the restored arrays to objects already in the manager, so they must run
			// after the nature and planet objects were added above.
			objManager.searchLoadItemTime(times);
			objManager.searchLoadItemDrop(toInt(buf[5]));
			// Three booleans; Boolean.parseBoolean yields false for any text other than "true".
			String[] flag = buf[7].trim().split(" ");
			TutorialGame.setClearFlag(Boolean.parseBoolean(flag[0]), Boolean.parseBoolean(flag[1]), Boolean.parseBoolean(flag[2]));
			// 3日以上たっていたら1匹眠る
			if(System.currentTimeMillis() - Long.parseLong(buf[8].trim()) >= neko.NEKO_SLEEP_TIME){
				objManager.catSleep();
			}
			startFlag = true;
		}

		// Start-up work shared by both branches: planet music, status panel and a two-second
		// fade-in that update ends.
		SoundManager.getInstance().playBGM(Const.BGM_PLANET);
		UIManager.updatePlanetStatus();
		UIManager.setStatusVisiblity(true);

		manager.setFadeInFlag(true);
		fadeTime = System.currentTimeMillis()+2000;
		manager.setFadeOutFlag(false);
		UIManager.startFadeIn();
	}

	@Override
	public void update() {
		// The flag stays set until the first update after fadeTime. Until then every tap is
		// discarded.
		if(manager.getFadeInFlag() && fadeTime <System.currentTimeMillis())
			manager.setFadeInFlag(false);
		// フェード中のタップは捨てる
		if(manager.getFadeInFlag())
			State.setTouchTrigger(false);

		// Cats are re-sorted right after moving so the draw order follows their new places this
		// frame.
		objManager.update();
		objManager.sortNekoPriority();
		// A back press during the fade-in is ignored; it is cleared at the end of this update.
		if(!manager.getFadeInFlag() && State.getBack()){
			UIManager.exitCheck();
		}

		// 初めて惑星に来たときのチュートリアル
		if(gameMode == gameModeID.mode_planet && !TutorialGame.getFirst()){
			TutorialGame.setImageName("p5");
			TutorialGame.setAct();
			TutorialGame.setClearFlag(true, false, false);
		}
		// 操作説明を抜けたら以後はmode_etcへ戻る
		if(gameMode != gameModeID.mode_howto)
			startFlag = true;

		// ステータスは惑星モードだけ、図鑑の詳細は図鑑モードだけ
		boolean planetMode = gameMode.ordinal() <= gameModeID.mode_planet_mogumogu.ordinal();
		// The setter is called only when the visibility has to change.
		if(UIManager.getStatusVisiblity() != planetMode)
			UIManager.setStatusVisiblity(planetMode);
		if(gameMode != gameModeID.mode_dic && UIManager.getDetailVisiblity())
			UIManager.setDicVisiblity(false);

		// Input flags live for one frame. Clearing them here means objManager.update above is the
		// only place that sees this frame's tap, flick or back press.
		State.setTouchTrigger(false);
		State.setFlickFlag(false);
		State.setBack(false);
	}

	public void draw(GL10 gl){
		objManager.draw(gl);
	}

	/**
	 * 全データのセーブ
	 */
	public static void saveFileAll(){
		// Each call fills one of the static save fields through the setters below and must run
		// before buf is built. A field left null would be skipped by IOFile.save, shifting every
		// later line up by one.
		Dictionary.setSaveNekoNum();
		Inventory.setSaveItemStock();
		objManager.searchSaveCat();
		objManager.searchSaveItemTime();
		objManager.searchSaveItemDrop();
		// Order must match the indexes initializeData reads.
		String[] buf = {
			saveNekoNum, itemStock, saveNekoType, saveCatPresent, saveItemTime, saveItemDrop,
			String.valueOf(planet.getExp()),
			TutorialGame.getFirst() + " " + TutorialGame.getSecond() + " " + TutorialGame.getLast(),
			String.valueOf(System.currentTimeMillis())
		};
		// false writes the file anew; true would append to it.
		IOFile.save(buf, IOFile.FILE.SAVE, false);
	}

	// 空白区切りの数値列
	private static int[] toInt(String line){
		// Numbers must be separated by exactly one space. An empty line or a double space produces
		// an empty token that Integer.parseInt rejects.
		String[] s = line.trim().split(" ");
		int[] ret = new int[s.length];
		for(int i = 0; i < s.length; i++){
			ret[i] = Integer.parseInt(s[i]);
		}
		return ret;
	}

	public static object.TYPE getType(int ordinal){
		// The saved numbers are enum ordinals, so reordering object.TYPE changes what old saves
		// load. An ordinal out of range throws ArrayIndexOutOfBoundsException.
		return object.TYPE.values()[ordinal];
	}

	public static objectManager getObjManager(){
		return objManager;
	}
	public static gameModeID getGameMode(){
		return gameMode;
	}
	public static void setGameMode(gameModeID mode){
		gameMode = mode;
	}
	/**
	 * true sends the how-to back to mode_etc, false back to mode_planet.
	 */
	public static boolean getStartFlag(){
		return startFlag;
	}

	/**
	 * Each holds one save line until saveFileAll builds its buffer.
	 */
	public static void setSaveNekoNum(String str){ saveNekoNum = str; }
	public static void setItemStock(String str){ itemStock = str; }
	public static void setSaveNekoType(String str){ saveNekoType = str; }
	public static void setSaveCatPresent(String str){ saveCatPresent = str; }
	public static void setSaveItemTime(String str){ saveItemTime = str; }
	public static void setSaveItemDrop(String str){ saveItemDrop = str; }
}
