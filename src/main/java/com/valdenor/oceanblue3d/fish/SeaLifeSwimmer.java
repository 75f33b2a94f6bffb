/*
 * Swimmer that alternates between hidden and following a path. While TestMainActivity.enabled is
 * set, elapsed grows each update and serves as the spline parameter. Once it passes 1 in MOVE_IN,
 * the model hides in STAY; on the next update startMoveIn moves to the next path index, wrapping
 * to 0, and applies that index's light, orientation and color.
 */
package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.TestMainActivity;
import com.valdenor.oceanblue3d.animation.SeaLifeActor;
import com.valdenor.oceanblue3d.engine.NodeRenderer;
import com.valdenor.oceanblue3d.engine.Transforms;
import com.valdenor.oceanblue3d.spline.SplineTable;
import com.threed.jpct.Object3D;

public class SeaLifeSwimmer extends SeaLifeActor {

	final PrimaryLifeScene owner;
	
	/**
	 * Taken from the model at construction; startMoveIn copies each index's light into its node.
	 */
	protected NodeRenderer settings;
	
	protected AnimationState state;
	
	protected float elapsed;
	
	protected int stepCount;

	public SeaLifeSwimmer(PrimaryLifeScene owner, Object3D model, SplineTable... paths) {
		super(model, paths);
		this.owner = owner;
		settings = (NodeRenderer)model.y();
	}

	/**
	 * Switches between hiding the model and moving it in along the next path.
	 */
	private void applyState(AnimationState state, float dt) {
		// MOVE_OUT has no case, so reaching it changes nothing.
		switch (state) {
			case MOVE_IN:
    			stay();
    			break;
			case STAY:
				startMoveIn();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void advancePhase(float dt) {
		if (TestMainActivity.enabled) {
			// The step ignores dt, and the base phase cycle is replaced rather than called; at
			// speed 1, elapsed needs about 1250 updates to pass 1.0.
			elapsed += 0.0008f * speed;
			
			// Since STAY is the last constant, only STAY passes this test, and a stay ends on the
			// very next update, when elapsed first turns positive.
			if (state.compareTo(AnimationState.STAY) >= 0) {
				if (elapsed > 0.0f)
    				applyState(state, elapsed);
			} else {
				if (elapsed > 1.0f)
    				applyState(state, elapsed);
			}
		}
	}
	
	@Override
	protected void applyUpdate(float dt) {
		if (state.compareTo(AnimationState.STAY) >= 0)
			return;
		
		orientation.d(states[currentIndex].matrix);
		
		paths[currentIndex].evaluate(pathState, elapsed);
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
	
	public synchronized void startMoveIn() {
		elapsed = 0.0f;
		stepCount = 0;
		
		state = AnimationState.MOVE_IN;
		
		int step = getCurrentIndex() + 1;
		int index = 0;
		
		// Example: with three paths and currentIndex 2, step is 3, which is not below 3, so index
		// wraps to 0; states needs an entry for every path index.
		if (step < getPaths().length) {
			index = step;
		}
		
		setCurrentIndex(index);
		
		settings.node.copyFrom(states[index].light);
    	orientation.d(states[index].matrix);
    	model.a(states[index].color);
    	model.a(true);
	}
	
	public synchronized void stay() {
		elapsed = 0.0f;
		stepCount = 0;
		
		state = AnimationState.STAY;
		
		model.a(false);
	}
}
