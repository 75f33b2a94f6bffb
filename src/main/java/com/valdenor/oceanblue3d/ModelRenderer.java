/*
 * Adds the tank's scene types to the renderer's scene list, one method per type. Each builds its
 * scene with the renderer's context and appends it. Calling a method again adds another instance.
 * The order of the calls sets the list order that loops over sceneObjects, such as
 * renderSceneLayers, follow.
 */
package com.valdenor.oceanblue3d;

import android.content.Context;

import com.valdenor.oceanblue3d.fish.BackgroundFishScene;
import com.valdenor.oceanblue3d.fish.FishScene;
import com.valdenor.oceanblue3d.fish.FishSchoolSettingsScene;
import com.valdenor.oceanblue3d.fish.OverlayScene;
import com.valdenor.oceanblue3d.fish.ParticleToggleScene;
import com.valdenor.oceanblue3d.fish.PrimarySeaLifeScene;
import com.valdenor.oceanblue3d.fish.RayScene;
import com.valdenor.oceanblue3d.fish.SeaFanScene;

public class ModelRenderer extends SceneRenderer {

	public ModelRenderer(Context context) {
		super(context);
	}

	public void addRayScene() {
		// The context field is set to null by dispose, so scenes should be added before the
		// renderer is disposed.
		RayScene scene = new RayScene(context);
		sceneObjects.add(scene);
	}

	public void addFishSchoolSettingsScene() {
		FishSchoolSettingsScene scene = new FishSchoolSettingsScene(context);
		sceneObjects.add(scene);
	}

	public void addPrimarySeaLifeScene() {
		PrimarySeaLifeScene scene = new PrimarySeaLifeScene(context);
		sceneObjects.add(scene);
	}

	public void addFishScene() {
		FishScene scene = new FishScene(context);
		sceneObjects.add(scene);
	}

	public void addSeaFanScene() {
		SeaFanScene scene = new SeaFanScene(context);
		sceneObjects.add(scene);
	}

	public void addParticleToggleScene() {
		ParticleToggleScene scene = new ParticleToggleScene(context);
		sceneObjects.add(scene);
	}

	public void addBackgroundFishScene() {
		BackgroundFishScene scene = new BackgroundFishScene(context);
		sceneObjects.add(scene);
	}

	public void addOverlayScene() {
		OverlayScene scene = new OverlayScene(context);
		sceneObjects.add(scene);
	}
}
