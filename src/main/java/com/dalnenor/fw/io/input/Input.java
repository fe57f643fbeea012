package com.dalnenor.fw.io.input;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touch and key events until the screen asks for them.
 */
public class Input implements View.OnTouchListener, View.OnKeyListener {

	/**
	 * A touch: x and y in view pixels, pointer the finger's id.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
		public int pointer;
	}

	/**
	 * A key: keyCode is the Android key code (4 = back).
	 */
	public static class KeyEvent {
		public static final int KEY_DOWN = 0;
		public static final int KEY_UP = 1;

		public int type;
		public int keyCode;
		public char keyChar;
	}

	/**
	 * One point of a flick trail; x == -1 breaks the trail.
	 */
	public static class FlickTrace {
		public float x, y;
	}

	/**
	 * Filled by onTouch and onKey and emptied by the getters. Every access holds the lock on this,
	 * so the listeners and the reader may run on different threads.
	 */
	final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	final List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

	public Input(View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		// Key events reach the view only while it has focus. Being focusable in touch mode keeps
		// that focus after the screen is touched.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// getActionIndex names the one finger that went down or up. The other fingers are
				// not reported on these actions.
				addTouchEvent(TouchEvent.TOUCH_DOWN, event, event.getActionIndex());
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			// A cancel is recorded as the finger lifting, so no button stays pressed.
			case MotionEvent.ACTION_CANCEL:
				addTouchEvent(TouchEvent.TOUCH_UP, event, event.getActionIndex());
				break;
			case MotionEvent.ACTION_MOVE:
				// A move carries every finger on the screen.
				for (int i = 0; i < event.getPointerCount(); i++) {
					// i is the pointer index, not its id. addTouchEvent records the id from it.
					addTouchEvent(TouchEvent.TOUCH_DRAGGED, event, i);
				}
				break;
			}
		}
		// Consuming every touch keeps the later move and up events of the gesture coming to this
		// view.
		return true;
	}

	private void addTouchEvent(int type, MotionEvent event, int index) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		// Truncated to whole view pixels.
		touchEvent.x = (int) event.getX(index);
		touchEvent.y = (int) event.getY(index);
		touchEvent.pointer = event.getPointerId(index);
		touchEventsBuffer.add(touchEvent);
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		// ACTION_MULTIPLE is left to the system and never buffered.
		if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
			return false;

		synchronized (this) {
			KeyEvent keyEvent = new KeyEvent();
			// Only down and up are left here, and anything not down is recorded as up.
			keyEvent.type = (event.getAction() == android.view.KeyEvent.ACTION_DOWN) ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
			keyEvent.keyCode = keyCode;
			keyEvent.keyChar = (char) event.getUnicodeChar();
			keyEventsBuffer.add(keyEvent);
		}
		// The back key goes to the screens only, so the activity does not finish by itself.
		return keyCode == android.view.KeyEvent.KEYCODE_BACK;
	}

	/**
	 * @return the touch events since the last call
	 */
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			// Copy and clear run under one lock, so each event is returned once, and the caller
			// gets a list no listener adds to.
			List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
			touchEventsBuffer.clear();
			return touchEvents;
		}
	}

	/**
	 * @return the key events since the last call
	 */
	public List<KeyEvent> getKeyEvents() {
		synchronized (this) {
			List<KeyEvent> keyEvents = new ArrayList<KeyEvent>(keyEventsBuffer);
			keyEventsBuffer.clear();
			return keyEvents;
		}
	}
}
