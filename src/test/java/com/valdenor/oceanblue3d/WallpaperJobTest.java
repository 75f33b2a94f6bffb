/*
 * Runs the wallpaper engine as the system would, through WallpaperStart.startEngine with a
 * 720x1280 surface, and checks what the renderer builds and keeps up. The tests cover the eight
 * scene layers and their named objects, default visibility, motion between redraws, and settings
 * reapplied after a visibility change. They also cover the frame delay from battery_settings,
 * teardown with one or two engines, and frames after a failing frame and a height change.
 */
package com.valdenor.oceanblue3d;

import static com.valdenor.oceanblue3d.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.SurfaceHolder;

import com.valdenor.oceanblue3d.fish.SceneLayer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class WallpaperJobTest {

	@Test
	public void drawsTheAquariumAnimatesItAndReappliesChangedSettings() throws Exception {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		WallpaperEngine engine = WallpaperStart.startEngine(service);
		SurfaceHolder holder = engine.getSurfaceHolder();
		PreloadingRenderer renderer = engine.renderer;
		World world = renderer.world;

		// Eight layers are expected, and each layer's actors must all appear among renderables.
		assertEquals(8, renderer.sceneObjects.size());
		for (String name : new String[] { "goggles", "foreground_fish_1", "foreground_fish_2", "primary_sea_life",
				"fish_school_bg_1", "fish_school_bg_2", "wave", "glare", "ray_3", "ray_4", "sea_fan", "coral_rock",
				"coral_bg", "fish_school_0", "fish_school_9", "particle_1" }) {
			assertNotNull(name, world.a(name));
		}
		for (int i = 0; i < renderer.sceneObjects.size(); i++) {
			assertTrue(renderer.renderables.containsAll(((SceneLayer) renderer.sceneObjects.get(i)).actors));
		}
		// defaults: goggles and primary sea life off, foreground fish on, 7 school fish while they are
		assertFalse(world.a("goggles").getVisibility());
		assertFalse(world.a("primary_sea_life").getVisibility());
		assertTrue(world.a("fish_school_6").getVisibility());
		assertFalse(world.a("fish_school_7").getVisibility());

		SimpleVector before = new SimpleVector();
		SimpleVector after = new SimpleVector();
		engine.onSurfaceRedrawNeeded(holder);
		Object3D fish1 = world.a("foreground_fish_1");
		assertTrue(fish1.getVisibility());
		fish1.b(before);
		// Two redraws must move fish 1; the two positions are compared by their text form.
		engine.onSurfaceRedrawNeeded(holder);
		fish1.b(after);
		assertNotEquals(before.toString(), after.toString());
		// Fish 1 is expected to carry a shader with a skinPalette uniform, and coral_rock a shader
		// of its own.
		assertNotNull(fish1.getShader().getUniform("skinPalette"));
		assertNotNull(world.a("coral_rock").getShader());

		Object3D fish2 = world.a("foreground_fish_2");
		settings().edit().putString("fish_1_type", "angel_fish").putBoolean("goggles_toggle", true).commit();
		// Hiding and showing the engine again applies the changed settings: fish 1 becomes a new
		// object carrying angel_fish, while fish 2, whose setting did not change, keeps its
		// instance.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);

		Object3D swapped = world.a("foreground_fish_1");
		assertNotEquals(fish1, swapped);
		assertEquals("angel_fish", ((LabelPair) ((HashMap) swapped.b()).get("object3d_customization_key")).value);
		assertSame(fish2, world.a("foreground_fish_2"));
		// Goggles are only checked after a redraw, which is when the new toggle is expected to
		// show.
		engine.onSurfaceRedrawNeeded(holder);
		assertTrue(world.a("goggles").getVisibility());
	}

	@Test
	public void batterySettingSetsTheFrameDelayAtStartAndOnChange() throws Exception {
		settings().edit().putString("battery_settings", "20").commit();
		WallpaperEngine engine = WallpaperStart.startEngine(Robolectric.setupService(WallpaperService.class));
		assertEquals(20, engine.renderer.frameDelay);

		// The second value must take effect with no further call on the engine, so the change is
		// picked up while the engine runs.
		settings().edit().putString("battery_settings", "50").commit();
		assertEquals(50, engine.renderer.frameDelay);
		assertTrue(engine.renderer.shouldPreload);
	}

	@Test
	public void surfaceDestroyedDisposesWhileOtherEnginesRemainAndDestroysTheLast() throws Exception {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		WallpaperEngine preview = WallpaperStart.startEngine(service);
		WallpaperEngine home = WallpaperStart.startEngine(service);
		PreloadingRenderer previewRenderer = preview.renderer;
		PreloadingRenderer homeRenderer = home.renderer;

		// With the home engine still attached, the preview's surface loss drops that engine and
		// empties its renderer without marking it destroying.
		preview.onSurfaceDestroyed(preview.getSurfaceHolder());
		assertFalse(service.engines.contains(preview));
		assertNull(preview.renderer);
		assertNull(previewRenderer.world);
		assertTrue(previewRenderer.sceneObjects.isEmpty());
		assertFalse(previewRenderer.destroying);

		// The last engine's surface loss leaves the service with no engines and marks its renderer
		// destroying.
		home.onSurfaceDestroyed(home.getSurfaceHolder());
		assertFalse(service.hasEngines());
		assertTrue(homeRenderer.destroying);
		assertNull(homeRenderer.world);
	}

	@Test
	public void framesGoOnAfterAFailedFrameAndTheBufferFollowsAHeightChange() throws Exception {
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		WallpaperEngine engine = WallpaperStart.startEngine(service);
		AbstractGlRenderer failing = new AbstractGlRenderer(service) {
			@Override
			public void drawContent(GL10 gl) {
				throw new IllegalStateException("context lost");
			}
		};
		// onDrawFrame must let the exception from drawContent through; the real engine's fish must
		// still move afterwards.
		try {
			failing.onDrawFrame(null);
			fail();
		} catch (IllegalStateException expected) {
		}
		Object3D fish1 = engine.renderer.world.a("foreground_fish_1");
		SimpleVector before = new SimpleVector();
		SimpleVector after = new SimpleVector();
		fish1.b(before);
		engine.onSurfaceRedrawNeeded(engine.getSurfaceHolder());
		fish1.b(after);
		assertNotEquals(before.toString(), after.toString());

		// A proxy that answers every GL10 call with null lets onSurfaceChanged run without a GL
		// context.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> null);
		engine.renderer.onSurfaceChanged(gl, 720, 1280);
		// After 1280 and then 1200, e() on the frame buffer must give 1200, so the buffer follows
		// the second size.
		engine.renderer.onSurfaceChanged(gl, 720, 1200);
		assertEquals(1200, engine.renderer.frameBuffer.e());
	}
}
