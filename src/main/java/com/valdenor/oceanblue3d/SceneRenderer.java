/*
 * Base jPCT renderer that owns the world, frame buffer, light pool, scene list and the list of
 * animated renderables. The constructor applies the global engine settings. On the first size
 * change it builds the world, and for a new GL context it makes a fresh frame buffer. Each
 * drawContent clears the buffer, advances every renderable by the time since the last update,
 * draws, and pads fast frames to 17 ms. releaseResources tears everything down in an order where
 * each step still finds the fields it uses.
 */
package com.valdenor.oceanblue3d;

import android.content.Context;

import com.valdenor.oceanblue3d.animation.AnimatedModel;
import com.valdenor.oceanblue3d.engine.Logger2;
import com.valdenor.oceanblue3d.engine.TextureCache;
import com.valdenor.oceanblue3d.fish.BaseScene;
import com.valdenor.oceanblue3d.fish.LightPool;
import com.valdenor.oceanblue3d.fish.SceneList;
import com.threed.jpct.Camera;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Logger;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SceneRenderer extends AbstractGlRenderer {

	/**
	 * The color the frame buffer is cleared to at the start of every frame.
	 */
	private final RGBColor clearColor = new RGBColor(10, 14, 84);
	public World world;
	protected FrameBuffer frameBuffer;
	protected Light light;
	protected LightPool lighting;
	/**
	 * Extra milliseconds slept after a fast frame; it is ignored when a frame already took 17 ms
	 * or more.
	 */
	protected int frameDelay;
	protected Vector renderables;
	protected SceneList sceneObjects;
	/**
	 * These mark the previous and current update times. Both are reset on size change so that the
	 * next delta skips the setup time.
	 */
	protected Long lastUpdateTime, currentUpdateTime;
	public static long sharedTimestamp;
	private long startTime = System.currentTimeMillis();
	private int frameCount = 0;
	private GL10 glContext;

	public SceneRenderer(Context context) {
		super(context);
		configureEngine();
		renderables = new Vector<>();
		sceneObjects = new SceneList();
		lastUpdateTime = currentUpdateTime = System.currentTimeMillis();
	}

	/**
	 * Returns the elapsed time in tenths of a second, so 50 ms since the last call gives 0.5. It
	 * also advances lastUpdateTime, so each delta covers only the time since the previous call.
	 */
	private float computeFrameDelta() {
		currentUpdateTime = System.currentTimeMillis();
        float dt = (currentUpdateTime - lastUpdateTime) / 100f;
        lastUpdateTime = currentUpdateTime;
        return dt;
    }

	public void setFrameDelay(int frameDelay) {
		this.frameDelay = frameDelay;
	}

	@Override
	public void drawContent(GL10 gl) {
		long renderStart = System.currentTimeMillis();
        frameBuffer.a(clearColor);
        updateObjects();
        world.a(frameBuffer);
        world.b(frameBuffer);
        frameBuffer.f();
		long intervalTime = System.currentTimeMillis() - renderStart;
		// keep frames at least 17 ms apart, plus the configured extra delay
		if (intervalTime < 17) {
			// For example, a 5 ms render sleeps 12 + frameDelay ms, while a 20 ms render doesn't
			// sleep at all.
			int delay = 17 - (int) intervalTime;
			try {
				Thread.sleep(delay + frameDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
    }

	@Override
    public void onSizeChangedHook(GL10 gl, int w, int h) {
		Logger2.logDebug("onUniverseChanged start! " + this);
		if (firstSurface) {
			createWorld();
		}
		// Relies on createWorld having run for the first surface; world then stays non-null until
		// dispose.
		Camera camera = world.b();
		if (!isWider()) {
			camera.d();
		} else {
			camera.a(0.9f);
		}
		// A new frame buffer is made only for the first GL context or a changed one, as a square
		// of the larger side: 1080 x 1920 gives 1920 x 1920. The previous buffer goes through c()
		// first.
		if ((glContext == null) || (gl != glContext)) {
			if (frameBuffer != null) {
				frameBuffer.c();
			}
			int biggest = w > h ? w : h;
			frameBuffer = new FrameBuffer(biggest, biggest);
			frameBuffer.a(w, h);
			glContext = gl;
		}
		if (hasSizeChanged()) {
			frameBuffer.a(w, h);
		}
		// Restarting the clock here keeps the time spent up to this point out of the first frame's
		// delta.
		lastUpdateTime = currentUpdateTime = System.currentTimeMillis();
		Logger2.logDebug("onUniverseChanged end! " + this);
    }

	@Override
	public void initContent(GL10 gl, EGLConfig config) {
		Logger2.logDebug("onUniverseCreated! " + this);
	}

	@Override
	public void releaseResources() {
		// Order matters: clearObjects still uses the world and flushCaches uses the frame buffer,
		// and dispose sets both to null. The light pool is disposed last.
		clearObjects();
		flushCaches();
		dispose();
		lighting.dispose();
		MemoryHelper.a();
	}

	@Override
	public void onSurfaceDestroyedHook() {
		Logger2.logDebug("onUniverseDestroyed! " + this);
	}

	/**
	 * Creates the world with its light and camera.
	 */
	public void createWorld() {
		// Replaces any existing world. The light comes from a new LightPool, which
		// releaseResources later disposes.
		world = new World();
		world.a(0, 0, 34);
		lighting = new LightPool(world);
		light = lighting.obtain();
		light.a(-1.0f);
		light.a(73f, 185f, 215f);
		light.a(new SimpleVector(0.0, -86.0, -20.0));
		Camera cam = world.b();
		cam.a(0f, 0f, 0f);
		cam.b(new SimpleVector(0f, -1f, -1.0E-5f));
		cam.a(0.5f, 3f);
	}

	/**
	 * Applies the global jPCT engine settings.
	 */
	public void configureEngine() {
		Logger.a(0);
		Config.A = true;
		Config.J = false;
		Config.C = false;
		Config.v = 0.0f;
		Config.w = 0.01f;
		Config.u = 3;
		Config.d = 80000;
		Config.O = true;
		Config.S = true;
		Config.W = true;
		Config.a = 0.54f;
		Texture.a(true);
	}

	protected void updateObjects() {
		// Every renderable must be an AnimatedModel, and all of them get the same delta for the
		// frame.
		float dt = computeFrameDelta();
		int size = renderables.size();
		for (int i = 0; i < size; i++) {
			((AnimatedModel) renderables.get(i)).update(dt);
		}
	}
	
	/**
	 * Releases the world and frame buffer and clears the context, GL reference and listener.
	 */
	public void dispose() {
		// The null checks skip the world and frame buffer when they have already been released.
		if (world != null) {
			world.a();
			world = null;
		}
		if (frameBuffer != null) {
			frameBuffer.c();
			frameBuffer = null;
		}
		context = null;
		// With glContext cleared, the next size change builds a new frame buffer.
		glContext = null;
		setListener(null);
	}
	
	public void clearObjects() {
		renderables.clear();
		// Each scene is disposed before the list is emptied, so none is left holding resources
		// after the clear.
		for(int i = 0; i < sceneObjects.size(); i++) {
			((BaseScene) sceneObjects.get(i)).dispose();
		}
		sceneObjects.clear();
		if (world != null) {
			world.d();
			world.a();
		}
	}
	
	public void flushCaches() {
		TextureCache.getInstance().clear();
		TextureCache.flushTextures(frameBuffer);
	}
}
