package com.valdenor.oceanblue3d.engine;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.util.HashMap;

/**
 * Keeps the textures that the scenes swap in and out of the TextureManager by name.
 */
public class TextureCache {
	/**
	 * Created eagerly; every caller of getInstance shares this one map.
	 */
	private static final TextureCache instance = new TextureCache();

	private final HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureCache getInstance() {
		return instance;
	}

	public boolean contains(String name) {
		return textures.containsKey(name);
	}

	/**
	 * A second put with the same name replaces the texture stored before.
	 */
	public void put(String name, Texture texture) {
		textures.put(name, texture);
	}

	/**
	 * Returns null for an unknown name; use contains to tell that apart from a stored null.
	 */
	public Texture get(String name) {
		return textures.get(name);
	}

	public void clear() {
		textures.clear();
	}

	/** Flushes the TextureManager's textures (after the cache is cleared); the buffer is not needed for that. */
	public static void flushTextures(FrameBuffer buffer) {
		TextureManager.getInstance().flush();
	}
}
