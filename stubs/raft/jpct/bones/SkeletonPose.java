// Stand-in for the Bones skeletal animation library (raft.jpct.bones): keeps state, animates nothing.
package raft.jpct.bones;

import com.threed.jpct.Matrix;

/**
 * The current pose of a skeleton: its palette, one matrix per joint.
 */
public class SkeletonPose {

	private final Matrix[] palette;

	SkeletonPose(int jointCount) {
		palette = new Matrix[jointCount];
		for (int i = 0; i < jointCount; i++) {
			palette[i] = new Matrix();
		}
	}

	/** getPalette. */
	public Matrix[] a() {
		return palette;
	}
}
