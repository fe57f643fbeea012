/*
 * Shows and edits the options held in static Settings fields. The constructor places the buttons
 * and calls init, which turns each current Settings value into an index into one of the option
 * tables. On each frame, update reads touch and key events. A drag highlights the button under the
 * finger. A release clears all highlights and then acts on the button hit: it cycles an index and
 * writes the new choice back to Settings, toggles audio, or posts a reset dialog. The close button
 * or the back key fades to MainMenuScreen. present reads the same indices and Settings fields to
 * draw the buttons, sample text and labels.
 */
package com.dalnenor.pj009.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.fw.gl.region.TextureString;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.io.input.Input;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj009.assets.AstAudio;
import com.dalnenor.pj009.assets.AstBg;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.item.block.HizaGames;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.R;
import com.dalnenor.pj009.main.Settings;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class OptionsScreen extends AbstractScreen {

	/**
	 * Seconds elapsed, wrapped back to 0 at 2. present feeds it to Math2.getAlpha over the range 0
	 * to 2 to pulse the hizaGames sprite.
	 */
	float				stateTime;

	/**
	 * Settings.shosu stores the chosen string itself, and init finds its position by equals.
	 * Adding an entry here extends the tap cycle, because update wraps at the array length.
	 */
	String[]			shosuStr		= new String[] {
		"999,9", //0

		"999.9", //1
	};
	String[]			yyyymmddStr		= new String[] {
		"31-12-2016", //0
		"31/12/2016", //1
		"31.12.2016", //2
		"2016-12-31", //3
		"2016/12/31", //4
		"2016.12.31", //5
		"2016.12.31.", //6
		"12-31-2016", //7
		"12/31/2016", //8
		"12.31.2016", //9
	};
	String[]			hhmmStr			= new String[] {
		"23:59", //0

		"23.59", //1
	};
	/**
	 * Only the first char of each entry is stored in and compared with Settings.kakezan. A second
	 * character in an entry would be shown by present but never saved.
	 */
	String[]			kakezanStr		= new String[] {
		"*", //0
		"$", //1
	};
	String[]			warizanStr		= new String[] {
		"#", //0
		";", //1
		"%", //2
	};
	/**
	 * Settings.correctMark stores these ints. present only tells 0 apart from any other value when
	 * it picks the mark sprites.
	 */
	int[]				correctMark		= new int[] {
		0, // ok,miss
		1, // o,x

	};
	/**
	 * Each Cnt field is the current index into its table. update advances it and present reads it.
	 * It stays 0 if init never finds a match.
	 */
	int					shosuCnt		= 0;
	int					yyyymmddCnt		= 0;
	int					hhmmCnt			= 0;
	int					kakezanCnt		= 0;
	int					warizanCnt		= 0;
	int					correctMarkCnt	= 0;

	HizaGames			hizaGames;

	Button				closeButton;
	Button				bgmButton;
	Button				seButton;
	Button				settingClearButton;
	Button				shosuButton;
	Button				yyyymmddButton;
	Button				hhmmButton;
	Button				kakezanButton;
	Button				warizanButton;
	Button				correctMarkButton;

	String				version;

	Vector2				touchPoint;

	/**
	 * Field initializers run before this body, so the tables already exist when init is called
	 * below.
	 */
	public OptionsScreen() {
		guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);

		hizaGames = new HizaGames(4, 10.32f, 3, 1);

		closeButton = new Button(7.5f, 13.13f, 1f, 1.5f);
		closeButton.outHeight = 1f;
		bgmButton = new Button(1.25f, 2.71f, 1.5f, 1.5f);
		seButton = new Button(2.9f, 2.71f, 1.5f, 1.5f);
		settingClearButton = new Button(6.75f, 2.71f, 1.5f, 1.5f);
		shosuButton = new Button(1.5f, 6.91f, 2f, 1f);
		yyyymmddButton = new Button(4f, 6.91f, 2.8f, 1f);
		hhmmButton = new Button(6.5f, 6.91f, 2f, 1f);
		kakezanButton = new Button(1.9f, 5.77f, 2.8f, 1f);
		warizanButton = new Button(4.8f, 5.77f, 2.8f, 1f);
		correctMarkButton = new Button(1.5f, 4.63f, 2f, 1f);

		version = "v" + Info.getVersionName();

		init();

		touchPoint = new Vector2();

		// The batcher is created with a capacity argument of 100, which it receives on each batch
		// in present.
		batcher = new SpriteBatcher(Info.glGraphics, 100);
	}

	/**
	 * Each loop is a linear search that stops at the first match. When nothing matches, the index
	 * keeps the value it already had. That is 0 on first construction, but after a reset it is
	 * whatever the user last picked.
	 */
	public void init() {

		// 小数点
		for (int i = 0; i < shosuStr.length; i++) {
			if (shosuStr[i].equals(Settings.shosu)) {
				shosuCnt = i;
				break;
			}
		}

		// 年月日
		for (int i = 0; i < yyyymmddStr.length; i++) {
			if (yyyymmddStr[i].equals(Settings.yyyymmdd)) {
				yyyymmddCnt = i;
				break;
			}
		}

		// 時分
		for (int i = 0; i < hhmmStr.length; i++) {
			if (hhmmStr[i].equals(Settings.hhmm)) {
				hhmmCnt = i;
				break;
			}
		}

		// 掛け算
		for (int i = 0; i < kakezanStr.length; i++) {
			// A char comparison: entry "$" matches only if Settings.kakezan is the char '$'.
			if (kakezanStr[i].charAt(0) == Settings.kakezan) {
				kakezanCnt = i;
				break;
			}
		}

		// 割り算
		for (int i = 0; i < warizanStr.length; i++) {
			if (warizanStr[i].charAt(0) == Settings.warizan) {
				warizanCnt = i;
				break;
			}
		}

		// mark
		for (int i = 0; i < correctMark.length; i++) {
			if (correctMark[i] == Settings.correctMark) {
				correctMarkCnt = i;
				break;
			}
		}

	}

	@Override
	public void update(float deltaTime) {

		// Wraps by resetting, not by remainder, so overshoot is dropped. For example, 1.98 + 0.05
		// gives 2.03, which becomes 0.
		stateTime += deltaTime;
		if (stateTime >= 2)
			stateTime = 0;

		List<Input.TouchEvent> touchEvents = Info.activity.getInput().getTouchEvents();
		List<Input.KeyEvent> keyEvents = Info.activity.getInput().getKeyEvents();

		boolean isClose = false;
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			touchPoint.set(event.x, event.y);
			// Converts the screen coordinates in touchPoint in place, so every bounds test below
			// uses world units.
			guiCam.touchToWorld(touchPoint);

			// ドラッグ中
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				// While dragging, each button's highlight follows whether the finger is currently
				// inside it.
				closeButton.setTouch(OverlapTester.pointInRectangle(closeButton.bounds, touchPoint));

				bgmButton.setTouch(OverlapTester.pointInRectangle(bgmButton.bounds, touchPoint));
				seButton.setTouch(OverlapTester.pointInRectangle(seButton.bounds, touchPoint));

				settingClearButton.setTouch(OverlapTester.pointInRectangle(settingClearButton.bounds,
						touchPoint));

				shosuButton.setTouch(OverlapTester.pointInRectangle(shosuButton.bounds, touchPoint));
				yyyymmddButton.setTouch(OverlapTester.pointInRectangle(yyyymmddButton.bounds, touchPoint));
				hhmmButton.setTouch(OverlapTester.pointInRectangle(hhmmButton.bounds, touchPoint));
				kakezanButton.setTouch(OverlapTester.pointInRectangle(kakezanButton.bounds, touchPoint));
				warizanButton.setTouch(OverlapTester.pointInRectangle(warizanButton.bounds, touchPoint));
				correctMarkButton.setTouch(OverlapTester.pointInRectangle(correctMarkButton.bounds,
						touchPoint));
			}

			// タッチ終了
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				closeButton.setTouch(false);

				bgmButton.setTouch(false);
				seButton.setTouch(false);

				settingClearButton.setTouch(false);

				shosuButton.setTouch(false);
				yyyymmddButton.setTouch(false);
				hhmmButton.setTouch(false);
				kakezanButton.setTouch(false);
				warizanButton.setTouch(false);

				correctMarkButton.setTouch(false);

				// A close hit breaks out of the touch loop, so later events this frame are
				// ignored. The key loop still runs before the fade.
				if (OverlapTester.pointInRectangle(closeButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					closeButton.setTouch();
					isClose = true;
					break;
				} else if (OverlapTester.pointInRectangle(hizaGames.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					hizaGames.init();
					return;
				}

				// From here on the checks are separate ifs, so one release acts on every button
				// whose bounds contain the point.
				if (OverlapTester.pointInRectangle(bgmButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					bgmButton.setTouch();
					// Music is played or paused to match the new flag value.
					Settings.bgmEnabled = !Settings.bgmEnabled;
					if (Settings.bgmEnabled) {
						AstAudio.music.play();
					} else {
						AstAudio.music.pause();
					}
				}

				if (OverlapTester.pointInRectangle(seButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					seButton.setTouch();
					Settings.seEnabled = !Settings.seEnabled;
				}

				if (OverlapTester.pointInRectangle(settingClearButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					settingClearButton.setTouch();

					// スコアと設定の削除
					Info.handler.post(new Runnable() {
						@Override
						public void run() {
							DialogInterface.OnClickListener _listener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// スコアクリア
									Settings.clearScore();

									// 設定クリア
									Settings.clearSetting(false);

									// 表示初期化
									init();

									// game plyaerの初期化
									Player.ranking = 10;
									Player.isRetry = false;

									AstAudio.music.setVolume(1f);
									AstAudio.music.play();
								}
							};

							AlertDialog.Builder _builder = new AlertDialog.Builder(Info.activity);
							_builder.setPositiveButton(Info.resources.getString(R.string.msg_yes),
									_listener);
							_builder.setNegativeButton(Info.resources.getString(R.string.msg_no), null);
							_builder.setMessage(Info.resources.getString(R.string.msg_reset));
							_builder.show();
						}
					});

					// Returning skips the remaining button checks, the key loop and the object
					// updates for this frame.
					return;
				}

				if (OverlapTester.pointInRectangle(shosuButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					shosuButton.setTouch();
					// The index wraps after the last entry. With two entries it goes 0, 1, 0.
					if (shosuCnt + 1 > shosuStr.length - 1) {
						shosuCnt = 0;
					} else {
						shosuCnt++;
					}
					Settings.shosu = shosuStr[shosuCnt];
				}

				if (OverlapTester.pointInRectangle(yyyymmddButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					yyyymmddButton.setTouch();
					// With ten entries the index goes up to 9, then the next tap returns it to 0.
					if (yyyymmddCnt + 1 > yyyymmddStr.length - 1) {
						yyyymmddCnt = 0;
					} else {
						yyyymmddCnt++;
					}
					Settings.yyyymmdd = yyyymmddStr[yyyymmddCnt];
				}

				if (OverlapTester.pointInRectangle(hhmmButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					hhmmButton.setTouch();
					if (hhmmCnt + 1 > hhmmStr.length - 1) {
						hhmmCnt = 0;
					} else {
						hhmmCnt++;
					}
					Settings.hhmm = hhmmStr[hhmmCnt];
				}

				if (OverlapTester.pointInRectangle(kakezanButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					kakezanButton.setTouch();
					if (kakezanCnt + 1 > kakezanStr.length - 1) {
						kakezanCnt = 0;
					} else {
						kakezanCnt++;
					}
					// Only the first char of the chosen entry is written back to Settings.
					Settings.kakezan = kakezanStr[kakezanCnt].charAt(0);
				}

				if (OverlapTester.pointInRectangle(warizanButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					warizanButton.setTouch();
					if (warizanCnt + 1 > warizanStr.length - 1) {
						warizanCnt = 0;
					} else {
						warizanCnt++;
					}
					Settings.warizan = warizanStr[warizanCnt].charAt(0);
				}

				if (OverlapTester.pointInRectangle(correctMarkButton.bounds, touchPoint)) {
					AstAudio.playSound(AstAudio.clickSound);
					correctMarkButton.setTouch();
					if (correctMarkCnt + 1 > correctMark.length - 1) {
						correctMarkCnt = 0;
					} else {
						correctMarkCnt++;
					}
					Settings.correctMark = correctMark[correctMarkCnt];
				}

			}
		}

		// Key events are still read after a close tap, but a close already requested stays
		// requested.
		len = keyEvents.size();
		for (int i = 0; i < len; i++) {
			Input.KeyEvent event = keyEvents.get(i);
			// 戻るキーを離したとき
			if (event.type == Input.KeyEvent.KEY_UP) {
				// The back key is handled when released. It leaves the screen the same way the
				// close button does.
				if (event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
					AstAudio.playSound(AstAudio.clickSound);
					isClose = true;
					break;
				}
			}
		}

		if (isClose) {
			// The screen fades out to a new MainMenuScreen. Returning skips the per-object
			// updates, so no button animates during this last frame.
			setFadeout(new MainMenuScreen());
			return;
		}

		// The objects are updated after input, so setTouch calls made this frame take effect in
		// the same frame.
		hizaGames.update(deltaTime);
		closeButton.update(deltaTime);
		bgmButton.update(deltaTime);
		seButton.update(deltaTime);
		settingClearButton.update(deltaTime);
		shosuButton.update(deltaTime);
		yyyymmddButton.update(deltaTime);
		hhmmButton.update(deltaTime);
		kakezanButton.update(deltaTime);
		warizanButton.update(deltaTime);
		correctMarkButton.update(deltaTime);
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = Info.glGraphics.getGL();
		float trans = 0.75f;
		float color = 1f;

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();

		gl.glEnable(GL10.GL_TEXTURE_2D);

		// テクスチャの取得
		batcher.beginBatch(AstCmn.cmn_Tx);

		// 背景表示
		batcher.drawSprite(4f, 13f, 8f, 1.2f, AstCmn.bg04_Rg);
		// These backgrounds are drawn before blending is enabled. If x,y are centres, the heights
		// 1.2, 4.16, 4.44 (8 × 0.555), 2.5 (8 × 0.3125) and 1.3 stack the strips edge to edge from
		// 0 up to 13.6.
		batcher.drawSprite(4f, 10.32f, 8f, 4.1600003f, AstCmn.bg02_Rg);
		batcher.drawSprite(4f, 6.02f, 8f, (8f * 0.555f), AstCmn.bg05_Rg);
		batcher.drawSprite(4f, 2.55f, 8f, (8f * 0.3125f), AstCmn.bg01_Rg);
		batcher.drawSprite(4f, 0.65f, 8f, 1.3f, AstCmn.bg04_Rg);

		batcher.endBatch();

		// 透明度・加算処理の設定をゲームに設定
		gl.glEnable(GL10.GL_BLEND);
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA gives src + dst × (1 − srcAlpha), the blend for
		// textures with premultiplied alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// テクスチャの取得
		batcher.beginBatch(AstCmn.cmn_Tx);

		batcher.drawSprite(0.6f, 13f, 1f, 1f, AstCmn.options_Rg);

		// closeボタン
		color = (closeButton.isTouch) ? 0f : 1f;
		batcher.drawSpriteObj(closeButton, AstCmn.close_Rg, trans, color, color, color, 1f);

		// bgm・音楽
		color = (bgmButton.isTouch) ? 0f : 1f;
		batcher.drawSpriteObj(bgmButton, AstCmn.btn_waku_big, 1f, color, color, color, 1f);
		batcher.drawSpriteObj(bgmButton, AstCmn.bgm_Rg, trans, color, color, color, 1f);
		if (!Settings.bgmEnabled) {
			batcher.drawSpriteObj(bgmButton, AstCmn.off_Rg);
		}

		// se・効果音
		color = (seButton.isTouch) ? 0f : 1f;
		batcher.drawSpriteObj(seButton, AstCmn.btn_waku_big, 1f, color, color, color, 1f);
		batcher.drawSpriteObj(seButton, AstCmn.se_Rg, trans, color, color, color, 1f);
		if (!Settings.seEnabled) {
			batcher.drawSpriteObj(seButton, AstCmn.off_Rg);
		}

		// 設定クリア
		color = (settingClearButton.isTouch) ? 0f : 1f;
		batcher.drawSpriteObj(settingClearButton, AstCmn.btn_waku_big, 1f, color, color, color, 1f);
		batcher.drawSpriteObj(settingClearButton, AstCmn.reset_Rg, trans, color, color, color, 1f);

		// 小数点
		float _g = (!shosuButton.isTouch) ? 0.1f : 0.6f;
		batcher.drawSpriteObj(shosuButton, AstCmn.btn_waku_sml, 1f, _g, _g, _g, 1f);
		AstCmn.font.drawTextW(batcher, shosuStr[shosuCnt], shosuButton.position.x,
				shosuButton.position.y, 1.1f, 0.30f, _g, _g, _g, 1f);

		// 日付
		_g = (!yyyymmddButton.isTouch) ? 0.1f : 0.6f;
		batcher.drawSpriteObj(yyyymmddButton, AstCmn.btn_waku_sml2, 1f, _g, _g, _g, 1f);
		// The table's sample year is replaced with Settings.yyyy for display only.
		// Settings.yyyymmdd keeps the raw table entry that init matches against. replaceAll treats
		// $ and \ in Settings.yyyy as replacement syntax.
		AstCmn.font.drawTextW(batcher, yyyymmddStr[yyyymmddCnt].replaceAll("2016", Settings.yyyy),
				yyyymmddButton.position.x, yyyymmddButton.position.y, 2.2f, 0.30f, _g, _g, _g, 1f);

		// 時刻
		_g = (!hhmmButton.isTouch) ? 0.1f : 0.6f;
		batcher.drawSpriteObj(hhmmButton, AstCmn.btn_waku_sml, 1f, _g, _g, _g, 1f);
		AstCmn.font.drawTextW(batcher, hhmmStr[hhmmCnt], hhmmButton.position.x,
				hhmmButton.position.y, 1.1f, 0.30f, _g, _g, _g, 1f);

		// 掛け算問題
		_g = (!kakezanButton.isTouch) ? 0.1f : 0.6f;
		batcher.drawSpriteObj(kakezanButton, AstCmn.btn_waku_sml2, 1f, _g, _g, _g, 1f);
		// The chosen symbol is shown inside a sample formula, here "2", the symbol, then "3=6".
		AstCmn.font.drawTextW(batcher, "2" + kakezanStr[kakezanCnt] + "3=6", kakezanButton.position.x,
				kakezanButton.position.y, 1.2f, 0.30f, _g, _g, _g, 1f);

		// わり算問題
		_g = (!warizanButton.isTouch) ? 0.1f : 0.6f;
		batcher.drawSpriteObj(warizanButton, AstCmn.btn_waku_sml2, 1f, _g, _g, _g, 1f);
		AstCmn.font.drawTextW(batcher, "6" + warizanStr[warizanCnt] + "2=3", warizanButton.position.x,
				warizanButton.position.y, 1.2f, 0.30f, _g, _g, _g, 1f);

		// mark
		_g = (!correctMarkButton.isTouch) ? 0.1f : 0.6f;
		batcher.drawSpriteObj(correctMarkButton, AstCmn.btn_waku_sml, 1f, _g, _g, _g, 1f);
		// _g now serves as the alpha of both mark icons: 1 when idle and 0.6 when pressed.
		_g = (!correctMarkButton.isTouch) ? 1.0f : 0.6f;

		// The two icons sit 0.35 to the left and right of the button centre. A value of 0 picks
		// the judge pair, and any other value picks the judge2 pair.
		batcher.drawSprite(correctMarkButton.position.x - 0.35f, correctMarkButton.position.y, 0.6f,
				0.6f, 1f, 1f, 1f, _g,
				(Settings.correctMark == 0) ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
		batcher.drawSprite(correctMarkButton.position.x + 0.35f, correctMarkButton.position.y, 0.6f,
				0.6f, 1f, 1f, 1f, _g,
				(Settings.correctMark == 0) ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg);

		// バージョン
		AstCmn.font.drawTextR(batcher, version, 7.9f, 12.15f, 0.24f, 0.30f, 0.1f, 0.1f, 0.1f, 1f);

		// hizaGames
		if (hizaGames.position.x == hizaGames.target.x && hizaGames.position.y == hizaGames.target.y) {
			hizaGames.outZoom = Math2.getAlpha(0, 2, 1, 0.05f, stateTime);
			hizaGames.outZoom = (hizaGames.outZoom < 1f) ? 1f : hizaGames.outZoom;
		} else {
			hizaGames.outZoom = 1f;
		}
		batcher.drawSpriteObj(hizaGames, AstCmn.logo_Rg);

		// The batch is closed before the TextureString labels, which are drawn through the same
		// batcher with their own calls.
		batcher.endBatch();

		// オプション文字列
		AstLang.lang_settings_Ts.drawSprite(batcher, 3.975f, 13f, 5.55f, 0.6f, 1f, 1f, 1f, 1f,
				TextureString.Align.Left);

		// close
		color = (closeButton.isTouch) ? 0f : 1f;
		AstLang.lang_close_Ts.drawSprite(batcher, closeButton, false, color, color, color, 1f,
				TextureString.Align.Center);

		// フォーマット
		AstLang.lang_format_Ts.drawSprite(batcher, 4f, 7.7599998f, 7f, 0.5f, 0f, 0f, 0f, 1f,
				TextureString.Align.Left);

		// Music
		color = (bgmButton.isTouch) ? 0f : 1f;
		AstLang.lang_music_Ts.drawSprite(batcher, bgmButton, true, color, color, color, 1f,
				TextureString.Align.Center);

		// Sound
		color = (seButton.isTouch) ? 0f : 1f;
		AstLang.lang_sound_Ts.drawSprite(batcher, seButton, true, color, color, color, 1f,
				TextureString.Align.Center);

		// Reset
		color = (settingClearButton.isTouch) ? 0f : 1f;
		AstLang.lang_reset_Ts.drawSprite(batcher, settingClearButton, true, color, color, color, 1f,
				TextureString.Align.Center);

		// 透明度処理を無効
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void resume() {
		// Each resume sets the shared background texture for this screen.
		AstBg.setBackgroundTexture("bg_nothing.png");
	}

	@Override
	public void pause() {
	}

	@Override
	public void dispose() {
	}

	@Override
	protected boolean isOutBannerAd() {
		return true;
	}
}
