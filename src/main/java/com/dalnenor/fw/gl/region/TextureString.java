package com.dalnenor.fw.gl.region;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.obj.StaticObject;

/**
 * A text drawn with the system font into a bitmap of its own, made a texture; it draws itself in
 * a batch of its own.
 */
public class TextureString extends Texture {

	/**
	 * Where the text sits in its box
	 */
	public enum Align {Left, Center, Right}

	final String text;				//表示する文字列
	final int fontSize;				//フォントサイズ（ピクセル）

	TextureRegion region;			//ビットマップ内の文字列の範囲
	int lineCount;					//行数
	float lineAspect;				//文字列の幅÷一行の高さ

	/**
	 * 文字列のテクスチャを作成
	 * @param context コンテキスト
	 * @param text 表示する文字列
	 * @param fontSize フォントサイズ（ピクセル）
	 */
	public TextureString(Context context, String text, int fontSize) {
		this(text, fontSize);
		reload();
	}

	/**
	 * For subclasses, which call reload once their own fields are set.
	 */
	TextureString(String text, int fontSize) {
		this.text = text;
		this.fontSize = fontSize;
	}

	/**
	 * The lines to draw: here the whole text on one line.
	 * @param paint the paint the text is drawn with
	 * @param lineHeight height of one line in pixels
	 */
	String[] splitLines(Paint paint, float lineHeight) {
		return new String[] { text };
	}

	/**
	 * Draws the lines in white on a transparent bitmap whose sides are powers of two; the text
	 * takes its top left part, which region keeps.
	 */
	@Override
	protected Bitmap makeBitmap() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();

		// At least one pixel each way, so an empty text still makes a bitmap.
		int lineHeight = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
		String[] lines = splitLines(paint, lineHeight);
		int textWidth = 1;
		for (String line : lines) {
			textWidth = Math.max(textWidth, (int) Math.ceil(paint.measureText(line)));
		}
		int textHeight = lineHeight * lines.length;

		Bitmap bitmap = Bitmap.createBitmap(powerOfTwo(textWidth), powerOfTwo(textHeight), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < lines.length; i++) {
			canvas.drawText(lines[i], 0, i * lineHeight - fm.ascent, paint);
		}

		lineCount = lines.length;
		lineAspect = (float) textWidth / lineHeight;
		region = new TextureRegion(bitmap.getWidth(), bitmap.getHeight(), 0, 0, textWidth, textHeight);
		return bitmap;
	}

	/**
	 * The smallest power of two not below n
	 */
	static int powerOfTwo(int n) {
		int p = 1;
		while (p < n) {
			p <<= 1;
		}
		return p;
	}

	public void drawSprite(SpriteBatcher batcher, float x, float y, float w, float h, float r, float g, float b, float a, Align align) {
		drawSprite(batcher, x, y, w, h, 0, r, g, b, a, align);
	}

	/**
	 * Draws the text in a w x h box centred on (x, y): each line as tall as h, the whole shrunk to
	 * fit w, placed in the box by align, and the box turned by angle about its centre.
	 * @param batcher SpriteBatcherを指定
	 * @param x 表示中心位置X座標
	 * @param y 表示中心位置Y座標
	 * @param w 枠の幅
	 * @param h 一行の高さ
	 * @param angle 回転角度（度）
	 * @param r 赤色成分
	 * @param g 緑色成分
	 * @param b 青色成分
	 * @param a 不透明色成分
	 * @param align 枠内の配置
	 */
	public void drawSprite(SpriteBatcher batcher, float x, float y, float w, float h, float angle, float r, float g, float b, float a, Align align) {
		float textHeight = h * lineCount;
		float textWidth = h * lineAspect;
		if (textWidth > w) {
			textHeight *= w / textWidth;
			textWidth = w;
		}

		// Offset of the text's centre from the box's centre along the box's turned x axis.
		float offset = 0;
		if (align == Align.Left) {
			offset = (textWidth - w) / 2;
		} else if (align == Align.Right) {
			offset = (w - textWidth) / 2;
		}
		double rad = Math.toRadians(angle);

		batcher.beginBatch(this);
		batcher.drawSpriteR(x + offset * (float) Math.cos(rad), y + offset * (float) Math.sin(rad),
				textWidth, textHeight, angle, r, g, b, a, region);
		batcher.endBatch();
	}

	/**
	 * Draws the text as a button's label in the lower part of its bounds.
	 * @param batcher SpriteBatcherを指定
	 * @param obj the button
	 * @param isUnder true: inside the drawn frame, under its icon; false: below the drawn icon,
	 *                where the bounds are taller than outHeight
	 * @param r 赤色成分
	 * @param g 緑色成分
	 * @param b 青色成分
	 * @param a 不透明色成分
	 * @param align 枠内の配置
	 */
	public void drawSprite(SpriteBatcher batcher, StaticObject obj, boolean isUnder, float r, float g, float b, float a, Align align) {
		float outWidth = obj.outWidth * obj.outZoom;
		float outHeight = obj.outHeight * obj.outZoom;
		if (isUnder) {
			// The icon is drawn at 0.75 of the frame, so the frame's lowest strip is free.
			drawSprite(batcher, obj.position.x, obj.position.y - outHeight * 0.42F,
					outWidth * 0.9F, outHeight * 0.15F, r, g, b, a, align);
		} else {
			// The strip between the bottom of the icon and the bottom of the bounds.
			drawSprite(batcher, obj.position.x, obj.position.y - (obj.bounds.height + outHeight) / 4,
					obj.bounds.width, (obj.bounds.height - outHeight) / 2, r, g, b, a, align);
		}
	}

}
