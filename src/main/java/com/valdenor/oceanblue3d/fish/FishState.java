/*
 * States a fish controller can be in: none, swimming or escaping.
 */
package com.valdenor.oceanblue3d.fish;

public enum FishState {
	NONE, SWIM, ESCAPE
}
