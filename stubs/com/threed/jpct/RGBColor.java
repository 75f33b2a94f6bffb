// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * A colour, 0..255 per channel.
 */
public class RGBColor {

	/** Black. */
	public static final RGBColor a = new RGBColor(0, 0, 0);
	/** White. */
	public static final RGBColor b = new RGBColor(255, 255, 255);

	private int red;
	private int green;
	private int blue;
	private int alpha = 255;

	public RGBColor() {
	}

	public RGBColor(int red, int green, int blue) {
		this(red, green, blue, 255);
	}

	public RGBColor(int red, int green, int blue, int alpha) {
		a(red, green, blue, alpha);
	}

	/** Sets the channels. */
	public void a(int red, int green, int blue, int alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
