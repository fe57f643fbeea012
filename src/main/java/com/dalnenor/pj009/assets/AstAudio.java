package com.dalnenor.pj009.assets;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.audio.Audio;
import com.dalnenor.fw.audio.Music;
import com.dalnenor.fw.audio.Sound;
import com.dalnenor.pj009.main.Settings;

/**
 * The sound effects and the one music track playing; music sounds only while Settings.bgmEnabled
 * and effects only while Settings.seEnabled.
 */
public class AstAudio {

	public static final String FILE_NAME_BGM_OPENING = "bgm_opening.wav";
	public static final String FILE_NAME_BGM_GAME = "bgm_game.wav";
	public static final String FILE_NAME_BGM_WIN = "bgm_win.wav";

	public static Music music;
	public static Sound clickSound;
	public static Sound okSound;
	public static Sound missSound;

	private static Audio audio;
	private static String musicFileName;

	/**
	 * Loads the effects and starts the opening music (looping) when BGM is on.
	 */
	public static void load(){
		// Must run before selectMusic, which makes the music from this audio.
		audio = new Audio(Info.activity);
		clickSound = audio.newSound("se_click.wav");
		okSound = audio.newSound("se_ok.wav");
		missSound = audio.newSound("se_miss.wav");
		selectMusic(FILE_NAME_BGM_OPENING, true);
	}

	public static void playSound(Sound sound){
		if(Settings.seEnabled){
			sound.play(1);
		}
	}

	public static void playMusic(){
		if(Settings.bgmEnabled && music != null){
			music.play();
		}
	}

	public static void pauseMusic(){
		// Only playing music is paused, so stopped or null music is left alone.
		if(music != null && music.isPlaying()){
			music.pause();
		}
	}

	/**
	 * Swaps the music when fileName differs from the track held (the old one is freed), then
	 * plays it when BGM is on; the same file keeps its track and position.
	 */
	public static void selectMusic(String fileName, boolean looping){
		// A null musicFileName, after dispose or before the first track, never equals fileName, so
		// a new track is always made.
		if(!fileName.equals(musicFileName)){
			if(music != null){
				music.dispose();
			}
			music = audio.newMusic(fileName);
			musicFileName = fileName;
		}
		// Looping is set on every call, also when the same file keeps playing.
		music.setLooping(looping);
		playMusic();
	}

	/**
	 * Frees everything; music is null afterwards, which MainActivity.onPause checks.
	 */
	public static void dispose(){
		if(music != null){
			music.dispose();
		}
		music = null;
		musicFileName = null;
		// Needs load first: the effects are disposed without a null check and are not nulled.
		clickSound.dispose();
		okSound.dispose();
		missSound.dispose();
	}

}
