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
	private int upperLeftX;
	private int upperLeftY;
	private int lowerRightX;
	private int lowerRightY;
	private float depth;

	public Overlay(World world, FrameBuffer buffer, String textureName) {
		lowerRightX = buffer.d();
		lowerRightY = buffer.e();
		object.b(textureName);
		world.b(object);
	}

	/** setNewCoordinates (pixels). */
	public void a(int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY) {
		this.upperLeftX = upperLeftX;
		this.upperLeftY = upperLeftY;
		this.lowerRightX = lowerRightX;
		this.lowerRightY = lowerRightY;
	}

	/** setDepth. */
	public void a(float depth) {
		this.depth = depth;
	}

	/** getObject3D. */
	public Object3D a() {
		return object;
	}
}
