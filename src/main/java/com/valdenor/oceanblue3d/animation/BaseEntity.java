/*
 * Root of the animated entities; it stores a name and offers applyUpdate as an empty per-update
 * hook.
 */
package com.valdenor.oceanblue3d.animation;

public abstract class BaseEntity {
	
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	protected void applyUpdate(float dt) {}
}
