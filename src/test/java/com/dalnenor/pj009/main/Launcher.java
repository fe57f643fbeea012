/*
 * Runs a text script against the app as one JUnit test. The first word of each line picks a host
 * action, and any further words are its numeric arguments. Each recognised command is followed by
 * a report of the current screen and of any new toast, dialog or started activity; unrecognised
 * lines are skipped without a report. With the screenshot property set, the app starts in
 * screenshot mode with the storage permission granted and the Pictures folder made, and the
 * folder's file count is printed at the end. The toasts and lastDialog fields carry state between
 * reports so each event prints once.
 */
package com.dalnenor.pj009.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.dalnenor.fw.Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Starts the app and plays a script, one command a line (see README.md):
 * mvn -q test -Dtest=Launcher -Dscript=FILE [-Dscreenshot=true]
 * It is left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/**
	 * Built but not started, so the screenshot setup below happens before the app's first frame.
	 */
	AppHost host = new AppHost();
	/**
	 * How many toasts have been reported so far; only growth past this count prints the latest
	 * text.
	 */
	int toasts;
	AlertDialog lastDialog;

	@Test
	public void run() throws Exception {
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("script")));
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Boolean.getBoolean is true only when the system property equals "true", ignoring case.
		if (Boolean.getBoolean("screenshot")) {
			// The host's part for the screenshot run: the storage permission granted, the Pictures folder there.
			Info.isScreenShot = true;
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			pictures.mkdirs();
		}
		host.start();
		report("start");
		for (String line : lines) {
			// Arguments are parsed as floats; a command missing its number throws
			// ArrayIndexOutOfBoundsException.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap": host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "back": host.back(); break;
			case "wait": host.run(Float.parseFloat(w[1])); break;
			case "yes": host.answer(true); break;
			case "no": host.answer(false); break;
			case "pause": host.pause(); break;
			case "restart": host.restart(); break;
			// continue skips the report for unrecognised commands.
			default: continue;
			}
			report(line.trim());
		}
		if (Info.isScreenShot) {
			String[] files = pictures.list();
			// list() returns null when the folder is missing, and that is counted as zero.
			System.out.println("Pictures: " + (files == null ? 0 : files.length) + " files in " + pictures);
		}
	}

	/**
	 * Prints the current screen, and the toasts, dialog and started activities that came since.
	 */
	void report(String command) {
		StringBuilder out = new StringBuilder("> " + command + ": "
				+ (host.activity.isFinishing() ? "app closed" : host.screen().getClass().getSimpleName()));
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// Several toasts since the last report print only the latest one.
		if (shown.size() > toasts) {
			toasts = shown.size();
			out.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog is printed once, while it is new and still showing.
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			lastDialog = dialog;
			out.append("\n  dialog: ").append(shadowOf(dialog).getMessage());
		}
		Intent intent;
		// Drains the shadow's queue of started activities so each prints once, showing the data
		// string if present and otherwise the EXTRA_TEXT extra.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			out.append("\n  activity: ").append(intent.getAction()).append(" ").append(intent.getDataString() != null
					? intent.getDataString() : intent.getStringExtra(Intent.EXTRA_TEXT));
		}
		System.out.println(out);
	}
}
