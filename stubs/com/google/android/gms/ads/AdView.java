package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain stand-in for the Mobile Ads SDK's banner: an empty View that serves no ad and reports
 * every load as loaded to its listener.
 */
public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Reports loaded at once, unlike the asynchronous SDK.
	 */
	public void loadAd(AdRequest adRequest) {
		if (adListener != null)
			adListener.onAdLoaded();
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
