/*
 * Builds a background fish school as two copies of one loaded model, the second mirrored on x, and
 * gives each copy its own mover. The texture goes into the TextureManager only when its name is
 * not there yet. Both objects are added to objects before the movers are made, because each mover
 * is handed its object by index.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;

import com.valdenor.oceanblue3d.R;
import com.valdenor.oceanblue3d.engine.AssetDecryptor;
import com.valdenor.oceanblue3d.engine.Logger2;
import com.valdenor.oceanblue3d.engine.ObjectUtils;
import com.valdenor.oceanblue3d.engine.Settings;
import com.valdenor.oceanblue3d.engine.Transforms;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

public class FishSchoolScene extends SceneLayer {
	
	public FishSchoolScene(Context context) {
		super(context);
		setName("background_fish_school_scene");
	}

	public void build(World world) {
		Logger2.logDebug(this + " is creating background school fish");
		
		Object3D skeleton = ObjectUtils.load(context.getResources().openRawResource(R.raw.r36), null, 1.0f);
		TextureManager tm = TextureManager.getInstance();
		
		// Skipping the load when the name exists lets build run again without a second texture
		// under the same key.
		if (!tm.containsTexture("tex_fish_school_bg")) {
			Texture texture = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r27)), true);
				texture.c(true);
				texture.b(false);
			tm.addTexture("tex_fish_school_bg", texture);
			
			if (Settings.enabled)
				tm.a(texture);
		}
		
		Object3D model = new Object3D(skeleton, true);
		model.d(0.974f);
		model.a(RGBColor.b);
		model.b(1);
		model.c(100);
		model.b("tex_fish_school_bg");
		model.a("fish_school_bg_1");
		model.a(true);
		model.a(55.03501f, -92.80389f, -14.173866f);
		model.h();
		objects.add(model);
		
		model = new Object3D(skeleton, true);
		
		// Mirrored copy of the school
		Transforms.scaleObject(model, -1f, 1f, 1f);
		
		model.d(1.38f);
		model.a(RGBColor.b);
		model.b(1);
		model.c(100);
		model.b("tex_fish_school_bg");
		model.a("fish_school_bg_2");
		model.a(true);
		model.c(false);
		
		model.a(-51.348038f, -91.51734f, -13.700016f);
		// Math.toRadians turns -7.635 degrees into about -0.1333 radians.
		model.c((float)Math.toRadians(-7.635));
		model.h();
		objects.add(model);
		
		// Index 0 is fish_school_bg_1 and index 1 the mirrored fish_school_bg_2, so the left-bound
		// mover drives the original and the right-bound mover the copy; the drift values passed
		// have opposite x signs.
		MovingObject animator = new LeftBoundMover(this, this, objects.get(0));
		animator.drift.b(-0.146f, 0f, 0.012f);
		actors.add(animator);
		
		animator = new RightBoundMover(this, this, objects.get(1));
		animator.drift.b(0.172f, 0f, -0.014f);
		actors.add(animator);
	}
}
