/*
 * Runs the help page. Each update drains Input's touch and key queues and tracks the finger over
 * the single close button. A release inside that button, or a release of the back key, plays the
 * click sound and hands a new MainMenuScreen to setFadeout. present draws opaque colour bands from
 * the common atlas with blending off, then the icons and text strings with blending on, so those
 * bands must come first. resume asks AstBg for the plain background.
 */
package com.dalnenor.pj009.screen;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.fw.gl.region.TextureString;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.io.input.Input;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj009.assets.AstAudio;
import com.dalnenor.pj009.assets.AstBg;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.main.Settings;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The help screen: the help text under a header, and a close button back to the main menu.
 */
public class HelpScreen extends AbstractScreen {

	Button				closeButton;

	Vector2				touchPoint;

	public HelpScreen() {
		guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);

		// The touch area is 1 wide and 1.5 tall, from y 12.38 to 13.88, while outHeight makes the
		// drawn button only 1 tall, so a touch slightly above or below the icon still counts.
		closeButton = new Button(7.5f, 13.13f, 1f, 1.5f);
		closeButton.outHeight = 1f;

		touchPoint = new Vector2();

		batcher = new SpriteBatcher(Info.glGraphics, 100);
	}

	@Override
	public void update(float deltaTime) {

		// Both queues are read every update because Input clears its buffers on each get; an event
		// not handled here is gone and never reaches the next screen.
		List<Input.TouchEvent> touchEvents = Info.activity.getInput().getTouchEvents();
		List<Input.KeyEvent> keyEvents = Info.activity.getInput().getKeyEvents();

		boolean traceTouch = false;
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			// touchPoint is one Vector2 reused for every event. It is set to the pixel position
			// and passed through guiCam.touchToWorld before the hit test, because button bounds
			// are in world units.
			touchPoint.set(event.x, event.y);
			guiCam.touchToWorld(touchPoint);

			// ドラッグ中
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				// While dragging, the pressed look follows the finger: it is on while the finger
				// is over the button and off as soon as the finger leaves.
				closeButton.setTouch(OverlapTester.pointInRectangle(closeButton.bounds, touchPoint));
			}

			// タッチ終了
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// A release always clears the drag state first. Only a release inside the bounds
				// then starts the short pressed look and ends the loop, so later events of this
				// batch are dropped.
				closeButton.setTouch(false);

				if (OverlapTester.pointInRectangle(closeButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					closeButton.setTouch();
					traceTouch = true;
					break;
				}
			}
		}

		len = keyEvents.size();
		for (int i = 0; i < len; i++) {
			Input.KeyEvent event = keyEvents.get(i);
			// 戻るキーを離したとき
			if (event.type == Input.KeyEvent.KEY_UP && event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				AstAudio.playSound(AstAudio.clickSound);
				traceTouch = true;
				break;
			}
		}

		// Close and back share this exit, which returns before the button timer runs.
		if (traceTouch) {
			setFadeout(new MainMenuScreen());
			return;
		}

		// Counts down the pressed look that setTouch() started, which lasts Button.TOUCH_TIME
		// (0.15 s).
		closeButton.update(deltaTime);
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = Info.glGraphics.getGL();
		float color;

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();

		gl.glEnable(GL10.GL_TEXTURE_2D);

		// 背景表示
		batcher.beginBatch(AstCmn.cmn_Tx);
		// Three opaque bands drawn with blending off: the header runs from y 12.4 to 13.6, the
		// body from 1.3 to 12.4, and the footer from 0 to 1.3. The body's 6.85 ± 5.55 meets both
		// neighbours exactly.
		batcher.drawSprite(4f, 13f, 8f, 1.2f, AstCmn.bg04_Rg);
		batcher.drawSprite(4f, 6.85f, 8f, 11.1f, AstCmn.bg02_Rg);
		batcher.drawSprite(4f, 0.65f, 8f, 1.3f, AstCmn.bg04_Rg);
		batcher.endBatch();

		gl.glEnable(GL10.GL_BLEND);
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA treats source colours as already multiplied by their
		// alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		batcher.beginBatch(AstCmn.cmn_Tx);

		batcher.drawSprite(0.6f, 13f, 1f, 1f, AstCmn.help_Rg);

		// closeボタン
		color = (closeButton.isTouch) ? 0f : 1f;
		// The close icon is tinted white when idle and black while pressed; the label drawn later
		// follows the same rule.
		batcher.drawSpriteObj(closeButton, AstCmn.close_Rg, 0.75f, color, color, color, 1f);

		batcher.endBatch();

		// ヘルプ文字列
		AstLang.lang_help_Ts.drawSprite(batcher, 3.975f, 13f, 5.55f, 0.6f, 1f, 1f, 1f, 1f,
				TextureString.Align.Left);

		// close
		color = (closeButton.isTouch) ? 0f : 1f;
		AstLang.lang_close_Ts.drawSprite(batcher, closeButton, false, color, color, color, 1f,
				TextureString.Align.Center);

		// 本文: loaded two-line, wrapped at 6 with lines 0.5 apart, in the middle of the body.
		AstLang.help_0001_Ts.drawSprite(batcher, 4f, 6.85f, 6f, 0.5f, 0.1f, 0.1f, 0.1f, 1f,
				TextureString.Align.Left);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void resume() {
		// Asks for bg_nothing.png on every resume; AstBg loads it only when a different file is
		// held.
		AstBg.setBackgroundTexture("bg_nothing.png");
	}

	@Override
	public void pause() {
	}

	@Override
	public void dispose() {
	}

	@Override
	protected boolean isOutBannerAd() {
		return true;
	}
}
