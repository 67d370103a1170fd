/*
 * Static line-drawing helper: setGL stores one GL10 handle, the colour and width setters change
 * state on it, and each drawLine call uploads two vertices and draws one segment. setGL must run
 * first, or every other call dereferences a null handle.
 */
package jp.brilavia.android.mofuneko;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class drawLine {
	private static GL10	 	_gl;

	//------------------------------------------------
	// FloatBuffer Make
	//------------------------------------------------
	public static FloatBuffer makeFloatBuffer(float[] arr) {
		// Four bytes per float, in a direct buffer with native byte order, which is the form
		// glVertexPointer reads from.
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		bb.order(ByteOrder.nativeOrder());

		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		// Rewinds so GL reads from the first vertex rather than from past the data just written.
		fb.position(0);
		return fb;
	}

	public static void setGL(GL10 gl) {
		_gl = gl;
	}

	public static void setColor(float r, float g, float b, float a) {
		_gl.glColor4f(r,g,b,a);
	}

	public static void setBlack() {
		_gl.glColor4f(0.0f,0.0f,0.0f,1.0f);
	}
	public static void setWhite() {
		_gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
	}
	public static void setRed() {
		_gl.glColor4f(1.0f,0.0f,0.0f,1.0f);
	}
	public static void setGreen() {
		_gl.glColor4f(0.0f,1.0f,0.0f,1.0f);
	}
	public static void setBlue() {
		_gl.glColor4f(0.0f,0.0f,1.0f,1.0f);
	}

	public static void setLineWidth(float w) {
		_gl.glLineWidth(w);
	}

	public static void drawLine(float x0,float y0, float z0, float x1,float y1,float z1) {
		float[] vertex = {
			x0,y0,z0,
			x1,y1,z1
		};

		_gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, makeFloatBuffer(vertex));
		// Two vertices in a line strip give exactly one segment; a new buffer is allocated on
		// every call.
		_gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
	}

	public static void drawLine(float x0,float y0, float x1,float y1) {
		float[] vertex = {
			x0,y0,0,
			x1,y1,0
		};

		_gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, makeFloatBuffer(vertex));
		_gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);
	}
}
