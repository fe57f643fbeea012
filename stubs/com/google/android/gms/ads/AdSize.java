package com.google.android.gms.ads;

/**
 * A plain stand-in for the Mobile Ads SDK's banner size.
 */
public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
