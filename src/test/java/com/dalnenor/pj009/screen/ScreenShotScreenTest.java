/*
 * Checks the screenshot path. A capture requested on the GL view hands back a bitmap of the full
 * 480 x 816 surface after one frame. In screenshot mode the app steps through ScreenShotScreen
 * until it reaches the main menu, leaving 222 PNG files in Pictures, 6 screens × 37 languages.
 * Each file is also recorded in MediaStore.
 */
package com.dalnenor.pj009.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.dalnenor.fw.Info;
import com.dalnenor.pj009.main.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The store-screenshot run: six screens in each of 37 languages, each captured to a PNG file.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotScreenTest {

	@After
	public void tearDown() {
		// Info.isScreenShot is static and would carry into later tests in the same process, so it
		// is reset after each one.
		Info.isScreenShot = false;
	}

	@Test
	public void aCaptureIsTheSurfaceSize() {
		AppHost host = new AppHost().start();
		// A one-element array lets the lambda hand its bitmap back to the test.
		Bitmap[] captured = new Bitmap[1];
		host.activity.getGLSurfaceView().setOnCaptureListener(bitmap -> captured[0] = bitmap);
		host.activity.getGLSurfaceView().requestCapture();
		// The capture arrives during the next frame.
		host.frame();
		assertEquals(AppHost.WIDTH, captured[0].getWidth());
		assertEquals(AppHost.HEIGHT, captured[0].getHeight());
	}

	@Test
	public void everyScreenInEveryLanguageIsSaved() {
		Info.isScreenShot = true;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Mode, permission and folder must all be in place before start, since the first frame
		// already shows ScreenShotScreen.
		pictures.mkdirs();
		AppHost host = new AppHost();
		// 100 ms frames cut the number of frames needed to step through every screen.
		host.frameMs = 100;
		host.start();
		assertTrue(host.screen() instanceof ScreenShotScreen);
		// Frames run until the current screen is no longer a ScreenShotScreen.
		while (host.screen() instanceof ScreenShotScreen) {
			host.frame();
		}
		assertTrue(host.screen() instanceof MainMenuScreen);
		assertEquals(222, pictures.list().length);
		assertTrue(new File(pictures, "ss_36_zh_05.png").exists());
		try (Cursor recorded = RuntimeEnvironment.getApplication().getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
			// Each saved file is also inserted into MediaStore, so the row count matches the file
			// count.
			assertEquals(222, recorded.getCount());
		}
	}
}
