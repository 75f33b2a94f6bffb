// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * The world's camera: a position, a rotation (world -> camera space, camera looks along +z, y down) and a
 * horizontal field of view in jPCT units (2 * tan(angle / 2), default 1.25) kept within its limits.
 */
public class Camera {

	static final float DEFAULT_FOV = 1.25f;

	final SimpleVector position = new SimpleVector();
	final Matrix back = new Matrix();
	float fov = DEFAULT_FOV;
	private float minFov = 0.5f;
	private float maxFov = 1.5f;

	/** setPosition. */
	public void a(float x, float y, float z) {
		position.b(x, y, z);
	}

	/** Returns a copy of the position. */
	public SimpleVector a() {
		return new SimpleVector(position);
	}

	/** lookAt: turns the camera to look at the given point in world space. */
	public void b(SimpleVector target) {
		SimpleVector dir = new SimpleVector(target.x - position.x, target.y - position.y, target.z - position.z);
		Matrix rot = dir.c(new Matrix());
		// world -> camera is the inverse (transpose) of the rotation that turns z along dir
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				back.set(i, j, rot.get(j, i));
			}
		}
	}

	/** setFOVLimits. */
	public void a(float lower, float upper) {
		minFov = lower;
		maxFov = upper;
		a(fov);
	}

	/** setFOV, clamped to the limits. */
	public void a(float fov) {
		this.fov = Math.max(minFov, Math.min(maxFov, fov));
	}

	/** setFOVtoDefault. */
	public void d() {
		a(DEFAULT_FOV);
	}

	/** The rotation matrix, world -> camera space (3x3 part, no translation); the camera's own instance. */
	public Matrix getBack() {
		return back;
	}
}
