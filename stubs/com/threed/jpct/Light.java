// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * A light of a world: lights nothing, so its settings are not kept.
 */
public class Light {
	public Light(World world) {
	}

	/** enable. */
	public void a() {
	}

	/** setAttenuation. */
	public void a(float attenuation) {
	}

	/** setIntensity. */
	public void a(float red, float green, float blue) {
	}

	/** setPosition. */
	public void a(SimpleVector position) {
	}
}
