/*
 * Drives OpenGL rendering for the game surface. onSurfaceCreated builds the shared Texture,
 * onSurfaceChanged sets GL state, reloads textures and sets a centred pixel projection, and
 * onDrawFrame clears to white and hands drawing to manager. Screen size and texture are static, so
 * other classes read them through getScreen and getTexture.
 */
package jp.brilavia.android.mofuneko;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer implements GLSurfaceView.Renderer {

	private Context		contexts;
	private long		newTime;
	private long		oldTime;
	private int 		fpsCount;
	private static Vector2	screen;
	private static Texture	texture;
	private GL10 sGl;
	public GLRenderer(){
		screen= new Vector2();
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		//	FPS算出
		newTime = System.currentTimeMillis();
		fpsCount++;
		if (newTime - oldTime > 1000){
			oldTime = newTime;
			fpsCount = 0;
		}

		// When manager asks for texture initialization, every existing texture is deleted first,
		// so the reload starts from an empty set.
		if(manager.getStatus() == manager.STATUS.TEXTURE_INITIALIZE){
			texture.deleteAll(gl);
			manager.initializeTexture(gl);
		}

		//	画面クリア
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		manager.draw(gl);

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

		//	テクスチャの有効化
		gl.glEnable(GL10.GL_TEXTURE_2D);

		//	頂点配列設定の有効化
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		//	色配列設定の有効化
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		//	texture座標設定の有効化
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		//	ファイルから読み込んだテクスチャの展開
		texture.deleteAll(gl);
		manager.reInitializeTexture(gl);

		//	サイズ変更描画
		gl.glViewport(0, 0, width, height);

		//	射影行列のセット
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The origin sits at the screen centre with one unit per pixel; for width 480, x spans
		// -240 to 240.
		gl.glOrthof ( (-width/2), (width/2), (-height/2), (height/2), -1.0f, 1.0f ) ;

		//	モデルビュー行列のセット
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();


		// getPixelRatio reads these values, so it needs onSurfaceChanged to have run first.
		screen.x= width;
		screen.y= height;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		texture= new Texture(gl);
		sGl = gl;
	}

	/**
	 * 画面サイズの取得
	 */
	public static final Vector2 getScreen(){
		return screen;
	}


	public static final Texture getTexture(){
		return texture;
	}
	public static Vector2 getPixelRatio(Vector2 size){

		Vector2		work= new Vector2();

		// The screen terms cancel, which leaves size over the virtual width; a size 160 wide gives
		// 0.5.
		work.x= ( (size.x / screen.x) * screen.x ) / Const.VARTUAL_SCREEN_WIDTH;
		work.y= ( (size.y / screen.y) * screen.y ) / Const.VARTUAL_SCREEN_HEIGHT;

		return work;
	}

}
