// Stand-in for the jPCT-AE 3D engine (com.threed.jpct.util): keeps state, draws nothing.
package com.threed.jpct.util;

public class MemoryHelper {

	/** compact: asks for a garbage collection. */
	public static void a() {
		System.gc();
	}
}
