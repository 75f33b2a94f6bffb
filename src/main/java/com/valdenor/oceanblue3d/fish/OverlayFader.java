package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.animation.AnimatedModel;
import com.threed.jpct.Object3D;

/**
 * Fades the overlay in and out of view along a sine curve.
 * 
 * @see AnimatedModel
 */
class OverlayFader extends AnimatedModel {
	final OverlayScene owner;
	
	public OverlayFader(OverlayScene scene, Object3D overlay) {
		super(overlay);
		
		owner = scene;
	}

	/**
	 * A simple math formula for smooth alpha transitions.
	 * 
	 * @param time phase of the fade, from 0 to 1
	 * @return new alpha based on time value provided
	 */
	private int sineAlpha(float time) {
		// Worked numbers: time 0 gives 0, 0.5 gives 100, 1 gives 0, so alpha peaks at mid-fade.
		return (int) (100 * Math.sin(time * Math.PI));
	}

	/**
	 * Advances the fade phase and stops the fade once it completes.
	 */
	@Override
	protected void advancePhase(float delta) {
		// From phase 0 the fade takes roughly 100 ticks; from 0.5, roughly 50.
		phase += .01f;

		if (phase >= 1) { // End transition
			// Reset so a later fadeTo starts from the phase it passes in.
			phase = 0;

			setAnimating(false);
			model.a(false);
		}
	}

	/**
	 * Sets the alpha of the overlay so that it fades in or out of view.
	 */
	@Override
	protected void applyUpdate(float delta) {
		model.c(sineAlpha(phase));
	}

	/**
	 * Enables the fade effect.
	 * 
	 * @param state phase at which the fade starts
	 */
	public void fadeTo(float state) {
		// Starting at 0.5 skips the rising half and begins at peak alpha.
		phase = state;

		setAnimating(true);
		model.a(true);
	}
}
