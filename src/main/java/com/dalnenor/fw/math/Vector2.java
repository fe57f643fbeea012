/*
 * Stores a mutable 2D float pair used for positions and touch points. set, add, sub and mul write
 * into the receiver, while cpy, len and dist leave it untouched and return a new vector or a
 * float.
 */
package com.dalnenor.fw.math;

/**
 * A 2D vector. Every operation changes this vector and returns it, so calls can be chained;
 * cpy() gives a new one to keep the original.
 */
public class Vector2 {

	/**
	 * Multiplying degrees by this gives radians: 180 * TO_RADIANS = π, and 90 gives about 1.5708.
	 */
	public static final float TO_RADIANS = (1 / 180.0f) * (float) Math.PI;
	/**
	 * Inverse of TO_RADIANS, so π * TO_DEGREES = 180; Math2.getRadian uses it to turn atan2's
	 * radians into degrees.
	 */
	public static final float TO_DEGREES = (1 / (float) Math.PI) * 180;

	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 cpy() {
		return new Vector2(x, y);
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 set(Vector2 other) {
		this.x = other.x;
		this.y = other.y;
		return this;
	}

	public Vector2 add(float x, float y) {
		this.x += x;
		this.y += y;
		return this;
	}

	public Vector2 add(Vector2 other) {
		this.x += other.x;
		this.y += other.y;
		return this;
	}

	public Vector2 sub(float x, float y) {
		this.x -= x;
		this.y -= y;
		return this;
	}

	public Vector2 sub(Vector2 other) {
		this.x -= other.x;
		this.y -= other.y;
		return this;
	}

	public Vector2 mul(float scalar) {
		this.x *= scalar;
		this.y *= scalar;
		return this;
	}

	public float len() {
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Euclidean distance that changes neither vector: from (1, 1) to (4, 5) the differences 3 and
	 * 4 give 5.
	 */
	public float dist(Vector2 other) {
		float distX = this.x - other.x;
		float distY = this.y - other.y;
		return (float) Math.sqrt(distX * distX + distY * distY);
	}
}
