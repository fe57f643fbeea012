package com.dalnenor.fw.gl.region;

import com.dalnenor.fw.gl.render.SpriteBatcher;

/**
 * Bitmap font cut from a grid of equally sized glyphs in one texture; a character's index is its
 * code minus firstGlyph.
 */
public class Font {
	public final Texture texture;			//テクスチャ
	final float glyphHeightRatio;			//グリフの高さ比
	final char firstGlyph;					//テクスチャ最初のグリフのコード
	public final TextureRegion[] glyphs;	//グリフの配列
	public final float[] glyphsWidthRatio;	//各グリフの幅の比率

	public static final float GLYPH_WIDTH = 0.25F;	//デフォルトのグリフの幅

	/**
	 * テクスチャと初期化
	 *
	 * @param texture 配置するテクスチャ
	 * @param xStart テクスチャ配置X座標
	 * @param yStart テクスチャ配置Y座標
	 * @param glyphsW テクスチャ内グリフ分布の縦列数
	 * @param glyphsH テクスチャ内グリフ分布の横列数
	 * @param glyphW グリフの幅
	 * @param glyphH グリフの高さ
	 * @param firstGlyph テクスチャ最初のグリフコード
	 * @param padding テクスチャ内のグリフ配列のパディング値
	 * <p>＜例＞テクスチャ上の配列のテキスト</p>
	 * <p>　　　　0+5x5がパディングされてるテクスチャの場合<br>
	 * <p>　　　　<i>＜＜テクスチャ参考＞＞</i><br>
	 * <pre>
	 *  xStart:  0
	 *  yStart:  0
	 *  glyphW: 40
	 *  glyphH: 64
	 *  glyphsW: 10
	 *  glyphsH: 6
	 *  firstGlyph: あ
	 *  padding: 5
	 * </pre>
	 */
	public Font(Texture texture, int xStart, int yStart, int glyphsW, int glyphsH, int glyphW, int glyphH, char firstGlyph, int padding) {
		this.texture = texture;
		// The cell's aspect: 64 high and 40 wide gives 1.6.
		this.glyphHeightRatio = (float) glyphH / glyphW;
		this.firstGlyph = firstGlyph;
		// Glyphs are read row by row; after glyphsW cells, x returns to xStart and y moves down by
		// glyphH + padding. Example: with 40 wide cells, padding 5 and 10 per row, cell 10 starts
		// at (0, 69).
		glyphs = new TextureRegion[glyphsW * glyphsH];
		glyphsWidthRatio = new float[glyphs.length];

		int counter = 0;
		int x = xStart;
		int y = yStart;
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i] = new TextureRegion(texture, x, y, glyphW, glyphH);
			// The width ratio is looked up by character code, so cells for '.' or ',' get 0.5 and
			// all others get 1.0.
			glyphsWidthRatio[i] = getGlyphsW(i + firstGlyph);

			counter++;
			x += (glyphW + padding);
			if (counter == glyphsW) {
				y += (glyphH + padding);
				x = xStart;
				counter = 0;
			}
		}
	}

	/**
	 * 文字列の表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標（表示する文字列の左下からの位置）
	 * @param y 表示開始位置Y座標（表示する文字列の左下からの位置）
	 */
	public void drawTextL(SpriteBatcher batcher, String text, float x, float y) {
		drawTextL(batcher, text, x, y, 0, 0, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * 文字列の表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標（表示する文字列の左下からの位置）
	 * @param y 表示開始位置Y座標（表示する文字列の左下からの位置）
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 */
	public void drawTextL(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH) {
		drawTextL(batcher, text, x, y, glyphW, glyphH, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * 文字列の表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標（表示する文字列の左下からの位置）
	 * @param y 表示開始位置Y座標（表示する文字列の左下からの位置）
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param r 赤色成分
	 * @param g 緑色成分
	 * @param b 青色成分
	 * @param a 不透明色成分
	 */
	public void drawTextL(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float r, float g, float b, float a) {
		int len = text.length();
		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;					//デフォルト値
		// A zero height defaults to the width times the height ratio, so text keeps the cell's
		// aspect.
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		for (int i = 0; i < len; i++) {
			// Characters outside the grid, including spaces, draw nothing but still advance by one
			// full glyph width.
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				x += glyphW;									//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];		//グリフ個別の幅

			// drawSprite takes a centre point, hence the half-width offset from the left edge.
			batcher.drawSprite(x + 0.5F * _glyphW, y, _glyphW, glyphH, r, g, b, a, glyphs[p]);
			x += _glyphW;
		}
	}

	/**
	 * 右から左へ文字列の表示(180度回転)
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　大福を原点(0.0, 0.0)とすると苺は(0.25, 0.0)を原点とする</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標（表示する文字列の右下からの位置）
	 * @param y 表示開始位置Y座標（表示する文字列の右下からの位置）
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param r 赤色成分
	 * @param g 緑色成分
	 * @param b 青色成分
	 * @param a 不透明色成分
	 */
	public void drawTextL180(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float r, float g, float b, float a) {
		int len = text.length();
		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;					//デフォルト値
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		for (int i = len-1; i >= 0; i--) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				x += glyphW;									//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];		//グリフ個別の幅

			// Rotated 180 degrees and drawn from the last character, so upside-down text reads
			// correctly from the opposite side.
			batcher.drawSpriteR(x + 0.5F * _glyphW, y, _glyphW, glyphH, 180.0F, r, g, b, a, glyphs[p]);
			x += _glyphW;
		}
	}

	/**
	 * 右から左へ文字列の表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　大福を原点(0.0, 0.0)とすると苺は(-0.25, 0.0)を原点とする</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標（表示する文字列の右下からの位置）
	 * @param y 表示開始位置Y座標（表示する文字列の右下からの位置）
	 */
	public void drawTextR(SpriteBatcher batcher, String text, float x, float y) {
		drawTextR(batcher, text, x, y, 0, 0, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * 右から左へ文字列の表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　大福を原点(0.0, 0.0)とすると苺は(-0.25, 0.0)を原点とする</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標（表示する文字列の右下からの位置）
	 * @param y 表示開始位置Y座標（表示する文字列の右下からの位置）
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 */
	public void drawTextR(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH) {
		drawTextR(batcher, text, x, y, glyphW, glyphH, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * 右から左へ文字列の表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　大福を原点(0.0, 0.0)とすると苺は(-0.25, 0.0)を原点とする</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標（表示する文字列の右下からの位置）
	 * @param y 表示開始位置Y座標（表示する文字列の右下からの位置）
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param r 赤色成分
	 * @param g 緑色成分
	 * @param b 青色成分
	 * @param a 不透明色成分
	 */
	public void drawTextR(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float r, float g, float b, float a) {
		int len = text.length();
		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;					//デフォルト値
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		for (int i = len-1; i >= 0; i--) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				x -= glyphW;									//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];		//グリフ個別の幅

			// The position advances leftward from the right edge, so the last character is drawn
			// first at x.
			batcher.drawSprite(x - 0.5F * _glyphW, y, _glyphW, glyphH, r, g, b, a, glyphs[p]);
			x -= _glyphW;
		}
	}

	/**
	 * 右から左へ文字列の表示(180度回転)
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(-0.25, 0.0)を原点とする</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標（表示する文字列の右下からの位置）
	 * @param y 表示開始位置Y座標（表示する文字列の右下からの位置）
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param r 赤色成分
	 * @param g 緑色成分
	 * @param b 青色成分
	 * @param a 不透明色成分
	 */
	public void drawTextR180(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float r, float g, float b, float a) {
		int len = text.length();
		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;					//デフォルト値
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		// Walks forward while moving left; together with the 180-degree rotation this gives text
		// that reads correctly upside down.
		for (int i = 0; i < len; i++) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				x -= glyphW;									//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];		//グリフ個別の幅

			batcher.drawSpriteR(x - 0.5F * _glyphW, y, _glyphW, glyphH, 180.0F, r, g, b, a, glyphs[p]);
			x -= _glyphW;
		}
	}

	/**
	 * 場所指定文字列中央表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする「のを左に移動する」</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示中心位置X座標
	 * @param y 表示中心位置Y座標
	 */
	public void drawTextC(SpriteBatcher batcher, String text, float x, float y) {
		drawTextC(batcher, text, x, y, 0, 0, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * 場所指定文字列中央表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする「のを左に移動する」</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示中心位置X座標
	 * @param y 表示中心位置Y座標
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 */
	public void drawTextC(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH) {
		drawTextC(batcher, text, x, y, glyphW, glyphH, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * 場所指定文字列中央表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする「のを左に移動する」</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示中心位置X座標
	 * @param y 表示中心位置Y座標
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param r 赤色成分
	 * @param g 緑色成分
	 * @param b 青色成分
	 * @param a 不透明色成分
	 */
	public void drawTextC(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float r, float g, float b, float a) {
		float gwRatioSum = getGwrSum(text);
		// An empty string returns early, so the width division below never sees a zero sum.
		if (gwRatioSum == 0)
			return;

		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		// Total width is the ratio sum times the glyph width. Example: "a.b" gives 2.5 × 0.25 =
		// 0.625, so drawing starts 0.3125 left of x.
		x = x - (gwRatioSum * glyphW) * 0.5F;
		drawTextL(batcher, text, x, y, glyphW, glyphH, r, g, b, a);
	}

	/**
	 * 場所指定文字列逆さま中央表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする「のを左に移動する」</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示中心位置X座標
	 * @param y 表示中心位置Y座標
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param r 赤色成分
	 * @param g 緑色成分
	 * @param b 青色成分
	 * @param a 不透明色成分
	 */
	public void drawTextC180(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float r, float g, float b, float a) {
		float gwRatioSum = getGwrSum(text);
		if (gwRatioSum == 0)
			return;

		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		// Mirror of drawTextC: starts right of centre because drawTextR180 moves leftward.
		x = x + (gwRatioSum * glyphW) * 0.5F;
		drawTextR180(batcher, text, x, y, glyphW, glyphH, r, g, b, a);
	}

	/**
	 * 場所指定文字列幅指定中央表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする「のを左に移動する」</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示中心位置X座標
	 * @param y 表示中心位置Y座標
	 */
	public void drawTextW(SpriteBatcher batcher, String text, float x, float y) {
		drawTextW(batcher, text, x, y, 0, 0, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * 場所指定文字列幅指定中央表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする「のを左に移動する」</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示中心位置X座標
	 * @param y 表示中心位置Y座標
	 * @param width 文字列の幅
	 * @param glyphH グリフ（一文字の高さ）
	 */
	public void drawTextW(SpriteBatcher batcher, String text, float x, float y, float width, float glyphH) {
		drawTextW(batcher, text, x, y, width, glyphH, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * 場所指定文字列幅指定中央表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする「のを左に移動する」</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示中心位置X座標
	 * @param y 表示中心位置Y座標
	 * @param width 文字列の幅
	 * @param glyphH グリフ（一文字の高さ）
	 * @param r 赤色成分
	 * @param g 緑色成分
	 * @param b 青色成分
	 * @param a 不透明色成分
	 */
	public void drawTextW(SpriteBatcher batcher, String text, float x, float y, float width, float glyphH, float r, float g, float b, float a) {
		float gwRatioSum = getGwrSum(text);
		if (gwRatioSum == 0)
			return;

		// The glyph width is chosen so that the whole string spans exactly width. Example: width
		// 1.0 over a sum of 2.5 gives 0.4.
		float glyphW = (width != 0) ? width / gwRatioSum : GLYPH_WIDTH;
		x = x - (gwRatioSum * glyphW) * 0.5F;
		drawTextL(batcher, text, x, y, glyphW, glyphH, r, g, b, a);
	}

	/**
	 * 場所指定文字列幅指定弧状表示
	 * <p>＜例＞表示する文字列が"苺大福"の場合</p>
	 * <p>　　　　苺を原点(0.0, 0.0)とすると大福は(0.25, 0.0)を原点とする「のを左に移動する」</p>
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示中心位置X座標
	 * @param y 表示中心位置Y座標
	 * @param width 文字列の幅
	 * @param glyphH グリフ（一文字の高さ）
	 * @param redArray 各文字の赤色成分の配列（文字列の文字数と同じ数）
	 */
	public void drawTextWR(SpriteBatcher batcher, String text, float x, float y, float width, float glyphH, float[] redArray) {
		float gwRatioSum = getGwrSum(text);
		if (gwRatioSum == 0)
			return;

		// Glyph width is capped at glyphH / 1.6, so short strings may not fill width; the start
		// point still uses the full width.
		float maxGW = glyphH / 1.6F;
		float tempGW = width / gwRatioSum;
		float glyphW = tempGW < maxGW ? tempGW : maxGW;		//グリフの幅は全部一緒
		float tempX = x - width * (1.0F / 2);

		int len = text.length();
		for (int i = 0; i < len; i++) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				tempX += glyphW;							//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];	//グリフ個別の幅

			// redArray needs one entry for each character, spaces included, since it is indexed by
			// character position.
			batcher.drawSprite(tempX + 0.5F * _glyphW, y, _glyphW, glyphH, redArray[i], 0.1F, 0.1F, 1.0F, glyphs[p]);
			tempX += _glyphW;
		}
	}

	/**
	 * 表示させる文字列のサイズ取得（各グリフの幅率の合計）
	 * @param text 表示させる文字列
	 */
	public float getGwrSum(String text) {
		int len = text.length();
		if (len == 0)
			return 0;

		float gwRatioSum = 0;
		for (int i = 0; i < len; i++) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			// Unmapped characters count 1.0, matching the full-width advance the draw methods give
			// them.
			gwRatioSum += (p >= 0 && p <= glyphs.length - 1) ? glyphsWidthRatio[p] : 1.0F;
		}
		return gwRatioSum;
	}

	/**
	 * 文字列の表示（float 版）
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標
	 * @param y 表示開始位置Y座標
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param disp 0 or 大きい値=表示, 小さい値=空白, maxDisp 一文字毎の表示時間を分散させるため, 0 は一文字目を表示, 1 は２文字目を表示, ・・・
	 * @param maxDisp dispパラメータの最大値
	 */
	public void drawTextL_Disp(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float disp, float maxDisp) {
		int len = text.length();
		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		for (int i = 0; i < len; i++) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				x += glyphW;			//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];

			// Character i appears once disp/maxDisp reaches (i+1)/len. Example: with len 4 and
			// maxDisp 8, the second character appears when disp reaches 4.
			if ( (disp / maxDisp / ((float)(i+1) / len)  ) >= 1.0F )	//表示すべきグリフだけ描画
				batcher.drawSprite(x + 0.5F * _glyphW, y, _glyphW, glyphH, 0.0F, 0.0F, 0.0F, 1.0F, glyphs[p]);
			x += _glyphW;
		}
	}

	/**
	 * 文字列の表示 for Miss
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標
	 * @param y 表示開始位置Y座標
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param dy 文字毎のY座標のずれ
	 */
	public void drawTextL_Miss(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float[] dy) {
		int len = text.length();
		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		for (int i = 0; i < len; i++) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				x += glyphW;			//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];

			// dy is indexed by character position and needs at least as many entries as the text.
			batcher.drawSprite(x + 0.5F * _glyphW, y + dy[i], _glyphW, glyphH, 0.0F, 0.0F, 0.0F, 1.0F, glyphs[p]);

			x += _glyphW;
		}
	}

	/**
	 * 文字列フェードアウト表示
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標
	 * @param y 表示開始位置Y座標
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param size フェードの進行度（0.5で透明）
	 */
	public void drawTextL_Ok(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float size) {
		int len = text.length();
		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		for (int i = 0; i < len; i++) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				x += glyphW;			//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];

			// Alpha falls linearly: size 0 is opaque, 0.25 is half, 0.5 is fully transparent, and
			// values above 0.5 give negative alpha.
			batcher.drawSprite(x + 0.5F * _glyphW, y, _glyphW, glyphH, 0.0F, 0.0F, 0.0F, 1.0F - size / 0.5F, glyphs[p]);
			x += _glyphW;
		}
	}

	/**
	 * 右から左へ文字列の表示 for 逆順(180度回転)表示
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標
	 * @param y 表示開始位置Y座標
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param disp 0 or 大きい値=表示, 小さい値=空白, maxDisp 一文字毎の表示時間を分散させるため, 0 は一文字目を表示, 1 は２文字目を表示, ・・・
	 * @param maxDisp dispパラメータの最大値
	 */
	public void drawTextR180_Disp(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float disp, float maxDisp) {
		int len = text.length();
		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		for (int i = 0; i < len; i++) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				x -= glyphW;			//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];

			if ( (disp / maxDisp / ((float)(i+1) / len)  ) >= 1.0F )	//表示すべきグリフだけ描画
				batcher.drawSpriteR(x - 0.5F * _glyphW, y, _glyphW, glyphH, 180.0F, 0.0F, 0.0F, 0.0F, 1.0F, glyphs[p]);
			x -= _glyphW;
		}
	}

	/**
	 * 右から左へ文字列の表示 for Miss
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標
	 * @param y 表示開始位置Y座標
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param dy 文字毎のY座標のずれ
	 */
	public void drawTextR180_Miss(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float[] dy) {
		int len = text.length();
		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		for (int i = 0; i < len; i++) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				x -= glyphW;			//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];

			// dy is subtracted here because the text is upside down, so the offset stays in the
			// same visual direction.
			batcher.drawSpriteR(x - 0.5F * _glyphW, y - dy[i], _glyphW, glyphH, 180.0F, 0.0F, 0.0F, 0.0F, 1.0F, glyphs[p]);

			x -= _glyphW;
		}
	}


	/**
	 * 右から左へ文字列の表示 for 逆順(180度回転)フェードアウト表示
	 * @param batcher SpriteBatcherを指定
	 * @param text 表示させる文字列
	 * @param x 表示開始位置X座標
	 * @param y 表示開始位置Y座標
	 * @param glyphW グリフ（一文字の幅）
	 * @param glyphH グリフ（一文字の高さ）
	 * @param size フェードの進行度（0.5で透明）
	 */
	public void drawTextR180_Ok(SpriteBatcher batcher, String text, float x, float y, float glyphW, float glyphH, float size) {
		int len = text.length();
		glyphW = (glyphW != 0) ? glyphW : GLYPH_WIDTH;
		glyphH = (glyphH != 0) ? glyphH : glyphW * glyphHeightRatio;
		for (int i = 0; i < len; i++) {
			int p = replaceGlyph(text.charAt(i)) - firstGlyph;
			if ((p < 0) || (p > glyphs.length - 1)) {
				x -= glyphW;			//空白文字
				continue;
			}
			float _glyphW = glyphW * glyphsWidthRatio[p];

			batcher.drawSpriteR(x - 0.5F * _glyphW, y, _glyphW, glyphH, 180.0F, 0.0F, 0.0F, 0.0F, 1.0F - size / 0.5F, glyphs[p]);
			x -= _glyphW;
		}
	}

	/**
	 * 字形の幅率を取得
	 * @param chCode グリフのコード
	 * @return グリフの幅率
	 */
	protected float getGlyphsW(int chCode) {
		switch (chCode) {
			case '.':
			case ',':
			case ':':
			case '\'':
			case '"':
			case '/':

				return 0.5F;

			default:
				return 1.0F;
		}
	}

	/**
	 * グリフの置き換え
	 * <p>＜例＞テキストを表示させる場合、α等の「文字」を＠等の「記号」に置き換える</p>
	 * @param chCode グリフのコード
	 * @return 置き換え後のグリフのコード
	 */
	protected int replaceGlyph(int chCode) {
		// Identity by default; subclasses can map a character onto another glyph before the index
		// is taken.
		return chCode;
	}

}
