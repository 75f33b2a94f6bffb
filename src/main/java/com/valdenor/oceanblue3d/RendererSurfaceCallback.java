/*
 * Renderer listener that, when the GL surface is destroyed, first removes its engine from the
 * service's engines and then calls disposeRenderer, which branches on service.hasEngines().
 */
package com.valdenor.oceanblue3d;

import com.valdenor.oceanblue3d.engine.Logger2;

class RendererSurfaceCallback extends EmptyRenderListener {
	final WallpaperEngine engine;
	
	RendererSurfaceCallback(WallpaperEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onSurfaceDestroyed() {	
		Logger2.logDebug("onSurfaceDestroyed start in : " + this + " ");
		engine.service.engines.remove(engine);
		engine.disposeRenderer();
		Logger2.logDebug("onSurfaceDestroyed end in : " + this + " ");
	}
}
