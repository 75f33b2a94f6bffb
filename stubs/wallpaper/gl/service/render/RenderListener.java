// Stand-in for the GL wallpaper library's renderer under its readable name: a.a.a.a.k, whose e() is onSurfaceDestroyed().
package wallpaper.gl.service.render;

public interface RenderListener extends a.a.a.a.k {
	void onSurfaceDestroyed();

	@Override
	default void e() {
		onSurfaceDestroyed();
	}
}
