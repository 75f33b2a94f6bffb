package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.animation.FrameCallback;
import com.valdenor.oceanblue3d.animation.SeaLifeActor;
import com.valdenor.oceanblue3d.engine.Transforms;
import com.valdenor.oceanblue3d.spline.SplineTable;
import com.threed.jpct.Object3D;

/**
 * Represents a fish that swims along its curves one after another and
 * idles between runs.
 */
public class Fish extends SeaLifeActor implements FrameCallback {
	protected float progress;
	protected FishState2 state;

	final AquariumScene scene;
	
	protected SwayingFish swimmer;
	protected FishController controller;

	/**
	 * Requires actor 0 of the scene to be a SwayingFish and baseModel.y() to return a
	 * FishController; either cast fails otherwise. Construction ends in STAY with progress 0.
	 */
	public Fish(AquariumScene scene, Object3D baseModel, SplineTable... spline) {
		super(baseModel, spline);
		
		this.scene = scene;	
		// The scene's actor list must already hold its SwayingFish at index 0 before any Fish is
		// built; an empty list throws here.
		this.swimmer = (SwayingFish) scene.actors.get(0);
		
		controller = (FishController) baseModel.y();
		controller.attach(this);

		stay(); // Start in the idle state
	}

	/**
	 * Sets this fish to the proper positioning and states (visibility, etc.)
	 * based on the current fish state.
     */
	private void applyState(FishState2 state, float progress) {
		controller.prepare(); // Set control phase before entering next state.

		// Flips to the other state: an idle fish starts its next curve and a finished run goes
		// idle. controller.prepare() runs before either switch.
		switch (state) {
		case STAY: advance();
			break;
		case MOVE_IN: stay();
			break;
		default: break;
		}
	}

	@Override
	public void run() {
		setSpeed(13.0f);
	}

	/**
	 * Advances the progress along the current curve based on the speed.
	 */
	@Override
	protected void advancePhase(float delta) {
		// Worked example at speed 13 with speedFactor 1: 0.0065 + 0.0585 = 0.065, so progress
		// grows by 0.0065 per tick and a curve takes about 154 ticks.
		final float deltaIncrement = speed * .0005f;
		float increment = (deltaIncrement * controller.speedFactor) + (9*deltaIncrement);
		
		progress += increment * 0.1f;
				
		// Check for fish phase/state transition.
		if ((state.compareTo(FishState2.STAY) >= 0)) {
			// STAY is the last constant, so this branch matches only STAY; an idle fish moves on
			// at the next tick, whatever progress is.
			applyState(state, progress);
		}
		else if (progress > 1.0f) {
			// A run ends once progress passes 1.0, then the fish goes idle.
			applyState(state, progress);
		}
	}
	
	/**
	 * Applies position and rotation based off of state and animation state of the curvature.
	 */
	@Override
	protected void applyUpdate(float delta) {
		// Only update while moving along the curve.
		if (state.compareTo(FishState2.STAY) < 0) {
			paths[currentIndex].evaluate(pathState, progress);
			
			Transforms.toSimpleVector(pathState, position);
			Transforms.toSimpleVector(paths[currentIndex].getTangentLeft(), velocity);
	
			tempMatrix.d(orientation);
			velocity.c(combinedMatrix);
			tempMatrix.a(combinedMatrix);
	
			model.s();
			model.a(position);
			model.a(states[currentIndex].vector);
			model.a(tempMatrix);
		}
	}
	
	/**
	 * Queues changes in the next update tick to bring this fish to the
	 * beginning of the next curve in the list of paths.
	 */
	public synchronized void advance() {
		progress = 0;
		state = FishState2.MOVE_IN;

		// Past the last path the index wraps to 0, so with a single path the fish always reuses
		// curve 0.
		int index = getCurrentIndex() + 1;
		
		if (index >= getPaths().length) {
			index = 0;
		}
		
		setCurrentIndex(index);

		// Reapply the current speed
		setSpeed(speed);
		
		// Light and orientation come from the entry for the new index, so states needs an entry
		// for every path.
		controller.light.copyFrom(states[index].light);
		orientation.d(states[index].matrix);

		model.a(states[index].color);
		model.a(true);
	}
	
	/**
	 * Guarded so repeated calls while the controller reports ESCAPE leave the speed and controller
	 * untouched.
	 */
	public synchronized void flee() {
		// If not already in escape state, set up speed and change states.
		if (!this.controller.getBehaviour().equals(FishState.ESCAPE)) {
			setSpeed(20.0f); // Escape speed
			controller.escape();
		}
	}
	
	/**
	 * Sequences this fish to be hidden and idle when triggered in the
	 * next update tick.
	 */
	public synchronized void stay() {
		// The next advancePhase sees STAY and calls advance(), restarting on the next curve.
		progress = 0;
		state = FishState2.STAY;

		model.a(false);

		setSpeed(speed);
	}

}
