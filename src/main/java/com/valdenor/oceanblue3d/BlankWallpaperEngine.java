/*
 * Engine variant whose visibility and destroy hooks do nothing; once onCreate has set the client
 * version to 2 and set the renderer, onSurfaceReady sets it to 0.
 */
package com.valdenor.oceanblue3d;

import android.view.SurfaceHolder;

class BlankWallpaperEngine extends WallpaperEngine {
	final WallpaperService service;
	
    public BlankWallpaperEngine(WallpaperService service) {
		super(service);
		this.service = service;
	}
    
    @Override
    public void onVisible() {
    }
    
    @Override
    public void onSurfaceReady(SurfaceHolder surfaceHolder) {
    	super.setEGLContextClientVersion(0);
    }

    @Override
    public void onHidden() {
    }
    
    @Override
    public void onEngineDestroy() {
    }
}
