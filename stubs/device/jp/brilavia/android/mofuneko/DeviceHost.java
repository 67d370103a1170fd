// 端末とレンダラーの代わり (stand-in for the device and its GL thread): Robolectric is the host,
// a java.lang.reflect.Proxy answers for GL10, and this class plays the GL thread (onSurfaceCreated,
// onSurfaceChanged, then onDrawFrame 60 times a second), the touch screen and the back key.
// The game itself runs on MainActivity's own loop thread. Used by Device (the start command)
// and by the tests.
package jp.brilavia.android.mofuneko;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class DeviceHost {
	private static final int FRAME_MS = 16;

	public final List<String> log = new ArrayList<String>();
	public final List<Intent> intents = new ArrayList<Intent>();
	public boolean verbose;
	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	private GLSurfaceView.Renderer renderer;
	private int textureName;
	private int toastCount;
	private long downTime;
	private AlertDialog lastDialog;

	// GL10 の代わり: 既定値を返し、glGenTextures にだけテクスチャ名を配る
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				// Unlike a real GL10, nothing is drawn and every call returns false, zero, an
				// empty string or null; only glGenTextures writes names, counting up from 1 across
				// calls, so two requests for 2 get 1, 2 then 3, 4.
				if (method.getName().equals("glGenTextures")) {
					int[] names = (int[]) args[1];
					for (int i = 0; i < (Integer) args[0]; i++) names[(Integer) args[2] + i] = ++textureName;
				}
				Class<?> r = method.getReturnType();
				return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : r == float.class ? 0f : r == String.class ? "" : null;
			});

	/** セーブファイル (IOFile と同じ場所) */
	public static File saveFile() {
		return new File(Environment.getExternalStorageDirectory(), "mofu_cats.dat");
	}

	/** ランチャーから起動する。save は前回のセーブ (なければ null) */
	public void start(File save) throws Exception {
		// Every sound source reports a 600000 ms length and no preparation delay, whatever file it
		// names.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		if (save != null) Files.copy(save.toPath(), saveFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
		logoActivity splash = Robolectric.buildActivity(logoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		event("started " + next.getComponent().getShortClassName() + ", splash finishing " + splash.isFinishing());
		launch(next);
	}

	/** MainActivity を作り、GL スレッドの代わりにサーフェスを用意する */
	public void launch(Intent intent) throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		// MainActivity の FrameLayout の一番下が GLSurfaceView
		ViewGroup base = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
		field.setAccessible(true);
		renderer = (GLSurfaceView.Renderer) field.get(base.getChildAt(0));
		// The renderer is called here on the calling thread with a null EGLConfig, where a real
		// GLSurfaceView calls it on its own GL thread with a chosen config.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, activity.getWindowManager().getDefaultDisplay().getWidth(),
				activity.getWindowManager().getDefaultDisplay().getHeight());
	}

	/** アクティビティを閉じて、同じストレージで MainActivity を開き直す */
	public void restart() throws Exception {
		stop();
		launch(new Intent(activity, MainActivity.class));
	}

	/** ループスレッドを止める */
	public void stop() throws InterruptedException {
		if (!activity.isDestroyed()) controller.pause().stop().destroy();
		Thread.sleep(100);
	}

	/** 1 フレーム: 描画して、メインスレッドに来た投稿を流す */
	public void frame() throws InterruptedException {
		// Frames are paced to 16 ms on the calling thread, and each advances the main looper by 16
		// ms of fake time, so posted work runs between draws rather than alongside them.
		long end = System.currentTimeMillis() + FRAME_MS;
		renderer.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		watch();
		long rest = end - System.currentTimeMillis();
		if (rest > 0) Thread.sleep(rest);
	}

	public void waitMs(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) frame();
	}

	/** 条件が満たされるまでフレームを進める (timeout ms まで) */
	public boolean waitUntil(BooleanSupplier condition, long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) return false;
			frame();
		}
		return true;
	}

	/** 状態が RUN になり、フェードインが終わるまで待つ */
	public boolean waitReady(manager.STATE state) throws InterruptedException {
		boolean ok = waitUntil(() -> manager.getState() == state && manager.getStatus() == manager.STATUS.RUN
				&& !manager.getFadeInFlag(), 15000);
		waitMs(100);
		return ok;
	}

	// ゲーム座標 (中心原点、上が正) から画面のピクセルへ: MainActivity.onTouchEvent の逆
	private MotionEvent motion(long down, int action, float x, float y) {
		float w = activity.getWindowManager().getDefaultDisplay().getWidth();
		float h = activity.getWindowManager().getDefaultDisplay().getHeight();
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
				x + (w * 2 - GLRenderer.getScreen().x) / 2.0f, (h * 2 - GLRenderer.getScreen().y) / 2.0f - y, 0);
	}

	private void touch(int action, float x, float y) {
		activity.dispatchTouchEvent(motion(downTime, action, x, y));
	}

	public void press(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float x, float y) throws InterruptedException {
		press(x, y);
		waitMs(60);
		release(x, y);
		waitMs(60);
	}

	public void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
		press(x1, y1);
		waitMs(60);
		for (int i = 1; i <= 10; i++) {
			move(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		waitMs(60);
		release(x2, y2);
		waitMs(60);
	}

	public void back() throws InterruptedException {
		// The key goes straight to onKeyDown, with no dispatchKeyEvent and no key-up, unlike
		// platform key delivery.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitMs(200);
	}

	public void button(int which) throws InterruptedException {
		lastDialog.getButton(which).performClick();
		waitMs(100);
	}

	// トースト、ダイアログ、起動されたインテントを記録する
	private void watch() {
		if (ShadowToast.shownToastCount() > toastCount) {
			toastCount = ShadowToast.shownToastCount();
			Toast toast = ShadowToast.getLatestToast();
			event("toast: " + ((TextView) toast.getView().findViewById(R.id.text)).getText());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			lastDialog = dialog;
			event("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " ["
					+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
					+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		}
		Intent intent;
		while (activity != null && (intent = shadowOf(activity).getNextStartedActivity()) != null) {
			intents.add(intent);
			event("intent: " + intent.getAction() + " type=" + intent.getType() + " data=" + intent.getData()
					+ " extras=" + intent.getExtras());
		}
	}

	private void event(String line) {
		log.add(line);
		if (verbose) System.out.println(line);
	}

	/** 今の場面を文字にする */
	public String show() throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("state ").append(manager.getState()).append(' ').append(manager.getStatus());
		if (manager.getState() == manager.STATE.GAME) sb.append(", mode ").append(Game.getGameMode());
		sb.append(activity.isFinishing() ? ", finishing\n" : "\n");
		objectManager objects = scene();
		for (int k = 0; k < objectManager.PRIORITY_MAX; k++) {
			for (int i = 0; i < objects.getSize(k); i++) {
				object obj = objects.get(i, k);
				if (obj.isActive()) sb.append(String.format("  %d %s %s (%.0f, %.0f)%n", k, obj.getClass().getSimpleName(),
						obj.getImageName(), obj.getDrawPos().x, obj.getDrawPos().y));
			}
		}
		panel(sb, R.id.planet_status, R.id.planet_level, R.id.cat_amt, R.id.planet_exp_per);
		panel(sb, R.id.cat_info, R.id.name, R.id.type, R.id.cat_type_amt, R.id.explain);
		sb.append("save:\n");
		for (String line : Files.readAllLines(saveFile().toPath())) sb.append("  ").append(line).append('\n');
		return sb.toString();
	}

	private void panel(StringBuilder sb, int id, int... texts) {
		if (activity.findViewById(id).getVisibility() != View.VISIBLE) return;
		sb.append("panel ").append(activity.getResources().getResourceEntryName(id)).append(':');
		for (int t : texts) sb.append(" [").append(((TextView) activity.findViewById(t)).getText()).append(']');
		sb.append('\n');
	}

	/** 今の場面の物体 */
	private static objectManager scene() {
		return manager.getState() == manager.STATE.GAME ? Game.getObjManager() : Title.getObjManager();
	}

	/** 今の場面で、その型の動いている物体 */
	public static List<object> active(Class<?> type) {
		List<object> found = new ArrayList<object>();
		objectManager objects = scene();
		for (int k = 0; k < objectManager.PRIORITY_MAX; k++) {
			for (int i = 0; i < objects.getSize(k); i++) {
				object obj = objects.get(i, k);
				if (obj.isActive() && type.isInstance(obj)) found.add(obj);
			}
		}
		return found;
	}
}
