// Stand-in for Google Mobile Ads' ad request (obfuscated c): carries nothing.
package com.google.android.gms.ads;

public final class c {
	c() {
	}
}
