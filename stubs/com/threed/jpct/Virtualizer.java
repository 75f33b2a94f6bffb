// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

import android.content.Context;

/**
 * Where virtualized textures would be stored (the stand-in stores none).
 */
public class Virtualizer {
	public void setContext(Context context) {
	}
}
