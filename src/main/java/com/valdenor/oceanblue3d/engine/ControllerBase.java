package com.valdenor.oceanblue3d.engine;

import com.threed.jpct.IRenderHook;
import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

import com.valdenor.oceanblue3d.animation.FrameCallback;

/**
 * Render hook that animates its object: {@link #initialize()} runs once before the
 * first frame, then each frame runs {@link #advancePhase(float)} and {@link #applyUpdate(float)}.
 */
public abstract class ControllerBase implements IRenderHook {
	/** Time step of one frame. */
	private static final float FRAME_STEP = 1;

	public SceneNode light = new SceneNode();
	public float speedFactor = 1;

	protected float animTime;
	protected Matrix viewMatrix;
	protected SimpleVector lookVector = new SimpleVector();
	protected FrameCallback escapeListener;

	private boolean initialized;

	public void attach(FrameCallback listener) {
		escapeListener = listener;
	}

	/** Runs once before the first frame (subclasses set their fields after super()). */
	protected void initialize() {
	}

	protected void advancePhase(float dt) {
	}

	protected void applyUpdate(float dt) {
	}

	@Override
	public void beforeRendering(int polyID) {
		if (!initialized) {
			initialized = true;
			initialize();
		}
		advancePhase(FRAME_STEP);
		applyUpdate(FRAME_STEP);
	}
}
