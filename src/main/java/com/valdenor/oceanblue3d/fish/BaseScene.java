/*
 * Named scene base; dispose must free what the scene holds, and SceneList.clear calls it.
 */
package com.valdenor.oceanblue3d.fish;

public abstract class BaseScene {
	
	protected String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract void dispose();
}
