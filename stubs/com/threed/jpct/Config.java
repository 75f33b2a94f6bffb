// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * The engine's global settings, as SceneRenderer sets them (plain values, nothing reads them).
 */
public class Config {
	public static float a;
	public static int d;
	public static int u;
	public static float v;
	public static float w;
	public static boolean A;
	public static boolean C;
	public static boolean J;
	public static boolean O;
	public static boolean S;
	public static boolean W;
}
