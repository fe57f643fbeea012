package com.dalnenor.fw.util;

import com.dalnenor.fw.math.Rectangle;
import com.dalnenor.fw.math.Vector2;

/**
 * Hit tests.
 */
public class OverlapTester {

	/**
	 * @return true when p lies inside r, edges included
	 */
	public static boolean pointInRectangle(Rectangle r, Vector2 p) {
		// With a negative width or height, no point passes.
		return r.lowerLeft.x <= p.x && r.lowerLeft.x + r.width >= p.x
				&& r.lowerLeft.y <= p.y && r.lowerLeft.y + r.height >= p.y;
	}
}
