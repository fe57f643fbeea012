package com.dalnenor.fw.obj;

/**
 * A touchable object with a pressed look (isTouch).
 */
public class Button extends StaticObject {

	/**
	 * How long setTouch() keeps the pressed look, in seconds
	 */
	public static final float TOUCH_TIME = 0.15f;

	public boolean isTouch;
	float touchTime;

	public Button(float x, float y, float width, float height) {
		super(x, y, width, height);
		isTouch = false;
		touchTime = 0;
	}

	/**
	 * 押下状態の設定 (指が乗っている間)
	 * @param isTouch true while a finger is over the button
	 */
	public void setTouch(boolean isTouch) {
		this.isTouch = isTouch;
		// Clears any running timer, so a finger held on the button is not cut off by update.
		touchTime = 0;
	}

	/**
	 * 押下状態を短時間表示 (update が終わらせる)
	 */
	public void setTouch() {
		isTouch = true;
		touchTime = TOUCH_TIME;
	}

	/**
	 * Ends the short pressed look of setTouch() once its time has passed.
	 */
	public void update(float deltaTime) {
		// Only the timed look of setTouch() counts down. A state from setTouch(boolean) has
		// touchTime 0 and stays until set again.
		if (touchTime > 0) {
			touchTime -= deltaTime;
			if (touchTime <= 0) {
				touchTime = 0;
				isTouch = false;
			}
		}
	}
}
