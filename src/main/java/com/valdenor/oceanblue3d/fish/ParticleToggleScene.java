/*
 * On its first process call it builds the particles. Each call then reads "particles_toggle", true
 * by default, and passes it to every particle model and to the emitter's animating flag.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdenor.oceanblue3d.animation.AnimatedModel;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public class ParticleToggleScene extends ParticleScene {

	public ParticleToggleScene(Context context) {
		super(context);

	}
	
	/**
	 * Turns particles on or off based upon user settings.
	 */
	@Override
	public void process(World world, FrameBuffer fb) {
		// The empty-list check makes the particles load only once.
		if (objects.isEmpty()) {
			createParticles(world);
		}
	
		SharedPreferences preferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		final boolean enabled = preferences.getBoolean("particles_toggle", true);

		// Set visibility for all particle models.
		for (int m = 0; m < objects.size(); m++) {
			objects.get(m).a(enabled);
		}

		((AnimatedModel) actors.get(0)).setAnimating(enabled);
	}
}
