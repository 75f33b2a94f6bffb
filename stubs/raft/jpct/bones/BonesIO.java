// Stand-in for the Bones skeletal animation library (raft.jpct.bones): keeps state, animates nothing.
package raft.jpct.bones;

import java.io.InputStream;

public class BonesIO {

	/**
	 * Reads a group: the stand-in cannot parse skinned models, so it returns a group holding one empty
	 * Animated3D with a one-joint skeleton (the art is blank placeholders).
	 */
	public static AnimatedGroup loadGroup(InputStream stream) {
		return new AnimatedGroup(new Animated3D(1));
	}
}
