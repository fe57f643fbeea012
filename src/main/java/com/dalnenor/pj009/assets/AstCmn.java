package com.dalnenor.pj009.assets;

import com.dalnenor.fw.gl.region.Font;
import com.dalnenor.fw.gl.region.Texture;
import com.dalnenor.fw.gl.region.TextureRegion;

/**
 * The common atlas "cmn.png" (1024 x 1024) and every region and the bitmap font cut from it;
 * region coordinates are pixels, y down from the top of the image.
 */
public class AstCmn {

	public static Texture cmn_Tx;

	/**
	 * 16 x 6 cells of 40 x 64 with 4 pixels between them at the top left, from ' ' to DEL. Drawn
	 * in black for the game to tint. Replaced glyphs: '*' is a multiplication cross and '$' a
	 * multiplication dot, '#' a division sign, ';' a colon and '%' a slash as the division signs,
	 * '<' a minus, '!' a blank. The narrow signs '.', ',', ':', '/', '\'' and '"' are drawn twice
	 * as wide as they look, since Font draws them at half width; cell 15 ('/') is also the
	 * separator line of the two-player screen.
	 */
	public static Font font;

	public static TextureRegion btn01_on_Rg;
	public static TextureRegion logo_Rg;
	public static TextureRegion btn_waku_sml2;
	public static TextureRegion btn_waku_sml;
	public static TextureRegion btn_Sel_Rg;

	public static TextureRegion bg01_Rg;
	public static TextureRegion bg02_Rg;
	public static TextureRegion bg03_Rg;
	public static TextureRegion bg04_Rg;
	public static TextureRegion bg05_Rg;
	public static TextureRegion bg07_Rg;
	public static TextureRegion bg10_Rg;
	public static TextureRegion bg11_Rg;
	public static TextureRegion bg12_Rg;
	public static TextureRegion bg13_Rg;
	public static TextureRegion bg14_Rg;
	public static TextureRegion mask_Rg;

	public static TextureRegion play_Rg;
	public static TextureRegion close_Rg;
	public static TextureRegion exit_Rg;
	public static TextureRegion help_Rg;
	public static TextureRegion options_Rg;
	public static TextureRegion share_Rg;
	public static TextureRegion rate_Rg;
	public static TextureRegion reset_Rg;
	public static TextureRegion se_Rg;
	public static TextureRegion bgm_Rg;
	public static TextureRegion off_Rg;
	public static TextureRegion two_Rg;
	public static TextureRegion googleRanking_Rg;
	public static TextureRegion googleMedal_Rg;
	public static TextureRegion hizagames_Rg;
	public static TextureRegion btn_waku_big;
	public static TextureRegion clock_Rg;
	public static TextureRegion star_Rg;
	public static TextureRegion count_down_1_Rg;
	public static TextureRegion count_down_2_Rg;
	public static TextureRegion count_down_3_Rg;
	public static TextureRegion plus_Rg;
	public static TextureRegion minus_Rg;
	public static TextureRegion times_Rg;
	public static TextureRegion divide_Rg;
	public static TextureRegion icon_Rg;
	public static TextureRegion kao_Rg;
	public static TextureRegion judge_ok_Rg;
	public static TextureRegion judge_miss_Rg;
	public static TextureRegion judge2_ok_Rg;
	public static TextureRegion judge2_miss_Rg;
	/** Indexed by type: 0 addition, 1 subtraction, 2 multiplication, 3 division. */
	public static TextureRegion[] sel_Y_Rg;

	public static void load(){
		// Must exist before the font and every region, all of which are cut from it.
		cmn_Tx = new Texture("cmn.png");

		// The font spans 16 * 44 = 704 pixels across and 6 * 68 = 408 down, so the other regions
		// start at x 708 and y 412.
		font = new Font(cmn_Tx, 0, 0, 16, 6, 40, 64, ' ', 4);

		// Frames and buttons right of the font.
		btn01_on_Rg = new TextureRegion(cmn_Tx, 708, 0, 176, 98);
		// Each frame sits 6 below the one above: 0 + 98 + 6 = 104, 104 + 64 + 6 = 174, 174 + 60 +
		// 6 = 240.
		logo_Rg = new TextureRegion(cmn_Tx, 708, 104, 192, 64);
		btn_waku_sml2 = new TextureRegion(cmn_Tx, 708, 174, 168, 60);
		btn_waku_sml = new TextureRegion(cmn_Tx, 708, 240, 128, 64);
		// Right of btn_waku_sml: 708 + 128 + 6 = 842.
		btn_Sel_Rg = new TextureRegion(cmn_Tx, 842, 240, 128, 64);

		// Plain colours, 32 x 32 each with 3 pixels of the same colour round them.
		bg01_Rg = new TextureRegion(cmn_Tx, 708, 312, 32, 32);
		// Step 38 = 3 + 32 + 3, so each border meets the next one. Eight fit in a row up to x 974
		// (974 + 32 = 1006), and the next row is 38 lower at y 350.
		bg02_Rg = new TextureRegion(cmn_Tx, 746, 312, 32, 32);
		bg03_Rg = new TextureRegion(cmn_Tx, 784, 312, 32, 32);
		bg04_Rg = new TextureRegion(cmn_Tx, 822, 312, 32, 32);
		bg05_Rg = new TextureRegion(cmn_Tx, 860, 312, 32, 32);
		bg07_Rg = new TextureRegion(cmn_Tx, 898, 312, 32, 32);
		bg10_Rg = new TextureRegion(cmn_Tx, 936, 312, 32, 32);
		bg11_Rg = new TextureRegion(cmn_Tx, 974, 312, 32, 32);
		bg12_Rg = new TextureRegion(cmn_Tx, 708, 350, 32, 32);
		bg13_Rg = new TextureRegion(cmn_Tx, 746, 350, 32, 32);
		bg14_Rg = new TextureRegion(cmn_Tx, 784, 350, 32, 32);
		mask_Rg = new TextureRegion(cmn_Tx, 822, 350, 32, 32);

		// Icons, 104 x 104 on a 110 pixel grid under the font.
		play_Rg = new TextureRegion(cmn_Tx, 0, 412, 104, 104);
		// Column x = 110 * n for n from 0 to 8 and rows at y 412, 522, 632 and 742. The last
		// column ends at 880 + 104 = 984, inside 1024.
		close_Rg = new TextureRegion(cmn_Tx, 110, 412, 104, 104);
		exit_Rg = new TextureRegion(cmn_Tx, 220, 412, 104, 104);
		help_Rg = new TextureRegion(cmn_Tx, 330, 412, 104, 104);
		options_Rg = new TextureRegion(cmn_Tx, 440, 412, 104, 104);
		share_Rg = new TextureRegion(cmn_Tx, 550, 412, 104, 104);
		rate_Rg = new TextureRegion(cmn_Tx, 660, 412, 104, 104);
		reset_Rg = new TextureRegion(cmn_Tx, 770, 412, 104, 104);
		se_Rg = new TextureRegion(cmn_Tx, 880, 412, 104, 104);

		// The second icon row: 412 + 110 = 522.
		bgm_Rg = new TextureRegion(cmn_Tx, 0, 522, 104, 104);
		off_Rg = new TextureRegion(cmn_Tx, 110, 522, 104, 104);
		two_Rg = new TextureRegion(cmn_Tx, 220, 522, 104, 104);
		googleRanking_Rg = new TextureRegion(cmn_Tx, 330, 522, 104, 104);
		googleMedal_Rg = new TextureRegion(cmn_Tx, 440, 522, 104, 104);
		hizagames_Rg = new TextureRegion(cmn_Tx, 550, 522, 104, 104);
		btn_waku_big = new TextureRegion(cmn_Tx, 660, 522, 104, 104);
		clock_Rg = new TextureRegion(cmn_Tx, 770, 522, 104, 104);
		star_Rg = new TextureRegion(cmn_Tx, 880, 522, 104, 104);

		count_down_1_Rg = new TextureRegion(cmn_Tx, 0, 632, 104, 104);
		count_down_2_Rg = new TextureRegion(cmn_Tx, 110, 632, 104, 104);
		count_down_3_Rg = new TextureRegion(cmn_Tx, 220, 632, 104, 104);
		plus_Rg = new TextureRegion(cmn_Tx, 330, 632, 104, 104);
		minus_Rg = new TextureRegion(cmn_Tx, 440, 632, 104, 104);
		times_Rg = new TextureRegion(cmn_Tx, 550, 632, 104, 104);
		divide_Rg = new TextureRegion(cmn_Tx, 660, 632, 104, 104);
		icon_Rg = new TextureRegion(cmn_Tx, 770, 632, 104, 104);
		kao_Rg = new TextureRegion(cmn_Tx, 880, 632, 104, 104);

		judge_ok_Rg = new TextureRegion(cmn_Tx, 0, 742, 104, 104);
		judge_miss_Rg = new TextureRegion(cmn_Tx, 110, 742, 104, 104);
		judge2_ok_Rg = new TextureRegion(cmn_Tx, 220, 742, 104, 104);
		judge2_miss_Rg = new TextureRegion(cmn_Tx, 330, 742, 104, 104);
		sel_Y_Rg = new TextureRegion[4];
		for(int i = 0; i < sel_Y_Rg.length; i++){
			// x is 440, 550, 660 and 770, continuing the row after judge2_miss_Rg. i is the type,
			// which HighscoreScreen uses to index this array.
			sel_Y_Rg[i] = new TextureRegion(cmn_Tx, 440 + 110 * i, 742, 104, 104);
		}
	}

	public static void reload(){
		// The regions keep their coordinates. Only the GL texture is made again.
		cmn_Tx.reload();
	}

	public static void dispose(){
		// Only the atlas is freed. The font and regions still refer to it until load runs again.
		cmn_Tx.dispose();
	}

}
