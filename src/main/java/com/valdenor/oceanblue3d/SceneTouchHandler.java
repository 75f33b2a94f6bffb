/*
 * Gesture handler that makes a touched fish flee. onDown casts a ray from the camera through the
 * touch point into the owner's world. On a hit, it looks up the Fish stored with the hit object
 * and calls flee. Scrolls only set touchActive, and single taps aren't consumed.
 */
package com.valdenor.oceanblue3d;

import android.view.MotionEvent;

import com.valdenor.oceanblue3d.engine.GestureListener;
import com.valdenor.oceanblue3d.engine.Logger2;
import com.valdenor.oceanblue3d.fish.Fish;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.HashMap;

class SceneTouchHandler implements GestureListener {

	protected boolean touchActive;
	protected long lastTapTime;
	final PreloadingRenderer owner;

	SceneTouchHandler(PreloadingRenderer owner) {
		this.owner = owner;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// A press within 500 ms of the last accepted one is ignored. So is a press before the
		// world and frame buffer exist, or after dispose has cleared them.
		if (System.currentTimeMillis() - lastTapTime > 500L && owner.world != null
				&& owner.frameBuffer != null) {
			lastTapTime = System.currentTimeMillis();
			SimpleVector dir = Interact2D.a(owner.world.b(), owner.frameBuffer, (int) event.getX(), (int) event.getY()).b();
			// The search reaches 100 units along the ray, and the code treats a non-null slot 1 of
			// the result as the hit Object3D.
			Object trace[] = owner.world.a(owner.world.b().a(), dir, 100f);
			if(trace[1] != null) {
				// The hit object's b() must return a HashMap holding a Fish under
				// object3d_animation_key, or the casts fail.
				Object3D fish = (Object3D) trace[1];
				Logger2.logDebug(fish.getName());
				((Fish) ((HashMap) fish.b()).get(
						"object3d_animation_key")).flee();
			}
		}
		// Returns true even when the press was ignored.
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		touchActive = true;
		return true;
	}

	@Override
	public boolean onSingleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onUp(MotionEvent e) {
		return true;
	}
}
