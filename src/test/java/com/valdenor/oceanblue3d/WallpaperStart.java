package com.valdenor.oceanblue3d;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Enumeration;

/**
 * The start: does the host's part (the launcher, the system's wallpaper binding) and prints what
 * the running wallpaper shows. Run with {@code mvn -q test -Dtest=WallpaperStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {

	/** The system's part of attaching an engine: a wallpaper connection with its preview flag. */
	static void attach(android.service.wallpaper.WallpaperService.Engine engine, boolean preview) throws Exception {
		// allocateInstance builds the wrapper without running any constructor, so only the fields
		// set below hold values; every other field keeps its default (null, false, 0).
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		Class<?> wrapperClass = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
		Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperClass);
		// Engine.isPreview() reads this flag through the engine's mIWallpaperEngine field, so both
		// fields must be set.
		ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
	}

	/** Creates an engine as the system does and gives it a visible 720x1280 surface. */
	static WallpaperEngine startEngine(WallpaperService service) throws Exception {
		WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
		// Attached before onCreate, so a preview check made there already finds the wrapper
		// instead of null.
		attach(engine, false);
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 720, 1280);
		engine.onVisibilityChanged(true);
		return engine;
	}

	@Test
	public void start() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();

		WallpaperEngine engine = startEngine(Robolectric.setupService(WallpaperService.class));
		SurfaceHolder holder = engine.getSurfaceHolder();

		// One vector is reused for every readout, so each print shows only the value just read.
		SimpleVector at = new SimpleVector();
		for (int frame = 1; frame <= 5; frame++) {
			engine.onSurfaceRedrawNeeded(holder);
			engine.renderer.world.a("foreground_fish_1").b(at);
			System.out.println("frame " + frame + ": foreground_fish_1 at " + at);
		}
		System.out.println("world:");
		for (Enumeration<Object3D> e = engine.renderer.world.getObjects(); e.hasMoreElements();) {
			Object3D obj = e.nextElement();
			obj.b(at);
			System.out.println("  " + obj.getName() + (obj.getVisibility() ? " visible" : " hidden") + " at " + at);
		}
		// Surface first, then the engine: the reverse of the start order.
		engine.onSurfaceDestroyed(holder);
		engine.onDestroy();
	}
}
