package com.valdenor.oceanblue3d.fish;

// Determines which direction a model moves next after a cycle completes.
public enum CycleState {
	MOVE_IN,
	STAY
}
