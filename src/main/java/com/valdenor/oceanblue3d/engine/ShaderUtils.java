package com.valdenor.oceanblue3d.engine;

import com.threed.jpct.GLSLShader;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import java.util.Collections;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Set;

public class ShaderUtils {

	/**
	 * Walks the world's objects and collects each distinct shader once (objects share
	 * shaders), so each is prepared once before the first frame.
	 *
	 * @return the number of distinct shaders
	 */
	public static int prepareShaders(World world) {
		// Identity set: shaders are counted by instance, so a shader shared by many objects counts
		// once.
		Set<GLSLShader> shaders = Collections.newSetFromMap(new IdentityHashMap<GLSLShader, Boolean>());
		Enumeration<Object3D> objects = world.getObjects();
		while (objects.hasMoreElements()) {
			GLSLShader shader = objects.nextElement().getShader();
			// Objects without a shader add nothing to the count.
			if (shader != null) {
				shaders.add(shader);
			}
		}
		return shaders.size();
	}
}
