/*
 * Copies spline vectors into engine vectors and scales the 3x3 part of a matrix per row.
 */
package com.valdenor.oceanblue3d.engine;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import com.valdenor.oceanblue3d.spline.Vector3;

public class Transforms {

	public static void toSimpleVector(Vector3 from, SimpleVector to) {
		to.b(from.x, from.y, from.z);
	}

	/** Scales the rows of the 3x3 part per axis. */
	public static void applyScale(Matrix m, float sx, float sy, float sz) {
		// Row r is multiplied by scale[r]; with sx = 2, row 0 (1, 0, 0) becomes (2, 0, 0).
		float[] scale = { sx, sy, sz };
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				m.set(row, col, m.get(row, col) * scale[row]);
			}
		}
	}

	public static void scaleObject(Object3D object, float sx, float sy, float sz) {
		// r() returns the object's own rotation matrix, so it is scaled in place.
		applyScale(object.r(), sx, sy, sz);
	}
}
