package com.dalnenor.fw.obj;

import com.dalnenor.fw.math.Vector2;

/**
 * A StaticObject that moves: its velocity and acceleration, which the subclass applies.
 */
public class DynamicObject extends StaticObject {
	public final Vector2 velocity;
	public final Vector2 accel;

	public DynamicObject(float x, float y, float width, float height) {
		super(x, y, width, height);
		// Both start at zero, and nothing here adds them to the position.
		velocity = new Vector2();
		accel = new Vector2();
	}
}
