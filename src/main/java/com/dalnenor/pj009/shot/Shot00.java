/*
 * Draws a fixed mock of the home screen for capture and keeps nothing between calls. Each call
 * builds positioned objects, draws background bands, buttons and decoration from the shared
 * texture in batches, then localized labels, then a bottom banner with a localized caption.
 * Positions are world-unit centers, with full-width bands centered at x 4 and 8 units wide.
 */
package com.dalnenor.pj009.shot;

import com.dalnenor.fw.gl.region.TextureString;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.obj.StaticObject;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.assets.AstLang;

/**
 * スクリーンショット用ホーム画面の描画.
 */
public class Shot00 {

	/**
	 * 描画処理.
	 */
	public void present(Camera2D camera, SpriteBatcher batcher) {

		// Constructor arguments are center x, center y, width and height; the calcIcons below pass
		// them straight to drawSprite as center and size.
		StaticObject icon = new StaticObject(0.6f, 13f, 0.9f, 0.9f);
		
		StaticObject logo = new StaticObject(4f, 2f, 3f, 1f);
		
		StaticObject[] calcIcons = new StaticObject[4];
		calcIcons[0] = new StaticObject(1.85f, 8.299999f, 2.3f, 2.3f); // +
		calcIcons[1] = new StaticObject(6.15f, 8.299999f, 2.3f, 2.3f); // -
		calcIcons[2] = new StaticObject(1.85f, 4f, 2.3f, 2.3f); // ×
		calcIcons[3] = new StaticObject(6.15f, 4f, 2.3f, 2.3f); // ÷
		
		// ヘルプボタン
		StaticObject helpBtn = new StaticObject(6.45f, 13.13f, 1f, 1.5f);
		// Both top-right buttons get the same drawn height of 1.0 against their 1.5 bounds height.
		helpBtn.outHeight = 1.0f;
		// 設定ボタン
		StaticObject settingsBtn = new StaticObject(7.5f, 13.13f, 1f, 1.5f);
		settingsBtn.outHeight = 1.0f;
		// ランキングボタン
		StaticObject leaderBtn = new StaticObject(1.25f, 11.31f, 1.5f, 1.5f);
		// 実績ボタン
		StaticObject achieveBtn = new StaticObject(2.9f, 11.31f, 1.5f, 1.5f);
		// ひざゲームボタン
		StaticObject hizaBtn = new StaticObject(6.75f, 11.31f, 1.5f, 1.5f);

		// *** 背景 ***
		batcher.beginBatch(AstCmn.cmn_Tx);
		// The four bands stack with no gaps. The first spans 12.4 to 13.6, the second 9.9 to 12.4,
		// the third 1.3 to 9.9 and the last 0 to 1.3.
		batcher.drawSprite(4.0f, 13.0f, 8.0f, 1.2f, AstCmn.bg04_Rg);
		batcher.drawSprite(4.0f, 11.15f, 8.0f, 2.5f, AstCmn.bg01_Rg);
		batcher.drawSprite(4.0f, 5.6f, 8.0f, 8.6f, AstCmn.bg02_Rg);
		batcher.drawSprite(4.0f, 0.65f, 8.0f, 1.3f, AstCmn.bg04_Rg);
		batcher.endBatch();

		// *** ボタン系 ***
		batcher.beginBatch(AstCmn.cmn_Tx);
		// アイコン
		batcher.drawSpriteObj(icon, AstCmn.icon_Rg);
		// ロゴ
		logo.a = 1f;
		// The zoom from getAlpha is clamped so the logo is never drawn below its base size of 1.
		logo.outZoom = Math2.getAlpha(0f, 2f, 1f, 0.05f, 0f);
		if (logo.outZoom < 1f) {
			logo.outZoom = 1f;
		}
		batcher.drawSpriteObj(logo, AstCmn.logo_Rg);
		// ひざゲームボタン
		batcher.drawSpriteObj(hizaBtn, AstCmn.btn_waku_big, 1f, 1f, 1f, 1f, 1f);
		batcher.drawSpriteObj(hizaBtn, AstCmn.hizagames_Rg, 0.75f, 1f, 1f, 1f, 1f);
		// ヘルプボタン
		batcher.drawSpriteObj(helpBtn, AstCmn.help_Rg, 0.75f, 1f, 1f, 1f, 1f);
		// 設定ボタン
		batcher.drawSpriteObj(settingsBtn, AstCmn.options_Rg, 0.75f, 1f, 1f, 1f, 1f);
		// ランキングボタン
		batcher.drawSpriteObj(leaderBtn, AstCmn.btn_waku_big, 1f, 1f, 1f, 1f, 1f);
		batcher.drawSpriteObj(leaderBtn, AstCmn.googleRanking_Rg, 0.75f, 1f, 1f, 1f, 1f);
		// 実績ボタン
		batcher.drawSpriteObj(achieveBtn, AstCmn.btn_waku_big, 1f, 1f, 1f, 1f, 1f);
		batcher.drawSpriteObj(achieveBtn, AstCmn.googleMedal_Rg, 0.75f, 1f, 1f, 1f, 1f);
		// *** 飾り ***
		// 顔
		batcher.drawSprite(4.0f, 6.15f, 4.0f, 4.0f, AstCmn.kao_Rg);
		// 四則演算マーク
		batcher.drawSprite(calcIcons[0].position.x, calcIcons[0].position.y, calcIcons[0].bounds.width, calcIcons[0].bounds.height, AstCmn.plus_Rg);
		batcher.drawSprite(calcIcons[1].position.x, calcIcons[1].position.y, calcIcons[1].bounds.width, calcIcons[1].bounds.height, AstCmn.minus_Rg);
		batcher.drawSprite(calcIcons[2].position.x, calcIcons[2].position.y, calcIcons[2].bounds.width, calcIcons[2].bounds.height, AstCmn.times_Rg);
		batcher.drawSprite(calcIcons[3].position.x, calcIcons[3].position.y, calcIcons[3].bounds.width, calcIcons[3].bounds.height, AstCmn.divide_Rg);
		// The sprite batch ends before the text calls, so labels draw over buttons and decoration.
		batcher.endBatch();

		// *** 文字 ***
		// アプリ名
		AstLang.app_name_Ts.drawSprite(batcher, 3.5f, 13.0f, 4.6f, 0.6f, 1f, 1f, 1f, 1f, TextureString.Align.Left);
		// ヘルプボタン
		AstLang.lang_help_Ts.drawSprite(batcher, helpBtn, false, 1f, 1f, 1f, 1f, TextureString.Align.Center);
		// 設定ボタン
		AstLang.lang_settings_Ts.drawSprite(batcher, settingsBtn, false, 1f, 1f, 1f, 1f, TextureString.Align.Center);
		// ひざゲームボタン
		AstLang.lang_hiza_games_Ts.drawSprite(batcher, hizaBtn, true, 1f, 1f, 1f, 1f, TextureString.Align.Center);
		// ランキング
		AstLang.lang_leaderboards_Ts.drawSprite(batcher, leaderBtn, true, 1f, 1f, 1f, 1f, TextureString.Align.Center);
		// 実績
		AstLang.lang_achievements_Ts.drawSprite(batcher, achieveBtn, true, 1f, 1f, 1f, 1f, TextureString.Align.Center);

		// *** 検出範囲 ***
		camera.setViewportAndMatrices();
		batcher.beginBatch(AstCmn.cmn_Tx);
		// The banner is centered at y 0.85 and 1.3 tall, matching the lowest background band, and
		// the caption below uses the same center.
		batcher.drawSpriteR(4f, 0.84999996f, 10f, 1.3f, 2f, AstCmn.bg14_Rg);
		batcher.endBatch();
		
		// 検出範囲コメント
		AstLang.detail_features_00_Ts.drawSprite(batcher, 4, 0.84999996f, 7.2f, 0.6f, 2, 1, 1, 1, 1, TextureString.Align.Center);
	}
}
