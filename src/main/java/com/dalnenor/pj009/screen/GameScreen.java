/*
 * Runs one round of play as a four-state machine: a three-second countdown (Ready), live play
 * delegated to World (Running), a pause overlay with resume and quit (Paused), and a scrollable
 * results sheet (Clear). update clamps the frame time and dispatches on state; present renders the
 * world first and then the HUD and per-state overlays on guiCam. Results and times pass through
 * the static Player fields. waitTime is shared: in Ready it counts up to 3 seconds, and in the
 * other states it cycles within 0 to 1 and drives fade animations. Leaving the paused or cleared
 * round fades out to HighscoreScreen.
 */
package com.dalnenor.pj009.screen;

import android.annotation.SuppressLint;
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
import com.dalnenor.fw.util.FPSCounter;
import com.dalnenor.fw.util.OverlapTester;
import com.dalnenor.pj009.assets.AstAudio;
import com.dalnenor.pj009.assets.AstBg;
import com.dalnenor.pj009.assets.AstCmn;
import com.dalnenor.pj009.assets.AstLang;
import com.dalnenor.pj009.item.result.Result;
import com.dalnenor.pj009.item.result.ResultArea;
import com.dalnenor.pj009.main.Player;
import com.dalnenor.pj009.main.R;
import com.dalnenor.pj009.main.Settings;
import com.dalnenor.pj009.world.World;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@SuppressLint("FloatMath")
public class GameScreen extends AbstractScreen {
    /**
     * Ready moves to Running after the countdown; Running moves to Paused on the back key or
     * pause(), and to Clear when the world reports Over; Paused returns to Running on resume.
     */
    public enum State {
        Ready,
        Running,
        Paused,
        Clear
    }


    // 状態
    protected State state = State.Ready;
    // 状態時間
    float stateTime = 0;
    // WaitTime
    float waitTime = 0;
    // ワールド
    World world;
    // スコア文字
    String scoreString;

    // 終了ボタン
    Button closeButton;
    // 再開ボタン
    Button resumeButton;
    // 中断ボタン
    Button quitButton;
    // 結果エリア
    ResultArea resultArea;
    // 一時変数
    Vector2 touchPoint;
    // 結果文字列
    String[] resultNoStr;
    /**
     * These arrays run in parallel and have probCnt + 1 entries each; only resultTimeStr fills the
     * extra last slot, with the penalty time, so the last entries of the other two stay null.
     */
    String[] resultFmlStr;
    String[] resultTimeStr;
    // FPSカウンタ
    FPSCounter fpsCounter;


    /**
     * Coordinates below are in guiCam world units, which span WORLD_WIDTH by WORLD_HEIGHT.
     */
    public GameScreen() {
        // 変数の初期化
        guiCam = new Camera2D(Info.glGraphics, Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
        closeButton = new Button(7.5f, 11.93f, 1.5f, 1.5f);
        closeButton.outWidth = 1.0f;
        closeButton.outHeight = 1.0f;
        resumeButton = new Button(3.175f, 9.5f, 1.5f, 1.5f);
        quitButton = new Button(4.825f, 9.5f, 1.5f, 1.5f);
        resultArea = new ResultArea(4.0f, 6.25f, 8.0f, 9.9f);
        touchPoint = new Vector2();
        batcher = new SpriteBatcher(Info.glGraphics, 1000);
        // Before any score arrives the HUD shows 0 out of Player.compCnt; updateRunning rebuilds
        // this string whenever the world score changes.
        scoreString = "0/" + Player.compCnt;
        fpsCounter = new FPSCounter();

        // ワールド
        world = new World(Info.glGraphics, batcher);
    }

    /** 結果を設定します。 **/
    private void setResult() {
        // Works in tenths of a second: the total play time in tenths, minus the penalty and minus
        // every per-problem time, gives the rounding gap left over. The loop at 104 adds the gap
        // back to the problems one tenth at a time, in order, wrapping to the first problem.
        // Example: time 12.37 gives 123; penalty 20 and problem times 30, 40, 30 leave 3, so each
        // problem gains one tenth (31, 41, 31). A gap of zero or less changes nothing. The loop
        // updates the Player.result entries in place.
        int probCnt = Player.result.resultList.size();
        resultNoStr = new String[probCnt + 1];
        resultFmlStr = new String[probCnt + 1];
        resultTimeStr = new String[probCnt + 1];

        // 所要時間を算出
        int diffTime = (int) Math.floor(Player.time * 10) - Player.result.penaltyTotalTime;
        for (int i = 0; i < probCnt; i++) {
            diffTime -= Player.result.resultList.get(i).time;
        }
        // 合計との差分を各問題に順番に足す
        for (int j = 0; diffTime > 0; diffTime--) {
            Player.result.resultList.get(j).time++;
            j++;
            if (j > probCnt - 1) {
                j = 0;
            }
        }

        // 結果文字列作成
        for (int i = 0; i < probCnt; i++) {
            Result.Problem tmpProb = Player.result.resultList.get(i);
            // Times are stored in tenths, so dividing by 10.0f gives seconds before formatting.
            // Numbers are padded to width 2 and times to width 5.
            resultNoStr[i] = Settings.addSp(String.valueOf(i + 1), 2);
            resultFmlStr[i] = tmpProb.outFormula;
            resultTimeStr[i] = Settings.addSp(
                    Settings.numFormat(String.valueOf(tmpProb.time / 10.0f), Settings.shosu), 5);
        }
        // The penalty time is stored after the per-problem rows so presentClear can draw it on the
        // row below the last problem.
        resultTimeStr[probCnt] = Settings.addSp(Settings.numFormat(String.valueOf(Player.result.penaltyTotalTime / 10.0f), Settings.shosu), 5);

        // リザルト画面の設定
        float levelMaxY = 1 + (probCnt + 1) * 0.6f;
        if (levelMaxY <= 10.0f) {
            levelMaxY = 9.9f;
        }
        resultArea.init(levelMaxY);
    }

    @Override
    public void update(float deltaTime) {
        // Capping the step at 0.1 s keeps a long stall, such as returning from the background,
        // from jumping timers and world motion forward in one frame.
        if (deltaTime > 0.1f) {
            deltaTime = 0.1f;
        }

        List<Input.TouchEvent> touchEvents = Info.activity.getInput().getTouchEvents();
        List<Input.KeyEvent> keyEvents = Info.activity.getInput().getKeyEvents();

        switch (state) {
            case Ready:
                updateReady(touchEvents, keyEvents, deltaTime);
                break;
            case Running:
                updateRunning(touchEvents, keyEvents, deltaTime);
                break;
            case Paused:
                updatePaused(touchEvents, keyEvents, deltaTime);
                break;
            case Clear:
                updateClear(touchEvents, keyEvents, deltaTime);
                break;
            default:
                break;
        }
    }

    /** 開始前の更新を行います。 **/
    private void updateReady(List<Input.TouchEvent> touchEvents, List<Input.KeyEvent> keyEvents, float deltaTime) {
        waitTime += deltaTime;
        // After three accumulated seconds the round starts. The game music begins here rather than
        // at construction, and waitTime is reset so the later states start their cycle at 0.
        if (waitTime > 3f) {
            state = State.Running;
            AstAudio.selectMusic(AstAudio.FILE_NAME_BGM_GAME, true);
            waitTime = 0;
        }
    }

    /** プレイ中の更新を行います。 **/
    private void updateRunning(List<Input.TouchEvent> touchEvents, List<Input.KeyEvent> keyEvents, float deltaTime) {
        // Adds the frame time and subtracts 1 once the sum passes 1, so waitTime loops within 0 to
        // 1. Example: 0.95 + 0.1 = 1.05 becomes 0.05. Because deltaTime is capped at 0.1, one
        // subtraction is enough.
        waitTime += deltaTime - (waitTime + deltaTime > 1 ? 1 : 0);

        // [back ｷｰ]ボタンが押された場合、プレイ中画面の一時停止処理を実行する。
        boolean isPushBackKey = false;
        int len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            Input.KeyEvent keyEvent = keyEvents.get(i);
            if (keyEvent.type == Input.KeyEvent.KEY_UP && keyEvent.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                isPushBackKey = true;
                break;
            }
        }
        // The back key is ignored while the world is in Over_act. Pausing also pauses the music
        // and returns before world.update, so the world does not advance in this frame.
        if (isPushBackKey && world.state != World.State.Over_act) {
            AstAudio.playSound(AstAudio.clickSound);
            state = State.Paused;
            AstAudio.pauseMusic();
            return;
        }

        // ワールド
        world.update(deltaTime, touchEvents);
        // スコア更新
        if (world.score != Player.score) {
            Player.score = world.score;
            scoreString = Player.score + "/" + Player.compCnt;
        }
        // 終了判定
        if (world.state == World.State.Over) {
            // When play is over, the play counters and achievements are updated and the time is
            // submitted in tenths. The leaderboard index assumes four difficulty slots per type;
            // for example, type 1 and difficulty 2 give entry 6.
            state = State.Clear;
            stateTime = 0;

            Settings.playGameCount++;
            Settings.incrementPlayDay();

            Settings.submitAchievements();

            // スコア登録
            boolean flg = Info.submitScore(
                    Settings.LB[Player.type * 4 + Player.difficulty],
                    (int) Math.floor(Player.time * 10));
            // The local high-score table gets the time cut to one decimal, e.g. 12.37 becomes
            // 12.3, plus the submission result flg; the returned ranking is kept in Player.
            Player.ranking = Settings.addScore(
                    Player.type,
                    Player.difficulty,
                    (float) Math.floor(Player.time * 10) / 10.0f, flg);

            // setResult must run in this same update, before the first presentClear, because
            // presentClear indexes the result string arrays it builds.
            setResult();
            waitTime = 0;
        }
    }

    /** 一時停止時の更新を行います。 **/
    private void updatePaused(List<Input.TouchEvent> touchEvents, List<Input.KeyEvent> keyEvents, float deltaTime) {
        waitTime += deltaTime - (waitTime + deltaTime > 1 ? 1 : 0);

        int len = touchEvents.size();
        boolean isPushBackKey = false;
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            touchPoint.set(event.x, event.y);
            guiCam.touchToWorld(touchPoint);

            // A drag: the button highlight follows the finger. A release clears highlights and then
            // acts on the button under the finger.
            if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
                resumeButton.setTouch(OverlapTester.pointInRectangle(resumeButton.bounds, touchPoint));
                quitButton.setTouch(OverlapTester.pointInRectangle(quitButton.bounds, touchPoint));
            }
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                resumeButton.setTouch(false);
                quitButton.setTouch(false);
                // Resuming resets waitTime so the resume button fade restarts, and playMusic
                // resumes the track that was paused on entering this state.
                if (OverlapTester.pointInRectangle(resumeButton.bounds, touchPoint)) {// 再開
                    AstAudio.playSound(AstAudio.clickSound);
                    state = State.Running;
                    AstAudio.playMusic();
                    waitTime = 0;
                    return;
                }
                if (OverlapTester.pointInRectangle(quitButton.bounds, touchPoint)) {// 中断
                    // The quit button stays highlighted while the dialog is up, and the quit is
                    // handled by the same confirmation path as the back key.
                    quitButton.setTouch();
                    isPushBackKey = true;
                    break;
                }
            }
        }

        // [back ｷｰ]ボタンが押された場合、チェックで中断とする
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            Input.KeyEvent keyEvent = keyEvents.get(i);
            if (keyEvent.type == Input.KeyEvent.KEY_UP && keyEvent.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                isPushBackKey = true;
                break;
            }
        }
        // 中断処理
        if (isPushBackKey) {
            AstAudio.playSound(AstAudio.clickSound);
            // チェック
            Info.handler.post(new Runnable() {
                @Override
                public void run() {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AstAudio.playSound(AstAudio.clickSound);
                            // ハイスコア画面へ遷移
                            if (state == State.Paused) {
                                setFadeout(new HighscoreScreen());
                                AstAudio.selectMusic(AstAudio.FILE_NAME_BGM_OPENING, true);
                                waitTime = 0;

                                // The interstitial is skipped when a rating prompt is pending, so
                                // at most one of the two is shown.
                                if (!Player.isEvaluateMsg) {
                                    Info.ad.showInterstitial(3);
                                }
                            }
                        }
                    };
                    // チェックダイアログ
                    AlertDialog.Builder builder = new AlertDialog.Builder(Info.activity);
                    builder.setPositiveButton(Info.resources.getString(R.string.msg_yes), listener);
                    builder.setNegativeButton(Info.resources.getString(R.string.msg_no), null);
                    builder.setMessage(Info.resources.getString(R.string.msg_quit));
                    builder.show();
                }
            });
            return;
        }
        resumeButton.update(deltaTime);
        quitButton.update(deltaTime);
    }

    /** クリア時の更新を行います。 **/
    private void updateClear(List<Input.TouchEvent> touchEvents, List<Input.KeyEvent> keyEvents, float deltaTime) {
        waitTime += deltaTime - (waitTime + deltaTime > 1 ? 1 : 0);

        int len = touchEvents.size();
        boolean isPushBackKey = false;
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            touchPoint.set(event.x, event.y);
            guiCam.touchToWorld(touchPoint);

            // 結果エリアタッチ（以降のイベントは処理しない）
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                // A press inside the results area starts a scroll, and the loop breaks, so later
                // events in this frame's list are dropped.
                if (OverlapTester.pointInRectangle(resultArea.bounds, touchPoint)) {// 結果エリア
                    resultArea.touchDown(touchPoint, event.pointer);
                    break;
                }
            }

            if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
                closeButton.setTouch(OverlapTester.pointInRectangle(closeButton.bounds, touchPoint));
                // Drags go to resultArea no matter where the finger is; resultArea itself tracks
                // the pointer id it received on touchDown.
                resultArea.touchDragged(touchPoint, event.pointer, deltaTime);
            }
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                closeButton.setTouch(false);
                // Releasing over the close button ends the results view on the same path as the
                // back key. Any other release ends the scroll gesture in resultArea instead.
                if (OverlapTester.pointInRectangle(closeButton.bounds, touchPoint)) {// 終了
                    AstAudio.playSound(AstAudio.clickSound);
                    closeButton.setTouch();
                    isPushBackKey = true;
                    break;
                }
                resultArea.touchUp(touchPoint, event.pointer);
            }
        }

        // [back ｷｰ]ボタンが押された場合、終了とする
        len = keyEvents.size();
        for (int i = 0; i < len; i++) {
            Input.KeyEvent keyEvent = keyEvents.get(i);
            if (keyEvent.type == Input.KeyEvent.KEY_UP && keyEvent.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                AstAudio.playSound(AstAudio.clickSound);
                isPushBackKey = true;
                break;
            }
        }
        if (isPushBackKey) {
            // On leaving, the next level is unlocked and the retry flag is set. rateMsgCount rises
            // on each exit and resets after passing 9, so the rating prompt flag can be set on
            // every tenth exit, and only while rateMsgEnabled is true.
            Settings.unlock(Player.type, Player.difficulty);

            // 再挑戦フラグを立てる
            Player.isRetry = true;
            // 評価促進メッセージの表示を制御
            Settings.rateMsgCount++;
            if (Settings.rateMsgCount > 9) {
                if (Settings.rateMsgEnabled) {
                    Player.isEvaluateMsg = true;
                }
                Settings.rateMsgCount = 0;
            }

            setFadeout(new HighscoreScreen());
            AstAudio.selectMusic(AstAudio.FILE_NAME_BGM_OPENING, true);
            waitTime = 0;

            if (!Player.isEvaluateMsg) {
                Info.ad.showInterstitial(3);
            }
            return;
        }
        closeButton.update(deltaTime);
        resultArea.update(deltaTime);
    }

    /**
     * The world renders first with its own setup, and then guiCam is applied for the HUD. The
     * blend mode ONE, ONE_MINUS_SRC_ALPHA expects colors that are already multiplied by alpha.
     */
    @Override
    public void present(float deltaTime) {
        GL10 gl = Info.glGraphics.getGL();

        // フレームバッファクリア
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // テクスチャ有効にする
        gl.glEnable(GL10.GL_TEXTURE_2D);

        // ワールド
        world.render(state);

        // カメラのセットアップ
        guiCam.setViewportAndMatrices();

        // αブレンド有効化
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // バッチ開始
        batcher.beginBatch(AstCmn.cmn_Tx);

        // ステートごとの文字表示1
        switch (state) {
            case Ready:
                presentReady();
                break;
            case Running:
                presentRunning();
                break;
            case Paused:
                presentPaused();
                break;
            case Clear:
                presentClear();
                break;
            default:
                break;
        }
        if (state != State.Paused) {
            // タイム文字表示
            float alpha = Math2.getAlpha(0f, 0.3f, 0.2f, 1f, world.timeStateTime);
            batcher.drawSprite(0.6f, 13
                    , 0.8f * alpha, 0.8f * alpha, AstCmn.clock_Rg);
            // タイム
            AstCmn.font.drawTextR(batcher
                    , Settings.numFormat(String.valueOf(Math.floor(Player.time * 10) / 10.0)
                    , Settings.shosu)
                    , 3.45f
                    , 13
                    , 0.375f, 0.6f);

            // スコア文字表示
            alpha = Math2.getAlpha(0f, 0.3f, 0.2f, 1f, world.starStateTime);
            batcher.drawSprite(4.6f, 13
                    , 0.75f * alpha, 0.75f * alpha, AstCmn.star_Rg);
            // スコア
            AstCmn.font.drawTextR(batcher, scoreString
                    , 7.45f
                    , 13
                    , 0.375f, 0.6f);
        }

        // バッチ終了
        batcher.endBatch();

        // ステートごとの文字表示2
        switch (state) {
            case Paused:
                presentPausedL();
                break;
            case Clear:
                presentClearL();
                break;
            default:
                break;
        }

        // α無効化
        gl.glDisable(GL10.GL_BLEND);

        if (Info.isDebugMode) {
            fpsCounter.logFrame();
        }
    }

    /** 開始前の描画を実施します。 **/
    private void presentReady() {
        // カウントダウン
        float alpha = 1.5f - ((waitTime) % 1) * 1.5f - 0.25f;
        if (waitTime <= 1) {
            // "3"
            batcher.drawSprite(4.0f, 9.9f
                    , 2.2f, 2.2f, 1, 1, 1, alpha, AstCmn.count_down_3_Rg);
        } else if (waitTime <= 2) {
            // "2"
            batcher.drawSprite(4.0f, 9.9f
                    , 2.2f, 2.2f, 1, 1, 1, alpha, AstCmn.count_down_2_Rg);
        } else {
            // "1"
            batcher.drawSprite(4.0f, 9.9f
                    , 2.2f, 2.2f, 1, 1, 1, alpha, AstCmn.count_down_1_Rg);
        }
    }

    /** プレイ中の描画を実施します。 **/
    private void presentRunning() {
    }

    /** 一時停止時の描画を実施します。 **/
    private void presentPaused() {
        // マスク背景
        batcher.drawSprite(4.0f, 6.8f
                , 8.0f, 13.6f, AstCmn.mask_Rg);
        // タイトル背景
        batcher.drawSprite(4.0f, 11.8f
                , 8.0f, 1.2f
                , AstCmn.bg01_Rg);
        // エリア背景
        batcher.drawSprite(4.0f, 9.4f
                , 8.0f, 3.6f
                , AstCmn.bg02_Rg);
        // 再開ボタン背景
        resumeButton.a = Math2.getAlpha(1.0f, 1.0f, 0.7f, 0.3f, waitTime);
        // Buttons are tinted dark grey (0.1) normally and lighter (0.6) while pressed. The same
        // tint values are repeated in presentPausedL so the labels match.
        float c = !resumeButton.isTouch ? 0.1f : 0.6f;
        batcher.drawSpriteObj(resumeButton, AstCmn.btn_waku_big, 1f, c, c, c, 1);
        // 再開ボタンアイコン
        batcher.drawSpriteObj(resumeButton, AstCmn.play_Rg, 0.75f, c, c, c, 1);
        // 終了ボタン背景
        c = !quitButton.isTouch ? 0.1f : 0.6f;
        batcher.drawSpriteObj(quitButton, AstCmn.btn_waku_big, 1f, c, c, c, 1);
        // 終了ボタンアイコン
        batcher.drawSpriteObj(quitButton, AstCmn.exit_Rg, 0.75f, c, c, c, 1);
    }

    /** 一時停止時の描画を実施します（文字列）。 **/
    private void presentPausedL() {
        // タイトル文字列
        AstLang.lang_pause_Ts.drawSprite(batcher, 4.0f, 11.8f
                , 7.2f, 0.6f
                , 1, 1, 1, 1, TextureString.Align.Center);
        // 再開ボタン文字列
        float c = !resumeButton.isTouch ? 0.1f : 0.6f;
        AstLang.lang_resume_Ts.drawSprite(batcher, resumeButton, true, c, c, c, 1, TextureString.Align.Center);
        // 中断ボタン文字列
        c = !quitButton.isTouch ? 0.1f : 0.6f;
        AstLang.lang_quit_Ts.drawSprite(batcher, quitButton, true, c, c, c, 1, TextureString.Align.Center);
    }

    /** ゲームクリア時の描画を実施します。 **/
    private void presentClear() {
        // 結果背景
        batcher.drawSprite(4.0f, 11.8f
                , 8.0f, 1.2f
                , AstCmn.bg01_Rg);
        // 終了ボタン背景
        float c = !closeButton.isTouch ? 1f : 0f;
        // The close button's alpha follows the cycling waitTime and is stored on the button, so
        // presentClearL draws its label with the same value.
        closeButton.a = Math2.getAlpha(0f, 1f, 0.5f, 0.5f, waitTime);
        batcher.drawSpriteObj(closeButton, AstCmn.close_Rg, 0.75f, c, c, c, 1);

        // 結果文字表示
        batcher.endBatch();
        // ワールド座標を設定
        guiCam.setViewportAndMatrices(
                0, 1.3f,
                8.0f, 9.9f);
        // バッチ開始
        batcher.beginBatch(AstCmn.cmn_Tx);
        // リザルト表示
        int probCnt = Player.result.resultList.size();
        // Rows start at the scroll offset plus 10.4 and step down 0.6 each. Only rows with y
        // strictly between 1 and 11.5 are drawn. The batch is ended and restarted after every row.
        float y = resultArea.resultAreaY + 10.4f;
        for (int i = 0; i < probCnt; i++, y -= 0.6f) {
            if (y > 1 && y < 11.5f) {
                Result.Problem tmpProb = Player.result.resultList.get(i);
                // No表示
                AstCmn.font.drawTextW(batcher, resultNoStr[i]
                        , 0.65f, y
                        , 0.5f, 0.40000004f, 0.1f, 0.1f, 0.1f, 1);
                // 〇✕
                if (tmpProb.isCorrect) {// 〇
                    batcher.drawSprite(6.0f, y, 0.4f, 0.4f, Settings.correctMark == 0 ? AstCmn.judge_ok_Rg : AstCmn.judge2_ok_Rg);
                } else {// ✕
                    batcher.drawSprite(6.0f, y, 0.4f, 0.4f, Settings.correctMark == 0 ? AstCmn.judge_miss_Rg : AstCmn.judge2_miss_Rg);
                }
                // 式表示
                AstCmn.font.drawTextWR(batcher, resultFmlStr[i]
                        , 3.35f, y
                        , 4.4f, 0.40000004f, tmpProb.red);
                // 処理時間表示
                AstCmn.font.drawTextW(batcher, resultTimeStr[i]
                        , 7.025f, y
                        , 1.15f, 0.40000004f, 0.1f, 0.1f, 0.1f, 1);
            }
            batcher.endBatch();
            batcher.beginBatch(AstCmn.cmn_Tx);
        }
        // After the loop, y sits one row below the last problem, which is where the penalty time
        // in the extra array slot goes.
        if (y > 1 && y < 11.5f) {
            // ペナルティ時間表示
            AstCmn.font.drawTextW(batcher, resultTimeStr[probCnt]
                    , 7.025f, y
                    , 1.15f, 0.40000004f, 0.1f, 0.1f, 0.1f, 1);
        }
        // バッチ終了
        batcher.endBatch();
        // カメラの設定を戻す
        guiCam.setViewportAndMatrices();
        // The batch is reopened on the normal camera because present calls endBatch after this
        // method returns.
        batcher.beginBatch(AstCmn.cmn_Tx);
    }

    /** ゲームクリア時の描画を実施します（文字列）。 **/
    private void presentClearL() {
        // This offset repeats presentClear's row math, so the penalty label lines up with the
        // penalty time row.
        float probOffset = resultArea.resultAreaY + 10.4f;
        // タイトル文字列
        AstLang.lang_completed_Ts.drawSprite(batcher, 4.0f, 11.8f
                , 4.8f, 0.6f
                , 1, 1, 1, 1, TextureString.Align.Center);

        // 終了ボタン文字列
        float c = !closeButton.isTouch ? 1f : 0f;
        AstLang.lang_close_Ts.drawSprite(batcher, closeButton, false, c, c, c, closeButton.a, TextureString.Align.Center);

        // Penalty
        guiCam.setViewportAndMatrices(
                0, 1.3f,
                8.0f, 9.9f);
        AstLang.lang_penalty_Ts.drawSprite(batcher
                , 3.275f
                , probOffset - (Player.result.resultList.size() * 0.6f)
                , 4.25f, 0.55f
                , 0.1f, 0.1f, 0.1f, 1, TextureString.Align.Right);
        // The HUD camera is restored so that later drawing in present uses the normal coordinates.
        guiCam.setViewportAndMatrices();
    }

    @Override
    protected boolean isOutBannerAd() {
        return true;
    }

    @Override
    public void resume() {
        // 背景画像を設定
        AstBg.setBackgroundTexture("bg_nothing.png");
    }

    @Override
    public void pause() {
        // A lifecycle pause moves only Running to Paused. The Ready countdown and the Clear screen
        // are left in their current state.
        if (state == State.Running) {
            state = State.Paused;
            AstAudio.pauseMusic();
        }
    }

    @Override
    public void dispose() {
    }
}
