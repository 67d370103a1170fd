/*
 * Draws one textured, tinted quad of unit size centred on pos, and chooses which part of the
 * texture it shows. setUV treats the texture as a grid of frames and shows the top-left cell.
 * uvSetAnimeNo then jumps to one frame, and uvAnimation steps through frames over successive
 * calls. uvMoveX instead scrolls a full-width window sideways. Every change rebuilds the direct
 * FloatBuffer that draw hands to OpenGL.
 */
package jp.brilavia.android.mofuneko;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Square {
    private float animX;
    private float animY;
    FloatBuffer colorBuffer;
    Vector2 pos;
    FloatBuffer texcoordBuffer;
    private float uvsizeX;
    private float uvsizeY;
    int texId = 0;
    private float splitX = 0.0f;
    private float splitY = 0.0f;
    /**
     * Corners bottom-left, bottom-right, top-left, top-right, the order GL_TRIANGLE_STRIP needs to
     * cover the square with two triangles.
     */
    private final float[] vertex = {-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f};
    private int count = 1;
    private int comaCount = 1;
    private float[] color = {1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * v is 1 at the bottom corners and 0 at the top ones, so the top of the image lands on the top
     * of the quad.
     */
    private float[] texcoord = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    /**
     * Relies on vertex being declared above, since field initializers run in textual order.
     */
    FloatBuffer vertexBuffer = makeFloatBuffer(this.vertex);

    public Square(int texture) {
        this.texId = texture;
        this.pos = new Vector2();
        this.colorBuffer = makeFloatBuffer(this.color);
        this.texcoordBuffer = makeFloatBuffer(this.texcoord);
    }

    public void update() {
    }

    public void draw(GL10 gl) {
        // The translation stays on the current matrix after draw returns, so it adds to whatever
        // the caller draws next unless the caller restores the matrix.
        gl.glTranslatef(this.pos.x, this.pos.y, 0.0f);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.texId);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.vertexBuffer);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, this.colorBuffer);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texcoordBuffer);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    public void setPos(float x, float y) {
        this.pos.x = x;
        this.pos.y = y;
    }

    public void setUV(float _splitX, float _splitY) {
        this.splitX = _splitX;
        this.splitY = _splitY;
        // For example, splitX 4 gives cells 0.25 wide. animX and animY start at the right and
        // bottom edge of the first cell, the convention uvAnimation follows.
        this.uvsizeX = 1.0f / this.splitX;
        this.animX = this.uvsizeX;
        this.uvsizeY = 1.0f / this.splitY;
        this.animY = this.uvsizeY;
        float[] texcoords = {0.0f, this.uvsizeY, this.uvsizeX, this.uvsizeY, 0.0f, 0.0f, this.uvsizeX, 0.0f};
        this.texcoord = texcoords;
        this.texcoordBuffer = makeFloatBuffer(this.texcoord);
    }

    public void uvSetAnimeNo(int animeNo) {
        // Here animX and animY hold the frame's left and top edges. animX is not reduced by the
        // column count, so animeNo 5 in a 4 by 4 grid spans u 1.25 to 1.5 and v 0.25 to 0.5.
        this.animX = this.uvsizeX * animeNo;
        this.animY = this.uvsizeY * (animeNo / ((int) this.splitX));
        float[] texcoords = {this.animX, this.animY + this.uvsizeY, this.animX + this.uvsizeX, this.animY + this.uvsizeY, this.animX, this.animY, this.animX + this.uvsizeX, this.animY};
        this.texcoord = texcoords;
        this.texcoordBuffer = makeFloatBuffer(this.texcoord);
    }

    // Advances to the next frame every changeCount calls, wrapping after comaMax frames
    public void uvAnimation(int changeCount, int comaMax) {
        // count starts at 1, so with changeCount 3 the first frame change comes on the second call
        // and then on every third.
        this.count++;
        this.count %= changeCount;
        if (this.count == 0) {
            this.animX += this.uvsizeX;
            // The test is strictly greater: with 0.25 cells animX reaches exactly 1.0 for the last
            // column, and only the step to 1.25 moves to the next row.
            if (this.animX > 1.0f) {
                this.animX = this.uvsizeX;
                this.animY += this.uvsizeY;
            }
            // With comaMax 4, three advancing calls show frames 2, 3 and 4. The fourth returns to
            // frame 1, and comaCount ends at 1 again.
            if (this.comaCount >= comaMax) {
                this.comaCount = 0;
                this.animX = this.uvsizeX;
                this.animY = this.uvsizeY;
            }
            float[] texcoords = {this.animX - this.uvsizeX, this.animY, this.animX, this.animY, this.animX - this.uvsizeX, this.animY - this.uvsizeY, this.animX, this.animY - this.uvsizeY};
            this.texcoord = texcoords;
            this.texcoordBuffer = makeFloatBuffer(this.texcoord);
            this.comaCount++;
        }
    }

    public void uvMoveX(float x) {
        // Overwrites the cell width from setUV, so later uvAnimation or uvSetAnimeNo calls use the
        // shifted value; the shifts add up across calls.
        this.uvsizeX += x;
        float[] texcoords = {this.uvsizeX - 1.0f, 1.0f, this.uvsizeX, 1.0f, this.uvsizeX - 1.0f, 0.0f, this.uvsizeX, 0.0f};
        this.texcoord = texcoords;
        this.texcoordBuffer = makeFloatBuffer(this.texcoord);
    }

    public static final FloatBuffer makeFloatBuffer(float[] arr) {
        // The buffer is direct, in native byte order, at 4 bytes per float, as the GL pointer
        // calls require. Its position is reset so GL reads from the first element.
        ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(arr);
        fb.position(0);
        return fb;
    }

    public void setColor(float r, float g, float b, float a) {
        float[] work = {r, g, b, a, r, g, b, a, r, g, b, a, r, g, b, a};
        this.color = work;
        this.colorBuffer = makeFloatBuffer(this.color);
    }

    public void setImageID(int t) {
        this.texId = t;
    }
}
