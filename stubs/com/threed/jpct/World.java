// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * The scene graph: the objects in the world, the camera and the ambient light.
 */
public class World {

	/** Distance reported by the pick when nothing is hit (jPCT's COLLISION_NONE). */
	public static final float COLLISION_NONE = 1.0E12f;

	private final List<Object3D> objects = new ArrayList<>();
	private final Camera camera = new Camera();
	private int ambientR;
	private int ambientG;
	private int ambientB;

	/** addObject (once; adding an object already in the world does nothing). */
	public void b(Object3D obj) {
		if (!objects.contains(obj)) {
			objects.add(obj);
		}
	}

	/** removeObject. */
	public void a(Object3D obj) {
		objects.remove(obj);
	}

	/** getObjectByName: the first object with that name, or null. */
	public Object3D a(String name) {
		for (Object3D obj : objects) {
			if (name.equals(obj.getName())) {
				return obj;
			}
		}
		return null;
	}

	/** getCamera. */
	public Camera b() {
		return camera;
	}

	/** removeAllObjects. */
	public void d() {
		objects.clear();
	}

	/** dispose: the world lets go of its objects. */
	public void a() {
		objects.clear();
	}

	/** setAmbientLight. */
	public void a(int r, int g, int b) {
		ambientR = r;
		ambientG = g;
		ambientB = b;
	}

	/** renderScene (draws nothing). */
	public void a(FrameBuffer buffer) {
	}

	/** draw: calls beforeRendering(0) once on the render hook of each visible object in the world. */
	public void b(FrameBuffer buffer) {
		for (Object3D obj : objects.toArray(new Object3D[0])) {
			IRenderHook hook = obj.y();
			if (obj.getVisibility() && hook != null) {
				hook.beforeRendering(0);
			}
		}
	}

	/** The objects in the world (a snapshot). */
	public Enumeration<Object3D> getObjects() {
		return Collections.enumeration(new ArrayList<>(objects));
	}

	/**
	 * calcMinDistanceAndObject3D: the pick. Looks at the visible collision targets ({@link Object3D#a(int)})
	 * in the world, each taken as a sphere around its translation with radius 1 * its scale, and returns
	 * {Float distance, Object3D object} for the nearest one hit by the ray from position along direction
	 * within maxDistance (distance in world units), or {COLLISION_NONE, null} when nothing is hit.
	 */
	public Object[] a(SimpleVector position, SimpleVector direction, float maxDistance) {
		SimpleVector d = direction.b();
		float best = COLLISION_NONE;
		Object3D hit = null;
		for (Object3D obj : objects) {
			if (!obj.collisionTarget || !obj.getVisibility()) {
				continue;
			}
			float radius = Math.abs(obj.k());
			float ox = obj.translation.x - position.x;
			float oy = obj.translation.y - position.y;
			float oz = obj.translation.z - position.z;
			float along = ox * d.x + oy * d.y + oz * d.z;
			float off2 = ox * ox + oy * oy + oz * oz - along * along;
			if (off2 > radius * radius) {
				continue;
			}
			float half = (float) Math.sqrt(radius * radius - off2);
			float t = along - half;
			if (t < 0) {
				t = along + half; // the ray starts inside the sphere
			}
			if (t >= 0 && t <= maxDistance && t < best) {
				best = t;
				hit = obj;
			}
		}
		return new Object[] { Float.valueOf(best), hit };
	}
}
