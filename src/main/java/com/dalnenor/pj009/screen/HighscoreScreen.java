/*
 * Shows the records of the type in Settings.yTtype and lets the player pick a difficulty and start
 * a one- or two-player game. Each update first posts the rating dialog when Player.isEvaluateMsg
 * is set, then drains Input's touch and key queues. Drags light the button under the finger, and a
 * release acts on the first button hit, in a fixed order, and returns. Close or back hands a new
 * MainMenuScreen to setFadeout. The chosen difficulty lives in Settings.ySelDifficulty[type];
 * update writes it and passes it to Player.init, and present reads it every frame to place the
 * highlight and pick the record rows.
 */
package com.dalnenor.pj009.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.fw.gl.region.TextureString;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.io.input.Input;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj009.assets.AstAudio;
import com.dalnenor.pj009.assets.AstBg;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.main.MainActivity;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.R;
import com.dalnenor.pj009.main.Settings;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The type screen: the records of one type (Settings.yTtype) by difficulty, and the play buttons.
 */
public class HighscoreScreen extends AbstractScreen {

	/**
	 * Both tables are indexed 0 to 3, by type and by difficulty, and name them in the share text.
	 * They use the same index that selects Settings.records and the atlas icons.
	 */
	final static int[]	TYPE_ID			= new int[] {
		R.string.lang_addition, R.string.lang_subtraction, R.string.lang_multiplication, R.string.lang_division,
	};
	final static int[]	DIFFICULTY_ID	= new int[] {
		R.string.lang_beginner, R.string.lang_elementary, R.string.lang_intermediate, R.string.lang_advanced,
	};

	/**
	 * Copied once from Settings.yTtype in the constructor, so a later change to that field does
	 * not affect this screen.
	 */
	int					type;

	Button				closeButton;
	Button[]			difficultyButton;
	Button				playButton;
	Button				twoPlayButton;
	Button				leaderboardsButton;
	Button				reviewButton;
	Button				shareButton;

	Vector2				touchPoint;

	public HighscoreScreen() {
		guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);

		type = Settings.yTtype;

		// The touch area is 1.5 tall while outHeight draws the button 1 tall, so a touch just
		// above or below the icon still counts.
		closeButton = new Button(7.4f, 13.13f, 1f, 1.5f);
		closeButton.outHeight = 1f;

		// Four 2-wide tabs at x 1, 3, 5 and 7, in the order of lang_difficulty_Ts.
		difficultyButton = new Button[4];
		for (int i = 0; i < 4; i++) {
			// Each tab is 1 tall at y 9.4, on the bg05 band that present draws behind the tabs.
			// Tab 0 spans x 0 to 2 and tab 3 spans x 6 to 8, covering the 8-wide world.
			difficultyButton[i] = new Button(1f + 2f * i, 9.4f, 2f, 1f);
		}

		// The 2 x 2 play area spans x 3 to 5 and y 2.6 to 4.6. twoPlayButton at (1.75, 3.25)
		// reaches only x 2.5, so the two never overlap.
		playButton = new Button(4f, 3.6f, 2f, 2f);
		twoPlayButton = new Button(1.75f, 3.25f, 1.5f, 1.5f);
		leaderboardsButton = new Button(1.25f, 11.31f, 1.5f, 1.5f);
		reviewButton = new Button(5.1f, 11.31f, 1.5f, 1.5f);
		shareButton = new Button(6.75f, 11.31f, 1.5f, 1.5f);

		touchPoint = new Vector2();

		// The five record rows alone take over 100 glyph sprites in one batch.
		batcher = new SpriteBatcher(Info.glGraphics, 1000);
	}

	/**
	 * True right after a game of the shown type and difficulty: the play button reads "retry" and
	 * the row Player.ranking is highlighted.
	 */
	boolean isRetry() {
		// All three checks are needed: after a game on type 0, difficulty 1, choosing tab 2 makes
		// this false, so the play button reads play again and no row is highlighted.
		return Player.isRetry && Player.type == type && Player.difficulty == Settings.ySelDifficulty[type];
	}

	@Override
	public void update(float deltaTime) {

		// 評価促進メッセージ: asked once, on the first update after a game that set the flag.
		if (Player.isEvaluateMsg) {
			Player.isEvaluateMsg = false;
			// The dialog is built inside the posted Runnable, so it is created on Info.handler's
			// thread rather than inside update.
			Info.handler.post(new Runnable() {
				@Override
				public void run() {
					DialogInterface.OnClickListener _listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Yes turns off Settings.rateMsgEnabled and then opens the store page;
							// no has no listener and only closes the dialog, leaving the flag as
							// it was.
							Settings.rateMsgEnabled = false;
							Info.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.MARKET_URL)));
						}
					};

					AlertDialog.Builder _builder = new AlertDialog.Builder(Info.activity);
					_builder.setPositiveButton(Info.resources.getString(R.string.msg_yes), _listener);
					_builder.setNegativeButton(Info.resources.getString(R.string.msg_no), null);
					_builder.setMessage(Info.resources.getString(R.string.msg_rate));
					_builder.show();
				}
			});
		}

		List<Input.TouchEvent> touchEvents = Info.activity.getInput().getTouchEvents();
		List<Input.KeyEvent> keyEvents = Info.activity.getInput().getKeyEvents();

		boolean traceTouch = false;
		// Events are handled in arrival order. A release that hits a button ends the loop by break
		// or return, and the rest of this batch is lost because Input has already cleared it.
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			// touchPoint is reused for every event and converted by guiCam.touchToWorld before any
			// hit test, because the bounds are in world units.
			touchPoint.set(event.x, event.y);
			guiCam.touchToWorld(touchPoint);

			// ドラッグ中
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				closeButton.setTouch(OverlapTester.pointInRectangle(closeButton.bounds, touchPoint));
				for (int j = 0; j < 4; j++) {
					// A locked tab never gets the pressed look, even with the finger on it.
					difficultyButton[j].setTouch(!Settings.locked[type][j]
							&& OverlapTester.pointInRectangle(difficultyButton[j].bounds, touchPoint));
				}
				playButton.setTouch(OverlapTester.pointInRectangle(playButton.bounds, touchPoint));
				twoPlayButton.setTouch(OverlapTester.pointInRectangle(twoPlayButton.bounds, touchPoint));
				leaderboardsButton.setTouch(OverlapTester.pointInRectangle(leaderboardsButton.bounds, touchPoint));
				reviewButton.setTouch(OverlapTester.pointInRectangle(reviewButton.bounds, touchPoint));
				shareButton.setTouch(OverlapTester.pointInRectangle(shareButton.bounds, touchPoint));
			}

			// タッチ終了
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// Every button is released first, so a finger lifted away from all buttons leaves
				// none pressed. The hit tests below then give only the button hit the short
				// pressed look, which Button.update ends after 0.15 s.
				closeButton.setTouch(false);
				for (int j = 0; j < 4; j++) {
					difficultyButton[j].setTouch(false);
				}
				playButton.setTouch(false);
				twoPlayButton.setTouch(false);
				leaderboardsButton.setTouch(false);
				reviewButton.setTouch(false);
				shareButton.setTouch(false);

				// Close sets traceTouch and breaks instead of returning, so the key loop still
				// runs and the shared exit below does the fade-out.
				if (OverlapTester.pointInRectangle(closeButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					closeButton.setTouch();
					traceTouch = true;
					break;
				}

				// A locked difficulty is not selectable.
				for (int j = 0; j < 4; j++) {
					if (!Settings.locked[type][j]
							&& OverlapTester.pointInRectangle(difficultyButton[j].bounds, touchPoint)) {
						AstAudio.playSound(AstAudio.clickSound);
						difficultyButton[j].setTouch();
						// Returns right after the selection, which skips this frame's other events
						// and button timers. present shows the new tab at once because it reads
						// Settings.ySelDifficulty every frame.
						Settings.ySelDifficulty[type] = j;
						return;
					}
				}

				// Player.init must come before the game screen is built, which reads Player.
				if (OverlapTester.pointInRectangle(playButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					playButton.setTouch();
					Player.init(type, Settings.ySelDifficulty[type]);
					setFadeout(new GameScreen());
					return;
				}

				if (OverlapTester.pointInRectangle(twoPlayButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					twoPlayButton.setTouch();
					// Same type and difficulty as play, but the two-player screen is built.
					Player.init(type, Settings.ySelDifficulty[type]);
					setFadeout(new Game2Screen());
					return;
				}

				// Same as the main menu: the leaderboards follow sign-in when they cannot be shown.
				if (OverlapTester.pointInRectangle(leaderboardsButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					leaderboardsButton.setTouch();
					if (!Info.showLeaderboards()) {
						((MainActivity) Info.activity).act = MainActivity.SignInAction.Leaderboards;
						Info.startSignInIntent();
					}
					return;
				}

				if (OverlapTester.pointInRectangle(reviewButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					reviewButton.setTouch();
					// Opens the same store page as the rating dialog's yes, but leaves
					// Settings.rateMsgEnabled unchanged.
					Info.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.MARKET_URL)));
					return;
				}

				// Shares the best time of the shown type and difficulty, e.g.
				// "Mental Arithmetic Addition Beginner 31.7 https://...".
				if (OverlapTester.pointInRectangle(shareButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					shareButton.setTouch();
					// records[type][sel][0] is the top row (rank 1), so the shared time is the
					// best one for the shown tab. It is formatted by Settings.numFormat with
					// Settings.shosu.
					int sel = Settings.ySelDifficulty[type];
					String text = Info.resources.getString(R.string.app_name) + " "
							+ Info.resources.getString(TYPE_ID[type]) + " "
							+ Info.resources.getString(DIFFICULTY_ID[sel]) + " "
							+ Settings.numFormat(String.valueOf(Settings.records[type][sel][0].time), Settings.shosu)
							+ " " + Settings.MARKET_URL;
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, text);
					Info.activity.startActivity(intent);
					return;
				}
			}
		}

		// Only a release of the back key counts; its press and every other key are ignored. Keys
		// are still read when a touch on close already set traceTouch.
		len = keyEvents.size();
		for (int i = 0; i < len; i++) {
			Input.KeyEvent event = keyEvents.get(i);
			// 戻るキーを離したとき
			if (event.type == Input.KeyEvent.KEY_UP && event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				AstAudio.playSound(AstAudio.clickSound);
				traceTouch = true;
				break;
			}
		}

		// Reached by close or back; returning here also skips this frame's button timers.
		if (traceTouch) {
			setFadeout(new MainMenuScreen());
			return;
		}

		// The timers advance only on frames that reach this point. A frame that returned early
		// above leaves the pressed looks for the next update to count down.
		closeButton.update(deltaTime);
		for (int i = 0; i < 4; i++) {
			difficultyButton[i].update(deltaTime);
		}
		playButton.update(deltaTime);
		twoPlayButton.update(deltaTime);
		leaderboardsButton.update(deltaTime);
		reviewButton.update(deltaTime);
		shareButton.update(deltaTime);
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = Info.glGraphics.getGL();
		// Read once per frame, so the highlight, the tab position and the record rows all use the
		// same difficulty.
		int sel = Settings.ySelDifficulty[type];
		float color;

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();

		gl.glEnable(GL10.GL_TEXTURE_2D);

		// 背景表示
		batcher.beginBatch(AstCmn.cmn_Tx);
		// Five opaque bands tile the screen with no gap: footer from 0 to 1.3, records body from
		// 1.3 to 8.9, tab strip from 8.9 to 9.9, button area from 9.9 to 12.4, and header from
		// 12.4 to 13.6.
		batcher.drawSprite(4f, 13f, 8f, 1.2f, AstCmn.bg04_Rg);
		batcher.drawSprite(4f, 11.15f, 8f, 2.5f, AstCmn.bg01_Rg);
		batcher.drawSprite(4f, 9.4f, 8f, 1f, AstCmn.bg05_Rg);
		batcher.drawSprite(4f, 5.1f, 8f, 7.6f, AstCmn.bg02_Rg);
		batcher.drawSprite(4f, 0.65f, 8f, 1.3f, AstCmn.bg04_Rg);
		batcher.endBatch();

		gl.glEnable(GL10.GL_BLEND);
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA treats source colours as already multiplied by their
		// alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		batcher.beginBatch(AstCmn.cmn_Tx);

		batcher.drawSprite(0.6f, 13f, 1f, 1f, AstCmn.sel_Y_Rg[type]);

		// closeボタン
		color = (closeButton.isTouch) ? 0f : 1f;
		batcher.drawSpriteObj(closeButton, AstCmn.close_Rg, 0.75f, color, color, color, 1f);

		// 選択中の難易度
		batcher.drawSprite(difficultyButton[sel].position.x, difficultyButton[sel].position.y, 2f, 1f,
				AstCmn.bg10_Rg);
		// The selected tab gets a bg10 fill, then btn_Sel_Rg tinted 0.2 grey on top, both at the
		// tab's 2 x 1 size.
		batcher.drawSprite(difficultyButton[sel].position.x, difficultyButton[sel].position.y, 2f, 1f, 0.2f,
				0.2f, 0.2f, 1f, AstCmn.btn_Sel_Rg);

		// ランキング: rank 1 at the top, rank 5 at y 5.555.
		float y = 5.5550003f;
		// Rows go from rank 5 upward, 0.61 apart: rank 4 at 6.165 and rank 1 at 5.555 + 4 * 0.61 =
		// 7.995. The highlight bar is drawn before its row's text so the text lands on it, and '!'
		// is the font's blank glyph, so "1!" reads as 1 and a space.
		for (int i = 4; i >= 0; i--) {
			if (isRetry() && i == Player.ranking) {
				batcher.drawSprite(4f, y, 6.8f, 0.61f, 1f, 1f, 1f, 1f, AstCmn.bg07_Rg);
			}
			AstCmn.font.drawTextC(batcher, (i + 1) + "!" + Settings.records[type][sel][i].toString(), 4f, y,
					0.27f, 0.41000003f, 0.1f, 0.1f, 0.1f, 1f);
			y += 0.61f;
		}

		// 2P
		color = (!twoPlayButton.isTouch) ? 0.2f : 0.6f;
		batcher.drawSpriteObj(twoPlayButton, AstCmn.btn_waku_big, 1f, color, color, color, 1f);
		batcher.drawSpriteObj(twoPlayButton, AstCmn.two_Rg, 0.75f, color, color, color, 1f);
		// play
		color = (!playButton.isTouch) ? 0.2f : 0.6f;
		batcher.drawSpriteObj(playButton, AstCmn.btn_waku_big, 1f, color, color, color, 1f);
		batcher.drawSpriteObj(playButton, AstCmn.play_Rg, 0.75f, color, color, color, 1f);
		// review
		color = (!reviewButton.isTouch) ? 1f : 0f;
		batcher.drawSpriteObj(reviewButton, AstCmn.btn_waku_big, 1f, color, color, color, 1f);
		batcher.drawSpriteObj(reviewButton, AstCmn.rate_Rg, 0.75f, color, color, color, 1f);
		// leaderboards
		color = (!leaderboardsButton.isTouch) ? 1f : 0f;
		batcher.drawSpriteObj(leaderboardsButton, AstCmn.btn_waku_big, 1f, color, color, color, 1f);
		batcher.drawSpriteObj(leaderboardsButton, AstCmn.googleRanking_Rg, 0.75f, color, color, color, 1f);
		// share
		color = (!shareButton.isTouch) ? 1f : 0f;
		batcher.drawSpriteObj(shareButton, AstCmn.btn_waku_big, 1f, color, color, color, 1f);
		batcher.drawSpriteObj(shareButton, AstCmn.share_Rg, 0.75f, color, color, color, 1f);

		batcher.endBatch();

		// 種類
		AstLang.lang_type_Ts[type].drawSprite(batcher, 3.975f, 13f, 5.55f, 0.6f, 1f, 1f, 1f, 1f,
				TextureString.Align.Left);

		// close
		color = (closeButton.isTouch) ? 0f : 1f;
		AstLang.lang_close_Ts.drawSprite(batcher, closeButton, false, color, color, color, 1f,
				TextureString.Align.Center);

		color = (!leaderboardsButton.isTouch) ? 1f : 0f;
		AstLang.lang_leaderboards_Ts.drawSprite(batcher, leaderboardsButton, true, color, color, color, 1f,
				TextureString.Align.Center);
		color = (!reviewButton.isTouch) ? 1f : 0f;
		AstLang.lang_review_Ts.drawSprite(batcher, reviewButton, true, color, color, color, 1f,
				TextureString.Align.Center);
		color = (!shareButton.isTouch) ? 1f : 0f;
		AstLang.lang_share_Ts.drawSprite(batcher, shareButton, true, color, color, color, 1f,
				TextureString.Align.Center);

		// 難易度: a locked one is drawn dimmed.
		for (int i = 0; i < 4; i++) {
			// Locked tabs are drawn at alpha 0.3. Since update never presses a locked tab, its
			// tint stays at 0.1.
			color = (!difficultyButton[i].isTouch) ? 0.1f : 0.6f;
			AstLang.lang_difficulty_Ts[i].drawSprite(batcher, difficultyButton[i].position.x,
					difficultyButton[i].position.y, 1.6f, 0.45f, color, color, color,
					Settings.locked[type][i] ? 0.3f : 1f, TextureString.Align.Center);
		}

		color = (!twoPlayButton.isTouch) ? 0.1f : 0.6f;
		AstLang.lang_two_play_Ts.drawSprite(batcher, twoPlayButton, true, color, color, color, 1f,
				TextureString.Align.Center);

		// The label sits 1.28 below the play button's centre, at y 2.32, just under the frame's
		// bottom edge at 2.6. It reads retry while isRetry() holds.
		color = (!playButton.isTouch) ? 0.1f : 0.6f;
		(isRetry() ? AstLang.lang_retry_Ts : AstLang.lang_play_Ts).drawSprite(batcher, playButton.position.x,
				playButton.position.y - 1.28f, 1.92f, 0.57600003f, color, color, color, 1f,
				TextureString.Align.Center);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void resume() {
		// Same background as the help screen; AstBg skips the load when bg_nothing.png is already
		// held, so moving between the two does not reload it.
		AstBg.setBackgroundTexture("bg_nothing.png");
	}

	@Override
	public void pause() {
	}

	@Override
	public void dispose() {
	}

	@Override
	protected boolean isOutBannerAd() {
		return true;
	}
}
