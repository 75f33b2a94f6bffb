/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.valdenor.oceanblue3d.engine;

import android.util.Log;

public class Logger2 {
	private static final String TAG = "OceanBlue3D";

	public static void logDebug(String message) {
		Log.d(TAG, message);
	}
}
