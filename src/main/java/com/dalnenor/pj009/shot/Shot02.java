/*
 * Draws one fixed single-player quiz frame in which the player has missed the question 14+12 and
 * the right answer 26 is marked. A locally built Block and four Buttons are set up first, then
 * drawn over the background panels in separate begin/end batches on AstCmn.cmn_Tx. The layers go
 * in this order: panels, judgment mark and formula, answer buttons, language and difficulty
 * labels, timer and streak, then a bottom banner with a caption. The header text and mark style
 * are read from Player and Settings, while every other value is a literal.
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

public class Shot02 {

	public void present(Camera2D camera, SpriteBatcher batcher){

		// answerNo 2 is the index of 26 in selectAnswer, and the button loop compares against it
		// to decide where the correct-answer mark goes.
		Block block = new Block();
		block.outFormula = "14+12";
		block.answer = 26;
		block.answerNo = 2;
		block.selectAnswer = new int[]{37,27,26,36};
		block.selectAnswerStr = new String[]{"37","27","26","36"};
		block.init2(10f);
		block.state = Block.State.Miss;


		// The buttons form a 2x2 grid, with columns at x 2.2 and 5.8 and rows at y 4.85 and 2.75.
		// Each is 3.4 by 1.9 and sits inside the bg03 answer panel centred at 4.35.
		Button[] button = new Button[4];
		button[0] = new Button(2.2f,4.85f,3.4f,1.9f);
		button[1] = new Button(5.8f,4.85f,3.4f,1.9f);
		button[2] = new Button(2.2f,2.75f,3.4f,1.9f);
		button[3] = new Button(5.8f,2.75f,3.4f,1.9f);

		button[0].outZoom = 0.9f;
		button[1].outZoom = 0.9f;
		button[2].outZoom = 0.9f;
		button[3].outZoom = 0.9f;

        //start
        camera.setViewportAndMatrices();

        //common box
        batcher.beginBatch(AstCmn.cmn_Tx);
			// The panels are stacked from top to bottom and are all 8 wide: a header bar at 13,
			// the question area at 9.9, the answer area at 4.35 and a footer at 0.65.
			batcher.drawSprite(4f, 13f, 8f, 1.2f, AstCmn.bg04_Rg);
			batcher.drawSprite(4f, 9.9f, 8f, 5f, AstCmn.bg02_Rg);
			batcher.drawSprite(4f, 4.35f, 8f, 6.1f, AstCmn.bg03_Rg);
			batcher.drawSprite(4f, 0.65f, 8f, 1.3f, AstCmn.bg04_Rg);
        batcher.endBatch();

        //block
        batcher.beginBatch(AstCmn.cmn_Tx);
        // Only Miss and Ok draw anything, so any other state leaves the question area empty.
        // Because the state was set to Miss above, the Miss branch runs.
        switch(block.state){
	        case Miss:
	        	batcher.drawSprite(4f,9.9f, 4f, 4f, 1,1,1,1f, (Settings.correctMark == 0 ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg));
	            AstCmn.font.drawTextL_Miss(batcher, block.outFormula, block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, block.addBreakY);
	        	break;
	        case Ok:
	        	// Settings.correctMark 0 selects the first judgment region set at size 4. Any
	        	// other value selects judge2 and shrinks the mark to 3.8.
	        	batcher.drawSprite(4f,9.9f, (Settings.correctMark == 0 ? 4f : 3.8f), (Settings.correctMark == 0 ? 4f : 3.8f), 1,1,1,1f, (Settings.correctMark == 0 ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg));
	            AstCmn.font.drawTextL_Ok(batcher, block.outFormula, block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, 0f);
	        	break;
			default:
				break;
        }
        batcher.endBatch();

        //button
        batcher.beginBatch(AstCmn.cmn_Tx);

        for(int loop=0;loop<4;loop++){

	        button[loop].outZoom = button[loop].isTouch ? 1.05f : 1f;

	        // Index 1 is drawn fully opaque and the other three at alpha 0.5, so one button stands
	        // out.
	        if(1 == loop){
	        	button[loop].a = 1.0f;
	        }else {
	        	button[loop].a = 0.5f;
			}

	        batcher.drawSpriteObj(button[loop],AstCmn.btn01_on_Rg);
	        //Correct answer mark
	        if(block.state == Block.State.Miss && loop == block.answerNo){
		        // With Miss and answerNo 2, the ok mark is drawn at 0.8 alpha over button[2] at
		        // (2.2, 2.75), the button labelled 26.
		        batcher.drawSprite(button[loop].position.x,button[loop].position.y,1.5f,1.5f,1f,1f,1f,0.8f, (Settings.correctMark == 0 ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg));
	        }

	        // The label comes from selectAnswerStr at the same index, so that array needs at least
	        // four entries.
	        AstCmn.font.drawTextC(batcher, block.selectAnswerStr[loop], button[loop].position.x, button[loop].position.y, 0.5f, 0.8f, 1,1,1,1);
        }

        batcher.endBatch();

        //lang type + difficulty
        AstLang.lang_type_Ts[Player.type].drawSprite(batcher, 2.05f, 6.6f, 3.1f, 0.6f, 0.1f, 0.1f, 0.1f, 1, TextureString.Align.Left);
        // Player.type and Player.difficulty are used directly as indexes, so each must be within
        // its label array. Type is left-aligned from x 2.05 and difficulty is right-aligned at
        // 5.95.
        AstLang.lang_difficulty_Ts[Player.difficulty].drawSprite(batcher, 5.95f, 6.6f, 3.1f, 0.6f, 0.1f, 0.1f, 0.1f, 1, TextureString.Align.Right);
        //timelimit, winningStreak
        batcher.beginBatch(AstCmn.cmn_Tx);

        // The icon size is 0.8 times Math2.getAlpha with these arguments. The star below uses 0.75
        // with the same arguments.
        float zoom = 0.8f * Math2.getAlpha(0.0f, 0.3f, 0.2f, 1.0f, 0.0f);
        batcher.drawSprite(0.6f, 13f, zoom, zoom, AstCmn.clock_Rg);
        // Math.floor(157) / 10.0 gives 15.7, and String.valueOf turns it into "15.7" before
        // numFormat applies Settings.shosu.
        AstCmn.font.drawTextR(batcher, Settings.numFormat(String.valueOf((Math.floor(157) / 10.0)), Settings.shosu) , 3.45f, 13f, 0.375f, 0.6f);

        zoom = 0.75f * Math2.getAlpha(0.0f, 0.3f, 0.2f, 1.0f, 0.0f);
        batcher.drawSprite(4.6f, 13f, zoom, zoom, AstCmn.star_Rg);
        AstCmn.font.drawTextR(batcher, "3/10" , 7.45f, 13f, 0.375f, 0.6f);

        batcher.endBatch();

        //--------- bottom area
        //start
        camera.setViewportAndMatrices();

        //common box
        batcher.beginBatch(AstCmn.cmn_Tx);
			float banner_height = 1.3f;

			// The banner is 10 wide, wider than the 8-wide panels, and is centred over the footer
			// strip.
			batcher.drawSpriteR(4f, 0.84999996f, 10f, banner_height, 2, AstCmn.bg14_Rg);
		batcher.endBatch();

		//details information　 商品の特徴
        AstLang.detail_features_05_Ts.drawSprite(batcher, 4f, 0.84999996f, 7.2f, 0.6f, 2, 1, 1, 1, 1, TextureString.Align.Center);
	}

}
