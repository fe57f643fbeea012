/*
 * Runs a two-player match screen in four states: a three-second countdown, the live match handed
 * to World2, a pause menu, and a result display. Each frame, update and present dispatch on the
 * state field, and waitTime is the single timer that every state reuses. World scores are copied
 * into Player and turned into "n/compCnt" strings only when they change. Drawing renders the world
 * first, then a common-texture sprite batch, then a second pass of language text, with most items
 * drawn twice, once upright and once rotated 180 degrees, for the two ends of the screen.
 */
package com.dalnenor.pj009.screen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.fw.gl.region.TextureString.Align;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.io.input.Input.KeyEvent;
import com.dalnenor.fw.io.input.Input.TouchEvent;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.fw.util.FPSCounter;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj009.assets.AstAudio;
import com.dalnenor.pj009.assets.AstBg;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.R;
import com.dalnenor.pj009.main.Settings;
import com.dalnenor.pj009.world.World2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@SuppressLint("FloatMath")
public class Game2Screen extends AbstractScreen {
	/**
	 * Ready always leads to Running, and Running leads to Clear when the world reports Over.
	 * Paused is entered from Running by the back key or pause(), and is left by the resume button
	 * or the quit dialog.
	 */
	public enum State {
		Ready, Running, Paused, Clear
	}

	protected State state = State.Ready;
	/**
	 * Reset to 0 on each state change. Ready counts it up to 3, Running and Paused wrap it within
	 * one second for pulsing effects, and Clear counts it to 2.5 before moving on automatically.
	 */
	float waitTime = 0;
	World2 world;
	Button resumeButton, quitButton;
	Vector2 touchPoint;
	String score1String, score2String;
	FPSCounter fpsCounter;

	public Game2Screen() {
		guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);

		// The two x centres are 1.65 apart and each button is 1.5 wide, so the buttons sit side by
		// side with a small gap and never overlap for hit-testing.
		resumeButton = new Button(3.175f, 6.0499997f, 1.5f, 1.5f);
		quitButton = new Button(4.825f, 6.0499997f, 1.5f, 1.5f);

		touchPoint = new Vector2();

		batcher = new SpriteBatcher(Info.glGraphics, 1000);
		// Shows zero over the target count until updateRunning first sees a score change.
		score1String = "0/" + String.valueOf(Player.compCnt);
		score2String = "0/" + String.valueOf(Player.compCnt);
		fpsCounter = new FPSCounter();
		world = new World2(Info.glGraphics, batcher);
	}

	@Override
	protected boolean isOutBannerAd() {
		return false;
	}

	@Override
	public void update(float deltaTime) {
		// Capping the step at 0.1 s keeps a long stall, such as the first frame after resuming,
		// from jumping the timers or the world forward in one large step.
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;

		List<TouchEvent> touchEvents = Info.activity.getInput()
				.getTouchEvents();
		List<KeyEvent> keyEvents = Info.activity.getInput().getKeyEvents();

		switch (state) {
		case Ready:
			updateReady(touchEvents, keyEvents, deltaTime);
			break;
		case Running:
			updateRunning(touchEvents, keyEvents, deltaTime);
			break;
		case Paused:
			updatePaused(touchEvents, keyEvents, deltaTime);
			break;
		case Clear:
			updateClear(touchEvents, keyEvents, deltaTime);
			break;
		default:
			break;
		}
	}

	private void updateReady(List<TouchEvent> touchEvents,
			List<KeyEvent> keyEvents, float deltaTime) {
		waitTime += deltaTime;

		// Once the countdown passes 3 s, the game music starts and the timer restarts for Running.
		if (waitTime > 3) {
			state = State.Running;
			AstAudio.selectMusic(AstAudio.FILE_NAME_BGM_GAME, true);
			waitTime = 0;
		}
	}

	private void updateRunning(List<TouchEvent> touchEvents,
			List<KeyEvent> keyEvents, float deltaTime) {
		// Adds deltaTime but subtracts 1 when the sum would pass 1. For example, 0.95 + 0.1 = 1.05
		// becomes 0.05, so with the 0.1 cap the value stays between 0 and 1.
		waitTime += deltaTime - (waitTime + deltaTime > 1 ? 1 : 0);

		int len = keyEvents.size();
		boolean backPressed = false;
		for (int i = 0; i < len; i++) {
			KeyEvent event = keyEvents.get(i);

			// key up of the back key
			if (event.type == KeyEvent.KEY_UP) {
				if (event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
					backPressed = true;
					break;
				}
			}
		}
		// The back key is ignored while the world is in Over_act, so the ending sequence cannot be
		// paused.
		if (backPressed && world.state != World2.State.Over_act) {
			AstAudio.playSound(AstAudio.clickSound);
			state = State.Paused;
			AstAudio.pauseMusic();
			return;
		}

		world.update(deltaTime, touchEvents);

		// Player.score holds player one's score. The string is rebuilt only on a change rather
		// than every frame.
		if (world.score1 != Player.score) {
			Player.score = world.score1;
			score1String = String.valueOf(Player.score) + "/"
					+ String.valueOf(Player.compCnt);
		}
		if (world.score2 != Player.score2) {
			Player.score2 = world.score2;
			score2String = String.valueOf(Player.score2) + "/"
					+ String.valueOf(Player.compCnt);
		}

		// Counts the finished game, updates play-day and achievement data once, and zeroes
		// waitTime so the 2.5 s result timer starts fresh.
		if (world.state == World2.State.Over) {
			state = State.Clear;
			Settings.playGameCount++;
			Settings.incrementPlayDay();
			Settings.submitAchievements();
			waitTime = 0;
		}
	}

	private void updatePaused(List<TouchEvent> touchEvents,
			List<KeyEvent> keyEvents, float deltaTime) {
		waitTime += deltaTime - (waitTime + deltaTime > 1 ? 1 : 0);

		boolean quitUpdate = false;

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			touchPoint.set(event.x, event.y);
			// Touches are converted to guiCam world units before they are hit-tested against
			// button bounds.
			guiCam.touchToWorld(touchPoint);

			// dragged
			if (event.type == TouchEvent.TOUCH_DRAGGED) {
				resumeButton.setTouch(OverlapTester.pointInRectangle(
						resumeButton.bounds, touchPoint));
				quitButton.setTouch(OverlapTester.pointInRectangle(
						quitButton.bounds, touchPoint));
			}

			// touch up
			if (event.type == TouchEvent.TOUCH_UP) {
				resumeButton.setTouch(false);
				quitButton.setTouch(false);

				// Resume is checked first and returns at once, skipping the key loop and the
				// button updates for this frame.
				if (OverlapTester.pointInRectangle(resumeButton.bounds,
						touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					state = State.Running;
					AstAudio.playMusic();
					waitTime = 0;
					return;
				}
				if (OverlapTester.pointInRectangle(quitButton.bounds,
						touchPoint)) {
					quitUpdate = true;
					quitButton.setTouch();
					break;
				}
			}
		}

		len = keyEvents.size();
		for (int i = 0; i < len; i++) {
			KeyEvent event = keyEvents.get(i);

			// key up of the back key
			if (event.type == KeyEvent.KEY_UP) {
				if (event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
					quitUpdate = true;
					break;
				}
			}
		}

		// The dialog is built in a Runnable posted to Info.handler, so it runs outside this update
		// call. The early return skips the button updates.
		if (quitUpdate) {
			AstAudio.playSound(AstAudio.clickSound);
			Info.handler.post(new Runnable() {
				@Override
				public void run() {
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AstAudio.playSound(AstAudio.clickSound);
							// The listener acts only if the screen is still Paused when Yes is
							// tapped. If play has resumed while the dialog was open, Yes does
							// nothing.
							if (state == State.Paused) {
								setFadeout(new HighscoreScreen());
								AstAudio.selectMusic(
										AstAudio.FILE_NAME_BGM_OPENING, true);
								waitTime = 0;
								// The interstitial is shown only when Player.isEvaluateMsg is
								// false. The same rule applies in updateClear.
								if (!Player.isEvaluateMsg)
									Info.ad.showInterstitial(3);
							}
						}
					};
					AlertDialog.Builder alert = new AlertDialog.Builder(
							Info.activity);
					alert.setPositiveButton(Info.resources
							.getString(R.string.msg_yes), listener);
					alert.setNegativeButton(Info.resources
							.getString(R.string.msg_no), null);
					alert.setMessage(Info.resources
							.getString(R.string.msg_quit));
					alert.show();
				}
			});

			return;
		}

		resumeButton.update(deltaTime);
		quitButton.update(deltaTime);
	}

	private void updateClear(List<TouchEvent> touchEvents,
			List<KeyEvent> keyEvents, float deltaTime) {
		waitTime += deltaTime;

		boolean nextScreen = false;

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// touch up
			if (event.type == TouchEvent.TOUCH_UP) {
				AstAudio.playSound(AstAudio.clickSound);
				nextScreen = true;
				break;
			}
		}

		len = keyEvents.size();
		for (int i = 0; i < len; i++) {
			KeyEvent event = keyEvents.get(i);

			// key up of the back key
			if (event.type == KeyEvent.KEY_UP) {
				if (event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
					AstAudio.playSound(AstAudio.clickSound);
					nextScreen = true;
					break;
				}
			}
		}

		// The screen moves on after 2.5 s even with no input. A tap or the back key moves it on
		// sooner.
		if (waitTime > 2.5f)
			nextScreen = true;
		if (nextScreen) {
			setFadeout(new HighscoreScreen());
			AstAudio.selectMusic(AstAudio.FILE_NAME_BGM_OPENING, true);
			waitTime = 0;
			if (!Player.isEvaluateMsg)
				Info.ad.showInterstitial(3);
		}
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = Info.glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		// The world draws first. guiCam then sets the viewport and matrices for the overlay drawn
		// on top.
		world.render(state);

		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_BLEND);
		// Source colour is added unscaled, the blend used for premultiplied-alpha textures.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		batcher.beginBatch(AstCmn.cmn_Tx);
		switch (state) {
		case Ready:
			presentReady();
			break;
		case Running:
			presentRunning();
			break;
		case Paused:
			presentPaused();
			break;
		case Clear:
			presentClear();
			break;
		default:
			break;
		}

		// The score display is hidden while paused. Each star's size scales by Math2.getAlpha of
		// the world's star timer. Player two's star and score are rotated 180 degrees and the star
		// is tinted.
		if (state != State.Paused) {
			float alpha = Math2.getAlpha(0, 0.3f, 0.2f, 1, world.star1StateTime);
			batcher.drawSprite(5, 6.8f, 0.75f * alpha, 0.75f * alpha,
					AstCmn.star_Rg);
			AstCmn.font.drawTextR(batcher, score1String, 7.45f, 6.8f, 0.375f,
					0.6f);
			alpha = Math2.getAlpha(0, 0.3f, 0.2f, 1, world.star2StateTime);
			batcher.drawSpriteR(3, 6.8f, 0.75f * alpha, 0.75f * alpha, 180,
					0.95f, 0.92f, 0.69f, 1, AstCmn.star_Rg);
			AstCmn.font.drawTextL180(batcher, score2String, 0.55f, 6.8f,
					0.375f, 0.6f, 1, 1, 1, 1);
		}
		batcher.endBatch();

		// Language text is drawn only after the common batch ends, because that batch is bound to
		// AstCmn.cmn_Tx. Running has no text pass.
		switch (state) {
		case Ready:
			presentReadyL();
			break;
		case Paused:
			presentPausedL();
			break;
		case Clear:
			presentClearL();
			break;
		default:
			break;
		}

		gl.glDisable(GL10.GL_BLEND);

		if (Info.isDebugMode)
			fpsCounter.logFrame();
	}

	private void presentReady() {
		// Fades each digit within its second. At waitTime 0.2, alpha is 1.5 × 0.8 − 0.25 = 0.95;
		// at 0.9 it is 1.5 × 0.1 − 0.25 = −0.1. Up to 1 s shows 3, up to 2 s shows 2, and later
		// shows 1.
		float alpha = 1.5f * (1.0f - (waitTime % 1.0f)) - 0.25f;
		if (waitTime <= 1) {
			batcher.drawSprite(4, 5.25f, 1.4f, 1.4f, 1, 1, 1, alpha,
					AstCmn.count_down_3_Rg);
			batcher.drawSpriteR(4, 8.35f, 1.4f, 1.4f, 180, 1, 1, 1, alpha,
					AstCmn.count_down_3_Rg);
		} else if (waitTime <= 2) {
			batcher.drawSprite(4, 5.25f, 1.4f, 1.4f, 1, 1, 1, alpha,
					AstCmn.count_down_2_Rg);
			batcher.drawSpriteR(4, 8.35f, 1.4f, 1.4f, 180, 1, 1, 1, alpha,
					AstCmn.count_down_2_Rg);
		} else {
			batcher.drawSprite(4, 5.25f, 1.4f, 1.4f, 1, 1, 1, alpha,
					AstCmn.count_down_1_Rg);
			batcher.drawSpriteR(4, 8.35f, 1.4f, 1.4f, 180, 1, 1, 1, alpha,
					AstCmn.count_down_1_Rg);
		}
	}

	private void presentReadyL() {
		// Capped at 0.6 until waitTime passes 1.8, then falls to 0 at 3. For example, 2.5 gives
		// 0.25.
		float alpha = (3 - waitTime) / 2;
		if (alpha > 0.6f)
			alpha = 0.6f;
		// The type and difficulty labels swap sides between the upright lower row and the rotated
		// upper row, so each end reads them in the same order.
		AstLang.lang_type_Ts[Player.type].drawSprite(batcher, 1.65f, 5.25f,
				2.9f, 0.6f, 0.1f, 0.1f, 0.1f, alpha, Align.Center);
		AstLang.lang_type_Ts[Player.type].drawSprite(batcher, 6.35f, 8.35f,
				2.9f, 0.6f, 180, 0.1f, 0.1f, 0.1f, alpha, Align.Center);
		AstLang.lang_difficulty_Ts[Player.difficulty].drawSprite(batcher,
				6.35f, 5.25f, 2.9f, 0.6f, 0.1f, 0.1f, 0.1f, alpha, Align.Center);
		AstLang.lang_difficulty_Ts[Player.difficulty].drawSprite(batcher,
				1.65f, 8.35f, 2.9f, 0.6f, 180, 0.1f, 0.1f, 0.1f, alpha,
				Align.Center);
	}

	private void presentRunning() {
	}

	private void presentPaused() {
		batcher.drawSprite(4, 6.8f, 8, 13.6f, AstCmn.mask_Rg);
		batcher.drawSprite(4, 8.35f, 8, 1.9f, AstCmn.bg01_Rg);
		batcher.drawSprite(4, 5.85f, 8, 3.1f, AstCmn.bg02_Rg);
		// Uses the wrapping Paused timer, so the resume button's alpha pulses once per second.
		resumeButton.a = Math2.getAlpha(1, 1, 0.7f, 0.3f, waitTime);
		// Buttons are drawn dark (0.1) normally and lighter (0.6) while touched. The same rule
		// applies to the text in presentPausedL.
		float c = !resumeButton.isTouch ? 0.1f : 0.6f;

		batcher.drawSpriteObj(resumeButton, AstCmn.btn_waku_big, 1, c, c, c, 1);
		batcher.drawSpriteObj(resumeButton, AstCmn.play_Rg, 0.75f, c, c, c, 1);
		c = !quitButton.isTouch ? 0.1f : 0.6f;
		batcher.drawSpriteObj(quitButton, AstCmn.btn_waku_big, 1, c, c, c, 1);
		batcher.drawSpriteObj(quitButton, AstCmn.exit_Rg, 0.75f, c, c, c, 1);
	}

	private void presentPausedL() {
		AstLang.lang_pause_Ts.drawSprite(batcher, 4, 8.35f, 7.2f, 0.6f, 1, 1,
				1, 1, Align.Center);
		float c = !resumeButton.isTouch ? 0.1f : 0.6f;
		AstLang.lang_resume_Ts.drawSprite(batcher, resumeButton, true, c, c, c,
				1, Align.Center);
		c = !quitButton.isTouch ? 0.1f : 0.6f;
		AstLang.lang_quit_Ts.drawSprite(batcher, quitButton, true, c, c, c, 1,
				Align.Center);
	}

	private void presentClear() {
		// Player one's side is the lower half at y 5.25. Reaching compCnt gives that half bg12 and
		// the upper half bg13, and the backgrounds swap otherwise.
		if (world.score1 == Player.compCnt) {
			batcher.drawSprite(4, 8.35f, 8, 1.9f, AstCmn.bg13_Rg);
			batcher.drawSprite(4, 5.25f, 8, 1.9f, AstCmn.bg12_Rg);
		} else {
			batcher.drawSprite(4, 8.35f, 8, 1.9f, AstCmn.bg12_Rg);
			batcher.drawSprite(4, 5.25f, 8, 1.9f, AstCmn.bg13_Rg);
		}
	}

	private void presentClearL() {
		// When score1 reaches compCnt, the lower upright text shows win and the rotated upper text
		// shows lose; otherwise the two swap.
		if (world.score1 == Player.compCnt) {
			AstLang.lang_lose_Ts.drawSprite(batcher, 4, 8.35f, 7.2f, 0.6f, 180,
					1, 1, 1, 1, Align.Center);
			AstLang.lang_win_Ts.drawSprite(batcher, 4, 5.25f, 7.2f, 0.6f, 1, 1,
					1, 1, Align.Center);
		} else {
			AstLang.lang_win_Ts.drawSprite(batcher, 4, 8.35f, 7.2f, 0.6f, 180,
					1, 1, 1, 1, Align.Center);
			AstLang.lang_lose_Ts.drawSprite(batcher, 4, 5.25f, 7.2f, 0.6f, 1, 1,
					1, 1, Align.Center);
		}
	}

	@Override
	public void pause() {
		// Only a running match is paused. A pause during Ready leaves the countdown state as it
		// was.
		if (state == State.Running) {
			state = State.Paused;
			AstAudio.pauseMusic();
		}
	}

	@Override
	public void resume() {
		// Only the background texture is set. The state stays as it was, so a match paused by
		// pause() waits for the resume button.
		AstBg.setBackgroundTexture("bg_nothing.png");
	}

	@Override
	public void dispose() {
	}
}
