/*
 * RenderListener whose every callback does nothing: surface creation, size change, drawing and
 * destruction. It can be supplied wherever a listener is required but no drawing is wanted.
 */
package com.valdenor.oceanblue3d;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import wallpaper.gl.service.render.RenderListener;

public class EmptyRenderListener implements RenderListener {

	@Override
	public void onDrawFrame(GL10 gl) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {	
	}

	@Override
	public void onSurfaceDestroyed() {
	}
}
