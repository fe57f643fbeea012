package com.dalnenor.pj009.assets;

import com.dalnenor.fw.gl.region.Texture;

/**
 * The one background texture of the current screen, loaded from its own asset file.
 */
public class AstBg {

	public static Texture bg_Tx;

	private static String fileName;

	/**
	 * Loads fileName only when it differs from the file held; the old texture is freed first.
	 */
	public static void setBackgroundTexture(String fileName){
		// The same name returns early and keeps the loaded texture. fileName must not be null.
		if(fileName.equals(AstBg.fileName)){
			return;
		}
		// The old texture is freed before the new one is made, so two are never held at once.
		dispose();
		bg_Tx = new Texture(fileName);
		AstBg.fileName = fileName;
	}

	public static void reload(){
		if(bg_Tx != null){
			bg_Tx.reload();
		}
	}

	/**
	 * Frees the texture; the next setBackgroundTexture loads again whatever file it names.
	 */
	public static void dispose(){
		if(bg_Tx != null){
			bg_Tx.dispose();
		}
		bg_Tx = null;
		fileName = null;
	}

}
