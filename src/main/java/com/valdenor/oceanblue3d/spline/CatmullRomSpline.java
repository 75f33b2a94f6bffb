package com.valdenor.oceanblue3d.spline;

import com.threed.jpct.SimpleVector;

/**
 * Catmull-Rom spline through a list of control points.
 * <p>
 * Closed paths wrap around all points (one segment per point). Open paths run from
 * the second point to the one before last, the end points only steer the curve.
 * The parameter t in [0, 1] is spread evenly over the segments.
 */
public class CatmullRomSpline {
	private Vector3[] points = new Vector3[0];
	private boolean closed;
	private boolean linear;
	private boolean tangentsEnabled;
	private int duration = 1;
	private final Vector3 tangent = new Vector3();

	public void setPoints(Vector3... points) {
		this.points = points;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public void setLinear(boolean linear) {
		this.linear = linear;
	}

	/** When on, the tangent that evaluate() leaves behind is normalized. */
	public void setTangentsEnabled(boolean enabled) {
		tangentsEnabled = enabled;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getDuration() {
		return duration;
	}

	/** The tangent at the point of the last evaluate(). */
	public Vector3 getTangentLeft() {
		return tangent;
	}

	public Vector3 getPoint(float t) {
		Vector3 out = new Vector3();
		evaluate(out, t);
		return out;
	}

	/** Writes the point at t into out and remembers the tangent there. */
	public void evaluate(Vector3 out, float t) {
		int n = points.length;
		int segments = closed ? n : n - 3;

		if (closed) {
			t -= (float) Math.floor(t);
		} else {
			t = Math.max(0, Math.min(1, t));
		}

		float u = t * segments;
		int i = Math.min((int) u, segments - 1);
		float f = u - i;

		Vector3 p0, p1, p2, p3;
		if (closed) {
			p0 = points[(i + n - 1) % n];
			p1 = points[i];
			p2 = points[(i + 1) % n];
			p3 = points[(i + 2) % n];
		} else {
			p0 = points[i];
			p1 = points[i + 1];
			p2 = points[i + 2];
			p3 = points[i + 3];
		}

		if (linear) {
			out.x = p1.x + (p2.x - p1.x) * f;
			out.y = p1.y + (p2.y - p1.y) * f;
			out.z = p1.z + (p2.z - p1.z) * f;
			tangent.x = (p2.x - p1.x) * segments;
			tangent.y = (p2.y - p1.y) * segments;
			tangent.z = (p2.z - p1.z) * segments;
		} else {
			out.x = curve(p0.x, p1.x, p2.x, p3.x, f);
			out.y = curve(p0.y, p1.y, p2.y, p3.y, f);
			out.z = curve(p0.z, p1.z, p2.z, p3.z, f);
			tangent.x = slope(p0.x, p1.x, p2.x, p3.x, f) * segments;
			tangent.y = slope(p0.y, p1.y, p2.y, p3.y, f) * segments;
			tangent.z = slope(p0.z, p1.z, p2.z, p3.z, f) * segments;
		}

		if (tangentsEnabled) {
			float length = (float) Math.sqrt(tangent.x * tangent.x + tangent.y * tangent.y + tangent.z * tangent.z);
			if (length > 0) {
				tangent.x /= length;
				tangent.y /= length;
				tangent.z /= length;
			}
		}
	}

	/** The sample at time / duration along the path. */
	public Sample sampleAt(int time) {
		Vector3 point = new Vector3();
		evaluate(point, time / (float) duration);

		Sample sample = new Sample();
		sample.position.b(point.x, point.y, point.z);
		new SimpleVector(tangent.x, tangent.y, tangent.z).c(sample.transform);
		return sample;
	}

	private static float curve(float p0, float p1, float p2, float p3, float f) {
		return 0.5f * (2 * p1 + (p2 - p0) * f + (2 * p0 - 5 * p1 + 4 * p2 - p3) * f * f
				+ (3 * p1 - p0 - 3 * p2 + p3) * f * f * f);
	}

	private static float slope(float p0, float p1, float p2, float p3, float f) {
		return 0.5f * ((p2 - p0) + 2 * (2 * p0 - 5 * p1 + 4 * p2 - p3) * f
				+ 3 * (3 * p1 - p0 - 3 * p2 + p3) * f * f);
	}
}
