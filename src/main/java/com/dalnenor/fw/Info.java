package com.dalnenor.fw;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.widget.Toast;

import com.dalnenor.fw.abs.AbstractActivity;
import com.dalnenor.fw.ad.Advertisement;
import com.dalnenor.fw.gl.render.GLGraphics;
import com.google.android.gms.games.GamesClient;

import java.util.Random;

/**
 * What the whole app shares: the activity and its parts (set by AbstractActivity.onCreate), the
 * flags, and the sign-in service's calls.
 */
public class Info {

	public static AbstractActivity activity;
	public static Resources resources;
	public static GLGraphics glGraphics;
	/**
	 * Runs posted work on the UI thread
	 */
	public static Handler handler;
	public static final Random rand = new Random();
	public static Advertisement ad;
	/**
	 * The locale's language, e.g. "ja"
	 */
	public static String lang;

	public static boolean isAdSilence = false;
	public static boolean isDebugMode = false;
	public static boolean isScreenShot = false;

	/**
	 * トースト表示 (UIスレッドで)
	 * @param text the message
	 * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	 * @param gravity where on the screen, e.g. Gravity.CENTER
	 */
	public static void showToast(final String text, final int duration, final int gravity) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(activity, text, duration);
				toast.setGravity(gravity, 0, 0);
				toast.show();
			}
		});
	}

	/**
	 * リーダーボード表示
	 * @return false while signed out
	 */
	public static boolean showLeaderboards() {
		if (!GamesClient.isSignedIn())
			return false;
		activity.startActivity(GamesClient.getLeaderboardsIntent());
		return true;
	}

	/**
	 * 実績表示
	 * @return false while signed out
	 */
	public static boolean showAchievements() {
		if (!GamesClient.isSignedIn())
			return false;
		activity.startActivity(GamesClient.getAchievementsIntent());
		return true;
	}

	/**
	 * サインイン; the activity's onSignInSucceeded follows on the UI thread.
	 */
	public static void startSignInIntent() {
		GamesClient.signIn();
		handler.post(new Runnable() {
			@Override
			public void run() {
				activity.onSignInSucceeded();
			}
		});
	}

	/**
	 * スコア送信
	 * @param leaderboardResId string resource of the leaderboard id
	 * @return false while signed out
	 */
	public static boolean submitScore(int leaderboardResId, int score) {
		if (!GamesClient.isSignedIn())
			return false;
		GamesClient.submitScore(resources.getString(leaderboardResId), score);
		return true;
	}

	/**
	 * 実績のステップ加算
	 * @param achievementResId string resource of the achievement id
	 * @return false while signed out
	 */
	public static boolean increment(int achievementResId, int steps) {
		if (!GamesClient.isSignedIn())
			return false;
		GamesClient.increment(resources.getString(achievementResId), steps);
		return true;
	}

	/**
	 * @return the package's versionName
	 */
	public static String getVersionName() {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
