// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

import java.io.InputStream;

public class Loader {

	/**
	 * load3DS: the stand-in cannot parse model files; it returns two empty objects (callers read [0] and [1])
	 * and the art is blank placeholders anyway.
	 */
	public static Object3D[] a(InputStream stream, String textureName, float scale) {
		return new Object3D[] { new Object3D(0), new Object3D(0) };
	}
}
