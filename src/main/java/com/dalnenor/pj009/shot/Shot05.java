package com.dalnenor.pj009.shot;

import com.dalnenor.fw.gl.region.TextureString;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.item.result.Result;
import com.dalnenor.pj009.main.Settings;

/**
 * スクリーンショット用結果画面の描画: the one-player result list as GameScreen's Clear draws it.
 */
public class Shot05 {

	/**
	 * 描画処理.
	 */
	public void present(Camera2D camera, SpriteBatcher batcher) {

		// The close button is drawn as on the result screen, but nothing here reads touches for
		// it.
		Button close = new Button(7.5f, 11.93f, 1.5f, 1.5f);
		close.outWidth = 1f;
		close.outHeight = 1f;

		// A fixed sample game: ten problems, one of them missed with 3.0 seconds of penalty. The
		// clock times are the running totals plus 0.05, so each floors to the intended tenth; the
		// rows come to 23.1 seconds, and with the penalty to the 26.1 on the clock.
		Result result = new Result();
		result.addProblem("18+13", 31, 31, true, 2.15f, 0f, 0f);
		result.addProblem("7+25", 32, 32, true, 3.95f, 0f, 0f);
		result.addProblem("14+12", 26, 26, true, 6.35f, 0f, 0f);
		result.addProblem("33+19", 52, 52, true, 9.25f, 0f, 0f);
		result.addProblem("26+15", 41, 42, false, 15.75f, 0f, 3.05f);
		result.addProblem("9+38", 47, 47, true, 17.45f, 0f, 0f);
		result.addProblem("41+27", 68, 68, true, 19.65f, 0f, 0f);
		result.addProblem("16+16", 32, 32, true, 21.55f, 0f, 0f);
		result.addProblem("28+35", 63, 63, true, 24.15f, 0f, 0f);
		result.addProblem("45+8", 53, 53, true, 26.15f, 0f, 0f);
		// Ten rows, from the ten addProblem calls above.
		int probCnt = result.resultList.size();

		// カメラ呼び出し
		camera.setViewportAndMatrices();

		// 背景処理
		batcher.beginBatch(AstCmn.cmn_Tx);
		batcher.drawSprite(4.0f, 13.0f, 8.0f, 1.2f, AstCmn.bg04_Rg);
		batcher.drawSprite(4.0f, 6.25f, 8.0f, 9.9f, AstCmn.bg02_Rg);
		batcher.drawSprite(4.0f, 0.65f, 8.0f, 1.3f, AstCmn.bg04_Rg);
		batcher.endBatch();

		// 結果タイトル・終了ボタン
		batcher.beginBatch(AstCmn.cmn_Tx);
		batcher.drawSprite(4.0f, 11.8f, 8.0f, 1.2f, AstCmn.bg01_Rg);
		batcher.drawSpriteObj(close, AstCmn.close_Rg, 0.75f, 1f, 1f, 1f, 1f);
		batcher.endBatch();

		// リザルト表示: the rows of GameScreen's Clear with the list at its top (resultAreaY 0).
		camera.setViewportAndMatrices(0, 1.3f, 8.0f, 9.9f);
		batcher.beginBatch(AstCmn.cmn_Tx);
		// Rows start near the top of the 9.9-high list viewport and step down 0.6. After ten rows
		// y is 10.4 - 10 * 0.6 = 4.4, which is where the penalty row goes.
		float y = 10.4f;
		for (int i = 0; i < probCnt; i++, y -= 0.6f) {
			Result.Problem tmpProb = result.resultList.get(i);
			// No表示
			AstCmn.font.drawTextW(batcher, Settings.addSp(String.valueOf(i + 1), 2), 0.65f, y, 0.5f, 0.40000004f,
					0.1f, 0.1f, 0.1f, 1f);
			// 〇✕
			if (tmpProb.isCorrect) {
				batcher.drawSprite(6.0f, y, 0.4f, 0.4f,
						Settings.correctMark == 0 ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
			} else {
				batcher.drawSprite(6.0f, y, 0.4f, 0.4f,
						Settings.correctMark == 0 ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg);
			}
			// 式表示
			AstCmn.font.drawTextWR(batcher, tmpProb.outFormula, 3.35f, y, 4.4f, 0.40000004f, tmpProb.red);
			// 処理時間表示
			AstCmn.font.drawTextW(batcher,
					Settings.addSp(Settings.numFormat(String.valueOf(tmpProb.time / 10.0f), Settings.shosu), 5),
					7.025f, y, 1.15f, 0.40000004f, 0.1f, 0.1f, 0.1f, 1f);
		}
		// ペナルティ時間表示: one row below the last problem.
		AstCmn.font.drawTextW(batcher,
				Settings.addSp(Settings.numFormat(String.valueOf(result.penaltyTotalTime / 10.0f), Settings.shosu), 5),
				7.025f, y, 1.15f, 0.40000004f, 0.1f, 0.1f, 0.1f, 1f);
		batcher.endBatch();

		// Drawn before the viewport is reset, so the label shares the list's coordinates and sits
		// on the penalty row's y.
		AstLang.lang_penalty_Ts.drawSprite(batcher, 3.275f, y, 4.25f, 0.55f, 0.1f, 0.1f, 0.1f, 1f,
				TextureString.Align.Right);
		// Back to the full screen for the title, which is placed in full-screen coordinates.
		camera.setViewportAndMatrices();

		// タイトル文字列
		AstLang.lang_completed_Ts.drawSprite(batcher, 4.0f, 11.8f, 4.8f, 0.6f, 1f, 1f, 1f, 1f,
				TextureString.Align.Center);
		// 終了ボタン文字列
		AstLang.lang_close_Ts.drawSprite(batcher, close, false, 1f, 1f, 1f, 1f, TextureString.Align.Center);

		// 時計・得点スター処理
		batcher.beginBatch(AstCmn.cmn_Tx);
		// Math2.getAlpha returns 1 at time 0, so the clock sits at its resting size of 0.8 with no
		// pulse.
		float zoom = 0.8f * Math2.getAlpha(0f, 0.3f, 0.2f, 1f, 0f);
		batcher.drawSprite(0.6f, 13f, zoom, zoom, AstCmn.clock_Rg);
		// floor(261) / 10 gives the 26.1 that the sample rows and penalty add up to.
		AstCmn.font.drawTextR(batcher, Settings.numFormat(String.valueOf((Math.floor(261) / 10.0)), Settings.shosu),
				3.45f, 13f, 0.375f, 0.6f);

		// The star is frozen at its resting 0.75 size in the same way.
		zoom = 0.75f * Math2.getAlpha(0f, 0.3f, 0.2f, 1f, 0f);
		batcher.drawSprite(4.6f, 13f, zoom, zoom, AstCmn.star_Rg);
		// Nine correct out of the ten sample problems.
		AstCmn.font.drawTextR(batcher, "9/10", 7.45f, 13f, 0.375f, 0.6f);
		batcher.endBatch();

		// ＝＝＝＝＝検出範囲＝＝＝＝＝
		camera.setViewportAndMatrices();
		batcher.beginBatch(AstCmn.cmn_Tx);
		batcher.drawSpriteR(4f, 0.84999996f, 10f, 1.3f, 2f, AstCmn.bg14_Rg);
		batcher.endBatch();

		// 検出範囲コメント
		AstLang.detail_features_02_Ts.drawSprite(batcher, 4, 0.84999996f, 7.2f, 0.6f, 2, 1, 1, 1, 1,
				TextureString.Align.Center);
	}
}
