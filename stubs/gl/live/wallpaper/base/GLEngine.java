// Stand-in for the GL wallpaper library's engine: no GL thread; it forwards the
// Engine's surface callbacks to its renderer on the calling thread (GL10 and EGLConfig are null).
package gl.live.wallpaper.base;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import wallpaper.gl.service.render.RenderListener;

public class GLEngine extends WallpaperService.Engine {
	private RenderListener renderer;
	private boolean hasSurface;
	private boolean paused;
	private int width;
	private int height;

	public GLEngine(WallpaperService service) {
		service.super();
	}

	/** The stand-in has no GL context. */
	public void setEGLContextClientVersion(int version) {
	}

	public void setRenderer(RenderListener renderer) {
		this.renderer = renderer;
	}

	/** The stand-in draws only on redraw requests. */
	public void setRenderMode(int mode) {
	}

	/** After a pause the surface comes back, so the renderer hears onSurfaceChanged again. */
	public void onResume() {
		if (paused && hasSurface && renderer != null) {
			renderer.onSurfaceChanged(null, width, height);
		}
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		if (renderer != null) {
			// This stub passes null for both arguments, whereas a real GL engine passes its live
			// GL10 and EGLConfig.
			renderer.onSurfaceCreated(null, null);
		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		this.width = width;
		this.height = height;
		hasSurface = true;
		if (renderer != null) {
			renderer.onSurfaceChanged(null, width, height);
		}
	}

	@Override
	public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
		super.onSurfaceRedrawNeeded(holder);
		if (hasSurface && renderer != null) {
			renderer.onDrawFrame(null);
		}
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		if (renderer != null) {
			renderer.onSurfaceDestroyed();
		}
		super.onSurfaceDestroyed(holder);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			onResume();
		} else {
			onPause();
		}
	}
}
