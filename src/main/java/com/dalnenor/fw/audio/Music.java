package com.dalnenor.fw.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * One piece of music from the assets, played through a MediaPlayer.
 */
public class Music {
	final MediaPlayer mediaPlayer;
	/**
	 * false after stop(), until play() prepares the player again
	 */
	boolean isPrepared = false;

	/**
	 * @param ctx the context whose assets hold the file
	 * @param assetFile the file name in the assets
	 */
	public Music(Context ctx, String assetFile) {
		mediaPlayer = new MediaPlayer();
		try {
			AssetFileDescriptor afd = ctx.getAssets().openFd(assetFile);
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mediaPlayer.prepare();
			isPrepared = true;
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music '" + assetFile + "'", e);
		}
	}

	public void play() {
		if (mediaPlayer.isPlaying())
			return;

		try {
			synchronized (this) {
				if (!isPrepared)
					mediaPlayer.prepare();
				isPrepared = true;
				mediaPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public void stop() {
		mediaPlayer.stop();
		synchronized (this) {
			isPrepared = false;
		}
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void setLooping(boolean isLooping) {
		mediaPlayer.setLooping(isLooping);
	}

	/**
	 * @param volume 0 to 1, both channels
	 */
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	public void dispose() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.release();
	}
}
