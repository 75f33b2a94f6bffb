package com.valdenor.oceanblue3d.engine;

import android.view.MotionEvent;

/**
 * Turns raw touch events into the calls of a {@link GestureListener}: down, scroll,
 * up and, when the finger did not move in between, a single tap.
 */
public class GestureTracker {
	private final GestureListener listener;
	private MotionEvent downEvent;
	private float lastX;
	private float lastY;
	private boolean scrolled;

	public GestureTracker(GestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A second down with no up in between still frees the copy held from the first.
			if (downEvent != null) {
				downEvent.recycle();
			}
			// The system recycles the events it dispatches, so keep a copy
			downEvent = MotionEvent.obtain(event);
			lastX = event.getX();
			lastY = event.getY();
			scrolled = false;
			return listener.onDown(event);
		case MotionEvent.ACTION_MOVE:
			if (downEvent == null) {
				return false;
			}
			float distanceX = lastX - event.getX();
			float distanceY = lastY - event.getY();
			// A move with no change in position is dropped, so it neither counts as a scroll nor
			// blocks the tap.
			if (distanceX == 0 && distanceY == 0) {
				return false;
			}
			// The last position is updated only on real moves, so each distance is measured from
			// the previous scroll.
			lastX = event.getX();
			lastY = event.getY();
			scrolled = true;
			return listener.onScroll(downEvent, event, distanceX, distanceY);
		case MotionEvent.ACTION_UP:
			boolean handled = listener.onUp(event);
			// A tap needs a tracked down; an up with no down before it only calls onUp.
			if (downEvent != null && !scrolled) {
				handled |= listener.onSingleTap(event);
			}
			if (downEvent != null) {
				downEvent.recycle();
				downEvent = null;
			}
			return handled;
		default:
			return false;
		}
	}
}
