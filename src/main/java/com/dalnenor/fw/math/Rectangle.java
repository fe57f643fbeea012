package com.dalnenor.fw.math;

/**
 * An axis-aligned rectangle given by its lower left corner and its size.
 */
public class Rectangle {
	/**
	 * The reference is final, so the rectangle moves only through lowerLeft's x and y.
	 */
	public final Vector2 lowerLeft;
	public float width, height;

	public Rectangle(float x, float y, float width, float height) {
		this.lowerLeft = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}
}
