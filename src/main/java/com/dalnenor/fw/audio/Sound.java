package com.dalnenor.fw.audio;

import android.media.SoundPool;

/**
 * One short sound loaded into a SoundPool.
 */
public class Sound {
	final SoundPool soundPool;
	final int soundId;

	public Sound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	/**
	 * @param volume 0 to 1, both channels
	 */
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	public void dispose() {
		soundPool.unload(soundId);
	}
}
