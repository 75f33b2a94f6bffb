/*
 * Single-method callback; AnimatedModel keeps one in its listener field.
 */
package com.valdenor.oceanblue3d.animation;

public interface FrameCallback {
	public void run();
}
