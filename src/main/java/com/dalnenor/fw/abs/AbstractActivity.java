package com.dalnenor.fw.abs;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.ad.Advertisement;
import com.dalnenor.fw.gl.render.GLGraphics;
import com.dalnenor.fw.gl.view.CaptureView;
import com.dalnenor.fw.io.file.FileIO;
import com.dalnenor.fw.io.input.Input;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The app's activity: a full-screen GL view whose renderer runs the current screen once a frame.
 */
public abstract class AbstractActivity extends Activity implements GLSurfaceView.Renderer {

	CaptureView glView;
	GLGraphics glGraphics;
	Input input;
	FileIO fileIO;
	AbstractScreen screen;
	/**
	 * SystemClock.uptimeMillis() of the last frame
	 */
	long startTime;

	/**
	 * @return the screen shown first
	 */
	protected abstract AbstractScreen getStartScreen();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set first: static initialisers (Settings, Advertisement) read them.
		Info.activity = this;
		Info.resources = getResources();
		Info.handler = new Handler(Looper.getMainLooper());
		Info.lang = Locale.getDefault().getLanguage();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		glView = new CaptureView(this);
		glView.setRenderer(this);
		setContentView(glView);

		glGraphics = new GLGraphics(glView);
		Info.glGraphics = glGraphics;
		input = new Input(glView);
		fileIO = new FileIO(this);
		Info.ad = new Advertisement();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		// The start screen is made once; on a later surface the current screen stays.
		if (screen == null) {
			screen = getStartScreen();
			selectBannerAd(screen);
		}
		startTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		glGraphics.setGL(gl);
		glGraphics.setSize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		glGraphics.setGL(gl);

		long now = SystemClock.uptimeMillis();
		float deltaTime = (now - startTime) / 1000.0f;
		startTime = now;

		if (screen.isFadeout()) {
			// A fading screen takes no more input; what comes meanwhile is dropped.
			input.getTouchEvents();
			input.getKeyEvents();
			screen.updateFadeout(deltaTime);
		} else {
			screen.update(deltaTime);
		}
		screen.present(deltaTime);

		glView.captureFrame(gl);
	}

	@Override
	public void onPause() {
		super.onPause();
		glView.onPause();
		if (screen != null) {
			screen.pause();
			if (isFinishing())
				screen.dispose();
		}
		Info.ad.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		glView.onResume();
		Info.ad.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Info.ad.onDestroy();
	}

	public AbstractScreen getCurrentScreen() {
		return screen;
	}

	/**
	 * 画面切り替え
	 * @param next the screen to show from now on
	 */
	public void setScreen(AbstractScreen next) {
		screen.pause();
		screen.dispose();
		next.resume();
		next.update(0);
		screen = next;
		selectBannerAd(next);
	}

	/**
	 * Shows the banner ad when the screen wants it, else hides it.
	 */
	private void selectBannerAd(AbstractScreen screen) {
		if (screen.isOutBannerAd())
			Info.ad.loadStart();
		else
			Info.ad.loadStop();
	}

	public Input getInput() {
		return input;
	}

	public FileIO getFileIO() {
		return fileIO;
	}

	public CaptureView getGLSurfaceView() {
		return glView;
	}

	/**
	 * サインイン成功時
	 */
	public void onSignInSucceeded() {
	}

	/**
	 * サインイン失敗時
	 */
	public void onSignInFailed() {
	}
}
