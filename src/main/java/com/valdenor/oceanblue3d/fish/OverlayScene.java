package com.valdenor.oceanblue3d.fish;

import android.content.Context;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;

/**
 * Overlays a solid color texture over the entire viewport.
 * 
 * @see SceneLayer
 */
public class OverlayScene extends SceneLayer {
	
	public OverlayScene(Context context) {
		super(context);
		
		setName("overlay_scene");
	}

	@Override
	protected void process(World world, FrameBuffer buffer) {
		// Later calls start at 0 for a full rise and fall.
		float startPhase = 0;
		
		if (objects.isEmpty()) {
			// On first creation the fade starts at 0.5, at peak alpha, and only falls.
			startPhase = 0.5f;
			
			createOverlay(world, buffer);
		}

		((OverlayFader) actors.get(0)).fadeTo(startPhase);
	}

	/**
	 * Creates a new object that contains a screen-space quad that will fit
	 * to the entire frame buffer in the application's viewport. This object is
	 * used to apply a solid color filter.
	 * 
	 * @param world final world that this object will ultimately be added into
	 * @param fb local frame buffer that serves as the main viewport
	 */
	public void createOverlay(World world, FrameBuffer fb) {
		TextureManager textureManager = TextureManager.getInstance();

		// Registered once per TextureManager and shared by every overlay built here.
		if (!textureManager.containsTexture("tex_overlay")) {
			Texture texture = new Texture(1, 1, RGBColor.a);
			textureManager.addTexture("tex_overlay", texture);
		}

		Overlay overlay = new Overlay(world, fb, "tex_overlay");
		int size;

		// The larger of the two buffer values is used for both sides, so the quad is square.
		if (fb.d() >= fb.e()) {
			size = fb.d();
		}
		else {
			size = fb.e();
		}

		overlay.a(0, 0, size, size);
		overlay.a(0.0f);

		Object3D model = overlay.a();
		model.a(-5000000.0f); // Pushing the overlay into the rear of the world

		objects.add(model);

		// process casts actor 0 to OverlayFader, so this must be the first actor added.
		actors.add(new OverlayFader(this, overlay.a()));
	}

}
