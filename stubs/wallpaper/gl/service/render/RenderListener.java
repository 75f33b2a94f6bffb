// Stand-in for the GL wallpaper library's renderer interface: a GLSurfaceView renderer that also hears when the surface is destroyed.
package wallpaper.gl.service.render;

import android.opengl.GLSurfaceView;

public interface RenderListener extends GLSurfaceView.Renderer {
	void onSurfaceDestroyed();
}
