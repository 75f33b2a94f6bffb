/*
 * Drives one foreground fish's animation and writes its light and bone palette into the scene's
 * shared fish shader. prepare puts the fish in swim state 1, and escape switches it to state 2
 * with behaviour ESCAPE. In either state animTime climbs from 0 to 1, after which the controller
 * returns to swimming.
 */
package com.valdenor.oceanblue3d.fish;

import raft.jpct.bones.Animated3D;

class FishSwimController extends FishController {
	int animState;
	final AquariumScene owner;
	private final Animated3D animated;

	FishSwimController(AquariumScene scene, AquariumScene owner, Animated3D actor) {
		super(scene);

		this.owner = owner;

		this.animated = actor;
	}

	/**
	 * behaviour is passed in before prepare resets it to SWIM, so a finished escape still runs
	 * escapeListener.
	 */
	protected void onAction(FishState attribute) {
		prepare();

		if (escapeListener == null) {
			return;
		}

		if (attribute.equals(FishState.ESCAPE)) {
			escapeListener.run();
		}
	}

	@Override
	public void initialize() {
		super.initialize();

		// applyUpdate uses viewMatrix, so this must run first.
		viewMatrix = animated.t();

		animState = 1;
	}

	protected void resetState() {
		animTime = 0;
		speedFactor = 1;

		animState = 2;
		behaviour = FishState.ESCAPE;
	}

	@Override
	protected void advancePhase(float velocity) {
		// With speedFactor 1, each call adds (0.08 + 0.02) * 0.2 = 0.02, so animTime reaches 1
		// after about 50 calls.
		animTime += (0.08f + 0.02f * speedFactor) * (200f / 1000f);

		if (animTime >= 1) {
			onAction(behaviour);
		}
	}

	@Override
	public void prepare() {
		animTime = 0;
		speedFactor = 1;

		animState = 1;
		behaviour = FishState.SWIM;
	}

	@Override
	protected void applyUpdate(float velocity) {
		viewMatrix.a(lookVector);

		if (lookVector.x >= 1) {
			viewMatrix.a(3, 0, 0, 0, 1);
		}

		viewMatrix.a(0.0015f, 0, 0);

		animated.a(animTime, animState);

		owner.fishShader.b("myLightPosition", light.position);
		owner.fishShader.b("myLightDiffuseColor", light.diffuseColor);
		owner.fishShader.a("myAttenuation", light.attenuation);
		owner.fishShader.a("skinPalette", animated.G().a());
	}

	@Override
	public void escape() {
		resetState();
	}
}
