// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * A 4x4 float matrix, identity on construction. jPCT convention: row vectors, v' = v * M, translation in row 3.
 * Rotations are right-handed: b(w) turns +y toward +z, c(w) turns +z toward +x, d(w) turns +x toward +y.
 */
public class Matrix {

	private final float[][] m = new float[4][4];

	public Matrix() {
		b();
	}

	public float get(int row, int col) {
		return m[row][col];
	}

	public void set(int row, int col, float v) {
		m[row][col] = v;
	}

	/** Sets to the identity. */
	public void b() {
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				m[i][j] = i == j ? 1f : 0f;
			}
		}
	}

	/** Sets all 16 values, row by row. */
	public void b(float[] values) {
		for (int i = 0; i < 16; i++) {
			m[i / 4][i % 4] = values[i];
		}
	}

	/** Sets one row. */
	public void a(int row, float a, float b, float c, float d) {
		m[row][0] = a;
		m[row][1] = b;
		m[row][2] = c;
		m[row][3] = d;
	}

	/** Copies other into this. */
	public void d(Matrix other) {
		for (int i = 0; i < 4; i++) {
			System.arraycopy(other.m[i], 0, m[i], 0, 4);
		}
	}

	/** Multiplies: this = this * other. */
	public void a(Matrix other) {
		float[][] r = new float[4][4];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				r[i][j] = m[i][0] * other.m[0][j] + m[i][1] * other.m[1][j] + m[i][2] * other.m[2][j]
						+ m[i][3] * other.m[3][j];
			}
		}
		for (int i = 0; i < 4; i++) {
			System.arraycopy(r[i], 0, m[i], 0, 4);
		}
	}

	/** Scales uniformly: the 3x3 part is multiplied by s. */
	public void a(float s) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				m[i][j] *= s;
			}
		}
	}

	/** Rotates about the x axis: this = this * Rx(w). */
	public void b(float w) {
		rotate(1, 2, w);
	}

	/** Rotates about the y axis: this = this * Ry(w). */
	public void c(float w) {
		rotate(2, 0, w);
	}

	/** Rotates about the z axis: this = this * Rz(w). */
	public void d(float w) {
		rotate(0, 1, w);
	}

	/** this = this * the rotation by w in the plane of axes i and j. */
	private void rotate(int i, int j, float w) {
		float c = (float) Math.cos(w);
		float s = (float) Math.sin(w);
		Matrix r = new Matrix();
		r.m[i][i] = c;
		r.m[i][j] = s;
		r.m[j][i] = -s;
		r.m[j][j] = c;
		a(r);
	}

	/** Translates: adds to row 3. */
	public void a(float x, float y, float z) {
		m[3][0] += x;
		m[3][1] += y;
		m[3][2] += z;
	}

	/** Translates by v: adds to row 3. */
	public void b(SimpleVector v) {
		a(v.x, v.y, v.z);
	}

	/** Copies the translation (row 3) into v. */
	public void a(SimpleVector v) {
		v.b(m[3][0], m[3][1], m[3][2]);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			sb.append(m[i][0]).append('\t').append(m[i][1]).append('\t').append(m[i][2]).append('\t')
					.append(m[i][3]).append('\n');
		}
		return sb.toString();
	}
}
