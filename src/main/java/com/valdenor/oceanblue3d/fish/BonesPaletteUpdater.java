/*
 * Feeds the owning scene's skinning shader, once per frame, with this node's light values and one
 * cached bone palette. It then steps to the next palette and wraps at frameCount. initialize must
 * run before onFrame, because onFrame uses the transform that initialize fetches.
 */
package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.engine.NodeRenderer;
import com.valdenor.oceanblue3d.engine.RandomUtil;

import raft.jpct.bones.Animated3D;

class BonesPaletteUpdater extends NodeRenderer {

	private final int frameCount;

	int paletteIndex;

	private final Animated3D bones;

	final PrimaryLifeScene owner;

	BonesPaletteUpdater(PrimaryLifeScene outer, int frameCount, Animated3D ani) {
		owner = outer;
		this.frameCount = frameCount;
		this.bones = ani;
		// Start palettes are randomised, so two creatures built with the same frameCount need not
		// animate in step.
		paletteIndex = RandomUtil.nextInt((frameCount - 1));
	}

	@Override
	public void initialize() {
		transform = bones.t();
	}

	@Override
	public void onFrame(int frameId) {
		transform.a(offset);
		if (offset.y <= -1)
			transform.a(3, 0.0f, 0.0f, 0.0f, 1.0f);
		transform.a(0.0f, -0.001f, 0.0f);
		owner.shader.b("myLightPosition", node.position);
		owner.shader.b("myLightDiffuseColor", node.diffuseColor);
		owner.shader.a("myAttenuation", node.attenuation);
		// cycle through the cached bone palettes
		owner.shader.a("skinPalette", bones.cacheBonesPalettes[paletteIndex]);

		// For example, with frameCount 142 (manta ray), index 141 advances to 142 and resets to 0,
		// so only indices 0 to 141 are ever read.
		paletteIndex += 1;

		if (paletteIndex >= frameCount) {
			paletteIndex = 0;
		}
	}

}
