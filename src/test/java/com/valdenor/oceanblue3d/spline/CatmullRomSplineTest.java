/*
 * Checks SplineTable on the fixed points a, b, c and d, on open, closed and linear paths, on
 * tangents, and on samples taken by time.
 */
package com.valdenor.oceanblue3d.spline;

import static org.junit.Assert.assertEquals;

import com.threed.jpct.SimpleVector;

import org.junit.Test;

public class CatmullRomSplineTest {

	private static void assertAt(Vector3 expected, Vector3 actual) {
		assertEquals(expected.x, actual.x, 1e-4f);
		assertEquals(expected.y, actual.y, 1e-4f);
		assertEquals(expected.z, actual.z, 1e-4f);
	}

	private final Vector3 a = new Vector3(0, 0, 0);
	private final Vector3 b = new Vector3(4, 0, 0);
	private final Vector3 c = new Vector3(4, 4, 0);
	private final Vector3 d = new Vector3(0, 4, 2);

	@Test
	public void openPathRunsThroughItsInnerPointsWithTheEndsAsControls() {
		SplineTable path = new SplineTable();
		path.setPoints(a, b, c, d);
		// On an open path only the span from b to c is drawn, and the end points steer it: t 0
		// gives b, 1 gives c, and 3 stays at c.
		assertAt(b, path.getPoint(0));
		assertAt(c, path.getPoint(1));
		assertAt(c, path.getPoint(3));

		path.setPoints(a, a, b, c, c);
		// The five points a, a, b, c, c give the spans a to b and b to c, so t 0.5 falls on b
		// between them.
		assertAt(b, path.getPoint(0.5f));
	}

	@Test
	public void closedPathWrapsThroughEveryPoint() {
		SplineTable path = new SplineTable();
		path.setClosed(true);
		path.setPoints(a, b, c, d);
		assertAt(a, path.getPoint(0));
		// On a closed path each quarter of t is one span: 0.25 is b, 0.75 is d, 1 returns to a,
		// and 1.4 wraps to 0.4.
		assertAt(b, path.getPoint(0.25f));
		assertAt(d, path.getPoint(0.75f));
		assertAt(a, path.getPoint(1));
		assertAt(path.getPoint(0.4f), path.getPoint(1.4f));
	}

	@Test
	public void tangentPointsAlongThePathAndIsUnitWhenEnabled() {
		SplineTable path = new SplineTable();
		path.setPoints(new Vector3(-4, 0, 0), a, b, new Vector3(8, 0, 0));
		path.evaluate(new Vector3(), 0.5f);
		// With points 4 apart along x, the raw tangent at mid-span is (4, 0, 0); once tangents are
		// set to unit length it becomes (1, 0, 0).
		assertAt(new Vector3(4, 0, 0), path.getTangentLeft());

		path.setTangentsEnabled(true);
		path.evaluate(new Vector3(), 0.5f);
		assertAt(new Vector3(1, 0, 0), path.getTangentLeft());
	}

	@Test
	public void linearPathInterpolatesStraight() {
		SplineTable path = new SplineTable();
		path.setLinear(true);
		path.setClosed(true);
		path.setPoints(a, b, c, d);
		// t 0.375 is halfway between b at 0.25 and c at 0.5, so straight interpolation gives (4,
		// 2, 0).
		assertAt(new Vector3(4, 2, 0), path.getPoint(0.375f));
	}

	@Test
	public void timedSampleFacesAlongThePathAtTimeOverDuration() {
		SplineTable path = new SplineTable();
		path.setClosed(true);
		path.setPoints(a, b, c, d);
		path.setDuration(1000);
		// 250 of 1000 is t 0.25, which is b, and the transform must turn +z onto the unit tangent.
		Sample sample = path.sampleAt(250);
		assertEquals(4f, sample.position.x, 1e-4f);
		assertEquals(0f, sample.position.y, 1e-4f);

		Vector3 tangent = path.getTangentLeft();
		SimpleVector facing = new SimpleVector(0, 0, 1);
		facing.matMul(sample.transform);
		float length = (float) Math.sqrt(tangent.x * tangent.x + tangent.y * tangent.y + tangent.z * tangent.z);
		assertEquals(tangent.x / length, facing.x, 1e-4f);
		assertEquals(tangent.y / length, facing.y, 1e-4f);
		assertEquals(tangent.z / length, facing.z, 1e-4f);
	}
}
