/*
 * Runs the game's main menu: the constructor lays out a fixed set of buttons in world units,
 * update reads touch and key input once per frame, and present draws the menu from the state
 * update leaves behind. Update advances looping timers that present reads to pulse the logo and
 * make the four play buttons drift in small circles. Drags set each button's pressed look and a
 * release acts on the first button found under the point, which either calls setFadeout with a new
 * screen, opens a web page, or opens leaderboards or achievements with a sign-in fallback.
 * Releasing the back key finishes the activity.
 */
package com.dalnenor.pj009.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.fw.gl.region.TextureString;
import com.dalnenor.fw.gl.render.Camera2D;
import com.dalnenor.fw.gl.render.SpriteBatcher;
import com.dalnenor.fw.io.input.Input.KeyEvent;
import com.dalnenor.fw.io.input.Input.TouchEvent;
import com.dalnenor.fw.math.Math2;
import com.dalnenor.fw.math.Vector2;
import com.dalnenor.fw.obj.Button;
import com.dalnenor.fw.obj.StaticObject;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj009.assets.AstAudio;
import com.dalnenor.pj009.assets.AstBg;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.main.MainActivity;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.Settings;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The main menu screen.
 */
public class MainMenuScreen extends AbstractScreen {

    StaticObject icon;

    Button hizaGames;

    Button googleLeaderboardsButton;
    Button googleMedalButton;
    Button moregamesButton;
    Button helpButton;
    Button settingsButton;
    /**
     * Four play buttons in a two-by-two grid; the index of the one released is what gets stored in
     * Settings.yTtype.
     */
    Button[] playButton;

    Vector2 touchPoint;

    /**
     * Seconds elapsed in a two-second loop, read by present to drive the logo zoom.
     */
    float stateTime;
    /**
     * Each moveTime runs from 0 up to 1 and wraps, at a different speed, so the four play buttons
     * wobble out of step with each other.
     */
    float moveTime1;
    float moveTime2;
    float moveTime3;
    float moveTime4;

    public MainMenuScreen() {
        // All layout numbers below are in this camera's world units, and touches are converted
        // into the same units before any bounds test.
        guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);

        icon = new StaticObject(0.6f, 13, .9f, .9f);

        hizaGames = new Button(4, 2, 3, 1);

        playButton = new Button[4];
        // Columns sit at x 1.85 and 6.15 and rows at y 8.3 and 4.0, each button 2.3 units on a
        // side; present draws the plus, minus, times and divide images for indices 0 to 3.
        playButton[0] = new Button(1.85f, 8.299999f, 2.3f, 2.3f);
        playButton[1] = new Button(6.15f, 8.299999f, 2.3f, 2.3f);
        playButton[2] = new Button(1.85f, 4.0f, 2.3f, 2.3f);
        playButton[3] = new Button(6.15f, 4.0f, 2.3f, 2.3f);

        helpButton = new Button(6.45f, 13.13f, 1, 1.5f);
        helpButton.outHeight = 1;
        settingsButton = new Button(7.5f, 13.13f, 1, 1.5f);
        settingsButton.outHeight = 1;

        googleLeaderboardsButton = new Button(1.25f, 11.31f, 1.5f, 1.5f);
        googleMedalButton = new Button(2.9f, 11.31f, 1.5f, 1.5f);
        moregamesButton = new Button(6.75f, 11.31f, 1.5f, 1.5f);

        Info.ad.loadInterstitial();

        touchPoint = new Vector2();
        // One batcher is reused for both sprite batches in present and for the text drawn after
        // them.
        batcher = new SpriteBatcher(Info.glGraphics, 100);
    }

    /**
     * Update processing in MainMenuScreen.
     */
    @Override
    public void update(float deltaTime) {

        // Wrapping resets to 0 rather than subtracting 2, so any overshoot is dropped: 1.99 plus a
        // 0.05 step becomes 0, not 0.04.
        stateTime += deltaTime;
        if (stateTime >= 2) {
            stateTime = 0;
        }

        // At 0.25 per second this loop lasts 4 seconds; the others last about 3.7, 4.3 and 4.8
        // seconds. The double product is cast back to float by the compound assignment.
        moveTime1 += deltaTime * 0.25;
        if (moveTime1 >= 1) {
            moveTime1 = 0;
        }
        moveTime2 += deltaTime * 0.27;
        if (moveTime2 >= 1) {
            moveTime2 = 0;
        }
        moveTime3 += deltaTime * 0.23;
        if (moveTime3 >= 1) {
            moveTime3 = 0;
        }
        moveTime4 += deltaTime * 0.21;
        if (moveTime4 >= 1) {
            moveTime4 = 0;
        }

        // Touch events are handled before key events, so a successful button release returns
        // before the back key is even checked.
        List<TouchEvent> touchEvents = Info.activity.getInput().getTouchEvents();
        List<KeyEvent> keyEvents = Info.activity.getInput().getKeyEvents();
        boolean done = false;
        int len = touchEvents.size();
        // Events are applied in order, so when several arrive in one frame the last drag decides
        // which button looks pressed.
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            touchPoint.set(event.x, event.y);
            // Converts the screen coordinates in place so they can be compared with the buttons'
            // world-unit bounds.
            guiCam.touchToWorld(touchPoint);

            // A drag or move: each button's pressed look follows whether the
            // finger is currently over it, so sliding off a button un-highlights it.
            if (event.type == TouchEvent.TOUCH_DRAGGED) {
                for (int j = 0; j < 4; j++) {
                    playButton[j].setTouch(OverlapTester.pointInRectangle(playButton[j].bounds, touchPoint));
                }
                hizaGames.setTouch(OverlapTester.pointInRectangle(hizaGames.bounds, touchPoint));
                moregamesButton.setTouch(OverlapTester.pointInRectangle(moregamesButton.bounds, touchPoint));
                helpButton.setTouch(OverlapTester.pointInRectangle(helpButton.bounds, touchPoint));
                settingsButton.setTouch(OverlapTester.pointInRectangle(settingsButton.bounds, touchPoint));
                googleLeaderboardsButton.setTouch(OverlapTester.pointInRectangle(googleLeaderboardsButton.bounds, touchPoint));
                googleMedalButton.setTouch(OverlapTester.pointInRectangle(googleMedalButton.bounds, touchPoint));
            }

            // A release: all pressed states are cleared first, then only the
            // button under the release point acts, so a press that slides off a button does
            // nothing.
            if (event.type == TouchEvent.TOUCH_UP) {
                for (int j = 0; j < 4; j++) {
                    playButton[j].setTouch(false);
                }
                hizaGames.setTouch(false);
                helpButton.setTouch(false);
                settingsButton.setTouch(false);
                googleLeaderboardsButton.setTouch(false);
                googleMedalButton.setTouch(false);
                moregamesButton.setTouch(false);

                // Play buttons are tested first and each hit returns at once, which skips later
                // touch events, the key loop and the per-button updates for this frame.
                for (int j = 0; j < 4; j++) {
                    if (OverlapTester.pointInRectangle(playButton[j].bounds, touchPoint)) {
                        AstAudio.playSound(AstAudio.clickSound);
                        playButton[j].setTouch();
                        // The chosen index is written to a shared static before the next screen is
                        // built.
                        Settings.yTtype = j;
                        setFadeout(new HighscoreScreen());
                        return;
                    }
                }
                // This button and the logo button below open the same page from
                // Settings.HIZA_GAMES_URL with a generic view intent.
                if (OverlapTester.pointInRectangle(moregamesButton.bounds, touchPoint)) {
                    AstAudio.playSound(AstAudio.clickSound);
                    moregamesButton.setTouch();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Settings.HIZA_GAMES_URL));
                    Info.activity.startActivity(intent);
                    return;
                }

                if (OverlapTester.pointInRectangle(hizaGames.bounds, touchPoint)) {
                    AstAudio.playSound(AstAudio.clickSound);
                    hizaGames.setTouch();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Settings.HIZA_GAMES_URL));
                    Info.activity.startActivity(intent);
                    return;
                }
                if (OverlapTester.pointInRectangle(helpButton.bounds, touchPoint)) {
                    AstAudio.playSound(AstAudio.clickSound);
                    helpButton.setTouch();
                    setFadeout(new HelpScreen());
                    return;
                }
                if (OverlapTester.pointInRectangle(settingsButton.bounds, touchPoint)) {
                    AstAudio.playSound(AstAudio.clickSound);
                    settingsButton.setTouch();
                    // Only in debug mode, a long toast in the screen centre shows Info.lang before
                    // the options screen fades in.
                    if (Info.isDebugMode) {
                        Info.showToast(Info.lang, Toast.LENGTH_LONG, Gravity.CENTER);
                    }
                    setFadeout(new OptionsScreen());
                    return;
                }
                if (OverlapTester.pointInRectangle(googleLeaderboardsButton.bounds, touchPoint)) {
                    AstAudio.playSound(AstAudio.clickSound);
                    googleLeaderboardsButton.setTouch();
                    // When showLeaderboards returns false, the requested view is recorded in the
                    // activity's act field and sign-in is started; the achievements button below
                    // does the same with its own value.
                    if (!Info.showLeaderboards()) {
                        ((MainActivity) Info.activity).act = MainActivity.SignInAction.Leaderboards;
                        Info.startSignInIntent();
                    }
                    return;
                }
                if (OverlapTester.pointInRectangle(googleMedalButton.bounds, touchPoint)) {
                    AstAudio.playSound(AstAudio.clickSound);
                    googleMedalButton.setTouch();
                    if (!Info.showAchievements()) {
                        ((MainActivity) Info.activity).act = MainActivity.SignInAction.Achievements;
                        Info.startSignInIntent();
                    }
                    return;
                }
            }
        }

        // Back key released: close the app
        len = keyEvents.size();
        // The loop stops at the first back-key release, so extra releases in the same frame play
        // the click only once.
        for (int i = 0; i < len; i++) {
            KeyEvent event = keyEvents.get(i);
            // Only a release of the back key counts here, so holding the
            // key does not close the app until it is let go.
            if (event.type == KeyEvent.KEY_UP && event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                AstAudio.playSound(AstAudio.clickSound);
                done = true;
                break;
            }
        }
        if (done) {
            // Returning right after finish skips the button updates and the flag below for this
            // frame.
            Info.activity.finish();
            return;
        }

        // Buttons are updated only after input has set their pressed states this frame.
        for (int i = 0; i < 4; i++) {
            playButton[i].update(deltaTime);
        }

        hizaGames.update(deltaTime);

        helpButton.update(deltaTime);
        settingsButton.update(deltaTime);
        googleLeaderboardsButton.update(deltaTime);
        googleMedalButton.update(deltaTime);
        moregamesButton.update(deltaTime);

        // Every frame that reaches this point leaves Player.isThankYou true.
        if (!Player.isThankYou) Player.isThankYou = true;
    }

    /**
     * Rendering in MainMenuScreen.
     */
    @Override
    public void present(float deltaTime) {
        GL10 gl = Info.glGraphics.getGL();
        // Only the colour buffer is cleared; everything is drawn flat through the 2D camera.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();

        gl.glEnable(GL10.GL_TEXTURE_2D);

        // The four background strips are 8 units wide and stacked from the top, drawn before
        // blending is turned on, so they overwrite whatever was there.
        batcher.beginBatch(AstCmn.cmn_Tx);
        batcher.drawSprite(4, 13, 8, 1.2f, AstCmn.bg04_Rg);
        batcher.drawSprite(4, 11.15f, 8, 2.5f, AstCmn.bg01_Rg);
        batcher.drawSprite(4, 5.6f, 8, 8.6f, AstCmn.bg02_Rg);
        batcher.drawSprite(4, .65f, 8, 1.3f, AstCmn.bg04_Rg);
        batcher.endBatch();

        gl.glEnable(GL10.GL_BLEND);
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend used for premultiplied-alpha images.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        batcher.beginBatch(AstCmn.cmn_Tx);
        batcher.drawSpriteObj(icon, AstCmn.icon_Rg);
        // The logo is drawn at half alpha while pressed.
        hizaGames.a = (!hizaGames.isTouch) ? 1 : 0.5f;
        hizaGames.outZoom = Math2.getAlpha(0, 2, 1, 0.05f, stateTime);
        // The zoom from getAlpha is held to at least 1, so the logo can grow with the pulse but
        // never shrink below its size.
        hizaGames.outZoom = (hizaGames.outZoom < 1) ? 1 : hizaGames.outZoom;
        batcher.drawSpriteObj(hizaGames, AstCmn.logo_Rg);

        // A pressed button is drawn with colour 0 in red, green and blue, which darkens it;
        // otherwise 1 leaves the image unchanged.
        float cl = (!moregamesButton.isTouch) ? 1 : 0;
        batcher.drawSpriteObj(moregamesButton, AstCmn.btn_waku_big, 1, cl, cl, cl, 1);
        batcher.drawSpriteObj(moregamesButton, AstCmn.hizagames_Rg, 0.75f, cl, cl, cl, 1);

        cl = (!helpButton.isTouch) ? 1 : 0;
        batcher.drawSpriteObj(helpButton, AstCmn.help_Rg, 0.75f, cl, cl, cl, 1);
        cl = (!settingsButton.isTouch) ? 1 : 0;
        batcher.drawSpriteObj(settingsButton, AstCmn.options_Rg, 0.75f, cl, cl, cl, 1);

        cl = (!googleLeaderboardsButton.isTouch) ? 1 : 0;
        batcher.drawSpriteObj(googleLeaderboardsButton, AstCmn.btn_waku_big, 1, cl, cl, cl, 1);
        batcher.drawSpriteObj(googleLeaderboardsButton, AstCmn.googleRanking_Rg, 0.75f, cl, cl, cl, 1);

        cl = (!googleMedalButton.isTouch) ? 1 : 0;
        batcher.drawSpriteObj(googleMedalButton, AstCmn.btn_waku_big, 1, cl, cl, cl, 1);
        batcher.drawSpriteObj(googleMedalButton, AstCmn.googleMedal_Rg, 0.75f, cl, cl, cl, 1);

        // Drawn at the centre of the play-button grid before the buttons, so they draw over its
        // edges.
        batcher.drawSprite(4, 6.15f, 4,4, AstCmn.kao_Rg);
        // Each play button moves on a circle of radius 0.05 around its position, at angle moveTime
        // times 2π; with moveTime1 at 0.25 the angle is -π/2, giving an offset of 0 in x and -0.05
        // in y. The -2 factor makes buttons 0 and 3 circle the opposite way to 1 and 2, and a
        // pressed button is drawn 5% larger.
        batcher.drawSprite(
                playButton[0].position.x + (float)Math.cos(moveTime1 * -2 * (float) Math.PI) * 0.05f,
                playButton[0].position.y + (float)Math.sin(moveTime1 * -2 * (float) Math.PI) * 0.05f,
                playButton[0].bounds.width * ((!playButton[0].isTouch) ? 1 : 1.05f),
                playButton[0].bounds.height * ((!playButton[0].isTouch) ? 1 : 1.05f),
                AstCmn.plus_Rg);
        batcher.drawSprite(
                playButton[1].position.x + (float)Math.cos(moveTime2 * 2 * (float) Math.PI) * 0.05f,
                playButton[1].position.y + (float)Math.sin(moveTime2 * 2 * (float) Math.PI) * 0.05f,
                playButton[1].bounds.width * ((!playButton[1].isTouch) ? 1 : 1.05f),
                playButton[1].bounds.height * ((!playButton[1].isTouch) ? 1 : 1.05f),
                AstCmn.minus_Rg);
        batcher.drawSprite(
                playButton[2].position.x + (float)Math.cos(moveTime3 * 2 * (float) Math.PI) * 0.05f,
                playButton[2].position.y + (float)Math.sin(moveTime3 * 2 * (float) Math.PI) * 0.05f,
                playButton[2].bounds.width * ((!playButton[2].isTouch) ? 1 : 1.05f),
                playButton[2].bounds.height * ((!playButton[2].isTouch) ? 1 : 1.05f),
                AstCmn.times_Rg);
        batcher.drawSprite(
                playButton[3].position.x + (float)Math.cos(moveTime4 * -2 * (float) Math.PI) * 0.05f,
                playButton[3].position.y + (float)Math.sin(moveTime4 * -2 * (float) Math.PI) * 0.05f,
                playButton[3].bounds.width * ((!playButton[3].isTouch) ? 1 : 1.05f),
                playButton[3].bounds.height * ((!playButton[3].isTouch) ? 1 : 1.05f),
                AstCmn.divide_Rg);

        batcher.endBatch();

        // Text is drawn after the sprite batch closes, with blending still enabled, so labels sit
        // on top of every button image.
        AstLang.app_name_Ts.drawSprite(batcher, 3.5f, 13, 4.6f, 0.6f, 1,1,1,1, TextureString.Align.Left);

        // The pressed colour is recomputed for each label so text darkens with its button.
        cl = (!helpButton.isTouch) ? 1 : 0;
        AstLang.lang_help_Ts.drawSprite(batcher, helpButton, false, cl, cl, cl, 1, TextureString.Align.Center);
        cl = (!settingsButton.isTouch) ? 1 : 0;
        AstLang.lang_settings_Ts.drawSprite(batcher, settingsButton, false, cl, cl, cl, 1, TextureString.Align.Center);
        cl = (!moregamesButton.isTouch) ? 1 : 0;
        AstLang.lang_hiza_games_Ts.drawSprite(batcher, moregamesButton, true, cl, cl, cl, 1, TextureString.Align.Center);
        cl = (!googleLeaderboardsButton.isTouch) ? 1 : 0;
        AstLang.lang_leaderboards_Ts.drawSprite(batcher, googleLeaderboardsButton, true, cl, cl, cl, 1, TextureString.Align.Center);
        cl = (!googleMedalButton.isTouch) ? 1 : 0;
        AstLang.lang_achievements_Ts.drawSprite(batcher, googleMedalButton, true, cl, cl, cl, 1, TextureString.Align.Center);

        // Blending is switched off again so the next frame's opaque background draws unblended.
        gl.glDisable(GL10.GL_BLEND);
    }


    @Override
    public void resume() {
        // Each time the screen resumes it sets the background texture to bg_nothing.png.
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
