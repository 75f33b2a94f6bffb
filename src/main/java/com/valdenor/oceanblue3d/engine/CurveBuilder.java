/*
 * Samples a spline at 65 evenly spaced parameters and joins the points into a white line.
 */
package com.valdenor.oceanblue3d.engine;

import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;

import com.valdenor.oceanblue3d.spline.CatmullRomSpline;
import com.valdenor.oceanblue3d.spline.Vector3;

/**
 * Builds a drawable line along a spline.
 */
public class CurveBuilder {
	private static final int SEGMENTS = 64;

	public static Polyline buildPolyline(CatmullRomSpline spline) {
		SimpleVector[] points = new SimpleVector[SEGMENTS + 1];
		for (int i = 0; i <= SEGMENTS; i++) {
			// At i = 64 this is 1, which a closed spline wraps to 0, so the line ends where it
			// began.
			Vector3 point = spline.getPoint(i / (float) SEGMENTS);
			points[i] = new SimpleVector(point.x, point.y, point.z);
		}
		return new Polyline(points, new RGBColor(255, 255, 255));
	}
}
