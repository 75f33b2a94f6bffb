// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): ad events, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** The ad has loaded. */
	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
