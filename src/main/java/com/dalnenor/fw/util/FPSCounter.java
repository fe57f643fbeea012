package com.dalnenor.fw.util;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs the frames drawn per second.
 */
public class FPSCounter {
	long startTime = SystemClock.uptimeMillis();
	int frames = 0;

	/**
	 * Call once a frame; logs the count once a second has passed.
	 */
	public void logFrame() {
		frames++;
		long now = SystemClock.uptimeMillis();
		// uptimeMillis ignores wall-clock changes. A slow frame stretches the window past one
		// second.
		if (now - startTime >= 1000) {
			Log.d("FPSCounter", "fps: " + frames);
			frames = 0;
			startTime = now;
		}
	}
}
