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
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music '" + assetFile + "'", e);
		}
	}

	public void play() {
		if (!mediaPlayer.isPlaying())
			mediaPlayer.start();
	}

	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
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
