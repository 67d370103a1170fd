/*
 * Hosts the game. onCreate stacks a full-size OpenGL surface, three inflated overlay layouts and
 * an ad banner in one FrameLayout, and sets up sound, gestures and the UI manager. onResume starts
 * a worker thread whose run loop steps the manager and the sound at a fixed frame rate. onPause
 * saves game data when the state is GAME and stops that thread by clearing the field. Touch events
 * are converted to centre-based game coordinates and stored in State; getBitmap decodes resources
 * with unscaled ARGB_8888 options.
 */
package jp.brilavia.android.mofuneko;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends Activity implements Runnable, GestureDetector.OnGestureListener {

	// スレッド
	private volatile Thread thread;

	// サウンドマネージャ
	private SoundManager soundManager;

	// ジェスチャー
	private GestureDetector gestureDetector;

	// OpenGL ES
	private GLSurfaceView glSurfaceView;

	// OpenGL ES 描画
	private GLRenderer glRenderer;

	//ＵＩマネージャー
	private UIManager uiManager;

	// オプション
	private static BitmapFactory.Options options;
	// リソースリスト
	private static Resources resources;

	//アドビュー
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		//全体のベースのフレームレイアウト
		FrameLayout fl = new FrameLayout(this);

    	Window window = getWindow();

		super.onCreate(savedInstanceState);

        // ファイル入出力の初期化
        IOFile.initialize();
		
		//アクティビティをステートにセット
		State.setActivity(this);

		options = new BitmapFactory.Options();
		// inScaled false keeps bitmaps at their stored pixel size instead of density scaling them,
		// and ARGB_8888 keeps full colour and alpha.
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// サウンドマネージャ取得
		soundManager = SoundManager.getInstance();
		// The activity is passed as context before any sound is played.
		soundManager.init(this);

        // ステータスバー表示設定
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Android accepts window features only before content is set, so this call must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		// ゲーム状態の設定
		manager.setState(manager.STATE.TITLE, manager.STATUS.TEXTURE_INITIALIZE);

		// ジェスチャー検出
		gestureDetector = new GestureDetector(this, this);

		// Viewの取得
		setContentView(fl);

		//opengl
		glSurfaceView = new GLSurfaceView(this);

		//レンダラーを作る
		glRenderer = new GLRenderer();

		//サーフェスビューをレンダラーと結び付け
		glSurfaceView.setRenderer(glRenderer);

		//レイアウトパラメータをフルサイズへセット
		glSurfaceView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		//サーフェスビューを加える
		fl.addView(glSurfaceView);

		//惑星ステータスレイアウトを加える
		View view = View.inflate(this, R.layout.planet_status, null);
		// Views added later draw on top, so the stack from bottom to top is GL surface, status
		// panel, dictionary, fade overlay, then the ad banner.
		fl.addView(view);

		//辞書レイアウトを加える
		view = View.inflate(this, R.layout.dictionary, null);
		fl.addView(view);

		//フェードアウトレイアウトを加える。
		view = View.inflate(this, R.layout.fade, null);
		fl.addView(view);
		
		// 広告の作成
		String id = "YOUR_AD_UNIT_ID";
		adView = new AdView(this, AdSize.SMART_BANNER, id);
		adView.setGravity(Gravity.TOP);
		adView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		// 広告をリクエスト
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		fl.addView(adView);
		
		//UIマネージャーを作る
		uiManager = new UIManager();
	}

	@Override
	public void onResume()
	{
		// Cached here for getBitmap, which is static and has no context of its own.
		resources = getResources();

		//裏画面から戻るときの対処
		SoundManager.getInstance().replayBGM();

		super.onResume();
		glSurfaceView.onResume();
		// A new thread starts on each resume; the loop in run keeps going only while this thread
		// is the one stored in thread.
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void onPause()
	{
		//Activityが変わった時、ＢＧＭを止める。
		SoundManager.getInstance().stopBGM();

		//このステートの時に変化が起きるとセーブさせる
		if(manager.getState() == manager.STATE.GAME)
		{
			// Saving happens only in GAME state and before super.onPause.
			Game.saveFileAll();
		}
		
		super.onPause();
		glSurfaceView.onPause();
		// Clearing the field makes the while condition in run fail, so the loop ends after its
		// current frame.
		thread = null;
	}

	@Override
	public void onDestroy() {
		adView.destroy();

		super.onDestroy();
		finish();
	}

	public void run()
	{
		// スリープ補正
		long fix = 0;
		// 変化後の時刻
		long newTime = System.currentTimeMillis() << 16;
		// タッチ状態
		boolean flag = false;

		// The loop ends once onPause sets thread to null or onResume replaces it with a fresh thread.
		while(thread == Thread.currentThread())
		{
			// 変化前の時刻を保存
			long oldTime = newTime;

			// タッチトリガーチェック
			if(flag == false && State.getTouchFlag() == true)
			{
				// The trigger is raised only on the frame where the touch flag goes from false to
				// true, so one press gives one trigger.
				State.setTouchTrigger(true);
			}
			flag = State.getTouchFlag();

			// ローディング開始
			if(manager.getStatus() == manager.STATUS.DATA_INITIALIZE)
			{
				// Data loading runs on this thread; frames only update once the status has reached
				// RUN.
				manager.initializeData();
			}
			// ローディング終了
			else if(manager.getStatus() == manager.STATUS.RUN)
			{
				manager.update();
				soundManager.update();
			}

			// Times are milliseconds shifted left 16 bits, which is fixed point with 1/65536 ms
			// steps. The frame budget is (1000<<16)/FPS; with FPS at 60 that is 1092266, about
			// 16.67 ms. The time this frame took and fix, the previous sleep's measured overshoot
			// over the requested time, are both subtracted from it.
			try
			{
				// 経過時間の計算
				newTime = System.currentTimeMillis() << 16;
				// 最大スリープ時間60FPS - 経過時間 - スリープ補正値
				long time = ((1000L << 16) / Const.FPS - (newTime - oldTime)) - fix;

				// 最小スリープ時間 1ms
				if(time < Const.MINIMUM_SLEEP_TIME)
				{
					// The clamp keeps the loop sleeping briefly even when a frame runs over
					// budget; the comparison uses the same shifted units as time.
					time = Const.MINIMUM_SLEEP_TIME;
				}

				// 変化前の時刻を保存
				oldTime = newTime;
				// スリープ
				Thread.sleep(time >> 16);

				// 経過時間の計算
				newTime = System.currentTimeMillis() << 16;
				// スリープ補正値を計算
				fix = (newTime - oldTime) - time;
			}
			catch(InterruptedException e)
			{
			}
			catch(Exception e)
			{
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets a flag for the game to read and is consumed; other keys return false, so the
		// system handles them.
		boolean ret = true;

		// [戻る]ボタン
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			State.setBack(true);
		}
		else
		{
			ret = false;
		}

		return ret;
	}

	public boolean onTouchEvent(final MotionEvent e)
	{
		//タッチ座標を得る
		Vector2 pos = new Vector2();

		//タッチ操作
		gestureDetector.onTouchEvent(e);

		switch(e.getAction() & MotionEvent.ACTION_MASK)
		{
			//押された時
			case MotionEvent.ACTION_DOWN:
				// x is shifted by half of (display width*2 - screen.x). For example, a display
				// width of 480 and screen.x of 800 give an offset of 80, so a touch at 100 becomes
				// 20. y is passed negated, so upward is positive.
				pos.x = e.getX() - (((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 - GLRenderer.getScreen().x) / 2.0f;
				pos.y = e.getY() - (((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() * 2 - GLRenderer.getScreen().y) / 2.0f;
				State.touch(pos.x, -pos.y, true);
				State.updateLastPos(pos.x, -pos.y);
				State.setRelease(false);
			break;

			//離された時
			case MotionEvent.ACTION_UP:
				State.touch(pos.x, -pos.y, false);
				State.setFlickFlag(false);
				State.setRelease(true);

			break;

			//動いた時
			case MotionEvent.ACTION_MOVE:
				Vector2 last = State.getTouchPos();
				Vector2 vel = new Vector2();
				pos.x = e.getX() - (((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 2 - GLRenderer.getScreen().x) / 2.0f;
				pos.y = e.getY() - (((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() * 2 - GLRenderer.getScreen().y) / 2.0f;
				vel.x = pos.x - last.x;
				// The y given to State.touch is negated, so adding last.y gives the change in
				// screen y since the previous stored touch.
				vel.y = pos.y + last.y;

				State.touch(pos.x, -pos.y, true);
				State.updateLastPos(pos.x, -pos.y);
				State.flick(vel.x, vel.y);

				// A squared speed above 0.00005, roughly 0.007 pixels of movement, counts as a
				// flick.
				if(vel.x * vel.x + vel.y * vel.y > 0.00005f)
				{
					State.setFlickFlag(true);
				}
				else
				{
					State.setFlickFlag(false);
				}

				break;
		}

		// Every touch is reported as consumed, so the activity handles all of them itself.
		return true;
	}

	// ** ScreenTouch
	//
	public boolean onDown(MotionEvent e) {
		// The gesture callbacks do nothing and return false; touch handling lives in onTouchEvent.
		return false;
	}
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
	public void onLongPress(MotionEvent e) {
	}
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	public void onShowPress(MotionEvent e) {
	}
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/** Dictionary のViewにつけるOnTouch
	 *
	 * @param v
	 */
	public void onTouchDic(View v) {
		// Only the back button is handled; GONE hides the info panel and also removes it from the
		// layout.
		switch (v.getId()) {
		case R.id.dic_back:
			// どの辞書からきたときも隠れる
			FrameLayout layout = (FrameLayout) findViewById(R.id.cat_info);
			layout.setVisibility(View.GONE);
			break;
		}
	}

	//ビットマップの読み込み用関数
	public static final Bitmap getBitmap(int resource_id)
	{
		// Relies on resources set in onResume and options set in onCreate, so call it only after
		// both have run.
		return BitmapFactory.decodeResource(resources, resource_id, options);
	}
	
}
