/*
 * Builds the game's text textures and keeps track of them. load() turns string resources into
 * TextureString objects at fixed font sizes and stores each one in a public static field for
 * screens to draw. Every texture it creates also goes into one shared registry, which reload() and
 * dispose() walk as a whole. Call load() before reading any field; after dispose() the fields
 * still point at disposed textures until load() runs again.
 */
package com.dalnenor.pj009.assets;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.gl.region.TextureString;
import com.dalnenor.fw.gl.region.TextureStringTwoline;
import com.dalnenor.pj009.main.R;

import java.util.ArrayList;

public class AstLang {

	/**
	 * Registry of every texture made through addList, in creation order; reload and dispose walk
	 * it, and removeList takes entries out.
	 */
	private static ArrayList<TextureString> list = new ArrayList<TextureString>();

	/**
	 * Never clears the registry, so calling it twice without dispose() leaves the earlier textures
	 * registered alongside the new ones.
	 */
	public static void load(){

		app_name_Ts = addList(R.string.app_name, 45);

		help_0001_Ts = addList(R.string.help_0001, 40, true, 6f, 0.5f);

		lang_help_Ts = addList(R.string.lang_help, 45);
		lang_credits_Ts = addList(R.string.lang_credits, 45);
		lang_settings_Ts = addList(R.string.lang_settings, 45);

		// The index follows the order the strings are added here: 0 is addition through 3
		// division.
		lang_type_Ts = new TextureString[4];
		lang_type_Ts[0] = addList(R.string.lang_addition, 45);
		lang_type_Ts[1] = addList(R.string.lang_subtraction, 45);
		lang_type_Ts[2] = addList(R.string.lang_multiplication, 45);
		lang_type_Ts[3] = addList(R.string.lang_division, 45);

		lang_difficulty_Ts = new TextureString[4];
		lang_difficulty_Ts[0] = addList(R.string.lang_beginner, 40);
		lang_difficulty_Ts[1] = addList(R.string.lang_elementary, 40);
		lang_difficulty_Ts[2] = addList(R.string.lang_intermediate, 40);
		lang_difficulty_Ts[3] = addList(R.string.lang_advanced, 40);

		lang_completed_Ts = addList(R.string.lang_completed, 40);
		lang_pause_Ts = addList(R.string.lang_pause, 40);
		lang_penalty_Ts = addList(R.string.lang_penalty, 35);
		lang_share_Ts = addList(R.string.lang_share, 35);
		lang_leaderboards_Ts = addList(R.string.lang_leaderboards, 35);
		lang_achievements_Ts = addList(R.string.lang_achievements, 35);
		lang_retry_Ts = addList(R.string.lang_retry, 35);
		lang_music_Ts = addList(R.string.lang_music, 35);
		lang_sound_Ts = addList(R.string.lang_sound, 35);
		lang_notification_Ts = addList(R.string.lang_notification, 35);
		lang_resume_Ts = addList(R.string.lang_resume, 35);
		lang_quit_Ts = addList(R.string.lang_quit, 35);
		lang_play_Ts = addList(R.string.lang_play, 35);
		lang_close_Ts = addList(R.string.lang_close, 35);
		lang_reset_Ts = addList(R.string.lang_reset, 35);
		lang_review_Ts = addList(R.string.lang_review, 35);
		lang_hiza_games_Ts = addList(R.string.lang_hiza_games, 35);
		lang_format_Ts = addList(R.string.lang_format, 35);
		lang_two_play_Ts = addList(R.string.lang_two_play, 35);
		lang_win_Ts = addList(R.string.lang_win, 40);
		lang_lose_Ts = addList(R.string.lang_lose, 40);

		// The detail_features textures are built only in screenshot mode; otherwise these fields
		// keep their earlier values, which is null unless a prior load set them.
		if(Info.isScreenShot == true){
			detail_features_00_Ts = addList(R.string.simple_004, 40, true, 7.2f, 0.6f);
			detail_features_01_Ts = addList(R.string.detail_features_05, 40, true, 7.2f, 0.6f);
			detail_features_02_Ts = addList(R.string.detail_features_03, 40, true, 7.2f, 0.6f);
			detail_features_03_Ts = addList(R.string.detail_features_01, 40, true, 7.2f, 0.6f);
			detail_features_04_Ts = addList(R.string.detail_features_02, 40, true, 7.2f, 0.6f);
			detail_features_05_Ts = addList(R.string.detail_features_06, 40, true, 7.2f, 0.6f);
		}
	}

	/**
	 * Every other overload ends here. It builds the two-line variant when isTwoLine is true, else
	 * a single-line texture that never uses lineLength and lineGap, and it registers the result
	 * before returning it.
	 */
	public static TextureString addList(String str, int fontSize, boolean isTwoLine, float lineLength, float lineGap){
		TextureString ts;
		if(isTwoLine == true){
			ts = new TextureStringTwoline(Info.activity, str, fontSize, lineLength, lineGap);
		}else{
			ts = new TextureString(Info.activity, str, fontSize);
		}
		list.add(ts);
		return ts;
	}

	public static TextureString addList(String str, int fontSize){
		return addList(str, fontSize, false, 0, 0);
	}

	/**
	 * Resolves the id through Info.resources before any texture exists, so a bad id fails before
	 * anything is registered.
	 */
	public static TextureString addList(int id, int fontSize, boolean isTwoLine, float lineLength, float lineGap){
		return addList(Info.resources.getString(id), fontSize, isTwoLine, lineLength, lineGap);
	}

	public static TextureString addList(int id, int fontSize){
		return addList(Info.resources.getString(id), fontSize, false, 0, 0);
	}

	/**
	 * Null is ignored; otherwise the texture leaves the registry and is disposed, but a static
	 * field still holding it is not cleared.
	 */
	public static void removeList(TextureString ts){
		if(ts != null){
			list.remove(ts);
			ts.dispose();
		}
	}

	/**
	 * Fills the "[]" placeholders left to right with the replacements in order, e.g. "[] of []"
	 * with {"3","5"} gives "3 of 5". Spare replacements are ignored, unfilled placeholders stay,
	 * and a null array returns str unchanged.
	 */
	public static String getString(String str, String[] replaceString){
		if(replaceString != null){
			for(int i = 0; i < replaceString.length; i++){
				if(str.lastIndexOf("[]") >= 0){
					// replaceFirst reads its replacement as a regex replacement string, so a '$'
					// or '\' in replaceString[i] acts as a group reference or escape.
					str = str.replaceFirst("\\[\\]", replaceString[i]);
				}else{
					break;
				}
			}
		}
		return str;
	}

	public static String getString(int id, String[] replaceString){
		String str = Info.resources.getString(id);
		return getString(str, replaceString);
	}

	/**
	 * Reloads every registered texture in registration order; two-line entries are reloaded
	 * through the two-line class.
	 */
	public static void reload(){
		for(int i = 0, n = list.size(); i < n; i++){
			if(list.get(i) instanceof TextureStringTwoline){
				((TextureStringTwoline)list.get(i)).reload();
			}else{
				list.get(i).reload();
			}
		}
	}

	/**
	 * Disposes every registered texture, then empties the registry so a later load() starts from
	 * an empty list.
	 */
	public static void dispose(){
		for(int i = 0, n = list.size(); i < n; i++){
			list.get(i).dispose();
		}
		list.clear();
	}

	public static TextureString app_name_Ts;
	public static TextureString help_0001_Ts;

	public static TextureString lang_help_Ts;
	public static TextureString lang_credits_Ts;
	public static TextureString lang_settings_Ts;
	public static TextureString[] lang_type_Ts;
	public static TextureString[] lang_difficulty_Ts;
	public static TextureString lang_completed_Ts;
	public static TextureString lang_pause_Ts;
	public static TextureString lang_penalty_Ts;
	public static TextureString lang_share_Ts;
	public static TextureString lang_leaderboards_Ts;
	public static TextureString lang_achievements_Ts;
	public static TextureString lang_retry_Ts;
	public static TextureString lang_music_Ts;
	public static TextureString lang_sound_Ts;
	public static TextureString lang_notification_Ts;
	public static TextureString lang_resume_Ts;
	public static TextureString lang_quit_Ts;
	public static TextureString lang_play_Ts;
	public static TextureString lang_close_Ts;
	public static TextureString lang_reset_Ts;
	public static TextureString lang_review_Ts;
	public static TextureString lang_hiza_games_Ts;
	public static TextureString lang_format_Ts;
	public static TextureString lang_two_play_Ts;
	public static TextureString lang_win_Ts;
	public static TextureString lang_lose_Ts;

	public static TextureString detail_features_00_Ts;
	public static TextureString detail_features_01_Ts;
	public static TextureString detail_features_02_Ts;
	public static TextureString detail_features_03_Ts;
	public static TextureString detail_features_04_Ts;
	public static TextureString detail_features_05_Ts;

}
