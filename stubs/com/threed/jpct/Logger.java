// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * The engine's log: messages go to the Android log while the level is 2 (verbose) or more.
 */
public class Logger {

	private static int level = 2;

	/** setLogLevel: 0 errors only, 1 with warnings, 2 verbose, 3 debug. */
	public static void a(int logLevel) {
		level = logLevel;
	}

	public static void log(String message) {
		if (level >= 2) {
			android.util.Log.i("jPCT-AE", message);
		}
	}
}
