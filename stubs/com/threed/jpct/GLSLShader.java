// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

/**
 * A shader: not compiled; keeps the uniforms set on it so they can be read back.
 */
public class GLSLShader {

	private final Map<String, Object> uniforms = new HashMap<>();

	public GLSLShader(String vertexSource, String fragmentSource) {
	}

	/** setUniform (float). */
	public void a(String name, float value) {
		uniforms.put(name, Float.valueOf(value));
	}

	/** setUniform (vec3): keeps a copy of the vector. */
	public void a(String name, SimpleVector value) {
		uniforms.put(name, new SimpleVector(value));
	}

	/** setStaticUniform (vec3): keeps a copy of the vector. */
	public void b(String name, SimpleVector value) {
		a(name, value);
	}

	/** setUniform (mat4 array): keeps the array itself. */
	public void a(String name, Matrix[] value) {
		uniforms.put(name, value);
	}

	/** The last value set for that uniform (Float, SimpleVector or Matrix[]), or null. */
	public Object getUniform(String name) {
		return uniforms.get(name);
	}
}
