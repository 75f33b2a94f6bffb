// Stand-in for the jPCT-AE 3D engine (com.threed.jpct.util): keeps state, draws nothing.
package com.threed.jpct.util;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

/**
 * A screen-space quad: an object with the texture, added to the world on creation.
 */
public class Overlay {
	private final Object3D object = new Object3D(2);

	public Overlay(World world, FrameBuffer buffer, String textureName) {
		object.b(textureName);
		world.b(object);
	}

	/** setNewCoordinates (pixels). */
	public void a(int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY) {
	}

	/** setDepth. */
	public void a(float depth) {
	}

	/** getObject3D. */
	public Object3D a() {
		return object;
	}
}
