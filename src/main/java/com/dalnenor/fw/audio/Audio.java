package com.dalnenor.fw.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Loads music and sounds from the assets.
 */
public class Audio {
	final Context ctx;
	final AssetManager assets;
	final SoundPool soundPool;

	public Audio(Context ctx) {
		this.ctx = ctx;
		this.assets = ctx.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	/**
	 * @param file the file name in the assets
	 */
	public Music newMusic(String file) {
		return new Music(ctx, file);
	}

	/**
	 * @param file the file name in the assets
	 */
	public Sound newSound(String file) {
		try {
			AssetFileDescriptor afd = assets.openFd(file);
			int soundId = soundPool.load(afd, 0);
			afd.close();
			return new Sound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + file + "'", e);
		}
	}
}
