package com.dalnenor.pj009.world;

import android.annotation.SuppressLint;

import com.dalnenor.fw.gl.region.TextureString;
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
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.item.block.Block;
import com.dalnenor.pj009.item.block.Overlap;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.Settings;
import com.dalnenor.pj009.screen.GameScreen;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The one-player game: one question at a time, four answer buttons, and the clock in Player.time.
 */
@SuppressLint("FloatMath")
public class World {

	/** Seconds added to Player.time for a wrong answer. */
	public static final float PENALTY_TIME = 3.0f;

	final GLGraphics glGraphics;

	final Camera2D cam;

	final SpriteBatcher batcher;

	public enum State {
		Running, 	// 通常
		Over_act, 	// GAMEOVER処理演出中
		Over 		// 演出完了
	}

	public State state;

	public float stateTime;

	/**
	 * Set to 0.3 on a wrong answer, then counted down to 0 in update.
	 */
	public float timeStateTime;

	/**
	 * Set to 0.3 on a correct answer, then counted down to 0 in update.
	 */
	public float starStateTime;

	final Vector2 touchPoint;

	/**
	 * Correct answers so far. The game ends when this equals Player.compCnt.
	 */
	public int score;


	/**
	 * Answered blocks return here once their break animation reaches Nothing, so a block object
	 * can be reused for a later question.
	 */
	final Pool<Block> blockPool;

	Block block;

	/**
	 * Answered blocks still animating. New ones are appended, so the last element is always the
	 * most recent answer.
	 */
	ArrayList<Block> breakBlocks;

	Overlap ovl;

	/**
	 * Index of the chosen answer button, or -1 while none is chosen.
	 */
	int selButton;

	Button[] judgeButton;

	// Player.time at the last answer (after its penalty) and when the current question showed
	float answerTime;

	/**
	 * Player.time when the current question appeared.
	 */
	float showTime;


	public World(GLGraphics glGraphics, SpriteBatcher batcher) {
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
		this.ovl = new Overlap();
		judgeButton = new Button[4];
		// A 2x2 grid of answer buttons: indexes 0 and 1 on the upper row, 2 and 3 on the lower.
		// The index is what block.judge receives.
		judgeButton[0] = new Button(2.2f,  4.85f, 3.4f, 1.9f);
		judgeButton[1] = new Button(5.8f,  4.85f, 3.4f, 1.9f);
		judgeButton[2] = new Button(2.2f,  2.75f, 3.4f, 1.9f);
		judgeButton[3] = new Button(5.8f,  2.75f, 3.4f, 1.9f);
		judgeButton[0].outZoom = 0.9f;
		judgeButton[1].outZoom = 0.9f;
		judgeButton[2].outZoom = 0.9f;
		judgeButton[3].outZoom = 0.9f;

		generateLevel();
	}

	// ゲーム開始
	private void generateLevel() {

		block = null;

		breakBlocks = new ArrayList<Block>();

		selButton = -1;

		state = State.Running;

		// Starting at 1.0 lets updateNewBlock spawn the first question on the first running frame.
		stateTime = 1.0f;
		timeStateTime = 0.0f;
		starStateTime = 0.0f;

		score = 0;

		answerTime = 0.0f;
		showTime = 0.0f;
	}




	// 毎フレームの更新処理
	public void update(float deltaTime, List<Input.TouchEvent> touchEvents) {
		// The clock and star timers count down to zero and are clamped.
		this.timeStateTime = (this.timeStateTime - deltaTime < 0.0f) ? 0.0f : this.timeStateTime - deltaTime;
		this.starStateTime = (this.starStateTime - deltaTime < 0.0f) ? 0.0f : this.starStateTime - deltaTime;

		// Player.time only advances while Running, so the game-over act does not add to the clock.
		if (state == State.Running) {
			// 経過時間
			Player.time += deltaTime;

			// Input is handled before updateNewBlock. An answer resets stateTime to 0 and clears
			// block, so the one-second wait starts in the same frame.
			updateEvent(touchEvents);

			updateNewBlock(deltaTime);
		} else if (state == State.Over_act) {
			updateGameOverAct(deltaTime);
		}

		// A score that reaches Player.compCnt ends the game in the same frame, so the clock stops.
		if (state == State.Running) {
			checkGameOver();
		}

		// Buttons and blocks keep animating in every state, including during the game-over act.
		updateButton(deltaTime);

		updateBlock(deltaTime);

	}

	// イベント処理
	private void updateEvent(List<Input.TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			touchPoint.set(event.x, event.y);
			cam.touchToWorld(touchPoint);


			////////////////
			//// Touch (ドラッグ)
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {

				// Dragging highlights buttons only while a question is waiting for an answer.
				for (int b = 0; b < 4; b++) {

					if (block != null && block.state == Block.State.Normal) {

						judgeButton[b].setTouch(OverlapTester.pointInRectangle(judgeButton[b].bounds, touchPoint));
					}
				}
			}
			////////////////
			//// Touch (離した)
			if (event.type == Input.TouchEvent.TOUCH_UP) {

				// Every highlight is cleared first, so only a button hit by this release stays
				// lit.
				for (int k = 0; k < 4; k++) {
					judgeButton[k].setTouch(false);
				}

				for (int b = 0; b < 4; b++) {

					if (block != null && block.state == Block.State.Normal
								&& OverlapTester.pointInRectangle(judgeButton[b].bounds, touchPoint)) {

						judgeButton[b].setTouch();
						selButton = b;

						// This must run before judge and score++, so ovl records the score as it
						// was when the question was asked.
						ovl.setBeforeAnswer(score, block);

						boolean isCorrect = block.judge(b);
						float penalty = 0.0f;
						if (isCorrect) {
							// 正解処理
							AstAudio.playSound(AstAudio.okSound);
							score++;
							block.state = Block.State.Ok;
							block.stateTime = 0.0f;

							starStateTime = 0.3f;

						} else {
							// 不正解処理
							// The block crumbles and the clock takes the penalty; the score stays.
							AstAudio.playSound(AstAudio.missSound);
							block.state = Block.State.Miss;
							block.stateTime = 0.0f;

							penalty = PENALTY_TIME;
							// The penalty goes into Player.time before addProblem, so the recorded
							// time and answerTime both include it.
							Player.time += penalty;
							timeStateTime = 0.3f;
						}

						// The penalty is already in Player.time, so Result takes it out of this
						// problem's own time and adds it to the penalty row.
						Player.result.addProblem(block.outFormula, block.answer, block.selectAnswer[b], isCorrect,
									Player.time, showTime - answerTime, penalty);
						answerTime = Player.time;

						// Restarts the one-second wait before updateNewBlock shows the next
						// question.
						stateTime  = 0.0f;

						// From here on the block belongs to breakBlocks until updateBlock frees it
						// to the pool.
						breakBlocks.add(block);
						block = null;

						// Only one answer is accepted per frame.
						return;
					}
				}
			}
		}
	}

	protected void updateButton(float deltaTime) {


		int len = this.judgeButton.length;
		for (int i = 0; i < len; i++) {

			this.judgeButton[i].update(deltaTime);
		}

		// 押されていない状態に戻す
		if (block != null && block.state == Block.State.Normal) {
			// Once a new question is in its Normal state, the previous choice is forgotten and all
			// buttons light again.
			selButton = -1;
		}

	}

	private void updateNewBlock(float deltaTime){
		// 次の問題出現
		stateTime = (stateTime + deltaTime > 1.0f) ? 1.0f : stateTime + deltaTime;

		// stateTime is clamped to exactly 1.0 above, so the next question appears one second after
		// the previous answer.
		if (block == null && stateTime == 1.0f) {

			// Pooled blocks can be reused, so init below must reset every field for the new
			// question.
			block = blockPool.newObject();

			// The question is re-rolled until ovl accepts it against the earlier answers.
			do {
				block.init(score);
			} while (!ovl.chkAnswer(score, block));

			block.init2(10.0f);
			selButton = -1;

			showTime = Player.time;
		}
	}


	private void updateGameOverAct(float deltaTime) {
		// gameOver set stateTime to 0, so the act lasts from that frame until stateTime passes
		// 1.0.
		stateTime += deltaTime;
		// The game-over act lasts one second and then switches to Over.
		if (stateTime > 1.0f) {
			state = State.Over;
		}
	}

	private void updateBlock(float deltaTime) {
		// 問題
		if (block != null) {
			block.update(deltaTime);
		}

		// 崩れる問題
		int len = breakBlocks.size();
		// Walking backwards keeps remove(i) from skipping the element that shifts into slot i.
		for (int i = len - 1; i >= 0; i--) {
			Block block = breakBlocks.get(i);

			if (block != null) {
				block.update(deltaTime);

				if (block.state == Block.State.Nothing) {
					breakBlocks.remove(i);
					// 消えきったのでプールに戻す
					blockPool.free(block);
				}
			}
		}
	}

	private void gameOver() {
		// 既に処理中なら何もしない
		if (state == State.Over_act || state == State.Over) {
			return;
		}

		state = State.Over_act;
		stateTime = 0f;

		AstAudio.selectMusic(AstAudio.FILE_NAME_BGM_WIN, false);
	}

	private void checkGameOver() {
		// score only rises by one per frame, because only one answer is accepted per frame, so
		// equality cannot be skipped over. If compCnt is 0, the game ends on the first running
		// frame.
		if (score == Player.compCnt) {

			this.gameOver();
		}
	}

	////////////////////////////////////////////////////////////////// 描画処理
	public void render(final GameScreen.State state) {



		cam.setViewportAndMatrices();

		GL10 gl = glGraphics.getGL();

		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend for colors already multiplied by their
		// alpha.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// -------------------------

		batcher.beginBatch(AstCmn.cmn_Tx);

		// BG
		batcher.drawSprite(4, 13, 8, 1.2f, AstCmn.bg04_Rg);
		batcher.drawSprite(4, 9.9f, 8, 5, AstCmn.bg02_Rg);
		batcher.drawSprite(4, 4.35f, 8, 6.1f, AstCmn.bg03_Rg);
		batcher.drawSprite(4, 0.65f, 8, 1.3f, AstCmn.bg04_Rg);

		batcher.endBatch();

		// The question is drawn with the viewport limited to its band, y 7.4 to 12.4.
		cam.setViewportAndMatrices(0, 7.4f, 8, 5.0f);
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


	private void renderBlock(final GameScreen.State state) {

		// While paused, neither the question nor the falling blocks are drawn.
		if (state != GameScreen.State.Paused) {
			// 次の問題
			if (block != null) {
				switch (block.state) {
				case Displaying:
					AstCmn.font.drawTextL_Disp(batcher, block.outFormula, block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT,
								block.stateTime, Block.DISPLAYING_TIME);
					break;

				case Normal:
					AstCmn.font.drawTextL(batcher, block.outFormula, block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, 0, 0, 0, 1);
					break;

				default:
					break;

				}
			}

			// 崩れ落ちる問題
			int len = breakBlocks.size();
			for (int i = 0; i < len; i++) {
				Block block = breakBlocks.get(i);
				if (block != null) {
					// Fully opaque for the first 0.25 s, then fades linearly over 0.5 s. For
					// example, stateTime 0.5 gives al = 1 - 0.25 / 0.5 = 0.5.
					float al = 1.0f - ((block.stateTime > 0.25f) ? (block.stateTime - 0.25f) / 0.5f : 0.0f);

					switch (block.state) {
					case Miss:
						batcher.drawSprite(4, 9.9f, 4, 4, 1.0f, 1.0f, 1.0f, al, (Settings.correctMark == 0) ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg);
						AstCmn.font.drawTextL_Miss(batcher, block.outFormula, block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, block.addBreakY);
						break;

					case Ok:
						batcher.drawSprite(4, 9.9f, (Settings.correctMark == 0) ? 4 : 3.8f, (Settings.correctMark == 0) ? 4 : 3.8f,
									1.0f, 1.0f, 1.0f, al, (Settings.correctMark == 0) ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
						AstCmn.font.drawTextL_Ok(batcher, block.outFormula, block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, block.stateTime);
						break;

					default:
						break;

					}
				}
			}
		}

	}



	private void renderOthers(final GameScreen.State state) {

		for (int b = 0; b < 4; b++) {


			this.judgeButton[b].outZoom = (this.judgeButton[b].isTouch == true)? 1.05f : 1.0f;

			if (state == GameScreen.State.Running) {

				// Bright while a question waits for an answer; afterwards only the chosen button.
				if (block != null && selButton == -1 || selButton == b) {
					this.judgeButton[b].a = 1.0f;
				} else {
					this.judgeButton[b].a = 0.5f;
				}
			} else {
				// Outside Running, all four buttons are dimmed.
				this.judgeButton[b].a = 0.5f;
			}

			batcher.drawSpriteObj(this.judgeButton[b], AstCmn.btn01_on_Rg);

			if (state != GameScreen.State.Paused) {
				float al = 1.0f;
				Block block = null;
				if (this.block != null) {
					block = this.block;
				} else if (breakBlocks.size() > 0) {
					block = breakBlocks.get(breakBlocks.size() - 1);
					// The choices of the last answered question fade out before the next one.
					al = (1.0f - stateTime + 0.2f - 0.5f) * 2.0f;

					if (block != null) {
						// After a wrong answer the right choice is circled on its button.
						if (block.state == Block.State.Miss && b == block.answerNo) {
							batcher.drawSprite(this.judgeButton[b].position.x, this.judgeButton[b].position.y, 1.5f, 1.5f, 1.0f, 1.0f, 1.0f, al * 0.8f, (Settings.correctMark == 0) ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
						}
					}
				}
				if (block != null) {
					AstCmn.font.drawTextC(batcher, block.selectAnswerStr[b], this.judgeButton[b].position.x, this.judgeButton[b].position.y, 0.5f, 0.8f, 1.0f, 1.0f, 1.0f, al);
				}
			}
		}
	}

	private void renderLang(final GameScreen.State state) {
		// 種類・難易度
		AstLang.lang_type_Ts[Player.type].drawSprite(batcher, 2.05f, 6.6f, 3.1f, 0.6f, 0.1f, 0.1f, 0.1f, 1, TextureString.Align.Left);
		AstLang.lang_difficulty_Ts[Player.difficulty].drawSprite(batcher, 5.95f, 6.6f, 3.1f, 0.6f, 0.1f, 0.1f, 0.1f, 1, TextureString.Align.Right);
	}

}
