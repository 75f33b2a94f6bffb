// Stand-in for Google Mobile Ads' ad request builder (obfuscated d_2).
package com.google.android.gms.ads;

public final class d_2 {
	public d_2() {
	}

	/** Builds the request. */
	public c a() {
		return new c();
	}
}
