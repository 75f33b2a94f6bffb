// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The texture registry: textures by name, each with an int id (its place in the order added).
 */
public class TextureManager {
	private static final TextureManager INSTANCE = new TextureManager();

	private final Map<String, Integer> ids = new HashMap<>();
	private final List<Texture> textures = new ArrayList<>();

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	public boolean containsTexture(String name) {
		return ids.containsKey(name);
	}

	/** Registers the texture under that name (an existing name keeps its id and gets the new texture). */
	public void addTexture(String name, Texture texture) {
		Integer id = ids.get(name);
		if (id != null) {
			textures.set(id, texture);
		} else {
			// Ids here start at 0, but jPCT-AE keeps id 0 for its built-in dummy texture, so real
			// ids differ.
			ids.put(name, textures.size());
			textures.add(texture);
		}
	}

	/** Puts another texture under that name, keeping its id. */
	public void replaceTexture(String name, Texture texture) {
		addTexture(name, texture);
	}

	/** The id of the named texture, or -1 when there is none. */
	public int getTextureID(String name) {
		Integer id = ids.get(name);
		return id == null ? -1 : id;
	}

	/** Frees the texture's GPU copy (there is none): it stays registered. */
	public void unloadTexture(FrameBuffer buffer, Texture texture) {
	}

	/** preWarm: uploads the textures (nothing to upload). */
	public void a(FrameBuffer buffer) {
	}

	/** virtualize: would move the texture's pixels out of memory (there are none). */
	public void a(Texture texture) {
	}

	public void setVirtualizer(Virtualizer virtualizer) {
	}

	/** Removes all textures. */
	public void flush() {
		ids.clear();
		textures.clear();
	}
}
