/*
 * Adds one-time setup to the scene renderer on surface size change. On the first surface it adds
 * the standard scenes. While shouldPreload is set, it renders every layer once, prewarms textures
 * and prepares shaders, then clears the flag so the preload runs once unless the flag is set
 * again. It also owns the touch handler that picks fish in this renderer's world.
 */
package com.valdenor.oceanblue3d;

import android.content.Context;

import com.valdenor.oceanblue3d.engine.GestureListener;
import com.valdenor.oceanblue3d.engine.Logger2;
import com.valdenor.oceanblue3d.engine.ShaderUtils;
import com.valdenor.oceanblue3d.fish.SceneLayer;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.MemoryHelper;

import javax.microedition.khronos.opengles.GL10;

public class PreloadingRenderer extends ModelRenderer {

	/**
	 * Setting this back to true repeats the whole preload on the next size change.
	 */
	public boolean shouldPreload = true;
	private GestureListener touchHandler;

	public PreloadingRenderer(Context context) {
		super(context);
		touchHandler = new SceneTouchHandler(this);
	}

	@Override
    public void onSizeChangedHook(GL10 gl, int w, int h) {
		// super runs first so that the world and frame buffer exist before scenes are added or
		// rendered.
		super.onSizeChangedHook(gl, w, h);
		if (firstSurface) {
			addAllObjects();
		}
		if (shouldPreload) {
			long start = System.currentTimeMillis();
			// prewarm all textures
			synchronized (WallpaperService.lock) {
				renderSceneLayers();
				Logger2.logDebug("Time taken to update all: " + (System.currentTimeMillis() - start) + "ms");
				start = System.currentTimeMillis();
				TextureManager.getInstance().a(frameBuffer);
				Logger2.logDebug("Time taken to prewarm: " + (System.currentTimeMillis() - start) + "ms");
			}
			start = System.currentTimeMillis();
			// preload all shaders
			ShaderUtils.prepareShaders(world);
			Logger2.logDebug("Time taken to compile shaders: " + (System.currentTimeMillis() - start) + "ms");
			shouldPreload = false;
			MemoryHelper.a();
		}
    }

	/**
	 * The order here sets each scene's index in sceneObjects and so the order renderSceneLayers
	 * walks them. Subclasses call this first and then add their own objects.
	 */
	protected void addAllObjects() {
		addFishScene();
		addPrimarySeaLifeScene();
		addBackgroundFishScene();
		addRayScene();
		addSeaFanScene();
		addFishSchoolSettingsScene();
		addParticleToggleScene();
		addOverlayScene();
	}
	
	/**
	 * Renders every scene layer once and refreshes the renderables with its actors.
	 */
	protected void renderSceneLayers() {
		for (int i = 0; i < sceneObjects.size(); i++) {
			// Every entry must be a SceneLayer or the cast throws. Removing the layer's actors
			// before rendering and adding them back afterwards keeps each actor in renderables
			// only once, even if this runs more than once, because a Vector allows duplicates.
			SceneLayer actor = (SceneLayer) sceneObjects.get(i);
			
			// remove the layer's actors from the renderables
			renderables.removeAll(actor.actors);
			
			long start = System.currentTimeMillis();

			actor.render(world, frameBuffer);

			Logger2.logDebug(actor.getName() + " update time taken: " + (System.currentTimeMillis() - start) + "ms");
			
			// add the layer's actors to the renderables
			renderables.addAll(actor.actors);
		}
	}

	public GestureListener getTouchHandler() {
		return touchHandler;
	}
}
