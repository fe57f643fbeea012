/*
 * Captures each of six mock screens in each of the 37 language codes in LANG, writing every frame
 * as a PNG into the public Pictures directory and registering it with MediaStore. update drives a
 * three-step state machine through shotState. State 0 waits just over a second, then registers
 * this object as the capture listener and requests a capture. onCapture saves the bitmap and moves
 * to state 2, and after another second update advances the screen or the language. present draws
 * the Shot class chosen by nowScreenNo. Each language change goes through localeReset, and after
 * the last language the screen fades out to MainMenuScreen.
 */
package com.dalnenor.pj009.screen;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Toast;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.gl.view.CaptureView;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.pj009.assets.AstBg;
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.main.R;
import com.dalnenor.pj009.main.Settings;
import com.dalnenor.pj009.shot.Shot00;
import com.dalnenor.pj009.shot.Shot01;
import com.dalnenor.pj009.shot.Shot02;
import com.dalnenor.pj009.shot.Shot03;
import com.dalnenor.pj009.shot.Shot04;
import com.dalnenor.pj009.shot.Shot05;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

/**
 * スクリーンショットスクリーン.
 */
public class ScreenShotScreen extends AbstractScreen implements CaptureView.OnCaptureListener {

	/**
	 * Screens 0 through 5 inclusive are captured per language; present sends 5 and anything higher
	 * to Shot05.
	 */
	final static int SCREEN_FROM_NO = 0;
	final static int SCREEN_TO_NO = 5;
	final static int SCREEN_CNT = 6;
	/**
	 * The index into this array is nowLangNo, which also becomes the two-digit prefix in file
	 * names, so reordering entries renames every output file.
	 */
	final static String LANG[] = {"ja", "en", "ar", "it", "id", "uk", "et", "nl", "ca", "el", "hr", "sv", "es", "sk",
			"sl", "sr", "th", "cs", "da", "de", "tr", "no", "hu", "fi", "fr", "bg", "vi", "iw", "pl", "pt", "ms", "lv",
			"lt", "ro", "ru", "ko", "zh"};
	/**
	 * Seconds since the last state change; update, onCapture and the 15-second message path all
	 * reset it to zero.
	 */
	float stateTime;
	int nowScreenNo;
	int nowLangNo;
	/**
	 * 0 means waiting to capture, 1 means a capture was requested, 2 means the PNG was saved and
	 * the screen is waiting to advance.
	 */
	int shotState;
	Vector2 touchPoint;

	/**
	 * コンストラクタ.
	 */
	public ScreenShotScreen() {
		guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
		nowScreenNo = SCREEN_FROM_NO;
		nowLangNo = 0;
		shotState = 0;
		touchPoint = new Vector2();
		batcher = new SpriteBatcher(Info.glGraphics, 1000);

		// Loads the first language's strings and settings before the first frame is drawn.
		localeReset();
	}

	/**
	 * ロケール再設定.
	 */
	public void localeReset() {
		// A language-only Locale is built from the code, with no country part.
		Locale sysLocale = new Locale(LANG[nowLangNo]);
		Configuration sysConfig = new Configuration();
		sysConfig.locale = sysLocale;
		// Updating the base context's configuration makes later R.string lookups return the
		// selected language, so every read below must come after this call.
		Info.activity.getBaseContext().getResources()
				.updateConfiguration(sysConfig, null);
		Info.lang = LANG[nowLangNo];

		// Language assets are disposed and reloaded so their text is rebuilt for the new locale.
		AstLang.dispose();
		AstLang.load();

		Settings.shosu = Info.resources.getString(R.string.lang_number); // 小数点記号
		Settings.yyyymmdd = Info.resources.getString(R.string.lang_date); // 年月日
		Settings.hhmm = Info.resources.getString(R.string.lang_time); // 時分
		// Only the first character of the string is kept.
		Settings.warizan = Info.resources.getString(R.string.lang_warizan)
				.charAt(0); // ÷
		Settings.kakezan = Info.resources.getString(R.string.lang_kakezan)
				.charAt(0); // ×
		// parseInt throws if the resource is not an integer; Shot01 treats 0 as one set of
		// judgement images and any other value as the alternate set.
		Settings.correctMark = Integer
				.parseInt(Info.resources
						.getString(R.string.lang_correct_mark));
	}

	@Override
	public void update(float deltaTime) {
		stateTime += deltaTime;

		// Touch and key events are read and the results discarded, so input has no effect on this
		// screen.
		Info.activity.getInput().getTouchEvents();
		Info.activity.getInput().getKeyEvents();

		// The strict one-second wait gives the current screen time to render, and setting state 1
		// first keeps the capture request to a single call.
		if (stateTime > 1f && shotState == 0) {
			shotState = 1;
			Info.activity.getGLSurfaceView().setOnCaptureListener(this);
			Info.activity.getGLSurfaceView().requestCapture();
		}

		// キャプチャー後の処理
		if (stateTime >= 1f && shotState == 2) {
			// Advances a second after the save. For example, screen 5 with language 36 wraps to
			// screen 0 and language 37, which exceeds index 36, so the screen fades out and
			// returns before any state is reset.
			nowScreenNo++;
			if (nowScreenNo > SCREEN_TO_NO) {
				nowScreenNo = SCREEN_FROM_NO;
				nowLangNo++;
				if (nowLangNo > LANG.length - 1) {
					setFadeout(new MainMenuScreen());
					return;
				} else {
					localeReset();
				}
			}
			// Resetting the timer and state starts the next capture cycle, and resume restores the
			// plain background.
			stateTime = 0f;
			shotState = 0;
			resume();
		}

		// メッセージ
		if (stateTime >= 15f && shotState == 1) {
			// State 1 lasting 15 seconds means onCapture never reached its success path. Resetting
			// stateTime repeats this toast, which asks for the external storage write permission
			// in the manifest, every 15 seconds.
			Info.showToast(
					"AndroidManifest.xml の WRITE_EXTERNAL_STORAGE を有効にして！",
					Toast.LENGTH_LONG, Gravity.CENTER);
			stateTime = 0f;
		}
	}

	@Override
	public void onCapture(Bitmap bitmap) {
		try {
			// ファイル名の作成とフルパス化
			String photopath = Environment
					.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES).getPath();
			// With nowLangNo 1 and nowScreenNo 3, the path ends in ss_01_en_03.png. Files from a
			// repeated run are overwritten.
			String path = photopath + File.separator + "ss_"
					+ String.format("%02d", nowLangNo) + "_"
					+ LANG[nowLangNo] + "_"
					+ String.format("%02d", nowScreenNo) + ".png";

			// ファイルオブジェクトを生成し、ビットマップを圧縮・保存します
			File photo = new File(path);
			FileOutputStream fos = new FileOutputStream(photo);
			// The bitmap is written as PNG, and it is recycled right after, so it must not be used
			// once this method has saved it.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			bitmap.recycle();

			// 内部データを更新させます
			ContentResolver cr = Info.activity.getContentResolver();
			// Registers the file with MediaStore so it appears among device images; TITLE drops
			// the extension, giving ss_01_en_03 in the example above.
			ContentValues cv = new ContentValues();
			cv.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
			cv.put(MediaStore.Images.Media.TITLE,
					photo.getName().substring(0, photo.getName().lastIndexOf("."))); //拡張子を取り除く
			// The file length is read after the stream is closed, so it reflects the written PNG.
			cv.put(MediaStore.Images.Media.SIZE, photo.length());
			cv.put(MediaStore.Images.Media.MIME_TYPE, "image/png"); //固定でPNGとします
			cv.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
			cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);

			// These lines run only when every step succeeds. On an exception the state stays 1 and
			// no new capture is requested.
			stateTime = 0f;
			shotState = 2;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void present(float deltaTime) {
		// Textures and premultiplied-alpha blending are enabled for the drawing and blending is
		// disabled again at the end.
		GL10 gl = Info.glGraphics.getGL();

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// A fresh Shot instance is built on every frame; none keeps state between frames.
		switch (nowScreenNo) {
		case 0: new Shot00().present(guiCam, batcher); break;
		case 1: new Shot01().present(guiCam, batcher); break;
		case 2: new Shot02().present(guiCam, batcher); break;
		case 3: new Shot03().present(guiCam, batcher); break;
		case 4: new Shot04().present(guiCam, batcher); break;
		default: new Shot05().present(guiCam, batcher); break;
		}

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		// Called again after each advance, so every screen is drawn over the same plain
		// background.
		AstBg.setBackgroundTexture("bg_nothing.png");
	}

	@Override
	public void dispose() {
	}

	@Override
	protected boolean isOutBannerAd() {
		return false;
	}
}
