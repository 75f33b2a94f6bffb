package com.valdenor.oceanblue3d.engine;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;

import java.io.InputStream;

public class ObjectUtils {

	/** Loads a model file and merges its parts into one object. */
	public static Object3D load(InputStream in, String textureName, float scale) {
		// mergeAll turns the array of parts into one object, so callers get a single Object3D.
		return Object3D.mergeAll(Loader.a(in, textureName, scale));
	}

	/**
	 * Merges two objects into one. The mode the callers pass (4) names no operation of the
	 * merge; it is not used.
	 */
	public static Object3D merge(Object3D first, Object3D second, int mode) {
		return Object3D.mergeObjects(first, second);
	}
}
