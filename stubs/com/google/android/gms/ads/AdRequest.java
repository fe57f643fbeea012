package com.google.android.gms.ads;

/**
 * A plain stand-in for the Mobile Ads SDK's ad request: carries nothing, since no ad is served.
 */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		/**
		 * The id is ignored.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
