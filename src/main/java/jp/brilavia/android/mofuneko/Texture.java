/*
 * Uploads Android bitmap resources as OpenGL ES textures and keeps a map from resource ID to
 * texture name so they can be freed by resource later. load must run where the GL context is
 * current, and delete and deleteAll work only on what the map holds.
 */
package jp.brilavia.android.mofuneko;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

///////////////////////////////////////////////////////////////////
//
// Texture
// テクスチャ読み込みクラス 
//
///////////////////////////////////////////////////////////////////

public class Texture {
	/**
	 * Loading the same resource twice replaces its entry, so delete then frees only the latest
	 * texture.
	 */
	private Map<Integer, Integer> textures;
	private static BitmapFactory.Options options = new BitmapFactory.Options();

	// テクスチャ番号のオフセット
	private static int margin;	
	
	public Texture(GL10 gl){
		textures = new Hashtable<Integer, Integer>();
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	}
	//Mapに読み込んだテクスチャIDを保存して呼び出すようにする。
	public final int load(GL10 gl, int resource){
		// 自分の番号のテクスチャ領域作成
		int[] ret = new int[1];
				
		Bitmap bmp = MainActivity.getBitmap(resource);
		if(bmp != null){
			// Textureをglに登録
			gl.glGenTextures(1, ret, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ret[0]);
			
			// Uploads level 0 only, with no mipmaps, which matches the GL_LINEAR minification
			// filter set below.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
			
			textures.put(resource, ret[0]);
			// 透明OK
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // Blending is global GL state, so this enables alpha blending for all later drawing,
            // not just this texture.
            gl.glEnable(GL10.GL_BLEND);
			
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);		// GL_LINEAR:Mipmapを使用しない
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);		// GL_NEAREST:最も近い色を採用  GL_LINEAR:近くの色を平均

			// Unbinding keeps later parameter calls off this texture; the pixels now live in GL,
			// so the bitmap can be recycled.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			
			// Bitmap廃棄
			bmp.recycle();

			return ret[0];
		}
		// glGenTextures never hands out 0, so 0 marks a resource that could not be decoded.
		return 0;
	}

	//テクスチャを削除
	public final void delete(GL10 gl, int resource) {
		if(textures.containsKey(resource)){
			int[] ret = {textures.get(resource)};
			gl.glDeleteTextures(1, ret, 0);
			textures.remove(resource);
		}
	}
	//読み込んでいたテクスチャ全て削除
	public final void deleteAll(GL10 gl) {
		// The keys are copied first because delete removes entries from the map during the loop.
		List<Integer> keys = new ArrayList<Integer>(textures.keySet());
		for (Integer key : keys) {
			delete(gl,key);
		}
	}

	public static void setMargin(int val){	margin = val; };
	public static int getMargin(){ return margin; };
}
