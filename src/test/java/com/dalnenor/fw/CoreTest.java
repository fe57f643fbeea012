/*
 * Exercises framework helpers through their public results under Robolectric: degree and
 * unit-circle math, the pulse helper, Vector2 chaining, button hit tests and touch state, the
 * touch and key queues of Input, the cryptographer and its checksum, and the save file of
 * Settings. The settings test needs Info.resources set before Settings is used, and then runs
 * load, change, save, init and load again in that order.
 */
package com.dalnenor.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnenor.fw.io.file.FileIO;
import com.dalnenor.fw.io.input.Input;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.fw.util.Cryptographer;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj009.main.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Framework core: math, buttons, input, and the save file's round trip.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	@Test
	public void math() {
		// (0, 2) points along +y and must give 90, so the result is in degrees from +x and the
		// vector's length does not matter.
		assertEquals(90f, Math2.getRadian(new Vector2(0, 2)), 1e-4f);
		// An angle of 180 must give the unit vector (-1, 0); the tolerance absorbs cosine and sine
		// rounding.
		Vector2 v = Math2.getCircleVector(180);
		assertEquals(-1f, v.x, 1e-5f);
		assertEquals(0f, v.y, 1e-5f);
		// The star pulse starts at 1 and swings by its amplitude.
		assertEquals(1f, Math2.getAlpha(0, 0.3f, 0.2f, 1, 0), 1e-5f);
		// 0.075 is a quarter of 0.3, and the expected 1.2 is the base 1 plus the 0.2 swing.
		assertEquals(1.2f, Math2.getAlpha(0, 0.3f, 0.2f, 1, 0.075f), 1e-5f);
		// Vector2 changes itself and returns itself; cpy keeps the original.
		Vector2 a = new Vector2(3, 4);
		// sub works on the copy, so a stays (3, 4) and the 3-4-5 triangle gives length 5.
		assertEquals(5f, a.cpy().sub(0, 0).len(), 1e-5f);
		// mul changes a itself, and the (3, 4) left by the copy gives x = 6.
		assertEquals(6f, a.mul(2).x, 1e-5f);
	}

	@Test
	public void button() {
		Button b = new Button(4, 2, 3, 1);
		// The expectations place the button's centre at (4, 2): 3 wide puts its right edge at 5.5,
		// between 5.4 and 5.6.
		assertTrue(OverlapTester.pointInRectangle(b.bounds, new Vector2(5.4f, 2.4f)));
		assertFalse(OverlapTester.pointInRectangle(b.bounds, new Vector2(5.6f, 2.4f)));
		b.setTouch(true);
		b.update(1f);
		assertTrue(b.isTouch);
		b.setTouch(false);
		// A touch set with setTouch(true) survives an update, but one set by setTouch() is cleared
		// by the next update.
		b.setTouch();
		assertTrue(b.isTouch);
		b.update(1f);
		assertFalse(b.isTouch);
	}

	@Test
	public void input() {
		View view = new View(RuntimeEnvironment.getApplication());
		Input input = new Input(view);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 11, 21, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 12, 22, 0));
		List<Input.TouchEvent> events = input.getTouchEvents();
		assertEquals(3, events.size());
		assertEquals(Input.TouchEvent.TOUCH_DOWN, events.get(0).type);
		assertEquals(Input.TouchEvent.TOUCH_DRAGGED, events.get(1).type);
		assertEquals(Input.TouchEvent.TOUCH_UP, events.get(2).type);
		assertEquals(12, events.get(2).x);
		assertEquals(22, events.get(2).y);
		// getTouchEvents drains the queue, so a second call finds nothing.
		assertEquals(0, input.getTouchEvents().size());

		// The back key is kept for the screens and consumed.
		assertTrue(view.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, 4)));
		List<Input.KeyEvent> keys = input.getKeyEvents();
		assertEquals(1, keys.size());
		assertEquals(Input.KeyEvent.KEY_UP, keys.get(0).type);
		assertEquals(4, keys.get(0).keyCode);
	}

	@Test
	public void cryptographer() throws Exception {
		String key = Cryptographer.getNewKey();
		// The encrypted line must be a single line; decrypt with the same first argument gives
		// back the key.
		String line = Cryptographer.encrypt("hogehoge", key);
		assertFalse(line.contains("\n"));
		assertEquals(key, Cryptographer.decrypt("hogehoge", line));

		// checkSum is a shared static, so it is reset before each addition to compare the two sums
		// from one start.
		Cryptographer.checkSum = 0;
		// checkSumAdd passes its input back unchanged while adding it to the sum.
		assertEquals("true", Cryptographer.checkSumAdd("true"));
		int sum = Cryptographer.checkSum;
		Cryptographer.checkSum = 0;
		Cryptographer.checkSumAdd("fals");
		assertNotEquals(sum, Cryptographer.checkSum);
	}

	@Test
	public void settingsRoundTrip() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Info.resources = app.getResources();
		FileIO files = new FileIO(app);

		// No file yet: defaults, and saving is allowed from now on.
		assertFalse(Settings.load(files));
		Settings.bgmEnabled = false;
		Settings.kakezan = '$';
		Settings.hhmm = "23.59";
		Settings.save(files);

		// init(false) puts the in-memory defaults back, so the later load is what restores the
		// saved values.
		Settings.init(false);
		assertTrue(Settings.bgmEnabled);
		assertTrue(Settings.load(files));
		assertFalse(Settings.bgmEnabled);
		assertEquals('$', Settings.kakezan);
		assertEquals("23.59", Settings.hhmm);

		// A changed line no longer matches the checksum: the data is reset.
		String text = new String(app.openFileInput(".anzan").readAllBytes(), StandardCharsets.UTF_8);
		try (OutputStream out = files.writeFile(".anzan")) {
			out.write(text.replace("\n23.59\n", "\n23:59\n").getBytes(StandardCharsets.UTF_8));
		}
		Settings.load(files);
		assertTrue(Settings.bgmEnabled);
		// After the failed check, hhmm falls back to the text from the app's resources.
		assertEquals(Info.resources.getString(com.dalnenor.pj009.main.R.string.lang_time), Settings.hhmm);
	}
}
