package com.valdenor.oceanblue3d.engine;

import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;

/**
 * A point light of a scene: position, diffuse colour and attenuation, as the shaders read them.
 */
public class SceneNode {
	public SimpleVector position = new SimpleVector();
	public SimpleVector diffuseColor = new SimpleVector();
	public float attenuation;

	public void setPosition(float x, float y, float z) {
		position.b(x, y, z);
	}

	public void setDiffuseColor(float r, float g, float b) {
		diffuseColor.b(r, g, b);
	}

	public void setAttenuation(float attenuation) {
		this.attenuation = attenuation;
	}

	public void copyFrom(SceneNode other) {
		position.b(other.position.x, other.position.y, other.position.z);
		diffuseColor.b(other.diffuseColor.x, other.diffuseColor.y, other.diffuseColor.z);
		attenuation = other.attenuation;
	}

	/**
	 * Moves the position into the camera's space, in place, where the shaders compare it
	 * with eye-space vertices.
	 */
	public void transform(Camera cam) {
		SimpleVector eye = cam.a();
		position.b(position.x - eye.x, position.y - eye.y, position.z - eye.z);
		position.matMul(cam.getBack());
	}
}
