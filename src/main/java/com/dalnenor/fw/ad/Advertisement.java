/*
 * Shows an AdMob banner at the bottom of the screen and manages an interstitial ad for the game's
 * activity. The constructor builds the banner inside a full-screen LinearLayout laid over the
 * content, starts its first load and creates the interstitial. If that setup throws,
 * Info.isAdSilence is set, and every public method checks it first and returns early. The banner
 * and interstitial calls post their work to Info.handler, while onPause, onResume and onDestroy
 * act at once and must be called from the matching activity lifecycle callbacks.
 */
package com.dalnenor.fw.ad;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.dalnenor.fw.Info;
import com.dalnenor.pj009.main.R;

public class Advertisement {

	/**
	 * Comma-separated resource; split with limit 0 drops trailing empty entries, and every
	 * remaining entry is added as a test device on each ad request.
	 */
	private static final String[] TEST_DEVICE	 	=	Info.resources.getString(R.string.admob_test_device).split(",", 0);
	private static final String APP_ID				= Info.resources.getString(R.string.admob_app_id);
	private static final String MEDIA_ID1			= Info.resources.getString(R.string.admob_banner);
	private static final String MEDIA_ID2			= Info.resources.getString(R.string.admob_interstitial);
	private static final String MEDIA_ID3			= Info.resources.getString(R.string.admob_reward);

    enum State {
    	 Running,
    	 Idle
    }
    /**
     * Set to Running once the first banner load is requested, so loadStart does nothing until
     * loadStop has set Idle.
     */
    private State state = State.Idle;

	public InterstitialAd interstitial;

	private AdView adMobView;
	private LinearLayout layout;
	/**
	 * Static, so the one-time relayout happens once per process, even if several instances are
	 * created.
	 */
	private static boolean isAdInitView = false;


	//コンストラクタ
	public Advertisement() {
		initAd();
	}

	/**
	 * AdMob広告の初期化
	 */
	private void initAd() {
		if (Info.isAdSilence)
			return;

		try {
			MobileAds.initialize(Info.activity, APP_ID);

			adMobView = new AdView(Info.activity);
			adMobView.setAdSize(AdSize.BANNER);
			adMobView.setAdUnitId(MEDIA_ID1);
			adMobView.setAdListener(new AdListener(){
				@Override
				public void onAdLoaded() {
					// Only the first successful banner load asks the GL view to lay out again;
					// later refreshes skip it.
					if (!isAdInitView) {
						Info.glGraphics.requestLayout();
						isAdInitView = true;
					}
				}

				@Override
				public void onAdClosed() {
					adMobView.clearFocus();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {}
			});

			layout = new LinearLayout(Info.activity);
			layout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			layout.addView(adMobView);

			// The layout fills the screen and its gravity puts the banner at bottom-centre, over
			// whatever content is already there.
			Info.activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			AdRequest.Builder builder = new AdRequest.Builder();
			for (String s : TEST_DEVICE) builder.addTestDevice(s);
            adMobView.loadAd(builder.build());
            state = State.Running;

            interstitial = new InterstitialAd(Info.activity);
            interstitial.setAdUnitId(MEDIA_ID2);
		} catch (Exception e) {
			// After any failure here, every method returns early for the rest of the process, so
			// fields left null are never used.
			Info.isAdSilence = true;
		}
	}

	/**
	 * 広告スタート
	 */
	public void loadStart() {
		if (Info.isAdSilence)
			return;

		Info.handler.post(new Runnable() {
			@Override
			public void run() {
            	if (state == State.Idle) {
					layout.setVisibility(View.VISIBLE);
					adMobView.resume();
					state = State.Running;
            	}
			}
		});
	}

	/**
	 * 広告ストップ
	 */
	public void loadStop() {
		if (Info.isAdSilence)
			return;

		Info.handler.post(new Runnable() {
			@Override
			public void run() {
				adMobView.pause();
				layout.setVisibility(View.INVISIBLE);
				state = State.Idle;
			}
		});
	}

	/**
	 * インタースティシャル広告のロード
	 * <p>※ロード済み・ロード中でなければロードする</p>
	 */
	public void loadInterstitial() {
		if (Info.isAdSilence)
			return;

		Info.handler.post(new Runnable() {
			@Override
			public void run() {
               	// Skips the request while an ad is loaded or still loading, so repeated calls
               	// don't start overlapping loads.
               	if (! interstitial.isLoaded() && ! interstitial.isLoading()) {
            		AdRequest.Builder builder = new AdRequest.Builder();
                    for (String s : TEST_DEVICE) builder.addTestDevice(s);
                    interstitial.loadAd(builder.build());
               	}
			}
		});
	}

	/**
	 * インタースティシャル広告の表示
	 * @param denominator 乱数の母数, 1だと必ず表示, 2だと1/2の確率で表示される
	 */
	private int denominator = 3;
	/**
	 * Spacing counter: showing sets it to 1, and each call that takes the else branch lowers it by
	 * one. Right after a show, the next call only decrements it to 0, so it can't show; the call
	 * after that can, if an ad is loaded.
	 */
	private int skipCnt = 0;
	public void showInterstitial(int denominator) {
		if (Info.isAdSilence)
			return;

		// Kept in a field that the posted runnable reads, so a second call made before the
		// runnable runs replaces this value.
		this.denominator = denominator;

		Info.handler.post(new Runnable() {
			@Override
			public void run() {
               	if (interstitial.isLoaded() && (skipCnt <= 0)) {
            		// The ad is shown only when the draw returns 0. A call that loses this draw
            		// leaves skipCnt unchanged.
            		if (Info.rand.nextInt(Advertisement.this.denominator) == 0) {
            			interstitial.show();
            			skipCnt = 1;	//連続して広告が出ないようにカウントアップ
            		}
            	} else {
               		//広告表示できなかったので次回の準備
                	if (! interstitial.isLoaded() && ! interstitial.isLoading()) {
                		// Starts the next load ahead of time so an ad is more likely to be ready
                		// on a later call.
                		loadInterstitial();
                	}
                	skipCnt--;

                	if (Info.isDebugMode) Info.showToast("can't show interstitial.", Toast.LENGTH_SHORT, Gravity.BOTTOM);
            	}
			}
		});
	}

	/**
	 * 広告一時停止
	 * <h1>onPauseタイミングと同期が必要</h1>
	 */
	public void onPause() {
		if (Info.isAdSilence)
			return;

		if (adMobView != null)
			adMobView.pause();
	}

	/**
	 * 広告再開
	 * <h1>onResumeタイミングと同期が必要</h1>
	 */
	public void onResume() {
		if (Info.isAdSilence)
			return;

		if (adMobView != null)
			adMobView.resume();
	}

	/**
	 * 後始末
	 * <h1>onDestroyタイミングと同期が必要</h1>
	 */
	public void onDestroy() {
		if (Info.isAdSilence)
			return;

		if (adMobView != null)
			adMobView.destroy();
	}

}
