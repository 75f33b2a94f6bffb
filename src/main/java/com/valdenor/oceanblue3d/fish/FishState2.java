package com.valdenor.oceanblue3d.fish;

// Determines which direction a model moves next after a cycle completes.
public enum FishState2 {
	/**
	 * Order matters: Fish and SwayingFish test compareTo(STAY), so MOVE_IN must stay before STAY.
	 */
	MOVE_IN,
	STAY
}
