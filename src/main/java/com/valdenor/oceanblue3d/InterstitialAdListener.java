package com.valdenor.oceanblue3d;

class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
	final WallpaperPreferenceActivity activity;
	
	InterstitialAdListener(WallpaperPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// show the ad once it is ready, but only while the activity is resumed
		if (activity.interstitialAd.a() && activity.isResumed()) {
			activity.interstitialAd.b();
			activity.saveLastAdTime();
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}
}
