/*
 * A mutable 2D float vector whose arithmetic changes this instance in place, plus dot and cross
 * products.
 */
package jp.brilavia.android.mofuneko;

public class Vector2 {

	public float x;
	public float y;

	public Vector2() {
		x = 0;
		y = 0;
	}

	public Vector2(float valueX, float valueY) {
		x = valueX;
		y = valueY;
	}

	public void set(Vector2 vector) {
		this.x = vector.x;
		this.y = vector.y;
	}

	public float length() {

		float length = (float) Math.sqrt(this.x * this.x + this.y * this.y);

		return length;
	}

	/**
	 * Divides by the length, so a zero vector becomes NaN in both components.
	 */
	public void normalize() {
		float length = length();
		this.x /= length;
		this.y /= length;
	}

	/**
	 * Uses only the given lengths and angle, not this vector: |a||b|cos θ.
	 */
	public float dot(float length1, float length2, float radian) {

		float dot = length1 * length2 * (float) Math.cos(radian);

		return dot;
	}

	public float dot(Vector2 vector) {

		float dot = this.x * vector.x + this.y * vector.y;

		return dot;
	}

	/**
	 * Same form with sin; the float result is widened to double.
	 */
	public double cross(float length1, float length2, float radian) {

		float cross = length1 * length2 * (float) Math.sin(radian);
		return cross;
	}

	/**
	 * The z of the 3D cross product: (1,0) with (0,1) gives 1, and the reverse gives -1.
	 */
	public float cross(Vector2 vector) {
		float cross = this.x * vector.y - this.y * vector.x;
		return cross;
	}

	public void add(Vector2 vector) {
		this.x += vector.x;
		this.y += vector.y;
	}

	public void subtract(Vector2 vector) {
		this.x -= vector.x;
		this.y -= vector.y;
	}

	/**
	 * Component-wise: (2,3) times (4,5) is (8,15).
	 */
	public void multiply(Vector2 vector) {
		this.x *= vector.x;
		this.y *= vector.y;
	}

	public void multiply(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
	}

}
