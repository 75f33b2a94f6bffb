// Stand-in for the Bones skeletal animation library (raft.jpct.bones): keeps state, animates nothing.
package raft.jpct.bones;

/**
 * A group of skinned objects loaded together.
 */
public class AnimatedGroup {

	private final Animated3D[] objects;

	AnimatedGroup(Animated3D... objects) {
		this.objects = objects;
	}

	public Animated3D get(int index) {
		return objects[index];
	}
}
