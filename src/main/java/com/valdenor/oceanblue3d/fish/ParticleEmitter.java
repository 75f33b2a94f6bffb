package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.animation.SeaLifeActor;
import com.valdenor.oceanblue3d.engine.Transforms;
import com.valdenor.oceanblue3d.spline.SplineTable;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * Updates the position of the particles on the aquarium scene so that they
 * move in a loop using a spline path.
 * 
 * @see SeaLifeActor
 */
class ParticleEmitter extends SeaLifeActor {
	final ParticleScene scene;
	
	/**
	 * Reused every tick rather than allocated anew.
	 */
	protected SimpleVector particlePosition = new SimpleVector();

	public ParticleEmitter(ParticleScene scene, Object3D parts, SplineTable path) {
		super(parts, path);
		
		this.scene = scene;
	}

	@Override
	protected void advancePhase(float delta) {
		// 0.002 per tick gives about 500 ticks per loop.
		phase += 0.002f;

		// Wrapping to 0 fits the closed path, whose end meets its start.
		if (phase >= 1.0f) {
			phase = 0;
		}
	}

	@Override
	protected void applyUpdate(float delta) {
		// Always path 0; only one path is supplied.
		paths[0].evaluate(pathState, phase);
		Transforms.toSimpleVector(pathState, particlePosition);

		model.s();
		model.a(particlePosition);
	}
}
