package com.valdenor.oceanblue3d.engine;

import com.threed.jpct.IRenderHook;

/**
 * Render hook that runs {@link #initialize()} once before its first frame, then
 * {@link #onFrame(int)} each time its object is drawn.
 */
public abstract class SplineRenderer implements IRenderHook {
	private boolean initialized;

	/** Runs once before the first frame (subclasses set their fields after super()). */
	public void initialize() {
	}

	public void onFrame(int polyID) {
	}

	@Override
	public void beforeRendering(int polyID) {
		if (!initialized) {
			initialized = true;
			initialize();
		}
		onFrame(polyID);
	}
}
