package com.dalnenor.fw.math;

/**
 * Small math helpers. Angles are in degrees.
 */
public class Math2 {

	/**
	 * 方向ベクトルの角度
	 * @param v the direction
	 * @return the angle of v to the x axis in degrees, -180 to 180
	 */
	public static float getRadian(Vector2 v) {
		// The result is in degrees: (0, 1) gives 90 and (-1, 0) gives 180.
		return (float) Math.atan2(v.y, v.x) * Vector2.TO_DEGREES;
	}

	/**
	 * 単位円上のベクトル
	 * @param degree the angle in degrees
	 * @return a new vector of length 1 at that angle
	 */
	public static Vector2 getCircleVector(float degree) {
		float rad = degree * Vector2.TO_RADIANS;
		return new Vector2((float) Math.cos(rad), (float) Math.sin(rad));
	}

	/**
	 * 周期的に揺れる値 (点滅・脈動用)
	 * <p>base + amplitude * sin(2π (time − offset) / period)</p>
	 * @param offset time shift
	 * @param period the length of one cycle
	 * @param amplitude how far the value swings from base
	 * @param base the middle value
	 * @param time the current time
	 */
	public static float getAlpha(float offset, float period, float amplitude, float base, float time) {
		// With offset 0, period 2, amplitude 0.5 and base 0.5, time 0.5 gives 0.5 + 0.5 * sin(π/2)
		// = 1. Period 0 gives NaN.
		return base + amplitude * (float) Math.sin(2 * Math.PI * (time - offset) / period);
	}
}
