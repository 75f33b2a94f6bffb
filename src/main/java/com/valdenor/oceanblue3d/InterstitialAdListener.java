package com.valdenor.oceanblue3d;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
	final WallpaperPreferenceActivity activity;
	
	InterstitialAdListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		// show the ad once it is ready, but only while the activity is resumed
		if (activity.interstitialAd.isLoaded() && activity.isResumed()) {
			activity.interstitialAd.show();
			// The show time is saved only when the ad is actually shown.
			activity.saveLastAdTime();
		}
	}

	/**
	 * A failed load is ignored, and no retry is made here.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode) {
	}
}
