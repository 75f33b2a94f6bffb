// Stand-in for the Bones skeletal animation library (raft.jpct.bones): keeps state, animates nothing.
package raft.jpct.bones;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;

/**
 * A skinned object. The placeholder skeleton has one joint and no animation clips, so every palette holds
 * identity matrices.
 */
public class Animated3D extends Object3D {
	/** Precomputed bone palettes: [pose][joint]. */
	public Matrix[][] cacheBonesPalettes;

	private final int jointCount;
	private final SkeletonPose pose;

	Animated3D(int jointCount) {
		super(0);
		this.jointCount = jointCount;
		pose = new SkeletonPose(jointCount);
	}

	/** A copy sharing the other's skeleton. */
	public Animated3D(Animated3D other, boolean reuseMesh) {
		super(other, reuseMesh);
		jointCount = other.jointCount;
		pose = new SkeletonPose(jointCount);
	}

	/** Fills cacheBonesPalettes with count palettes of size identity matrices. */
	public void a(int count, int size) {
		cacheBonesPalettes = new Matrix[count][size];
		for (int i = 0; i < count; i++) {
			for (int j = 0; j < size; j++) {
				cacheBonesPalettes[i][j] = new Matrix();
			}
		}
	}

	/** Fills cacheBonesPalettes with count palettes, one matrix per joint of the skeleton. */
	public void e(int count) {
		a(count, jointCount);
	}

	/** Shares the other's compiled mesh data (there is none). */
	public void a(Animated3D other) {
	}

	/** Shares the other's cacheBonesPalettes (the same arrays). */
	public void b(Animated3D other) {
		cacheBonesPalettes = other.cacheBonesPalettes;
	}

	/** animate (no clips: the pose stays the identity). */
	public void a(float index, int sequence) {
	}

	/** getSkeletonPose. */
	public SkeletonPose G() {
		return pose;
	}
}
