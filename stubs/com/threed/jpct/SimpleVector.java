// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * A 3D vector. jPCT convention: row vectors, v' = v * M, translation in row 3 of M.
 */
public class SimpleVector {

	public float x;
	public float y;
	public float z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public SimpleVector(double x, double y, double z) {
		this((float) x, (float) y, (float) z);
	}

	public SimpleVector(SimpleVector v) {
		this(v.x, v.y, v.z);
	}

	/** Sets the components. */
	public void b(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Returns a normalized copy (a copy of the zero vector stays zero). */
	public SimpleVector b() {
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		if (len == 0) {
			return new SimpleVector(this);
		}
		return new SimpleVector(x / len, y / len, z / len);
	}

	/** Transforms this vector in place: this = this * m, translation row applied. */
	public void matMul(Matrix m) {
		float nx = x * m.get(0, 0) + y * m.get(1, 0) + z * m.get(2, 0) + m.get(3, 0);
		float ny = x * m.get(0, 1) + y * m.get(1, 1) + z * m.get(2, 1) + m.get(3, 1);
		float nz = x * m.get(0, 2) + y * m.get(1, 2) + z * m.get(2, 2) + m.get(3, 2);
		x = nx;
		y = ny;
		z = nz;
	}

	/**
	 * getRotationMatrix: fills the matrix with a rotation that turns the z-axis to point along this vector
	 * (row 2 = the direction; row 0 = (0,1,0) x direction, row 1 = direction x row 0, so (0,0,1) gives the
	 * identity; a direction along y uses (0,0,1) in place of (0,1,0)). The zero vector gives the identity.
	 */
	public Matrix c(Matrix mat) {
		mat.b();
		SimpleVector dir = b();
		if (dir.x == 0 && dir.y == 0 && dir.z == 0) {
			return mat;
		}
		SimpleVector side = cross(new SimpleVector(0f, 1f, 0f), dir);
		if (side.x * side.x + side.y * side.y + side.z * side.z < 1.0E-12f) {
			side = cross(new SimpleVector(0f, 0f, 1f), dir);
		}
		side = side.b();
		SimpleVector down = cross(dir, side);
		mat.a(0, side.x, side.y, side.z, 0f);
		mat.a(1, down.x, down.y, down.z, 0f);
		mat.a(2, dir.x, dir.y, dir.z, 0f);
		return mat;
	}

	private static SimpleVector cross(SimpleVector a, SimpleVector b) {
		return new SimpleVector(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
