/*
 * Checks that a tap makes a foreground fish flee only when it hits the fish and comes over 500 ms
 * after the previous tap, and that taps before the scene exists are ignored.
 */
package com.valdenor.oceanblue3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.valdenor.oceanblue3d.fish.FishController;
import com.valdenor.oceanblue3d.fish.FishState;
import com.threed.jpct.Camera;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchJobTest {

	/**
	 * Sends a DOWN then an UP at the same point and time, recycling each event after the engine
	 * has handled it.
	 */
	private static void touch(WallpaperEngine engine, float x, float y) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			engine.onTouchEvent(event);
			event.recycle();
		}
	}

	/** Where the object shows on the screen: its position in camera space, over the camera's pixel scale. */
	private static float[] pixelOf(PreloadingRenderer renderer, Object3D object) {
		Camera camera = renderer.world.b();
		SimpleVector eye = camera.a();
		SimpleVector at = new SimpleVector();
		object.b(at);
		SimpleVector view = new SimpleVector(at.x - eye.x, at.y - eye.y, at.z - eye.z);
		view.matMul(camera.getBack());
		// The centre of the 720x1280 buffer is (360, 640), and this point lies 100 pixels to its
		// right, so step.x / step.z over 100 is the slope of one pixel. For example, 0.5 gives
		// 0.005, and an object at x/z 0.1 then lands at 360 + 20 = 380.
		SimpleVector step = Interact2D.a(camera, renderer.frameBuffer, 360 + 100, 640);
		step.matMul(camera.getBack());
		float pixel = step.x / step.z / 100;
		return new float[] { 360 + view.x / view.z / pixel, 640 + view.y / view.z / pixel };
	}

	@Test
	public void touchingAFishMakesItFleeOnlyOnAHitAndNotWithin500Ms() throws Exception {
		WallpaperEngine engine = WallpaperStart.startEngine(Robolectric.setupService(WallpaperService.class));
		Object3D fish = engine.renderer.world.a("foreground_fish_1");
		float[] pixel;
		// Frames are drawn until the fish's x is below 700, inside the 720-pixel width, so a tap
		// can reach it.
		do {
			engine.onSurfaceRedrawNeeded(engine.getSurfaceHolder());
			pixel = pixelOf(engine.renderer, fish);
		} while (pixel[0] >= 700);
		FishController controller = (FishController) fish.y();

		// The miss at (0, 0) starts the 500 ms window, so the hit right after it must not set
		// ESCAPE; after 600 ms the same hit does.
		touch(engine, 0, 0);
		touch(engine, pixel[0], pixel[1]);
		assertNotEquals(FishState.ESCAPE, controller.getBehaviour());

		Thread.sleep(600);
		touch(engine, pixel[0], pixel[1]);
		assertEquals(FishState.ESCAPE, controller.getBehaviour());
	}

	@Test
	public void tapsBeforeTheSceneExistsDoNothing() throws Exception {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
		// No surface is created or changed here, so the tap comes before any scene exists and
		// lastTapTime stays 0.
		WallpaperStart.attach(engine, false);
		engine.onCreate(engine.getSurfaceHolder());
		touch(engine, 100, 100);
		assertEquals(0L, ((SceneTouchHandler) engine.renderer.getTouchHandler()).lastTapTime);
	}
}
