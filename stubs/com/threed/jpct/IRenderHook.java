// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * Called by {@link World#b(FrameBuffer)} once per draw for each visible object that holds it.
 */
public interface IRenderHook {
	void beforeRendering(int polyID);
}
