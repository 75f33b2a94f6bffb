// Stand-in for Google Mobile Ads' interstitial ad (obfuscated g): an ad service that never fills;
// it stays unloaded and each load reports "no fill" to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class g {
	private static final int ERROR_CODE_NO_FILL = 3;

	private AdListener listener;

	public g(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad: there is never one to fill. */
	public void a(c request) {
		if (listener != null) {
			listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded ad. */
	public void b() {
	}
}
