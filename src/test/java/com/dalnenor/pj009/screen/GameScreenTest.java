/*
 * Plays the one-player game end to end from the main menu. play opens the type screen, starts a
 * game and waits until it runs, and answer taps the right or a wrong choice through
 * AppHost.tapChoice. Ten right answers clear the game, store the time as the first record, unlock
 * the next difficulty and, once signed in, send the score and an achievement step. A wrong answer
 * adds the penalty and logs the missed problem. Back pauses the clock, and quitting asks first.
 * rowSum checks that the problem times plus the penalty make up the total time.
 */
package com.dalnenor.pj009.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalnenor.pj009.item.result.Result;
import com.dalnenor.pj009.main.AppHost;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.R;
import com.dalnenor.pj009.main.Settings;
import com.dalnenor.pj009.world.World;
import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The one-player game, from the main menu's + through the type screen's play button.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	AppHost host = new AppHost().start();

	void play() {
		host.tap(1.85f, 8.3f);
		host.run(0.5f);
		host.tap(4f, 3.6f);
		host.run(0.5f);
		assertTrue(host.screen() instanceof GameScreen);
		// Three seconds of frames pass before the state must be Running.
		host.run(3f);
		assertSame(GameScreen.State.Running, state());
	}

	GameScreen.State state() {
		// state and world are screen fields the test cannot reach directly, so they are read by
		// reflection.
		return (GameScreen.State) AppHost.field(host.screen(), "state");
	}

	void answer(boolean right) {
		// 4.85 and 2.75 are this screen's heights for the top and bottom rows of answer buttons.
		host.tapChoice(AppHost.field(host.screen(), "world"), "block", right, 4.85f, 2.75f);
	}

	/**
	 * Times are ints in tenths of a second. Problem times plus the penalty should equal the total
	 * time floored to tenths; a Player.time of 12.37 s gives 123.
	 */
	int rowSum() {
		int sum = Player.result.penaltyTotalTime;
		for (Result.Problem problem : Player.result.resultList) {
			sum += problem.time;
		}
		return sum;
	}

	@Test
	public void tenRightAnswersStoreTheTimeAndUnlockTheNext() {
		GamesClient.signOut();
		GamesClient.scores.clear();
		// Signed out with empty score and step maps, so whatever appears later can only come from
		// the sign-in below.
		GamesClient.steps.clear();
		play();
		for (int i = 0; i < 10; i++) {
			answer(true);
		}
		host.run(1.5f);
		assertSame(GameScreen.State.Clear, state());
		assertEquals(10, Player.result.resultList.size());
		assertEquals((int) Math.floor(Player.time * 10), rowSum());

		host.tap(7.5f, 11.93f);
		host.run(0.5f);
		assertTrue(host.screen() instanceof HighscoreScreen);
		// The stored record is the time cut to tenths, so 12.37 s is stored as 12.3.
		assertEquals(Math.floor(Player.time * 10) / 10, Settings.records[0][0][0].time, 1e-4);
		assertEquals(0, Player.ranking);
		// Clearing difficulty 0 of type 0 unlocks difficulty 1.
		assertFalse(Settings.locked[0][1]);

		// Played signed out: the time and the play count reach the service once signed in.
		assertFalse(Settings.records[0][0][0].isSubmit);
		// The leaderboard button signs in, after which the pending record is marked as submitted.
		host.tap(1.25f, 11.31f);
		assertTrue(Settings.records[0][0][0].isSubmit);
		String board = RuntimeEnvironment.getApplication().getString(R.string.leaderboard_addition_beginner);
		assertEquals(Long.valueOf((long) Math.floor(Player.time * 10)), GamesClient.scores.get(board));
		String medal = RuntimeEnvironment.getApplication().getString(R.string.achievement_beginner_player);
		assertEquals(Integer.valueOf(1), GamesClient.steps.get(medal));
		// The local play count is back to zero once the step has been sent.
		assertEquals(0, Settings.playGameCount);
	}

	@Test
	public void aWrongAnswerCostsThePenaltyAndShowsTheRightOne() {
		play();
		answer(false);
		// A wrong answer adds no score.
		assertEquals(0, ((World) AppHost.field(host.screen(), "world")).score);
		Result.Problem missed = Player.result.resultList.get(0);
		assertFalse(missed.isCorrect);
		assertTrue(missed.outFormula.endsWith(")"));
		// The penalty is stored in tenths as an int, so a 5 s penalty would be stored as 50.
		assertEquals((int) (World.PENALTY_TIME * 10), Player.result.penaltyTotalTime);
		assertTrue(Player.time > World.PENALTY_TIME);
		for (int i = 0; i < 10; i++) {
			answer(true);
		}
		host.run(1.5f);
		assertSame(GameScreen.State.Clear, state());
		// Eleven problems: the missed one plus the ten right ones.
		assertEquals(11, Player.result.resultList.size());
		assertEquals((int) Math.floor(Player.time * 10), rowSum());
	}

	@Test
	public void backPausesAndQuitAsksBeforeLeaving() {
		play();
		host.back();
		assertSame(GameScreen.State.Paused, state());
		float paused = Player.time;
		host.run(1f);
		// The clock stays still through a second of frames while paused.
		assertEquals(paused, Player.time, 1e-6);
		// The buttons at x 3.175 and 4.825 on height 9.5 resume the game and ask to quit, as the
		// checks around them show.
		host.tap(3.175f, 9.5f);
		assertSame(GameScreen.State.Running, state());
		host.back();
		host.tap(4.825f, 9.5f);
		// Declining the confirmation keeps the game; the next Back followed by yes leaves for
		// HighscoreScreen.
		host.answer(false);
		assertTrue(host.screen() instanceof GameScreen);
		host.back();
		host.answer(true);
		host.run(0.5f);
		assertTrue(host.screen() instanceof HighscoreScreen);
	}
}
