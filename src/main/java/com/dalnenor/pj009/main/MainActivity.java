/*
 * Hosts the game and ties Android lifecycle events to its assets, settings, music and sign-in. The
 * first surface creation loads settings and assets and submits pending achievements and scores;
 * later creations only reload assets. onPause saves settings and remembers whether music was
 * playing. In screenshot mode it starts on a different screen and asks for storage permission. act
 * carries the view wanted after sign-in until onSignInSucceeded or onSignInFailed clears it.
 */
package com.dalnenor.pj009.main;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dalnenor.fw.Info;
import com.dalnenor.fw.abs.AbstractActivity;
import com.dalnenor.fw.abs.AbstractScreen;
import com.dalnenor.pj009.assets.Assets;
import com.dalnenor.pj009.assets.AstAudio;
import com.dalnenor.pj009.screen.MainMenuScreen;
import com.dalnenor.pj009.screen.ScreenShotScreen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainActivity extends AbstractActivity{
	
	boolean firstTimeCreate = true;		
	boolean isPlayingOnPause = false;
	
	public enum SignInAction {None, Leaderboards, Achievements};
	public SignInAction act = SignInAction.None;
	
	@Override	
	protected AbstractScreen getStartScreen() {
		return Info.isScreenShot ? new ScreenShotScreen() : new MainMenuScreen();
	};
	
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);

		// On a recreated surface assets are reloaded; a NullPointerException there falls back to
		// the full first-time load below.
		if (!firstTimeCreate) {
			try {
				Assets.reload();
				if (isPlayingOnPause) {
					AstAudio.playMusic();
				}
			} catch (NullPointerException e) {
				firstTimeCreate = true;
			}
		}
		
		if (firstTimeCreate) {						
			Settings.load(getFileIO());		
			Assets.load();	        		        		
			firstTimeCreate = false;
			
			Settings.submitAchievements();
			Settings.retrySubmitScore();
			Notification.setNotification();
		}
		
		// Runs on every surface creation, after assets are ready, so the current screen resumes
		// with them loaded.
		getCurrentScreen().resume();
	}
    

    @Override
    public void onResume() {
    	super.onResume();
		
    	if(Info.isScreenShot){
			try {
				if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
    	}
		
    }	
	
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
            	// Request code 0 is the storage request from onResume. Either way the process
            	// exits; when granted, an alarm relaunches the activity 100 ms later so it starts
            	// again holding the permission.
            	if (grantResults.length > 0
            		&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            		// Schedule a relaunch shortly after exiting
            		Intent launchIntent = new Intent(this, MainActivity.class);
            		PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, launchIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
            		AlarmManager mgr = (AlarmManager)getSystemService(ALARM_SERVICE);
            		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent );
            		System.exit(0);
            	} else {
            		System.exit(0);
            	}
                return;
            }
        }
    }

    @Override	
    public void onPause() {
    	super.onPause();

		if (isFinishing()) {
			Assets.dispose();
		}
		
		// The playing state is read before pausing, so onSurfaceCreated restarts music only if it
		// was playing.
		if (AstAudio.music != null) {	
			isPlayingOnPause = AstAudio.music.isPlaying();
		}else{
			isPlayingOnPause = false;
		}
		AstAudio.pauseMusic();
		
		Settings.save(getFileIO());
    }

	@Override
	public void onSignInSucceeded() {
		super.onSignInSucceeded();
		Settings.submitAchievements();
		Settings.retrySubmitScore();

		switch (act) {
		case Leaderboards:
			Info.showLeaderboards();
			break;
		case Achievements:
			Info.showAchievements();
			break;
		}
		// Reset after the branch so a later sign-in does not reopen the same view.
		act = SignInAction.None;
	}

	@Override
	public void onSignInFailed() {
		super.onSignInFailed();
		act = SignInAction.None;
	}
	
	public boolean isFirstTimeCreate() {
		return firstTimeCreate;
	}
	
}
