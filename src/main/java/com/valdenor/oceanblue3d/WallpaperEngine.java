/*
 * Live wallpaper engine that builds a PreloadingRenderer in onCreate, wires it to a
 * RendererSurfaceCallback and a GestureTracker, and uses the battery setting from the Settings
 * preferences as the renderer's frame delay. onResume and onPause call the empty onVisible and
 * onHidden hooks only while a renderer exists. When the surface is destroyed the callback calls
 * disposeRenderer, which nulls the renderer. Preference changes are listened for from onCreate
 * until onDestroy.
 */
package com.valdenor.oceanblue3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.valdenor.oceanblue3d.engine.GestureTracker;
import com.valdenor.oceanblue3d.engine.Logger2;
import com.threed.jpct.util.MemoryHelper;

import gl.live.wallpaper.base.GLEngine;

@SuppressLint("ServiceCast")
public class WallpaperEngine extends GLEngine implements SharedPreferences.OnSharedPreferenceChangeListener {
	final WallpaperService service;
	
	protected PreloadingRenderer renderer;
	private GestureTracker touchHandler;
	
	public WallpaperEngine(WallpaperService service) {
		super(service);
		this.service = service;
	}
	
	public void onVisible() {
	}
	
	public void onSurfaceReady(SurfaceHolder surfaceHolder) {
	}
	
	public void onHidden() {
	}
	
	public void onEngineDestroy() {
	}
	
	@Override
	public void onResume() {
		Logger2.logDebug("Engine onResume(): " + this + " " + this.isPreview());
		super.onResume();
		if (renderer != null) {
			onVisible();
		}
	}
	
	@Override
	public void onPause() {
		Logger2.logDebug("Engine onPause(): " + this + " " + this.isPreview());
		super.onPause();
		if (renderer != null) {
			onHidden();
		}
	}
	
	public void applyBatterySetting() {
		// The stored value is a numeric string defaulting to "0"; a stored "2" becomes
		// setFrameDelay(2), and a non-numeric value throws NumberFormatException.
		int batterySetting = Integer.parseInt(service.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("battery_settings", "0"));
		this.renderer.setFrameDelay(batterySetting);
	}
	
	public void registerPrefListener() {
		service.getSharedPreferences("Settings", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
	}
	
	public void unregisterPrefListener() {
		service.getSharedPreferences("Settings", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
	}
	
	public void disposeRenderer() {
		// While service.hasEngines() is true only clearObjects and dispose run; when it is false,
		// destroy runs instead.
		if(service.hasEngines()) {
			Logger2.logDebug("disposeRenderer() with objects and world only: " + renderer);
			renderer.clearObjects();	
			renderer.dispose();
		}
		else
		{
			Logger2.logDebug("disposeRenderer(): " + renderer);
			renderer.destroy();
		}
		
		// With the renderer null, onResume and onPause no longer call the visibility hooks.
		renderer = null;

		MemoryHelper.a();
	}
	
	@Override 
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		
		Logger2.logDebug("Engine onCreate(): " + this + " " + this.isPreview());
		
		renderer = new PreloadingRenderer(service.getBaseContext());
		renderer.setListener(new RendererSurfaceCallback(this));

		// The tracker wraps the renderer's touch handler and gets every event passed to
		// onTouchEvent.
		touchHandler = new GestureTracker(renderer.getTouchHandler());

		// Requests an OpenGL ES 2 context; BlankWallpaperEngine sets the version again, to 0, from
		// onSurfaceReady after setRenderer.
		this.setEGLContextClientVersion(2);
		
		this.setRenderer(renderer);
		this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		
		onSurfaceReady(surfaceHolder);
		registerPrefListener();
		this.setTouchEventsEnabled(true);
		applyBatterySetting();
	}
	
	@Override
	public void onDestroy() {
		Logger2.logDebug("Engine onDestroy(): " + this + " " + this.isPreview());
		
		super.onDestroy();
		
		onEngineDestroy();
		
		// Undoes the touch and preference registration made in onCreate.
		this.setTouchEventsEnabled(false);
		unregisterPrefListener();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPrefs,
			String key) {
		// turn on preloading on setting change
		renderer.shouldPreload = true;
		
		// Every key sets shouldPreload, but only battery_settings, matched ignoring case, changes
		// the frame delay; a new value "1" calls setFrameDelay(1).
		if (key.equalsIgnoreCase("battery_settings")) {
			int batterySetting = Integer.parseInt(sharedPrefs.getString(key, "0"));
			renderer.setFrameDelay(batterySetting);
		} 
	}

	@Override
	public void onTouchEvent(MotionEvent motionEvent) {
		// The base engine gets the event first, then the gesture tracker.
		super.onTouchEvent(motionEvent);
		touchHandler.onTouchEvent(motionEvent);
	}
}
