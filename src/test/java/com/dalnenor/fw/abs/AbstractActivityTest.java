/*
 * Drives a test activity by hand: Robolectric builds it, the test calls the renderer's surface and
 * frame callbacks with a GL stub, and it moves the shadow clock between frames to advance the
 * fade. TestScreen counts its updates and resumes and records the batcher's defaultRgb on each
 * present, which is how the test sees the dimming.
 */
package com.dalnenor.fw.abs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.stub.gl.NullGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * The activity runs its screen once a frame, the back key reaches the screen, and setFadeout
 * dims the screen before the next one becomes current.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractActivityTest {

	public static class TestActivity extends AbstractActivity {
		@Override
		protected AbstractScreen getStartScreen() {
			return new TestScreen();
		}
	}

	static class TestScreen extends AbstractScreen {
		int updates;
		int resumes;
		float lastRgb = 1f;

		TestScreen() {
			// Each screen has its own batcher, so present reads the tint the activity applies to
			// that screen.
			batcher = new SpriteBatcher(Info.glGraphics, 1);
		}

		@Override
		public void update(float deltaTime) {
			updates++;
			for (com.dalnenor.fw.io.input.Input.KeyEvent event : Info.activity.getInput().getKeyEvents()) {
				// Key code 4 is Android's back key; with type 1 the screen starts a fade to a
				// fresh TestScreen.
				if (event.type == 1 && event.keyCode == 4) {
					setFadeout(new TestScreen());
				}
			}
		}

		@Override
		public void present(float deltaTime) {
			lastRgb = batcher.defaultRgb;
		}

		@Override
		public void pause() {
		}

		@Override
		public void resume() {
			resumes++;
		}

		@Override
		public void dispose() {
		}

		@Override
		protected boolean isOutBannerAd() {
			return false;
		}
	}

	@Test
	public void backKeyFadesToNextScreen() {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		assertSame(activity, Info.activity);
		GL10 gl = NullGL.create();
		activity.onSurfaceCreated(gl, null);
		// The surface must be created and sized before the first frame is drawn.
		activity.onSurfaceChanged(gl, 480, 816);
		TestScreen first = (TestScreen) activity.getCurrentScreen();
		activity.onDrawFrame(gl);
		assertEquals(1, first.updates);

		// The keys go through the GL view so Input queues them for the next frame's update.
		activity.getGLSurfaceView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.getGLSurfaceView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		activity.onDrawFrame(gl);
		assertFalse(activity.isFinishing());

		// Half way: still the first screen, drawn darker and no longer updated.
		ShadowSystemClock.advanceBy(Duration.ofMillis(150));
		activity.onDrawFrame(gl);
		assertSame(first, activity.getCurrentScreen());
		// The frames at 841 and 846 updated the screen; the one at 851, during the fade, did not.
		assertEquals(2, first.updates);
		assertTrue(first.lastRgb > 0.4f && first.lastRgb < 0.6f);

		// 350 ms in total passes the end of the fade, so the new screen is current, resumed once,
		// and drawn at full tint.
		ShadowSystemClock.advanceBy(Duration.ofMillis(200));
		activity.onDrawFrame(gl);
		TestScreen next = (TestScreen) activity.getCurrentScreen();
		assertTrue(next != first);
		assertEquals(1, next.resumes);
		assertEquals(1f, next.lastRgb, 0f);
	}
}
