/*
 * Movement commands for setViewMode: axis steps, numbered up/down pairs, a toggle, NONE.
 */
package com.valdenor.oceanblue3d;

public enum MoveDirection{
	X_UP, X_DOWN, 
	Y_UP, Y_DOWN, 
	Z_UP, Z_DOWN,
	UP_1, DOWN_1,
	UP_2, DOWN_2,
	UP_3, DOWN_3,
	UP_4, DOWN_4,
	UP_5, DOWN_5,
	TOGGLE_1_ON, TOGGLE_1_OFF,
	NONE
}
