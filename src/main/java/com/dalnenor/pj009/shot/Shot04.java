/*
 * Draws one fixed menu frame containing a close control, a row of four difficulty tabs with the
 * third selected, a five-row ranking table and five round buttons. StaticObjects supply the
 * positions. Sprites are drawn in one batch on AstCmn.cmn_Tx, after which the AstLang
 * TextureString labels are drawn at the same positions or at offsets from them. The ranking rows
 * are prebuilt strings joined with "!" and passed through the Settings formatters. The frame
 * finishes with the same bottom banner and caption layout as the other frames.
 */
package com.dalnenor.pj009.shot;

import com.dalnenor.fw.gl.region.TextureString;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.obj.StaticObject;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.main.Settings;

public class Shot04 {

	public void present(Camera2D camera, SpriteBatcher batcher){

		// The close object is reused later as the anchor for the lang_close_Ts label, so the
		// sprite and its text share a position.
		StaticObject close = new StaticObject(7.4f, 13.13f, 1f, 1.5f);
		close.outHeight = 1f;

		StaticObject[] icon =  new StaticObject[4];
		// The icon x values are 8/8 times 1, 3, 5 and 7, which splits the width of 8 into four
		// 2-wide cells. All four sit on the bg05 strip at y 9.4.
		icon[0] = new StaticObject(8f/8f, 9.4f, 2f, 1f);
		icon[1] = new StaticObject(8f/8f * 3f, 9.4f, 2f, 1f);
		icon[2] = new StaticObject(8f/8f * 5f, 9.4f, 2f, 1f);
		icon[3] = new StaticObject(8f/8f * 7f, 9.4f, 2f, 1f);

		// btn_1 is the largest button at 2x2, centred at (4, 3.6). btn_3 is below and to its left,
		// and btn_2, btn_4 and btn_5 share the row at y 11.31 inside the bg01 band centred at
		// 11.15.
		StaticObject btn_3 = new StaticObject(8f/8f * 1.75f, 1.0f * 3.25f, 1.5f, 1.5f);
		StaticObject btn_1 = new StaticObject(8f/8f * 4f, 1.0f * 3.6f, 2f, 2f);
		StaticObject btn_2 = new StaticObject(8f/8f * 1.25f, 1.0f * 11.31f, 1.5f, 1.5f);
		StaticObject btn_4 = new StaticObject(8f/8f * 5.1f, 1.0f * 11.31f,1.5f, 1.5f);
		StaticObject btn_5 = new StaticObject(8f/8f * 6.75f, 1.0f * 11.31f, 1.5f, 1.5f);

		// Each row joins four fields with "!": the rank, a time formatted with Settings.shosu and
		// padded by addSp to width 5, a date formatted with yyyymmdd, and a time of day formatted
		// with hhmm. Index 0 holds rank 1.
		String[] ranking = {"1!" + Settings.addSp(Settings.numFormat("31.7",Settings.shosu),5) + "!" + Settings.dateFormat("2016/10/09",Settings.yyyymmdd) + "!" + Settings.timeFormat("18:12",Settings.hhmm),
							"2!" + Settings.addSp(Settings.numFormat("31.9",Settings.shosu),5) + "!" + Settings.dateFormat("2017/06/15",Settings.yyyymmdd) + "!" + Settings.timeFormat("20:48",Settings.hhmm),
							"3!" + Settings.addSp(Settings.numFormat("33.6",Settings.shosu),5) + "!" + Settings.dateFormat("2016/11/11",Settings.yyyymmdd) + "!" + Settings.timeFormat("19:12",Settings.hhmm),
							"4!" + Settings.addSp(Settings.numFormat("35.3",Settings.shosu),5) + "!" + Settings.dateFormat("2017/02/22",Settings.yyyymmdd) + "!" + Settings.timeFormat("18:51",Settings.hhmm),
							"5!" + Settings.addSp(Settings.numFormat("51.1",Settings.shosu),5) + "!" + Settings.dateFormat("2017/03/05",Settings.yyyymmdd) + "!" + Settings.timeFormat("23:08",Settings.hhmm)};

        //start
        camera.setViewportAndMatrices();

        //common box
        batcher.beginBatch(AstCmn.cmn_Tx);
			batcher.drawSprite(4f, 13f, 8f, 1.2f, AstCmn.bg04_Rg);
			batcher.drawSprite(4f, 11.15f, 8f, 2.5f, AstCmn.bg01_Rg);
			batcher.drawSprite(4f, 9.4f, 8f, 1f, AstCmn.bg05_Rg);
			batcher.drawSprite(4f, 5.1f, 8f, 7.6f, AstCmn.bg02_Rg);
			batcher.drawSprite(4f, 0.65f, 8f, 1.3f, AstCmn.bg04_Rg);
        batcher.endBatch();

        //close
        batcher.beginBatch(AstCmn.cmn_Tx);

			// The sel_Y_Rg[0] icon takes the header's left slot at (0.6, 13), the same place where
			// the clock icon sits in the quiz frame.
			batcher.drawSprite(0.6f, 13f,1,1, AstCmn.sel_Y_Rg[0]);

			batcher.drawSpriteObj(close, AstCmn.close_Rg, 0.75f, 1f, 1f, 1f, 1f);

        //easy normal hard extreme
			for(int loop=0;loop<4;loop++){
				// Only index 2 gets the bg10 backing and the dark btn_Sel overlay. The other tabs
				// show only the text labels drawn later.
				if(loop==2){
					batcher.drawSprite(icon[loop].position.x, icon[loop].position.y, 2f, 1f, AstCmn.bg10_Rg);
					batcher.drawSprite(icon[loop].position.x, icon[loop].position.y, 2f, 1f, 0.2f, 0.2f, 0.2f, 1f, AstCmn.btn_Sel_Rg);
				}
			}

        //ranking
			float y = 5.5550003f;
			// The loop counts down while y rises, so loop 4 lands at 5.555 and loop 0 at 5.555 + 4
			// × 0.61 = 7.995. This puts rank 1 at the top.
			for(int loop=4; loop >= 0; loop--) {
				if(loop == 1){
					// The bg07 strip goes behind the row for index 1, at 5.555 + 3 × 0.61 = 7.385.
					// It is drawn before that row's text so the text stays on top.
					batcher.drawSprite(8f/8f * 8f/2f, y, 6.8f, 0.61f, 1f, 1f, 1f, 1f, AstCmn.bg07_Rg);
				}
				AstCmn.font.drawTextC(batcher, ranking[loop], 8f/8f * 8f/2f, y, 0.27f, 0.41000003f, 0.1f, 0.1f, 0.1f, 1f);
				y += 0.61f;
			}

        //btn_1~5
	        //btn3
        	batcher.drawSpriteObj(btn_3, AstCmn.btn_waku_big, 1f, 0.2f, 0.2f, 0.2f, 1f);
        	// Each button draws its btn_waku_big frame at full scale and then its icon at scale
        	// 0.75. btn_3 and btn_1 are tinted 0.2 grey, while the top row is drawn white.
        	batcher.drawSpriteObj(btn_3, AstCmn.two_Rg, 0.75f, 0.2f, 0.2f, 0.2f, 1f);
	        //btn1
        	batcher.drawSpriteObj(btn_1, AstCmn.btn_waku_big, 1f, 0.2f, 0.2f, 0.2f, 1f);
        	batcher.drawSpriteObj(btn_1, AstCmn.play_Rg, 0.75f, 0.2f, 0.2f, 0.2f, 1f);
	        //btn4
        	batcher.drawSpriteObj(btn_4, AstCmn.btn_waku_big, 1f, 1f, 1f, 1f, 1f);
	        batcher.drawSpriteObj(btn_4, AstCmn.rate_Rg, 0.75f, 1f, 1f, 1f, 1f);
	        //btn2
        	batcher.drawSpriteObj(btn_2, AstCmn.btn_waku_big, 1f, 1f, 1f, 1f, 1f);
        	batcher.drawSpriteObj(btn_2, AstCmn.googleRanking_Rg, 0.75f, 1f, 1f, 1f, 1f);
	        //btn5
        	batcher.drawSpriteObj(btn_5, AstCmn.btn_waku_big, 1f, 1f, 1f, 1f, 1f);
	        batcher.drawSpriteObj(btn_5, AstCmn.share_Rg, 0.75f, 1f, 1f, 1f, 1f);
        // Labels are drawn after this batch closes. Most use their StaticObject directly, but the
        // play label sits 1.28 below btn_1's centre, at y 2.32.
        batcher.endBatch();

        //type
        AstLang.lang_type_Ts[0].drawSprite(
        		batcher,
        		(8f/8f) * 3.975f, 13f,
        		5.55f, 0.6f,
        		1,1,1,1, TextureString.Align.Left);

        //Go back
        AstLang.lang_close_Ts.drawSprite(batcher, close, false, 1f, 1f, 1f, 1f, TextureString.Align.Center);

        //Leader boards
        AstLang.lang_leaderboards_Ts.drawSprite(batcher, btn_2,
        		true,
        		1f,1f,1f,1f,
        		TextureString.Align.Center);
        //Review
        AstLang.lang_review_Ts.drawSprite(batcher, btn_4,
        		true,
        		1f,1f,1f,1f,
        		TextureString.Align.Center);
	     //Share
	    AstLang.lang_share_Ts.drawSprite(batcher, btn_5,
	          		    		true,
	          		    		1f,1f,1f,1f,
	          		    		TextureString.Align.Center);
        // Difficulty names are drawn for all four tabs at the tab centres, including the three
        // that are not highlighted.
        for(int loop=0;loop<4;loop++){
        	AstLang.lang_difficulty_Ts[loop].drawSprite(batcher,
        												(8f/8f) * icon[loop].position.x, icon[loop].position.y,
        												1.6f, 0.45f,
        												0.1f,0.1f,0.1f,1,
        												TextureString.Align.Center);
        }
        //2P play
        AstLang.lang_two_play_Ts.drawSprite(batcher, btn_3,
        									true,
        									0.1f,0.1f,0.1f,1,
        									TextureString.Align.Center);
        //play
        AstLang.lang_play_Ts.drawSprite(
					        		batcher,
					        		(8f/8f) * btn_1.position.x,
					        		btn_1.position.y - 1.28f,
					        		1.92f, 0.57600003f,
					        		0.1f,0.1f,0.1f,1,
					        		TextureString.Align.Center);

        //--------- bottom area
        //start
        camera.setViewportAndMatrices();

        //common box
        batcher.beginBatch(AstCmn.cmn_Tx);
			float banner_height = 1.3f;

			// The bottom banner is 10 wide, as in the other frames, and its caption is drawn after
			// the batch ends.
			batcher.drawSpriteR(4f, 0.84999996f, 10f, banner_height, 2, AstCmn.bg14_Rg);
		batcher.endBatch();

        //details information　 商品の特徴
		AstLang.detail_features_04_Ts.drawSprite(batcher, 4f, 0.84999996f, 7.2f, 0.6f, 2, 1, 1, 1, 1, TextureString.Align.Center);

	}

}
