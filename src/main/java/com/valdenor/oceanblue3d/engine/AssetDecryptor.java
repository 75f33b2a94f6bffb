package com.valdenor.oceanblue3d.engine;

import java.io.InputStream;

/**
 * Opens the art stored in res/raw. The art shipped there (blank placeholders) is
 * stored plain, so the stream passes through unchanged.
 */
public class AssetDecryptor {

	public static InputStream decryptStream(InputStream in) {
		return in;
	}
}
