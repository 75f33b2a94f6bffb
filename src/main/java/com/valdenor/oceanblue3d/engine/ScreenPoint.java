/*
 * An immutable screen position; toPoint returns a new Android Point on each call.
 */
package com.valdenor.oceanblue3d.engine;

import android.graphics.Point;

public class ScreenPoint {
	private final int x;
	private final int y;

	public ScreenPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Point toPoint() {
		return new Point(x, y);
	}
}
