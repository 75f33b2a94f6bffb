/*
 * Animates the goggles by stepping their shader through the model's cached bone palettes, one per
 * frame, starting at a random index and wrapping after 200. initialize must run before onFrame,
 * which uses the matrix and vector it sets.
 */
package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.engine.RandomUtil;
import com.valdenor.oceanblue3d.engine.SplineRenderer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

import raft.jpct.bones.Animated3D;

class GogglesAnimator extends SplineRenderer {
	final AquariumScene scene;
	private final Animated3D goggles;
	private final GLSLShader shader;

	int paletteIndex;

	Matrix viewMatrix;
	SimpleVector lookVector;

	GogglesAnimator(AquariumScene scene, Animated3D model, GLSLShader shader) {
		super();

		paletteIndex = RandomUtil.nextInt(199);
		this.scene = scene;
		this.goggles = model;
		this.shader = shader;
	}

	@Override
	public void onFrame(int frame) {
		viewMatrix.a(lookVector);

		if (lookVector.x >= 1) {
			viewMatrix.a(3, 0, 0, 0, 1);
		}

		viewMatrix.a(0.002f, 0, 0);

		// Steps through the 200 precomputed bone palettes, wrapping around
		shader.a("skinPalette", goggles.cacheBonesPalettes[paletteIndex]);

		paletteIndex += 1;

		if (paletteIndex >= 200) {
			paletteIndex = 0;
		}
	}

	@Override
	public void initialize() {
		lookVector = new SimpleVector();

		viewMatrix = goggles.t();
	}
}
