package com.google.android.gms.ads;

import android.content.Context;

/**
 * A plain stand-in for the Mobile Ads SDK's interstitial: serves no ad; loadAd makes it loaded at
 * once and show() uses it up.
 */
public final class InterstitialAd {

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Always false: a load finishes as soon as it starts.
	 */
	public boolean isLoading() {
		return false;
	}

	public void show() {
		loaded = false;
	}
}
