package com.dalnenor.fw.obj;

import com.dalnenor.fw.math.Rectangle;
import com.dalnenor.fw.math.Vector2;

/**
 * An object at a position, with touch/collision bounds centred on it and the values SpriteBatcher
 * draws it with.
 */
public class StaticObject {
	public final Vector2 position;
	public final Rectangle bounds;

	/**
	 * Drawn size; starts as the bounds size and may be set smaller or larger than the bounds.
	 */
	public float outWidth;
	public float outHeight;
	/**
	 * Scale on the drawn size
	 */
	public float outZoom;
	/**
	 * Alpha the object is drawn with
	 */
	public float a;
	/**
	 * Rotation in degrees for the drawSpriteObjR calls
	 */
	public float angle;

	/**
	 * @param x center X
	 * @param y center Y
	 * @param width bounds width
	 * @param height bounds height
	 */
	public StaticObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		// Centred on the position: (4, 3) with size 2 x 1 gives lower left (3, 2.5). Nothing here
		// keeps the bounds in step with later position changes.
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
		this.outWidth = width;
		this.outHeight = height;
		this.outZoom = 1;
		this.a = 1;
		this.angle = 0;
	}
}
