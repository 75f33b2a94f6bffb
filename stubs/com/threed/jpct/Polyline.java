// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * A line strip through points: keeps them.
 */
public class Polyline {

	private final SimpleVector[] points;
	private final RGBColor color;

	public Polyline(SimpleVector[] points, RGBColor color) {
		this.points = points;
		this.color = color;
	}
}
