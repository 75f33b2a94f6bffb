/*
 * createParticles loads one model from a raw resource, registers "tex_particle" with the shared
 * TextureManager once, configures the model and stores it as objects entry 0. It then builds a
 * closed, non-linear spline through eight points and attaches a ParticleEmitter that moves that
 * model along it. The method has no guard of its own, so callers run it only while the objects
 * list is empty; a second call would add another model and emitter.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;

import com.valdenor.oceanblue3d.R;
import com.valdenor.oceanblue3d.engine.AssetDecryptor;
import com.valdenor.oceanblue3d.engine.Logger2;
import com.valdenor.oceanblue3d.engine.ObjectUtils;
import com.valdenor.oceanblue3d.engine.Settings;
import com.valdenor.oceanblue3d.spline.SplineTable;
import com.valdenor.oceanblue3d.spline.Vector3;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

public class ParticleScene extends SceneLayer {
	
	public ParticleScene(Context context) {
		super(context);

		setName("particle_scene");
	}
	
	/**
	 * Loads the particle model and texture for particles on the main
	 * scene and includes instantiation of the emitting object that plays
	 * the particle on screen.
	 * 
	 * @param world world to add model into
	 */
	public void createParticles(World world) {
		Logger2.logDebug(this + " is creating particle");

		Object3D model = ObjectUtils.load(context.getResources().openRawResource(R.raw.r38), null, 1.0f);
		TextureManager textureManager = TextureManager.getInstance();
		
		// Add particle transparency texture
		if (!textureManager.containsTexture("tex_particle")) {
			Texture texture = new Texture(AssetDecryptor.decryptStream(
					context.getResources().openRawResource(R.raw.r29)), true);
			
			texture.c(true);
			texture.b(false);
			textureManager.addTexture("tex_particle", texture);
			
			if (Settings.enabled) {
				textureManager.a(texture);
			}
		}

		model.a(RGBColor.b);
		model.b(1);
		model.c(20);
		model.b("tex_particle");
		model.a("particle_1");
		model.b(new Matrix());
		model.a(true);
		model.h();
		objects.add(model);

		SplineTable spline = new SplineTable();

		// Particle loop along a closed path
		spline.setLinear(false);
		spline.setClosed(true);
		spline.setPoints(
				new Vector3(-0.120446, -1.519771, -0.380977),
				new Vector3(-0.202346, -1.519771, -0.402974),
				new Vector3(-0.308884, -1.519771, -0.367007),
				new Vector3(-0.373705, -1.519771, -0.277337),
				new Vector3(-0.349170, -1.519771, -0.149790),
				new Vector3(-0.207434, -1.519771, -0.087200),
				new Vector3(-0.050908, -1.519771, -0.134461),
				new Vector3(-0.033124, -1.519771, -0.257667)
		);
		
		// objects.get(0) is the model added above only because the list was empty when this method
		// began.
		actors.add(new ParticleEmitter(this, objects.get(0), spline));
	}

}
