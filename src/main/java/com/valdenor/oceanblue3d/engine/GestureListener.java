package com.valdenor.oceanblue3d.engine;

import android.view.MotionEvent;

/**
 * Receives the gestures that a {@link GestureTracker} finds in the touch events.
 */
public interface GestureListener {
	boolean onDown(MotionEvent e);

	/** e1 is the down event, the distances are those since the last event (last minus current). */
	boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

	/**
	 * The tracker calls this after onUp, and only when no scroll came between the down and the up.
	 */
	boolean onSingleTap(MotionEvent e);

	boolean onUp(MotionEvent e);
}
