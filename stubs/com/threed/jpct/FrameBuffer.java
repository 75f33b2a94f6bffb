// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * The output buffer: keeps its size only.
 */
public class FrameBuffer {

	private int width;
	private int height;

	public FrameBuffer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Resize. */
	public void a(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Width. */
	public int d() {
		return width;
	}

	/** Height. */
	public int e() {
		return height;
	}

	/** Clear (draws nothing). */
	public void a(RGBColor color) {
	}

	/** Display (draws nothing). */
	public void f() {
	}

	/** Dispose. */
	public void c() {
	}
}
