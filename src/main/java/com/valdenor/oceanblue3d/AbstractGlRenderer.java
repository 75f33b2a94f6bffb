/*
 * Base GL renderer that forwards surface created, changed and destroyed to an optional
 * RenderListener and then to overridable hooks, tracks the current and previous surface size, and
 * gates drawing with a busy flag. All callbacks synchronize on the instance, so a resize or a
 * release never overlaps a frame. Subclasses supply drawContent, initContent, the hooks and
 * releaseResources.
 */
package com.valdenor.oceanblue3d;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import wallpaper.gl.service.render.RenderListener;

public abstract class AbstractGlRenderer implements RenderListener { 
	/**
	 * Optional receiver of the surface callbacks, skipped while null and always notified before
	 * the subclass hooks.
	 */
	protected RenderListener listener;

	protected Context context;
	protected int width;
	protected int height;
	protected int oldWidth;
	protected int oldHeight;
	protected boolean busy; // set lock to render. lock resources during initialization 
	protected boolean firstSurface;
	protected boolean destroying;
	
	public AbstractGlRenderer(Context context) {
		this.context = context;
		// Sizes read 1 by 1 until the first onSurfaceChanged reports real ones.
		this.width = 1;
		this.height = 1;
		this.oldWidth = 1;
		this.oldHeight = 1;
		this.busy = false;
		this.firstSurface = true;
		this.destroying = false;
	}

	private void dispatchSurfaceChanged(GL10 gl, int width, int height) {
		if ( this.listener != null) {
			this.listener.onSurfaceChanged(gl, width, height);
		}
	}
	
	private void dispatchSurfaceCreated(GL10 gl, EGLConfig config) {
		if ( this.listener != null) {
			this.listener.onSurfaceCreated(gl, config);
		}	
	}
	
	private void dispatchSurfaceDestroyed() {
		if ( this.listener != null) {
			this.listener.onSurfaceDestroyed();
		}
	}
	
	public void setListener(RenderListener listener) {
		this.listener = listener;
	}
	
	// should be over-ridden
	public void drawContent(GL10 gl) {
	}
	
	// hooks
	public void onSizeChangedHook(GL10 gl, int width,  int height) {
	}
	
	public void initContent(GL10 gl, EGLConfig config) {
	}
	
	// convenience
	public boolean isWider() {
		return this.width > this.height;
	}
	
	public boolean hasSizeChanged() {
		return this.width != this.oldWidth || this.height != this.oldHeight;
	}
	
	public void releaseResources() {
	}
	
	public void onSurfaceDestroyedHook() {	
	}

	// surface destroyed callback
	@Override
	public synchronized void onSurfaceDestroyed() {
		// busy stays set, so frames are skipped until onSurfaceChanged or destroy clears it.
		this.busy = true;
		this.dispatchSurfaceDestroyed();
		this.onSurfaceDestroyedHook();
	}
	
	public synchronized void destroy() {
		this.destroying = true; 
		this.busy = true;
		this.releaseResources();
		this.busy = false;
	}
	
	// the static flag keeps renderers from drawing at the same time
	@Override
	public synchronized void onDrawFrame(GL10 gl) {
		// Frames are skipped, not queued, while busy or while the shared flag is held elsewhere.
		if (this.busy == false && WallpaperService.running.compareAndSet(false, true)) {
			try {
				this.drawContent(gl);
			} finally {
				WallpaperService.running.set(false);
			}
		}
	}
	
	@Override
	public synchronized void onSurfaceChanged(GL10 gl, int width, int height) {
		this.busy = true;

		// Example: rotating from 1080x1920 to 1920x1080 leaves old at 1080x1920, so hasSizeChanged
		// is true inside the hook.
		this.oldWidth = this.width;
		this.oldHeight = this.height;

		this.width = width;
		this.height = height;
		
		// On the first surface old equals new, so the 1x1 start never counts as a size change.
		if (this.firstSurface) {
			this.oldWidth = width;
			this.oldHeight = height;
		}
		
		this.dispatchSurfaceChanged(gl, width, height);
		this.onSizeChangedHook(gl, width, height);
		
		this.busy = false;
		this.firstSurface = false;
	}

	@Override
	public synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
		this.dispatchSurfaceCreated(gl, config);
		this.initContent(gl, config);
	}
}
