/*
 * A mutable 2D vector; subtract returns a new one, and getSquareLength leaves out the square root.
 */
package jp.torvario.battleshiplite;

public class Vector2D {
	public float x;
	public float y;

	public Vector2D() {
	}

	public Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2D subtract(Vector2D v) {
		return new Vector2D(x - v.x, y - v.y);
	}

	public float getSquareLength() {
		return x * x + y * y;
	}
}
