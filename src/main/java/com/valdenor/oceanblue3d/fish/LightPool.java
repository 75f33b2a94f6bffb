package com.valdenor.oceanblue3d.fish;

import com.threed.jpct.Light;
import com.threed.jpct.World;

import java.util.LinkedList;

/**
 * This is a simple light object manager. It hands out lights, reusing idle
 * ones from its list when there are any.
 */
public class LightPool {
	private World world;
	/**
	 * Idle lights kept for reuse; obtain takes from the front.
	 */
	private LinkedList freeLights;

	/**
	 * Prepares this light pool for use.
	 * 
	 * @param world the world that the lights will be added to
	 */
	public LightPool(World world) {
		this.world = world;

		freeLights = new LinkedList();
	}

	/**
	 * Attempts to retrieve the next available light by either enabling an idle light or
	 * instantiating a new one.
	 * @return a light in the world assigned to this light pool
	 */
	public Light obtain() {
		Light light;

		// Check if there are any lights to reuse.
		if (freeLights.isEmpty()) {
			// No idle light left, so a new one is created in this pool's world.
			light = new Light(world);
		}
		else {
			// Oldest idle light first; the list must hold only Light instances or the cast fails.
			light = (Light) freeLights.remove(0);
			light.a(); // Enable light.
		}

		return light;
	}

	/**
	 * Stops maintaining references to idle lights.
	 */
	public void dispose() {
		freeLights.clear();
		// After dispose the list is null, so obtain must not be called again.
		freeLights = null;
	}

}
