// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

import android.content.Context;

/**
 * Where virtualized textures would be stored: keeps the context.
 */
public class Virtualizer {

	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}
}
