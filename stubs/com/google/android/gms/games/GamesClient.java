package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain stand-in for the Play Games sign-in, leaderboard and achievement service: signed out at
 * start, signs in at once when asked, and keeps what is sent in memory.
 */
public class GamesClient {

	/**
	 * Best score per leaderboard id; the leaderboards hold times, so the lowest is kept.
	 */
	public static final Map<String, Long> scores = new HashMap<>();
	/**
	 * Steps added so far per achievement id.
	 */
	public static final Map<String, Integer> steps = new HashMap<>();

	private static boolean signedIn = false;

	public static boolean isSignedIn() {
		return signedIn;
	}

	public static void signIn() {
		signedIn = true;
	}

	public static void signOut() {
		signedIn = false;
	}

	public static Intent getLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	public static Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	public static void submitScore(String leaderboardId, long score) {
		scores.merge(leaderboardId, score, Math::min);
	}

	/**
	 * Sums with no cap; Play Games stops at the total steps.
	 */
	public static void increment(String achievementId, int steps) {
		GamesClient.steps.merge(achievementId, steps, Integer::sum);
	}
}
