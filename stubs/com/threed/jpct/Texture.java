// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

import java.io.InputStream;

/**
 * A texture: decodes nothing; its settings are not kept.
 */
public class Texture {
	/** From an image stream (not read), with or without alpha. */
	public Texture(InputStream image, boolean useAlpha) {
	}

	/** A plain coloured texture. */
	public Texture(int width, int height, RGBColor color) {
	}

	/** defaultToMipmapping. */
	public static void a(boolean mipmapping) {
	}

	/** setMipmap. */
	public void b(boolean mipmap) {
	}

	/** setFiltering. */
	public void c(boolean filtering) {
	}
}
