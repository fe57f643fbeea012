/*
 * Opens OptionsScreen from the main menu and taps its music and sound toggles, the number, date,
 * time and operator format buttons and the correct-mark button. It then checks each setting and
 * the music playback, and checks again after AppHost.restart that every change was kept. A second
 * test checks that reset shows a dialog and turns sound back on only after yes.
 */
package com.dalnenor.pj009.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnenor.pj009.assets.AstAudio;
import com.dalnenor.pj009.main.AppHost;
import com.dalnenor.pj009.main.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * OptionsScreen's buttons change the settings, the changes outlive a restart, and reset asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsScreenTest {

	AppHost host = new AppHost().start();

	void open() {
		host.tap(7.5f, 13.13f);
		host.run(0.5f);
		assertTrue(host.screen() instanceof OptionsScreen);
	}

	@Test
	public void changesOutliveARestart() {
		open();
		assertTrue(AstAudio.music.isPlaying());
		// Turning music off stops the playing track at once.
		host.tap(1.25f, 2.71f);
		assertFalse(Settings.bgmEnabled);
		assertFalse(AstAudio.music.isPlaying());
		host.tap(2.9f, 2.71f);
		host.tap(1.5f, 6.91f);
		host.tap(4f, 6.91f);
		host.tap(6.5f, 6.91f);
		host.tap(1.9f, 5.77f);
		host.tap(4.8f, 5.77f);
		host.tap(1.5f, 4.63f);
		// The five format settings are joined so one assert covers them all; the restart check
		// joins them the same way.
		String[] changed = {Settings.shosu, Settings.yyyymmdd, Settings.hhmm, "" + Settings.kakezan, "" + Settings.warizan};
		assertEquals("999,9/12.31.2016/23.59/$/;", String.join("/", changed));
		assertEquals(1, Settings.correctMark);

		// restart finishes, destroys and restarts the activity, so these values must come back
		// from the app's saved files.
		host.restart();
		assertFalse(Settings.bgmEnabled);
		assertFalse(Settings.seEnabled);
		assertFalse(AstAudio.music.isPlaying());
		assertEquals(String.join("/", changed), String.join("/", Settings.shosu, Settings.yyyymmdd, Settings.hhmm,
				"" + Settings.kakezan, "" + Settings.warizan));
		assertEquals(1, Settings.correctMark);
	}

	@Test
	public void resetAsksFirst() {
		open();
		// Sound is turned off first, so the reset has something to undo.
		host.tap(2.9f, 2.71f);
		host.tap(6.75f, 2.71f);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(Settings.seEnabled);
		host.answer(false);
		// No leaves the changed setting as it was.
		assertFalse(Settings.seEnabled);
		host.tap(6.75f, 2.71f);
		host.answer(true);
		assertTrue(Settings.seEnabled);
	}
}
