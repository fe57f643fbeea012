package com.dalnenor.fw.gl.region;

import android.content.Context;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * A text wrapped into lines lineLength world units wide and lineGap apart, when drawn with a line
 * height h of lineGap (help text, screenshot captions).
 */
public class TextureStringTwoline extends TextureString {

	final float lineLength;			//一行の幅（ワールド単位）
	final float lineGap;			//行の間隔（ワールド単位）

	/**
	 * 折り返す文字列のテクスチャを作成
	 * @param context コンテキスト
	 * @param text 表示する文字列
	 * @param fontSize フォントサイズ（ピクセル）
	 * @param lineLength 一行の幅（ワールド単位）
	 * @param lineGap 行の間隔（ワールド単位）
	 */
	public TextureStringTwoline(Context context, String text, int fontSize, float lineLength, float lineGap) {
		super(text, fontSize);
		this.lineLength = lineLength;
		this.lineGap = lineGap;
		reload();
	}

	/**
	 * Breaks the text at its line feeds and wherever a line would grow wider than lineLength,
	 * at the last space when the line has one (texts without spaces break between any two
	 * characters).
	 */
	@Override
	String[] splitLines(Paint paint, float lineHeight) {
		// A line lineGap tall is lineHeight pixels, so lineLength is this many pixels.
		float maxWidth = lineLength / lineGap * lineHeight;
		ArrayList<String> lines = new ArrayList<String>();
		for (String paragraph : text.split("\n")) {
			int start = 0;
			int length = paragraph.length();
			while (start < length) {
				int end = start + 1;
				while (end < length && paint.measureText(paragraph, start, end + 1) <= maxWidth) {
					end++;
				}
				int space = paragraph.lastIndexOf(' ', end);
				if (end < length && space > start) {
					end = space;
				}
				lines.add(paragraph.substring(start, end));
				start = end;
				while (start < length && paragraph.charAt(start) == ' ') {
					start++;
				}
			}
		}
		return lines.toArray(new String[lines.size()]);
	}

}
