// Stand-in for the GL wallpaper library's renderer interface (obfuscated a.a.a.a.k).
package a.a.a.a;

import android.opengl.GLSurfaceView;

public interface k extends GLSurfaceView.Renderer {
	/** The surface is destroyed. */
	void e();
}
