package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.animation.SeaLifeActor;
import com.valdenor.oceanblue3d.engine.Transforms;
import com.valdenor.oceanblue3d.spline.SplineTable;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * Represents a model that sways back and forth in position and rotation
 * around a center location.
 */
public class SwayingFish extends SeaLifeActor {
	final AquariumScene scene;
	
	protected SimpleVector origin = new SimpleVector();
	protected SimpleVector tangent = new SimpleVector();

	protected FishState2 state;
	protected float progress;
	
	/**
	 * Scratch matrices reused every tick.
	 */
	private Matrix rotation;
	private Matrix baseMatrix;

	public SwayingFish(AquariumScene scene, Object3D baseModel, SplineTable... spline) {
		super(baseModel, spline);
		
		this.scene = scene;
		// Must be set before advance(), which works on orientation.
		orientation = new Matrix();
		rotation = new Matrix();
		baseMatrix = new Matrix();
		
		advance(); // Start in active state
	}

	/**
	 * Sets this model to the proper positioning and states (visibility, etc.)
	 * based on the model state.
     */
	private void applyState(FishState2 state, float progress) {
		switch (state) {
		case STAY: advance();
			break;
		case MOVE_IN: stay();
			break;
		default: break;
		}
	}
	
	/**
	 * Advances the progress along the current curve based on the speed.
	 */
	@Override
	protected void advancePhase(float delta) {
		// At speed 10 this adds 0.005 per tick, so a curve takes 200 ticks.
		progress += .0005f * speed;

		// Check for state transition.
		if ((state.compareTo(FishState2.STAY) >= 0)) {
			// STAY starts at progress 0, so with positive speed the idle ends on the first tick;
			// with zero or negative speed it never ends.
			if (progress > 0) {
				applyState(state, progress);
			}
		}
		else if (progress > 1.0f) {
			// A run ends once progress passes 1.0, then the model goes idle.
			applyState(state, progress);
		}
	}
	
	/**
	 * Applies position and rotation based off of model transform
	 * calculations from the category's spline curvature.
	 */
	@Override
	protected void applyUpdate(float delta) {
		// Only update while moving along the curve.
		if (state.compareTo(FishState2.STAY) < 0) {
			paths[currentIndex].evaluate(pathState, progress);
			
			Transforms.toSimpleVector(pathState, origin);
			Transforms.toSimpleVector(paths[currentIndex].getTangentLeft(), tangent);

			// Fixed angles of 1, 0.3 and 0.5 degrees, converted to radians, applied on every
			// moving tick.
			orientation.b((float) Math.toRadians(1));
			orientation.c((float) Math.toRadians(.3));
			orientation.d((float) Math.toRadians(.5));

			rotation.d(orientation);
			tangent.c(baseMatrix);
			rotation.a(baseMatrix);
	
			model.s();
			model.a(origin);
			model.a(2.0f, 2.0f, 0);
			model.a(rotation);
		}
	}
	
	/**
	 * Queues changes in the next update tick to put this swaying model
	 * back on to the curve.
	 */
	public synchronized void advance() {
		progress = 0;
		state = FishState2.MOVE_IN;

		// Get next curve index
		int index = getCurrentIndex() + 1;
		
		// Past the last path the index wraps to 0.
		if (index >= getPaths().length) {
			index = 0;
		}
		
		setCurrentIndex(index);

		// Reset rotation so no values persist from before
		orientation.b();
		orientation.a(.8f);
		
		model.a(true);
	}
	
	/**
	 * Sequences this model to be out of range and stationary when triggered
	 * in the next update tick.
	 */
	public synchronized void stay() {
		// At positive speed the next advancePhase sends the model back onto a curve.
		progress = 0;
		state = FishState2.STAY;

		model.a(false);
	}

}
