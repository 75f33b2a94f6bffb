package com.valdenor.oceanblue3d.spline;

import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

/**
 * A timed sample of a path: the point and the rotation that faces along the path there.
 */
public class Sample {
	/**
	 * Both fields are allocated per sample, so samples never share a matrix or a vector.
	 */
	public Matrix transform = new Matrix();
	public SimpleVector position = new SimpleVector();
}
