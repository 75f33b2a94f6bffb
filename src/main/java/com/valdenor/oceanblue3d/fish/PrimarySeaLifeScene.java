/*
 * Reapplies the saved primary sea life settings on every process call: the chosen type goes to
 * updateScene as a label and value pair, and the toggle decides whether the first actor animates.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdenor.oceanblue3d.LabelPair;
import com.valdenor.oceanblue3d.animation.AnimatedModel;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public class PrimarySeaLifeScene extends PrimaryLifeScene {

	public PrimarySeaLifeScene(Context context) {
		super(context);
	}

	@Override
	protected void process(World world, FrameBuffer buffer) {
		loadSettings(world, buffer);
	}
	
	protected void loadSettings(World world, FrameBuffer buffer) {
		// Preferences are read each frame; with nothing saved, the type is manta_ray and the
		// toggle is off.
		SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		
		String type = prefs.getString("primary_sea_life_type", "manta_ray");
		
		LabelPair pair = new LabelPair();
			pair.label = "primary_sea_life_type";
    		pair.value = type;
		updateScene(world, buffer, pair);
		
		boolean enabled = prefs.getBoolean("primary_sea_life_toggle", false);
		// Needs at least one object and one actor, because get(0) throws on an empty Vector; the
		// object is only touched when the toggle is off.
		if (!enabled)
			objects.get(0).a(enabled);
		
		((AnimatedModel) actors.get(0)).setAnimating(enabled);
	}
}
