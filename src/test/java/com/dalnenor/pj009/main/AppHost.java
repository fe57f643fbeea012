package com.dalnenor.pj009.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.pj009.item.block.Block;
import com.dalnenor.stub.gl.NullGL;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Does the host's part for MainActivity under Robolectric: calls its Renderer callbacks with the GL
 * stand-in on a 480 x 816 surface, advances the clock 16 ms a frame and idles the main looper
 * between frames, gives MediaPlayer its media info, and sends touches and keys to the view.
 */
public class AppHost {

	/**
	 * 480 / 8 and 816 / 13.6 both give 60 pixels a world unit, so tap points map evenly.
	 */
	public static final int WIDTH = 480;
	public static final int HEIGHT = 816;
	/**
	 * How far the clock moves a frame; a test may take longer steps.
	 */
	public long frameMs = 16;

	final GL10 gl = NullGL.create();
	public ActivityController<MainActivity> controller;
	public MainActivity activity;

	public AppHost() {
		// An hour of music: Robolectric replays a looping track by posting its events again, which
		// floods the looper when a short track loops for minutes.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/**
	 * Starts the app and runs its first frame.
	 */
	public AppHost start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		surface();
		frame();
		return this;
	}

	/**
	 * The surface is made (again), as GLSurfaceView does after each resume.
	 */
	void surface() {
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	public void frame() {
		// Moving the clock before drawing lets the callbacks due within this frame run first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frameMs));
		activity.onDrawFrame(gl);
		// Runs what the frame itself posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void run(float seconds) {
		// Frames of frameMs until the time is reached: 0.5 s at 16 ms is 32 frames.
		for (long t = 0; t < seconds * 1000; t += frameMs) {
			frame();
		}
	}

	/**
	 * Presses and releases at world point (x, y) of the 8 x 13.6 view, origin bottom left.
	 */
	public void tap(float x, float y) {
		float px = x / 8f * WIDTH;
		// The world's y grows upward and the screen's downward: y 13.6 gives py 0, y 0 gives 816.
		float py = (13.6f - y) / 13.6f * HEIGHT;
		touch(MotionEvent.ACTION_DOWN, px, py);
		touch(MotionEvent.ACTION_UP, px, py);
		frame();
	}

	void touch(int action, float px, float py) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		activity.getGLSurfaceView().dispatchTouchEvent(event);
		// The event came from obtain's pool and goes back to it once dispatched.
		event.recycle();
	}

	public void back() {
		activity.getGLSurfaceView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.getGLSurfaceView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/**
	 * Presses the open dialog's positive (yes) or negative button.
	 */
	public void answer(boolean yes) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		frame();
	}

	/**
	 * Waits until the world's question (its field blockField) can be answered, then taps its
	 * right choice, or the next one, on the answer buttons at x 2.2 and 5.8, heights top and bottom.
	 */
	public void tapChoice(Object world, String blockField, boolean right, float top, float bottom) {
		Block block;
		// Draws frames until the field holds a block in state Normal; if that never happens, this
		// never returns.
		while ((block = (Block) field(world, blockField)) == null || block.state != Block.State.Normal) {
			frame();
		}
		// The wrong pick is the next slot, so slot 3 wraps to 0. Even slots are on the left and
		// odd on the right; 0 and 1 are on top.
		int no = right ? block.answerNo : (block.answerNo + 1) % 4;
		tap(no % 2 == 0 ? 2.2f : 5.8f, no < 2 ? top : bottom);
	}

	/**
	 * Sends the app to the background and brings it back.
	 */
	public void pause() {
		controller.pause().stop();
		// The surface is made again after the resume, as the real view would do.
		controller.restart().start().resume();
		surface();
		frame();
	}

	/**
	 * Closes the app and starts it again; its files stay.
	 */
	public void restart() {
		// A back press may already have finished it; finish is called only when it has not.
		if (!activity.isFinishing()) {
			activity.finish();
		}
		controller.pause().stop().destroy();
		start();
	}

	public AbstractScreen screen() {
		return activity.getCurrentScreen();
	}

	/**
	 * Reads a field that the app keeps to its own package, such as a screen's world.
	 */
	public static Object field(Object owner, String name) {
		try {
			// Only fields declared by the owner's own class are found, not inherited ones.
			java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			// A wrong name or class fails the test instead of returning null.
			throw new AssertionError(e);
		}
	}
}
