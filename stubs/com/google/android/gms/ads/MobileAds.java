package com.google.android.gms.ads;

import android.content.Context;

/**
 * A plain stand-in for the Mobile Ads SDK entry point: serves no ads, so there is nothing to set up.
 */
public class MobileAds {

	public static void initialize(Context context, String applicationCode) {
	}
}
