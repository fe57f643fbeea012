package com.dalnenor.pj009.assets;

/**
 * Loads, reloads and frees every asset group together.
 */
public class Assets {

	/**
	 * Loads the atlas, the sounds and music, and the text textures; Settings must be loaded first,
	 * since the opening music starts here when BGM is on.
	 */
	public static void load(){
		AstCmn.load();
		AstAudio.load();
		AstLang.load();
	}

	/**
	 * Remakes the GL textures after the surface was made again; sounds and music are kept.
	 */
	public static void reload(){
		AstCmn.reload();
		AstLang.reload();
		// load leaves AstBg to each screen's resume. Reload and dispose cover it here.
		AstBg.reload();
	}

	public static void dispose(){
		AstCmn.dispose();
		AstAudio.dispose();
		AstLang.dispose();
		AstBg.dispose();
	}

}
