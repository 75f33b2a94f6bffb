/*
 * Each process call refreshes three entries from the "Settings" shared preferences, in a fixed
 * order: the goggles at objects and actors index 0, then two foreground fish at index 1 and 2. The
 * goggles step runs first and builds its model when the objects list is empty, so index 0 exists
 * before the fish steps use 1 and 2. Each fish step hands loadForegroundFish a label pair naming
 * its preference key and chosen type. The casts assume actors 0 is a SwayingFish and actors 1 and
 * 2 are Fish, or they throw ClassCastException.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdenor.oceanblue3d.LabelPair;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

/**
 * Extension for loading the goggles and the foreground fish.
 */
public class FishScene extends AquariumScene {

	public FishScene(Context applicationContext) {
		super(applicationContext);
	}
	
	@Override
	public void process(World world, FrameBuffer fb) {
		applyGoggles(world);
		applyFirstFish(world, fb);
		applySecondFish(world, fb);
	}
	
	protected boolean applyGoggles(World world) {
		// The model is built only on an empty list, so it is loaded once and later calls reuse
		// entry 0.
		if (objects.isEmpty()) { // Load the goggles model on first use
			loadGoggles(world);
		}
		
		// Check if goggles are enabled to show or hide the goggles
		SharedPreferences preferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		// The default of false keeps the goggles off until the toggle is stored as true.
		final boolean visible = preferences.getBoolean("goggles_toggle", false);

		Object3D model = objects.get(0);
		model.a(visible);
		
		SwayingFish actor = (SwayingFish) actors.get(0);
		actor.setAnimating(visible);
		// Calling stay() on every pass resets the swaying actor's progress to 0 and restarts its
		// cycle from the STAY state.
		actor.stay();
		
		return visible;
	}

	protected boolean applyFirstFish(World world, FrameBuffer fb) {
		SharedPreferences preferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		final String type = preferences.getString("fish_1_type", "blue_tang");
		
		LabelPair labels = new LabelPair();
		labels.label = "fish_1_type";
		labels.value = type;
		
		loadForegroundFish(world, fb, labels);
		
		// Show or hide object and actor if object just recycled
		final boolean visible = preferences.getBoolean("foreground_fish_toggle", true);
		final boolean gogglesEnabled = preferences.getBoolean("goggles_toggle", false);

		// Only a false toggle is pushed to the model here; a true value leaves its visibility as
		// it already was.
		if (!visible) {
			objects.get(1).a(visible);
		}
		
		Fish actor = (Fish) actors.get(1);
		actor.setAnimating(visible);
		
		// With goggles on, the fish is put in STAY, which zeroes its progress and passes false to
		// its model.
		if (gogglesEnabled) {
			actor.stay();
		}

		return visible;
	}
	
	protected boolean applySecondFish(World world, FrameBuffer fb) {
		SharedPreferences preferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		final String type = preferences.getString("fish_2_type", "percula_clown");
		
		LabelPair labels = new LabelPair();
		labels.label = "fish_2_type";
		labels.value = type;

		loadForegroundFish(world, fb, labels);

		// Show or hide object and actor if object just recycled
		final boolean visible = preferences.getBoolean("foreground_fish_toggle", true);
		final boolean gogglesEnabled = preferences.getBoolean("goggles_toggle", false);

		if (!visible) {
			objects.get(2).a(visible);
		}
		
		Fish actor = (Fish) actors.get(2);
		actor.setAnimating(visible);
		
		if (gogglesEnabled) {
			actor.stay();
		}

		return visible;
	}

}
