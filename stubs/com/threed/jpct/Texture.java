// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

import java.io.InputStream;

/**
 * A texture: decodes nothing, keeps its settings.
 */
public class Texture {

	private static boolean defaultToMipmapping;

	private boolean mipmap;
	private boolean filtering = true;

	/** From an image stream (not read), with or without alpha. */
	public Texture(InputStream image, boolean useAlpha) {
	}

	/** A plain coloured texture. */
	public Texture(int width, int height, RGBColor color) {
	}

	/** defaultToMipmapping. */
	public static void a(boolean mipmapping) {
		defaultToMipmapping = mipmapping;
	}

	/** setMipmap. */
	public void b(boolean mipmap) {
		this.mipmap = mipmap;
	}

	/** setFiltering. */
	public void c(boolean filtering) {
		this.filtering = filtering;
	}
}
