/*
 * Runs a two-player, face-to-face quiz round. Both players get the same question at once. Each
 * frame, update eases the star timers toward zero and reads taps on two four-button answer pads.
 * It then spawns a new question pair when none is showing and advances the answered blocks as they
 * fall away. render draws the background, the questions and the pads. Player 2's pad and text
 * mirror player 1's through the point (4.0, 6.8), using 8.0 - x and 13.6 - y, and are drawn
 * rotated 180 degrees. A correct answer from either player retires both blocks, while a wrong
 * answer only costs the player who tapped.
 */
package com.dalnenor.pj009.world;

import android.annotation.SuppressLint;

import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.GLGraphics;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.io.input.Input;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.fw.util.Pool;
import com.dalnenor.pj009.assets.AstAudio;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.item.block.Block;
import com.dalnenor.pj009.item.block.Overlap;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.Settings;
import com.dalnenor.pj009.screen.Game2Screen;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@SuppressLint("FloatMath")
public class World2 {

	final GLGraphics glGraphics;

	final Camera2D cam;

	final SpriteBatcher batcher;

	/**
	 * Only Running reads touches and spawns questions. Over_act waits one second of stateTime
	 * before moving to Over.
	 */
	public enum State {
		Running, 	// 通常
		Over_act, 	// GAMEOVER処理演出中
		Over 		// 演出完了
	}

	public State state;

	/**
	 * Shared timer. It resets to 0 on every answer and in gameOver. During Running it climbs to a
	 * cap of 1.0 and gates the next question. renderOthers also uses it to fade the last
	 * question's answer labels.
	 */
	public float stateTime;

	/**
	 * Set to 0.3 when player 1 answers, right or wrong, and counted down to 0 by update. It is
	 * public and not read inside this class.
	 */
	public float star1StateTime;

	public float star2StateTime;

	final Vector2 touchPoint;

	public int score1;

	public int score2;


	/**
	 * Blocks taken here are given back only from updateBlock, once their break animation reaches
	 * State.Nothing.
	 */
	final Pool<Block> blockPool;

	/**
	 * Player 1's live question, or null between questions. It is created together with block2 in
	 * updateNewBlock and cleared together with it on any correct answer, so the two are null or
	 * non-null together.
	 */
	Block block1;

	Block block2;

	/**
	 * Answered blocks still animating, in the order they were answered. renderOthers reads the
	 * last entry to keep showing its answers.
	 */
	ArrayList<Block> break1Blocks;

	ArrayList<Block> break2Blocks;

	/**
	 * Given the score and block before each answer through setBeforeAnswer. It then decides
	 * through chkAnswer whether a freshly initialised question is accepted.
	 */
	Overlap ovl;

	/**
	 * Index 0 to 3 of the button player 1 last released on, or -1 for none. While it is set,
	 * renderOthers dims the other three buttons.
	 */
	int sel1Button;

	int sel2Button;

	Button[] judge1Button;

	Button[] judge2Button;


	public World2(GLGraphics glGraphics, SpriteBatcher batcher) {
		this.glGraphics = glGraphics;
		this.cam = new Camera2D(glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
		this.batcher = batcher;

		this.touchPoint = new Vector2();

		this.blockPool = new Pool<Block>(	new Pool.PoolObjectFactory<Block>() {
											@Override
												public Block createObject() {
												return new Block();
											}
										},20);

		
		//[2]回答ボタンを設定。
		// X
		// Y
		// W
		// H;
		this.ovl = new Overlap();
		judge1Button = new Button[4];
		// A 2 by 2 pad with centres at x 2.2 and 5.8 and y 3.175 and 1.125, each 3.4 by 1.85,
		// following the X Y W H order noted above.
		judge1Button[0] = new Button(2.2f,  3.175f, 3.4f, 1.85f);
		judge1Button[1] = new Button(5.8f,  3.175f, 3.4f, 1.85f);
		judge1Button[2] = new Button(2.2f,  1.125f, 3.4f, 1.85f);
		judge1Button[3] = new Button(5.8f,  1.125f, 3.4f, 1.85f);
		judge1Button[0].outZoom = 0.9f;
		judge1Button[1].outZoom = 0.9f;
		judge1Button[2].outZoom = 0.9f;
		judge1Button[3].outZoom = 0.9f;
		judge2Button = new Button[4];
		// Each centre is reflected through the middle of the field. For example, button 0 at (2.2,
		// 3.175) becomes (5.8, 10.425), so index b sits in the same place for the player facing
		// from the other side. These buttons are 1.9 tall instead of 1.85.
		judge2Button[0] = new Button(8.0f - judge1Button[0].position.x, 13.6f - judge1Button[0].position.y, 3.4f, 1.9f);
		judge2Button[1] = new Button(8.0f - judge1Button[1].position.x, 13.6f - judge1Button[1].position.y, 3.4f, 1.9f);
		judge2Button[2] = new Button(8.0f - judge1Button[2].position.x, 13.6f - judge1Button[2].position.y, 3.4f, 1.9f);
		judge2Button[3] = new Button(8.0f - judge1Button[3].position.x, 13.6f - judge1Button[3].position.y, 3.4f, 1.9f);
		judge2Button[0].outZoom = 0.9f;
		judge2Button[1].outZoom = 0.9f;
		judge2Button[2].outZoom = 0.9f;
		judge2Button[3].outZoom = 0.9f;

		// generateLevel sets stateTime to 1.0, so the first question appears on the first Running
		// update.
		generateLevel();
	}

	// ゲーム開始
	private void generateLevel() {

		block1 = null;
		block2 = null;

		break1Blocks = new ArrayList<Block>();
		break2Blocks = new ArrayList<Block>();

		sel1Button = -1;
		sel2Button = -1;

		state = State.Running;

		stateTime = 1.0f;
		star1StateTime = 0.0f;
		star2StateTime = 0.0f;

		score1 = 0;
		score2 = 0;
	}




	// 毎フレームの更新処理
	public void update(float deltaTime, List<Input.TouchEvent> touchEvents) {
		// Each star timer loses deltaTime but is clamped at zero. For example, 0.01 with a delta
		// of 0.016 becomes 0.0 rather than -0.006.
		this.star1StateTime = (this.star1StateTime - deltaTime < 0.0f) ? 0.0f : this.star1StateTime - deltaTime;
		this.star2StateTime = (this.star2StateTime - deltaTime < 0.0f) ? 0.0f : this.star2StateTime - deltaTime;

		if (state == State.Running) {
			updateEvent(touchEvents);

			updateNewBlock(deltaTime);
		} else if (state == State.Over_act) {
			updateGameOverAct(deltaTime);
		}

		// State is checked again because updateEvent may have just scored the deciding point.
		// checkGameOver then starts Over_act in that same frame.
		if (state == State.Running) {
			checkGameOver();
		}

		// Buttons and blocks keep updating in every state, so press and break animations finish
		// during game over.
		updateButton(deltaTime);

		updateBlock(deltaTime);

	}

	// イベント処理
	private void updateEvent(List<Input.TouchEvent> touchEvents) {
		// All touch events of this frame are collected here

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			//// Touch coordinates are translated accordingly to the current scene.
			touchPoint.set(event.x, event.y);
			cam.touchToWorld(touchPoint);


			////////////////
			//// Touch (ドラッグ)
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {

				// While dragging, a pad highlights the button under the finger only when its own
				// question is Normal. Both pads are tested because either player may be the one
				// dragging.
				for (int b = 0; b < 4; b++) {

					if (block1 != null && block1.state == Block.State.Normal) {

						judge1Button[b].setTouch(OverlapTester.pointInRectangle(judge1Button[b].bounds, touchPoint));
					}

					if (block2 != null && block2.state == Block.State.Normal) {

						judge2Button[b].setTouch(OverlapTester.pointInRectangle(judge2Button[b].bounds, touchPoint));
					}
				}
			}
			////////////////
			//// Touch (離した)
			if (event.type == Input.TouchEvent.TOUCH_UP) {

				// Any release clears both pads' highlights first. At most one button is then
				// chosen from the release point.
				for (int k = 0; k < 4; k++) {
					judge1Button[k].setTouch(false);
					judge2Button[k].setTouch(false);
				}

				for (int b = 0; b < 4; b++) {

					if (block1 != null && block1.state == Block.State.Normal
								&& OverlapTester.pointInRectangle(judge1Button[b].bounds, touchPoint)) {

						judge1Button[b].setTouch();
						sel1Button = b;

						// Recorded before the score changes, so ovl sees the values from just
						// before this answer.
						ovl.setBeforeAnswer(score1, block1);

						if (block1.judge(b)) {
							// 正解処理
							AstAudio.playSound(AstAudio.okSound);
							score1++;
							block1.state = Block.State.Ok;
							block1.stateTime = 0.0f;

							// block2 is not null here because the blocks live and die in pairs.
							// The loser's copy is marked Miss and the winner's Ok, and both move
							// to the break lists. stateTime restarts at 0 so the next question
							// waits a full second.
							block2.state  = Block.State.Miss;
							block2.stateTime = 0.0f;

							stateTime  = 0.0f;
							star1StateTime = 0.3f;

							break1Blocks.add(block1);
							block1 = null;
							break2Blocks.add(block2);
							block2 = null;

						} else {
							// 不正解処理
							AstAudio.playSound(AstAudio.missSound);
							block1.state = Block.State.Miss3;
							block1.stateTime = 0.0f;
							// A wrong answer costs one point but never goes below zero: 3 becomes
							// 2 and 0 stays 0. The block only changes to Miss3 and stays the live
							// question.
							score1 = (score1 != 0) ? score1 - 1 : 0;
							stateTime  = 0.0f;
							star1StateTime = 0.3f;
						}
						// Returning here drops any touch events left this frame, so only one
						// answer from either player counts per frame.
						return;
					}

					if (block2 != null && block2.state == Block.State.Normal
								&& OverlapTester.pointInRectangle(judge2Button[b].bounds, touchPoint)) {

						judge2Button[b].setTouch();
						sel2Button = b;

						ovl.setBeforeAnswer(score2, block2);

						if (block2.judge(b)) {
							// 正解処理
							AstAudio.playSound(AstAudio.okSound);
							score2++;
							block2.state = Block.State.Ok;
							block2.stateTime = 0.0f;

							block1.state  = Block.State.Miss;
							block1.stateTime = 0.0f;

							stateTime  = 0.0f;
							star2StateTime = 0.3f;

							break2Blocks.add(block2);
							block2 = null;
							break1Blocks.add(block1);
							block1 = null;

						} else {
							// 不正解処理
							AstAudio.playSound(AstAudio.missSound);
							block2.state = Block.State.Miss3;
							block2.stateTime = 0.0f;
							score2 = (score2 != 0) ? score2 - 1 : 0;
							stateTime  = 0.0f;
							star2StateTime = 0.3f;
						}
						return;
					}

				}
			}
		}
	}

	protected void updateButton(float deltaTime) {


		// Both arrays have four entries, so one length serves both loops.
		int len = this.judge1Button.length;
		for (int i = 0; i < len; i++) {


			this.judge1Button[i].update(deltaTime);

			this.judge2Button[i].update(deltaTime);
		}

		// 押されていない状態に戻す
		if (block1 != null && block1.state == Block.State.Normal) {
			// While a question can be answered, the selection clears every frame. sel1Button
			// therefore only lasts while the block is in another state, such as Miss3, or is null.
			sel1Button = -1;
		}

		if (block2 != null && block2.state == Block.State.Normal) {
			sel2Button = -1;
		}

	}

	private void updateNewBlock(float deltaTime){
		// 次の問題出現
		stateTime = (stateTime + deltaTime > 1.0f) ? 1.0f : stateTime + deltaTime;

		if (block1 == null && block2 == null && stateTime == 1.0f) {

			block1 = blockPool.newObject();

			// The question's level is the higher of the two scores. With scores 3 and 5, init(5)
			// is used. init is repeated until ovl accepts the result, and only score1 is passed to
			// chkAnswer.
			do {
				block1.init((score1 > score2) ? score1 : score2);
			} while (!ovl.chkAnswer(score1, block1));

			// block2 is a copy of block1, so both players get the identical question. init2 then
			// places them at y 5.25 and 8.35, which are the y positions of the two question strips
			// drawn in render.
			block2 = block1.copy(blockPool.newObject());

			block1.init2(5.25f);
			sel1Button = -1;
			block2.init2(8.35f);
			sel2Button = -1;

		}
	}


	private void updateGameOverAct(float deltaTime) {
		stateTime += deltaTime;
		// gameOver set stateTime to 0, so Over follows just over one second later.
		if (stateTime > 1.0f) {
			state = State.Over;
		}
	}

	private void updateBlock(float deltaTime) {
		// 問題
		if (block1 != null) {
			block1.update(deltaTime);
		}
		if (block2 != null) {
			block2.update(deltaTime);
		}

		// 崩れる問題
		{
			int len = break1Blocks.size();
			// The loop runs backwards so that remove(i) does not shift entries that have not been
			// visited yet.
			for (int i = len - 1; i >= 0; i--) {
				Block block = break1Blocks.get(i);

				if (block != null) {
					block.update(deltaTime);

					if (block.state == Block.State.Nothing) {
						break1Blocks.remove(i);
						// 消えきったのでプールに戻す
						blockPool.free(block);
					}
				}
			}
		}
		{
			int len = break2Blocks.size();
			for (int i = len - 1; i >= 0; i--) {
				Block block = break2Blocks.get(i);

				if (block != null) {
					block.update(deltaTime);

					if (block.state == Block.State.Nothing) {
						break2Blocks.remove(i);
						// 消えきったのでプールに戻す
						blockPool.free(block);
					}
				}
			}
		}
	}

	/**
	 * A second call while the game is already ending or ended returns early, so the music switch
	 * happens only once.
	 */
	public void gameOver() {
		// 既に処理中なら何もしない
		if (state == State.Over_act || state == State.Over) {
			return;
		}

		state = State.Over_act;
		stateTime = 0f;

		AstAudio.selectMusic(AstAudio.FILE_NAME_BGM_WIN, false);
	}

	private void checkGameOver() {
		// The first player to reach Player.compCnt ends the game. Whoever won, the same gameOver
		// path runs.
		if (score1 == Player.compCnt || score2 == Player.compCnt) {

			this.gameOver();
		}
	}

	////////////////////////////////////////////////////////////////// 描画処理
	public void render(final Game2Screen.State state) {



		// Drawing takes three batches. The first covers the full-view background. The second
		// covers the questions in a narrower viewport, so falling text is cut off outside that
		// band. The third covers the buttons in the full view again.
		cam.setViewportAndMatrices();

		GL10 gl = glGraphics.getGL();

		gl.glEnable(GL10.GL_BLEND);
		// With GL_ONE as the source factor, sprite colours are expected to be premultiplied by
		// their alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// -------------------------

		batcher.beginBatch(AstCmn.cmn_Tx);

		// BG
		batcher.drawSprite(4, 6.8f, 8, 1.2f, AstCmn.bg04_Rg);


		batcher.drawSprite(4, 6.8f, 0.4f, 1.6f, 0.96f, 0.95f, 0.9f, 1.0f, AstCmn.font.glyphs[15]);

		batcher.drawSprite(4, 8.35f, 8, 1.9f, AstCmn.bg11_Rg);
		batcher.drawSprite(4, 5.25f, 8, 1.9f, AstCmn.bg02_Rg);
		batcher.drawSprite(4, 11.45f, 8, 4.3f, AstCmn.bg03_Rg);
		batcher.drawSprite(4, 2.15f, 8, 4.3f, AstCmn.bg03_Rg);

		batcher.endBatch();

		// If read as x, y, width and height, this band runs from y 4.3 to 9.3. That exactly covers
		// the two 1.9-tall strips centred at 5.25 and 8.35.
		cam.setViewportAndMatrices(0, 4.3f, 8, 5.0f);
		// [3]問題
		batcher.beginBatch(AstCmn.cmn_Tx);

		this.renderBlock(state);

		batcher.endBatch();


		cam.setViewportAndMatrices();

		// ほとんど静的なもの
		batcher.beginBatch(AstCmn.cmn_Tx);

		this.renderOthers(state);


		batcher.endBatch();

		// 言語別
		this.renderLang(state);



		// 終了処理
		gl.glDisable(GL10.GL_BLEND);
	}


	private void renderBlock(final Game2Screen.State state) {

		if (state != Game2Screen.State.Paused) {
			// 次の問題
			if (block1 != null) {
				switch (block1.state) {
				case Displaying:
					AstCmn.font.drawTextL_Disp(batcher, block1.outFormula, block1.textX, block1.position.y, block1.stdWidth, Block.CHAR_HEIGHT,
								block1.stateTime, Block.DISPLAYING_TIME);
					break;

				case Normal:
				case Miss3:

					AstCmn.font.drawTextL(batcher, block1.outFormula, block1.textX, block1.position.y, block1.stdWidth, Block.CHAR_HEIGHT, 0, 0, 0, 1);
					if (block1.state  == Block.State.Miss3) {
						// Alpha stays at 1 until stateTime reaches 0.25, then falls linearly to 0
						// at 0.75. For example, 0.5 gives 1 - 0.25 / 0.5 = 0.5.
						float al = 1.0f - ((block1.stateTime > 0.25f) ? (block1.stateTime - 0.25f) / 0.5f : 0.0f);
						batcher.drawSprite(4, 5.25f, 1.4f, 1.4f, 1.0f, 1.0f, 1.0f, al , (Settings.correctMark == 0) ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg);
					}
					break;

				case Miss:
					break;

				case Ok:
					break;

				case Nothing:
					break;

				}
			}

			// 崩れ落ちる問題
			int len = break1Blocks.size();
			for (int i = 0; i < len; i++) {
				Block block = break1Blocks.get(i);
				if (block != null) {
					float al = 1.0f - ((block.stateTime > 0.25f) ? (block.stateTime - 0.25f) / 0.5f : 0.0f);

					switch (block.state) {
					case Miss:
						batcher.drawSprite(4, 5.25f, 1.4f, 1.4f, 1.0f, 1.0f, 1.0f, al , (Settings.correctMark == 0) ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg);
						AstCmn.font.drawTextL_Miss(batcher, block.outFormula, block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, block.addBreakY);
						break;

					case Ok:
						batcher.drawSprite(4, 5.25f, 1.4f, 1.4f, 1.0f, 1.0f, 1.0f, al , (Settings.correctMark == 0) ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
						AstCmn.font.drawTextL_Ok(batcher, block.outFormula, block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, block.stateTime);
						break;

					case Normal:
						break;

					case Displaying:
						break;

					case Nothing:
						break;
					default:
						break;

					}
				}
			}
		}

		if (state != Game2Screen.State.Paused) {
			// 次の問題
			if (block2 != null) {
				switch (block2.state) {
					case Displaying:
						// Player 2's text is mirrored horizontally with 8.0 - textX and drawn
						// upside down, so it reads correctly from the far side.
						AstCmn.font.drawTextR180_Disp(batcher, block2.outFormula, 8.0f - block2.textX, block2.position.y, block2.stdWidth,
									Block.CHAR_HEIGHT, block2.stateTime, Block.DISPLAYING_TIME);
						break;

					case Normal:
					case Miss3:

						AstCmn.font.drawTextR180(batcher, block2.outFormula, 8.0f - block2.textX, block2.position.y, block2.stdWidth, Block.CHAR_HEIGHT, 0, 0,0, 1);
						if (block2.state  == Block.State.Miss3) {
							float al = 1.0f - ((block2.stateTime > 0.25f) ? (block2.stateTime - 0.25f) / 0.5f : 0.0f);
							batcher.drawSpriteR(4, 8.35f, 1.4f, 1.4f, 180.0f,1.0f, 1.0f, 1.0f, al , (Settings.correctMark == 0) ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg);

						}
						break;

					case Miss:
						break;

					case Ok:
						break;

					case Nothing:
						break;

				}
			}

			// 崩れ落ちる問題
			int len = break2Blocks.size();
			for (int i = 0; i < len; i++) {
				Block block = break2Blocks.get(i);
				if (block != null) {

					float al = 1.0f - ((block.stateTime > 0.25f) ? (block.stateTime - 0.25f) / 0.5f : 0.0f);

					switch (block.state) {
					case Miss:
						batcher.drawSpriteR(4, 8.35f, 1.4f, 1.4f, 180.0f, 1.0f, 1.0f, 1.0f, al , (Settings.correctMark == 0) ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg);
						AstCmn.font.drawTextR180_Miss(batcher, block.outFormula, 8.0f - block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, block.addBreakY);
						break;

					case Ok:
						batcher.drawSpriteR(4, 8.35f, 1.4f, 1.4f, 180.0f, 1.0f, 1.0f, 1.0f, al , (Settings.correctMark == 0) ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
						AstCmn.font.drawTextR180_Ok(batcher, block.outFormula, 8.0f - block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, block.stateTime);
						break;

					case Normal:
						break;

					case Displaying:
						break;

					case Nothing:
						break;

					}
				}
			}
		}

	}



	private void renderOthers(final Game2Screen.State state) {

		for (int b = 0; b < 4; b++) {


			// A button under a finger is drawn at 1.05 scale, and 1.0 otherwise.
			this.judge1Button[b].outZoom = (this.judge1Button[b].isTouch == true)? 1.05f : 1.0f;

			if (state == Game2Screen.State.Running) {

				// Because && binds tighter than ||, all four buttons are bright while a question
				// waits with nothing chosen. Otherwise only the chosen button is bright.
				if (block1 != null && sel1Button == -1 || sel1Button == b) {
					this.judge1Button[b].a = 1.0f;
				} else {
					this.judge1Button[b].a = 0.5f;
				}
			} else {
				this.judge1Button[b].a = 0.5f;
			}

			batcher.drawSpriteObj(this.judge1Button[b], AstCmn.btn01_on_Rg);

			if (state != Game2Screen.State.Paused) {
				float al = 1.0f;
				Block block = null;
				if (block1 != null) {
					block = block1;
				} else if (break1Blocks.size() > 0) {
					// While the next question is pending, the last answered block's choices stay
					// visible. They fade with al = (0.7 - stateTime) * 2, which gives 1.4 at 0,
					// 1.0 at 0.2 and 0 at 0.7. On the losing side (Miss), the right answer,
					// answerNo, also gets an ok mark at 80% of that alpha.
					block = break1Blocks.get(break1Blocks.size() - 1);
					al = (1.0f - stateTime + 0.2f - 0.5f) * 2.0f;

					if (block != null) {
						if (block.state == Block.State.Miss && b == block.answerNo) {
							batcher.drawSprite(this.judge1Button[b].position.x, this.judge1Button[b].position.y, 1.5f, 1.5f, 1.0f, 1.0f, 1.0f, al * 0.8f, (Settings.correctMark == 0) ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
						}
					}
				}
				if (block != null) {
					AstCmn.font.drawTextC(batcher, block.selectAnswerStr[b], this.judge1Button[b].position.x, this.judge1Button[b].position.y, 0.5f, 0.8f, 1.0f, 1.0f, 1.0f, al);
				}
			}
		}
		for (int b = 0; b < 4; b++) {

			this.judge2Button[b].outZoom = (this.judge2Button[b].isTouch == true)? 1.05f : 1.0f;

			if (state == Game2Screen.State.Running) {

				if (block2 != null && sel2Button == -1 || sel2Button == b) {
					this.judge2Button[b].a = 1.0f;
				} else {
					this.judge2Button[b].a = 0.5f;
				}
			} else {
				this.judge2Button[b].a = 0.5f;
			}

			batcher.drawSpriteObj(this.judge2Button[b], AstCmn.btn01_on_Rg);

			if (state != Game2Screen.State.Paused) {
				float al = 1.0f;
				Block block = null;
				if (block2 != null) {
					block = block2;
				} else if (break2Blocks.size() > 0) {
					block = break2Blocks.get(break2Blocks.size() - 1);
					// Same fade as player 1, driven by the shared stateTime, so both pads fade in
					// step.
					al = (1.0f - stateTime + 0.2f - 0.5f) * 2.0f;

					if (block != null) {
						if (block.state == Block.State.Miss && b == block.answerNo) {
							batcher.drawSpriteR(this.judge2Button[b].position.x, this.judge2Button[b].position.y, 1.5f, 1.5f, 180.0f, 1.0f, 1.0f, 1.0f, al * 0.8f, (Settings.correctMark == 0) ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
						}
					}
				}
				if (block != null) {
					AstCmn.font.drawTextC180(batcher, block.selectAnswerStr[b], this.judge2Button[b].position.x, this.judge2Button[b].position.y, 0.5f, 0.8f, 1.0f, 1.0f, 1.0f, al);
				}
			}
		}
	}

	/**
	 * Called by render after all batches have ended. It draws nothing.
	 */
	private void renderLang(final Game2Screen.State state) {
	}

}
