/*
 * Draws one fixed two-player frame, with the screen split into a lower half read upright and an
 * upper half drawn rotated 180 degrees for a player facing the other way. Two Blocks share the
 * question 4+5 but differ in state: the lower one is Ok and the upper one is Miss. The upper
 * button grid is derived from the lower one by point reflection, and every upper sprite and text
 * call uses a rotated variant at mirrored coordinates. The draw order is panels, both judgments,
 * both button grids, both streak counters, then the bottom banner and caption.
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
import com.dalnenor.pj009.main.Settings;

public class Shot03 {

	public void present(Camera2D camera, SpriteBatcher batcher){

		// block sits in the lower half at y 5.25 and block2 in the upper half at 8.35. Their
		// answer data is identical, so only their states differ.
		Block block = new Block();
		block.outFormula = "4+5";
		block.answer = 9;
		block.answerNo = 1;
		block.selectAnswer = new int[]{7,9,6,8};
		block.selectAnswerStr = new String[]{"7","9","6","8"};
		block.init2(5.25f);
		block.state = Block.State.Ok;

		Block block2 = new Block();
		block2.outFormula = "4+5";
		block2.answer = 9;
		block2.answerNo = 1;
		block2.selectAnswer = new int[]{7,9,6,8};
		block2.selectAnswerStr = new String[]{"7","9","6","8"};
		block2.init2(8.35f);
		block2.state = Block.State.Miss;

		// The lower grid has rows at y 3.175 and 1.125, 1.85 tall, which fits the lower bg03 panel
		// spanning 0 to 4.3.
		Button[] button = new Button[4];
		button[0] = new Button(2.2f,3.175f,3.4f,1.85f);
		button[1] = new Button(5.8f,3.175f,3.4f,1.85f);
		button[2] = new Button(2.2f,1.125f,3.4f,1.85f);
		button[3] = new Button(5.8f,1.125f,3.4f,1.85f);

		button[0].outZoom = 0.9f;
		button[1].outZoom = 0.9f;
		button[2].outZoom = 0.9f;
		button[3].outZoom = 0.9f;

		Button[] button2 = new Button[4];
		// Reflecting by 8 - x and 13.6 - y mirrors each button through the point (4, 6.8), where
		// the dividing bar sits. For example, button[0] at (2.2, 3.175) maps to (5.8, 10.425).
		// This reads button positions, so it must come after the lower grid is built.
		button2[0] = new Button(8f - button[0].position.x, 13.6f - button[0].position.y, 3.4f,1.9f);
		button2[1] = new Button(8f - button[1].position.x, 13.6f - button[1].position.y, 3.4f,1.9f);
		button2[2] = new Button(8f - button[2].position.x, 13.6f - button[2].position.y, 3.4f,1.9f);
		button2[3] = new Button(8f - button[3].position.x, 13.6f - button[3].position.y, 3.4f,1.9f);

		button2[0].outZoom = 0.9f;
		button2[1].outZoom = 0.9f;
		button2[2].outZoom = 0.9f;
		button2[3].outZoom = 0.9f;

        //start
        camera.setViewportAndMatrices();

        //common box
        batcher.beginBatch(AstCmn.cmn_Tx);
			// The bar and the tinted separator glyph mark the centre line at 6.8. The bg03 panels
			// at 11.45 and 2.15, each 4.3 tall, span 9.3 to 13.6 and 0 to 4.3, which is why 13.6
			// is used for the mirror.
			batcher.drawSprite(4f, 6.8f, 8f, 1.2f, AstCmn.bg04_Rg);

			batcher.drawSprite(4f, 6.8f, 0.4f, 1.6f, 0.96f,0.95f,0.9f,1f, AstCmn.font.glyphs[15]);//separate line

			batcher.drawSprite(4f, 8.35f, 8f, 1.9f, AstCmn.bg11_Rg);
			batcher.drawSprite(4f, 5.25f, 8f, 1.9f, AstCmn.bg02_Rg);
			batcher.drawSprite(4f, 11.45f, 8f, 4.3f, AstCmn.bg03_Rg);
			batcher.drawSprite(4f, 2.15f, 8f, 4.3f, AstCmn.bg03_Rg);
        batcher.endBatch();

        //block
        batcher.beginBatch(AstCmn.cmn_Tx);
    		switch(block.state){
	    		case Miss:
					batcher.drawSprite(4f, 5.25f, 1.4f, 1.4f, 1,1,1,1f, (Settings.correctMark == 0 ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg));
					AstCmn.font.drawTextL_Miss(batcher, block.outFormula, block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, block.addBreakY);
	    			break;
	    		case Ok:
	        		batcher.drawSprite(4f, 5.25f, 1.4f, 1.4f, 1,1,1,1f, (Settings.correctMark == 0 ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg));
	        		AstCmn.font.drawTextL_Ok(batcher, block.outFormula, block.textX, block.position.y, block.stdWidth, Block.CHAR_HEIGHT, 0f);
	    			break;
				default:
					break;
    		}

    		// The upper judgment is rotated 180 degrees, and its text x is mirrored as 8 - textX
    		// so it starts from the opposite edge.
    		switch(block2.state){
    			case Miss:
    				batcher.drawSpriteR(4f, 8.35f, 1.4f, 1.4f, 180f, 1,1,1,1f, (Settings.correctMark == 0 ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg));
    				AstCmn.font.drawTextR180_Miss(batcher, block2.outFormula, 8f-block2.textX, block2.position.y, block2.stdWidth, Block.CHAR_HEIGHT, block2.addBreakY);
    				break;
    			case Ok:
    				batcher.drawSpriteR(4f, 8.35f, 1.4f, 1.4f, 180f, 1,1,1,1f, (Settings.correctMark == 0 ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg));
    				AstCmn.font.drawTextR180_Ok(batcher, block2.outFormula, 8f-block2.textX, block2.position.y, block2.stdWidth, Block.CHAR_HEIGHT, 0f);
    				break;
				default:
					break;
    		}
        batcher.endBatch();

        //button
        batcher.beginBatch(AstCmn.cmn_Tx);

			for(int loop=0;loop<4;loop++){

				button[loop].outZoom = button[loop].isTouch ? 1.05f : 1f;

				// As in the single-player frame, index 1 is drawn opaque and the rest at alpha
				// 0.5, but only in the lower grid.
				if(1 == loop){
					button[loop].a = 1.0f;
				}else {
					button[loop].a = 0.5f;
				}

				batcher.drawSpriteObj(button[loop],AstCmn.btn01_on_Rg);
				// Correct answer mark
				if(block.state == Block.State.Miss && loop == block.answerNo){
					// block is in the Ok state here, so no correct-answer mark appears on the
					// lower grid.
					batcher.drawSprite(button[loop].position.x,button[loop].position.y,1.5f,1.5f,1f,1f,1f,0.8f, (Settings.correctMark == 0 ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg));
				}

				AstCmn.font.drawTextC(batcher, block.selectAnswerStr[loop], button[loop].position.x, button[loop].position.y, 0.5f, 0.8f, 1,1,1,1);
			}

			for(int loop=0;loop<4;loop++){
				button2[loop].outZoom = button2[loop].isTouch ? 1.05f : 1f;

				// Every upper button is drawn at alpha 0.5, with none emphasised.
				button2[loop].a = 0.5f;

				batcher.drawSpriteObj(button2[loop],AstCmn.btn01_on_Rg);
				// Correct answer mark
				if(block2.state == Block.State.Miss && loop == block2.answerNo){
					// block2 is Miss with answerNo 1, so the rotated ok mark lands on button2[1]
					// at (2.2, 10.425), the mirror of the button showing 9.
					batcher.drawSpriteR(button2[loop].position.x,button2[loop].position.y,1.5f,1.5f,180f,1,1,1,0.8f, (Settings.correctMark == 0 ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg));
				}
				AstCmn.font.drawTextC180(batcher, block2.selectAnswerStr[loop], button2[loop].position.x, button2[loop].position.y, 0.5f, 0.8f, 1,1,1,1);
			}

        batcher.endBatch();

        //winningStreak
        batcher.beginBatch(AstCmn.cmn_Tx);

	        float zoom = 0.75f * Math2.getAlpha(0.0f, 0.3f, 0.2f, 1.0f, 0.0f);
	        // The lower player's star sits at x 5 (4 + 1) with the text "6/10" at 7.45.
	        batcher.drawSprite(4f+1f, 6.8f, zoom, zoom, AstCmn.star_Rg);
	        AstCmn.font.drawTextR(batcher, "6/10", 7.45f, 6.8f, 0.375f, 0.6f);

	        zoom = 0.75f * Math2.getAlpha(0.0f, 0.3f, 0.2f, 1.0f, 0.0f);
	        // The upper star is mirrored to x 3, rotated and tinted. The value "4/10" is placed at
	        // 0.55, which equals 8 - 7.45, so it mirrors the lower counter about x 4.
	        batcher.drawSpriteR(4f-1f, 6.8f, zoom, zoom, 180f, 0.95f,0.92f,0.69f,1f, AstCmn.star_Rg);
	        AstCmn.font.drawTextL180(batcher, "4/10", 0.55f, 6.8f, 0.375f, 0.6f,
	                                    1f, 1f, 1f, 1f);
        batcher.endBatch();

        //--------- bottom area
        //start
        camera.setViewportAndMatrices();

        //common box
        batcher.beginBatch(AstCmn.cmn_Tx);
			float banner_height = 1.3f;

			// The bottom banner and caption repeat the single-player frame's layout, with a
			// different caption string.
			batcher.drawSpriteR(4f, 0.84999996f, 10f, banner_height, 2, AstCmn.bg14_Rg);
        batcher.endBatch();

        //details information　 商品の特徴
        AstLang.detail_features_03_Ts.drawSprite(batcher, 4f, 0.84999996f, 7.2f, 0.6f, 2, 1, 1, 1, 1, TextureString.Align.Center);

	}

}
