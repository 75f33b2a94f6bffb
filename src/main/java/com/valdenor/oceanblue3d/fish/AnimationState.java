/*
 * Phases of a swimmer; the compareTo checks in SeaLifeSwimmer rely on STAY being declared last.
 */
package com.valdenor.oceanblue3d.fish;

public enum AnimationState {
	MOVE_IN,
	MOVE_OUT,
	STAY;
}
