package com.dalnenor.fw.gl.region;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.dalnenor.fw.Info;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL texture made from a bitmap: an image in the assets, or one a subclass draws.
 */
public class Texture {

	final String fileName;		//アセットのファイル名
	int textureId;				//GLのテクスチャ名

	public int width;			//ビットマップの横幅（ピクセル）
	public int height;			//ビットマップの縦幅（ピクセル）

	/**
	 * アセットの画像からテクスチャを作成
	 * @param fileName アセットのファイル名
	 */
	public Texture(String fileName) {
		this.fileName = fileName;
		load();
	}

	/**
	 * For subclasses that draw their own bitmap in makeBitmap; they call reload once ready.
	 */
	protected Texture() {
		this.fileName = null;
	}

	/**
	 * The bitmap to upload: here the asset file decoded.
	 */
	protected Bitmap makeBitmap() {
		InputStream in = null;
		try {
			in = Info.activity.getAssets().open(fileName);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Makes the bitmap, uploads it as a new GL texture and takes its size.
	 */
	void load() {
		GL10 gl = Info.glGraphics.getGL();
		Bitmap bitmap = makeBitmap();

		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

		// TextureRegion divides by these, so they come from the bitmap, not from GL.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		bitmap.recycle();
	}

	/**
	 * Remakes the GL texture, e.g. after the GL context was lost.
	 */
	public void reload() {
		load();
	}

	public void bind() {
		GL10 gl = Info.glGraphics.getGL();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	/**
	 * Frees the GL texture.
	 */
	public void dispose() {
		GL10 gl = Info.glGraphics.getGL();
		int[] textureIds = { textureId };
		gl.glDeleteTextures(1, textureIds, 0);
	}

}
