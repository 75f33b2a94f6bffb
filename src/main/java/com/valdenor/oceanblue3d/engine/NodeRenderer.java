package com.valdenor.oceanblue3d.engine;

import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

/**
 * A {@link SplineRenderer} that lights its object with a {@link SceneNode}.
 */
public abstract class NodeRenderer extends SplineRenderer {
	/**
	 * Created per renderer, so no two instances share a node.
	 */
	public SceneNode node = new SceneNode();
	protected Matrix transform;
	protected SimpleVector offset = new SimpleVector();
}
