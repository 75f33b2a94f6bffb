// Stand-in for Google Mobile Ads' interstitial ad: an ad service that never fills;
// it stays unloaded and each load reports "no fill" to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private static final int ERROR_CODE_NO_FILL = 3;

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad: there is never one to fill. */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			// Fails at once; the SDK answers asynchronously.
			listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	/** Shows the loaded ad. */
	public void show() {
	}
}
