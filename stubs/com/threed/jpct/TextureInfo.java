// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * The texture stages of an object: texture ids with their blending modes.
 */
public class TextureInfo {

	private final int[] ids = new int[4];
	private final int[] modes = new int[4];
	private int stages;

	public TextureInfo(int textureId) {
		ids[0] = textureId;
		stages = 1;
	}

	/** Adds a stage. */
	public void add(int textureId, int mode) {
		ids[stages] = textureId;
		modes[stages] = mode;
		stages++;
	}
}
