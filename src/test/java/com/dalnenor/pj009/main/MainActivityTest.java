/*
 * Drives a freshly started MainActivity through AppHost. Taps on the main menu open the highscore,
 * help and options screens, and Back from the menu finishes the activity. Signed out, the
 * leaderboard and achievement buttons sign in before starting their intents. The banner's layout
 * is visible on the menu and invisible on Game2Screen. A show uses up the loaded interstitial, and
 * after a fresh load the next show leaves it loaded. A reminder alarm stands fourteen days ahead
 * and, when delivered, posts a notification with the app's name and message. Platform state is
 * read through Robolectric shadows.
 */
package com.dalnenor.pj009.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalnenor.fw.Info;
import com.dalnenor.pj009.screen.Game2Screen;
import com.dalnenor.pj009.screen.HelpScreen;
import com.dalnenor.pj009.screen.HighscoreScreen;
import com.dalnenor.pj009.screen.MainMenuScreen;
import com.dalnenor.pj009.screen.OptionsScreen;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The start, the main menu's buttons, sign-in, ads and the reminder, from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance for each test method, so every test starts from its own fresh app
	 * on the main menu.
	 */
	AppHost host = new AppHost().start();

	@Test
	public void menuLeadsToItsScreensAndBackCloses() {
		assertTrue(host.screen() instanceof MainMenuScreen);
		// Taps are in world units with the origin at bottom left; run gives the screen change time
		// to finish before the check.
		host.tap(6.15f, 8.3f);
		host.run(0.5f);
		assertTrue(host.screen() instanceof HighscoreScreen);
		// The button that opens HighscoreScreen also sets Settings.yTtype to 1.
		assertEquals(1, Settings.yTtype);
		host.back();
		host.run(0.5f);
		host.tap(6.45f, 13.13f);
		host.run(0.5f);
		assertTrue(host.screen() instanceof HelpScreen);
		host.tap(7.5f, 13.13f);
		host.run(0.5f);
		// Two taps at the same point are needed before OptionsScreen is current.
		host.tap(7.5f, 13.13f);
		host.run(0.5f);
		assertTrue(host.screen() instanceof OptionsScreen);
		host.back();
		host.run(0.5f);
		assertTrue(host.screen() instanceof MainMenuScreen);
		assertFalse(host.activity.isFinishing());
		host.back();
		// Back on the main menu closes the app.
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void leaderboardsAndAchievementsSignInFirst() {
		// Signed out first, so the button must sign in before its intent can start.
		GamesClient.signOut();
		host.tap(1.25f, 11.31f);
		assertTrue(GamesClient.isSignedIn());
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", nextStarted().getAction());
		host.tap(2.9f, 11.31f);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", nextStarted().getAction());
		// The pending sign-in action is cleared once it has been handled.
		assertEquals(MainActivity.SignInAction.None, host.activity.act);
	}

	@Test
	public void bannerShowsOnlyWhereTheScreenWantsIt() {
		// Searches from the GL view's parent down for the banner.
		AdView adView = findAdView((View) host.activity.getGLSurfaceView().getParent());
		assertNotNull(adView);
		// Visibility is checked on the banner's container, not on the AdView itself.
		View layout = (View) adView.getParent();
		assertEquals(View.VISIBLE, layout.getVisibility());
		host.activity.setScreen(new Game2Screen());
		// A frame is needed for the screen change to reach the layout.
		host.frame();
		assertEquals(View.INVISIBLE, layout.getVisibility());
		host.activity.setScreen(new MainMenuScreen());
		host.frame();
		assertEquals(View.VISIBLE, layout.getVisibility());
	}

	@Test
	public void interstitialIsUsedUpAndNotShownTwiceInARow() {
		// The main menu loads one; a sure show uses it up, and the next call only asks for another.
		assertTrue(Info.ad.interstitial.isLoaded());
		Info.ad.showInterstitial(1);
		host.frame();
		assertFalse(Info.ad.interstitial.isLoaded());
		Info.ad.loadInterstitial();
		host.frame();
		Info.ad.showInterstitial(1);
		host.frame();
		// After a fresh load, the next show does not use the ad, so it stays loaded; it is not
		// shown twice in a row.
		assertTrue(Info.ad.interstitial.isLoaded());
	}

	@Test
	public void reminderStandsFourteenDaysAheadAndPosts() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		// How far ahead the alarm stands, measured now; the check below allows one minute between
		// scheduling and this line.
		long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
		// Fourteen days is 14 × 24 × 3600 × 1000 = 1,209,600,000 ms.
		assertTrue(Math.abs(ahead - 14L * 24 * 3600 * 1000) < 60000);
		// The alarm's PendingIntent must target the Notification receiver.
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(Notification.class.getName(), broadcast.getComponent().getClassName());

		// The saved broadcast is delivered straight to a new receiver.
		new Notification().onReceive(context, broadcast);
		android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
		// The first posted notification; if none was posted, get(0) throws
		// IndexOutOfBoundsException.
		android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(context.getString(R.string.app_name), shadowOf(posted).getContentTitle());
		assertEquals(context.getString(R.string.msg_notification), shadowOf(posted).getContentText());
	}

	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Depth-first search that returns the first AdView in the tree, or null if there is none.
	 */
	static AdView findAdView(View view) {
		if (view instanceof AdView)
			return (AdView) view;
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				AdView found = findAdView(group.getChildAt(i));
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
