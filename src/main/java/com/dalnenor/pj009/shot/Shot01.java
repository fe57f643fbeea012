/*
 * Draws a fixed mock of the play screen with one sample question. It fills a Block with a formula,
 * answer and four choices and sets it to the Ok state. It then draws background bands, the
 * judgement mark and formula for that state, and four answer buttons in a 2x2 grid. Last come type
 * and difficulty labels taken from Player, a header clock and score, and a bottom banner with a
 * localized caption.
 */
package com.dalnenor.pj009.shot;

import com.dalnenor.fw.gl.region.TextureString;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.item.block.Block;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.Settings;

/**
 * スクリーンショット用プレイ画面の描画.
 */
public class Shot01 {

	/**
	 * 描画処理.
	 */
	public void present(Camera2D camera, SpriteBatcher batcher) {
		
		// A fixed sample question: "18+13" with answer 31 at index 0 of the choices, the button
		// drawn as pressed. The choices and their strings have to stay in the same order.
		Block block = new Block();
		block.outFormula = "18+13";
		block.answer = 31;
		block.answerNo = 0;
		block.selectAnswer = new int[]{31, 22, 21, 25};
		block.selectAnswerStr = new String[]{"31", "22", "21", "25"};
		block.init2(10);
		// Ok selects the circle branch below, so neither the cross nor the circle on the correct
		// choice is drawn.
		block.state = Block.State.Ok;
		
		Button[] buttons = new Button[4];
		// The grid columns span 0.5 to 3.9 and 4.1 to 7.5, and the rows span 3.9 to 5.8 and 1.8 to
		// 3.7, leaving 0.2-unit gaps.
		buttons[0] = new Button(2.2f, 4.85f, 3.4f, 1.9f);
		buttons[1] = new Button(5.8f, 4.85f, 3.4f, 1.9f);
		buttons[2] = new Button(2.2f, 2.75f, 3.4f, 1.9f);
		buttons[3] = new Button(5.8f, 2.75f, 3.4f, 1.9f);
		buttons[0].outZoom = 0.9f;
		buttons[1].outZoom = 0.9f;
		buttons[2].outZoom = 0.9f;
		buttons[3].outZoom = 0.9f;

		// カメラ呼び出し
		camera.setViewportAndMatrices();

		// 背景処理
		batcher.beginBatch(AstCmn.cmn_Tx);
		// Bands stack from 0 to 1.3, 1.3 to 7.4, 7.4 to 12.4 and 12.4 to 13.6 with no gaps.
		batcher.drawSprite(4.0f, 13.0f, 8.0f, 1.2f, AstCmn.bg04_Rg);
		batcher.drawSprite(4.0f, 9.9f, 8.0f, 5.0f, AstCmn.bg02_Rg);
		batcher.drawSprite(4.0f, 4.35f, 8.0f, 6.1f, AstCmn.bg03_Rg);
		batcher.drawSprite(4.0f, 0.65f, 8.0f, 1.3f, AstCmn.bg04_Rg);
		batcher.endBatch();
		
		// 丸・バツ処理
		batcher.beginBatch(AstCmn.cmn_Tx);
		switch (block.state) {
		case Miss:
			batcher.drawSprite(4f, 9.9f, 4f, 4f, 1f, 1f, 1f, 1f, 
								Settings.correctMark == 0 ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg);
			AstCmn.font.drawTextL_Miss(batcher, block.outFormula, 
								block.textX, block.position.y, 
								block.stdWidth, Block.CHAR_HEIGHT, 
								block.addBreakY);
			break;
		case Ok:
			// A correctMark of 0 draws the first image set at 4x4, and any other value draws the
			// alternate set at 3.8x3.8.
			batcher.drawSprite(4f, 9.9f, 
								Settings.correctMark == 0 ? 4f : 3.8f, 
								Settings.correctMark == 0 ? 4f : 3.8f, 
								1f, 1f, 1f, 1f,
								Settings.correctMark == 0 ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
			AstCmn.font.drawTextL_Ok(batcher, block.outFormula, 
								block.textX, block.position.y, 
								block.stdWidth, Block.CHAR_HEIGHT, 
								0f);
			break;
		default:
			break;
		}
		batcher.endBatch();
		
		// ボタン処理
		batcher.beginBatch(AstCmn.cmn_Tx);
		for (int i = 0; i < 4; i++) {
			buttons[i].outZoom = buttons[i].isTouch ? 1.05f : 1.0f;
			// Only button 0, the index of the sample answer, is drawn at full opacity; the others
			// are drawn at half alpha.
			if (i == 0) {
				buttons[i].a = 1f;
			} else {
				buttons[i].a = 0.5f;
			}
			// ボタン＋選択肢
			batcher.drawSpriteObj(buttons[i], AstCmn.btn01_on_Rg);
			if (block.state == Block.State.Miss && i == block.answerNo) {
				// バツ時は正解の選択肢に丸を描画
				batcher.drawSprite(buttons[i].position.x, buttons[i].position.y, 1.5f, 1.5f, 1f, 1f, 1f, 
							0.8f,
							Settings.correctMark == 0 ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
			}
			// Choice strings are indexed like the buttons, so selectAnswerStr order decides which
			// text lands in which cell.
			AstCmn.font.drawTextC(batcher, block.selectAnswerStr[i],
						buttons[i].position.x, buttons[i].position.y,
						0.5f, 0.8f, 1f, 1f, 1f, 1f);
		}
		batcher.endBatch();

		// Player.type and Player.difficulty index the label arrays and must be in range. The
		// labels sit at y 6.6 above the top button row, one left-aligned and one right-aligned.
		AstLang.lang_type_Ts[Player.type].drawSprite(batcher, 2.05f, 6.6f, 3.1f, 0.6f, 0.1f, 0.1f, 0.1f, 1f, TextureString.Align.Left);
		
		AstLang.lang_difficulty_Ts[Player.difficulty].drawSprite(batcher, 5.95f, 6.6f, 3.1f, 0.6f, 0.1f, 0.1f, 0.1f, 1f, TextureString.Align.Right);
		
		// 時計処理
		batcher.beginBatch(AstCmn.cmn_Tx);
		float efZoom = Math2.getAlpha(0f, 0.3f, 0.2f, 1f, 0f);
		float clockSize = 0.8f * efZoom;
		batcher.drawSprite(0.6f, 13f, clockSize, clockSize, AstCmn.clock_Rg);
		// Math.floor(63) / 10.0 gives 6.3, and its string "6.3" goes to numFormat together with
		// the locale's decimal symbol.
		AstCmn.font.drawTextR(batcher, Settings.numFormat(String.valueOf((Math.floor(63) / 10.0)), Settings.shosu), 3.45f, 13f, 0.375f, 0.6f);

		// 得点スター処理
		efZoom = Math2.getAlpha(0f, 0.3f, 0.2f, 1f, 0f);
		float starSize = 0.75f * efZoom;
		batcher.drawSprite(4.6f, 13f, starSize, starSize, AstCmn.star_Rg);
		// The score text is the fixed string "2/10", and the star and clock both scale with the
		// same getAlpha value.
		AstCmn.font.drawTextR(batcher, "2/10", 7.45f, 13f, 0.375f, 0.6f);
		
		batcher.endBatch();
		
		// ＝＝＝＝＝検出範囲＝＝＝＝＝
		camera.setViewportAndMatrices();
		batcher.beginBatch(AstCmn.cmn_Tx);
		// Uses the same banner geometry as the home-screen shot, with its own caption.
		batcher.drawSpriteR(4f, 0.84999996f, 10f, 1.3f, 2f, AstCmn.bg14_Rg);
		batcher.endBatch();
		
		// 検出範囲コメント
		AstLang.detail_features_01_Ts.drawSprite(batcher, 4, 0.84999996f, 7.2f, 0.6f, 2, 1, 1, 1, 1, TextureString.Align.Center);
	}
}
