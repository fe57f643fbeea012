/*
 * Exercises the type screen opened from the main menu. A locked difficulty tab ignores taps until
 * Settings.locked opens it, and play starts GameScreen with the chosen type and difficulty. The
 * review, share and leaderboard buttons start their intents. The two-player button runs
 * Game2Screen to a clear and back. With rateMsgCount at 9, the next finished game brings the
 * rating dialog, and its yes turns the prompt off and opens the store page.
 */
package com.dalnenor.pj009.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnenor.pj009.main.AppHost;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.Settings;
import com.dalnenor.pj009.world.World2;
import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The type screen: its tabs, its buttons, the two-player game and the rating prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class HighscoreScreenTest {

	AppHost host = new AppHost().start();

	void open(float x, float y) {
		host.tap(x, y);
		host.run(0.5f);
		// Half a second after the tap, HighscoreScreen must be current.
		assertTrue(host.screen() instanceof HighscoreScreen);
	}

	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void onlyOpenTabsSelectAndPlayTakesTheSelection() {
		open(1.85f, 4.0f);
		// The menu button at (1.85, 4.0) selects type 2.
		assertEquals(2, Settings.yTtype);
		host.tap(3f, 9.4f);
		assertEquals(0, Settings.ySelDifficulty[2]);
		Settings.locked[2][1] = false;
		// The first tap changed nothing because difficulty 1 of type 2 was locked; after unlocking
		// it, the same tap selects it.
		host.tap(3f, 9.4f);
		assertEquals(1, Settings.ySelDifficulty[2]);
		host.tap(4f, 3.6f);
		host.run(0.5f);
		assertTrue(host.screen() instanceof GameScreen);
		// Tapping play carries the selection into Player.
		assertEquals(2, Player.type);
		assertEquals(1, Player.difficulty);
	}

	@Test
	public void reviewShareAndLeaderboardsStartTheirIntents() {
		// Signed out, the leaderboard button still ends in the leaderboard intent, after signing
		// in.
		GamesClient.signOut();
		open(6.15f, 4.0f);
		host.tap(5.1f, 11.31f);
		Intent review = nextStarted();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals(Settings.MARKET_URL, review.getDataString());
		host.tap(6.75f, 11.31f);
		Intent share = nextStarted();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text must contain the store link.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Settings.MARKET_URL));
		host.tap(1.25f, 11.31f);
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", nextStarted().getAction());
	}

	@Test
	public void twoPlayersPlayToTenAndComeBack() {
		open(1.85f, 8.3f);
		host.tap(1.75f, 3.25f);
		host.run(0.5f);
		assertTrue(host.screen() instanceof Game2Screen);
		host.run(3f);
		World2 world = (World2) AppHost.field(host.screen(), "world");
		for (int i = 0; i < 10; i++) {
			// Only player one's block, block1, is answered; ten right answers bring the clear.
			host.tapChoice(world, "block1", true, 3.175f, 1.125f);
		}
		host.run(1.5f);
		assertSame(Game2Screen.State.Clear, AppHost.field(host.screen(), "state"));
		// After the clear, three more seconds return to HighscoreScreen with no tap.
		host.run(3f);
		assertTrue(host.screen() instanceof HighscoreScreen);
	}

	@Test
	public void theTenthFinishedGameBringsTheRatingPrompt() {
		// Nine counted games beforehand, so finishing this one makes ten.
		Settings.rateMsgCount = 9;
		open(1.85f, 8.3f);
		host.tap(4f, 3.6f);
		host.run(3.5f);
		Object world = AppHost.field(host.screen(), "world");
		for (int i = 0; i < 10; i++) {
			host.tapChoice(world, "block", true, 4.85f, 2.75f);
		}
		host.run(1.5f);
		// Back from the cleared game returns to the type screen, where the dialog appears.
		host.back();
		host.run(0.5f);
		assertTrue(host.screen() instanceof HighscoreScreen);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The flag is cleared once the prompt has been shown.
		assertFalse(Player.isEvaluateMsg);
		host.answer(true);
		// Yes turns further prompts off and opens the store link.
		assertFalse(Settings.rateMsgEnabled);
		assertEquals(Settings.MARKET_URL, nextStarted().getDataString());
	}
}
