// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * A light of a world: keeps its settings.
 */
public class Light {

	private boolean enabled = true;
	private float attenuation;
	private float red;
	private float green;
	private float blue;
	private final SimpleVector position = new SimpleVector();

	public Light(World world) {
	}

	/** enable. */
	public void a() {
		enabled = true;
	}

	/** setAttenuation. */
	public void a(float attenuation) {
		this.attenuation = attenuation;
	}

	/** setIntensity. */
	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** setPosition. */
	public void a(SimpleVector position) {
		this.position.b(position.x, position.y, position.z);
	}
}
