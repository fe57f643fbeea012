package com.dalnenor.fw.abs;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;

/**
 * One screen of the app. AbstractActivity calls update and present once a frame.
 */
public abstract class AbstractScreen {

	/**
	 * How long setFadeout dims the screen, in seconds
	 */
	public static final float FADE_TIME = 0.3f;

	public Camera2D guiCam;
	public SpriteBatcher batcher;

	/**
	 * The screen setFadeout leads to; null while not fading
	 */
	AbstractScreen fadeNext = null;
	float fadeTime = 0;

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	/**
	 * @return true to show the banner ad while this screen is current
	 */
	protected abstract boolean isOutBannerAd();

	/**
	 * フェードアウトして次の画面へ
	 * <p>From the next frame this screen is no longer updated, only drawn darker, and after
	 * FADE_TIME next becomes the current screen.</p>
	 * @param next the next screen
	 */
	protected void setFadeout(AbstractScreen next) {
		fadeNext = next;
		fadeTime = 0;
	}

	boolean isFadeout() {
		return fadeNext != null;
	}

	/**
	 * One frame of the fade: darkens the batcher, and at the end makes fadeNext current.
	 */
	void updateFadeout(float deltaTime) {
		fadeTime += deltaTime;
		if (fadeTime >= FADE_TIME) {
			batcher.defaultRgb = 1f;
			AbstractScreen next = fadeNext;
			fadeNext = null;
			Info.activity.setScreen(next);
		} else {
			batcher.defaultRgb = 1f - fadeTime / FADE_TIME;
		}
	}
}
