// Stand-in for the GL wallpaper library's engine (obfuscated a.a.a.a.j): no GL thread; it forwards the
// Engine's surface callbacks to its renderer on the calling thread (GL10 and EGLConfig are null).
package a.a.a.a;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class j extends WallpaperService.Engine {
	private k renderer;
	private boolean hasSurface;
	private boolean paused;
	private int width;
	private int height;

	public j(WallpaperService service) {
		service.super();
	}

	/** Sets the GL ES version (the stand-in has no GL context). */
	public void a(int version) {
	}

	public void a(k renderer) {
		this.renderer = renderer;
	}

	/** Sets the render mode (the stand-in draws only on redraw requests). */
	public void b(int mode) {
	}

	/** Resume: after a pause the surface comes back, so the renderer hears onSurfaceChanged again. */
	public void d() {
		if (paused && hasSurface && renderer != null) {
			renderer.onSurfaceChanged(null, width, height);
		}
		paused = false;
	}

	/** Pause. */
	public void e() {
		paused = true;
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		if (renderer != null) {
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
			renderer.e();
		}
		super.onSurfaceDestroyed(holder);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		if (visible) {
			d();
		} else {
			e();
		}
	}
}
