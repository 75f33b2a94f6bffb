// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

public class Interact2D {

	/**
	 * reproject2D3DWS: the world-space direction (not normalized) from the camera through pixel (x, y).
	 * Camera space: x right, y down, z forward; the field of view is horizontal, pixels are square.
	 */
	public static SimpleVector a(Camera camera, FrameBuffer buffer, int x, int y) {
		float halfW = buffer.d() / 2f;
		float halfH = buffer.e() / 2f;
		float scale = camera.fov / 2f / halfW;
		float cx = (x - halfW) * scale;
		float cy = (y - halfH) * scale;
		Matrix back = camera.getBack();
		// camera -> world is the transpose of back
		return new SimpleVector(cx * back.get(0, 0) + cy * back.get(0, 1) + back.get(0, 2),
				cx * back.get(1, 0) + cy * back.get(1, 1) + back.get(1, 2),
				cx * back.get(2, 0) + cy * back.get(2, 1) + back.get(2, 2));
	}
}
