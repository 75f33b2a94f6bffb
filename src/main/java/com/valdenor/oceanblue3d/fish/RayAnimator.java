/*
 * Per-frame motion for RayScene's objects by index: the ray objects at 2 and 3 get small opposite
 * angles around one pivot, and the wave object's matrix is stepped and reset when its x reaches 1.
 */
package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.animation.AnimatedModel;
import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

class RayAnimator extends AnimatedModel {
	
	final RayScene scene;

	SimpleVector rotationAxis;
	Matrix transform;
	SimpleVector pivot;
	
	public RayAnimator(RayScene scene) {
		// No model is passed, so matrices stays null and scale stays 1; transform comes from
		// objects.get(0), so the scene must be built before this is constructed.
		super(null);
		
		this.scene = scene;
		rotationAxis = new SimpleVector();
		transform = scene.objects.get(0).t();
		pivot = new SimpleVector(4.092375f, -24.62828f, -2.795828f);
		pivot.b();
	}
	
	@Override
	protected void applyUpdate(float dt) {
		scene.objects.get(2).a(pivot, (float)Math.toRadians(-0.6));
		scene.objects.get(3).a(pivot, (float)Math.toRadians(0.7));
		
		transform.a(rotationAxis);
		
		// Reset the wave scroll once it has moved a full unit
		if (rotationAxis.x >= 1.0f) {
			transform.a(3, 0.0f, 0.0f, 0.0f, 1.0f);
		}
		
		// Steps of 0.0015 need about 667 updates to cover one unit, and dt is ignored, so the pace
		// follows the frame rate.
		transform.a(0.0015f, 0.0f, 0.0f);
	}
}
