package com.dalnenor.fw.gl.region;

/**
 * UV rectangle in 0 to 1 texture space; the d-fields keep the full rectangle so that setPart and
 * reset can always recompute from it.
 */
public class TextureRegion {

	public float u1, v1;			//XYの原点
	public float u2, v2;			//XYの終点
	public final float du1, dv1;
	public final float du2, dv2;

	/**
	 * 画像の原点座標と終点座標を取得
	 * @param texture テクスチャ
	 * @param x 画像の原点X座標
	 * @param y 画像の原点Y座標
	 * @param width 画像の横幅
	 * @param height 画像の縦幅
	 */
	public TextureRegion (Texture texture, float x, float y, float width, float height) {
		// Divides pixel coordinates by texture size. Example: x 5 on a 512 texture gives u1 ≈
		// 0.0098.
		du1 = u1 = x / texture.width;
		dv1 = v1 = y / texture.height;
		du2 = u2 = u1 + width / texture.width;
		dv2 = v2 = v1 + height / texture.height;
	}

	/**
	 * 画像の原点座標と終点座標を取得
	 * <p>＜例＞<br><code>Get the part of 512x512 texture with origin at (5,5), width 20 and height 15.<br><i>512x512テクスチャの(5,5)を原点として横幅20、縦幅15を取得する</i></code><br></p>
	 * @param texWidth テクスチャの横幅（画像全体の横幅を指定する）
	 * @param texHeight テクスチャの縦幅（画像全体の縦幅を指定する）
	 * @param x 画像の原点X座標
	 * @param y 画像の原点Y座標
	 * @param width 画像の横幅
	 * @param height 画像の縦幅
	 */
	public TextureRegion (int texWidth, int texHeight, float x, float y, float width, float height) {
		du1 = u1 = x / texWidth;
		dv1 = v1 = y / texHeight;
		du2 = u2 = u1 + width / texWidth;
		dv2 = v2 = v1 + height / texHeight;
	}

	/**
	 * XYの原点座標・終点座標の初期化
	 * @return this
	 */
	public TextureRegion reset() {
		u1 = du1;
		v1 = dv1;
		u2 = du2;
		v2 = dv2;
		return this;
	}

	/**
	 * XYの原点座標・終点座標の設定
	 * @param u1 始点X割合
	 * @param v1 始点Y割合
	 * @param u2 横幅の割合
	 * @param v2 縦幅の割合
	 * @return this
	 */
	public TextureRegion setPart(float u1, float v1, float u2, float v2) {
		// Arguments are fractions of the full region, not absolute UVs; 0,0,0.5,1 gives the left
		// half. Results build on the d-fields, so calls do not accumulate.
		this.u1 = du1 + (du2 - du1) * u1;
		this.v1 = dv1 + (dv2 - dv1) * v1;
		this.u2 = this.u1 + (du2 - du1) * u2;
		this.v2 = this.v1 + (dv2 - dv1) * v2;
		return this;
	}

}
