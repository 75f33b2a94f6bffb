package com.valdenor.oceanblue3d.engine;

public class Settings {

	/** Whether textures are virtualized (swapped out of memory by the TextureManager). */
	public static boolean enabled = false;
}
