// Stand-in for the GL wallpaper library's service (gl.live.wallpaper.base): a plain WallpaperService; its engines are GLEngine.
package gl.live.wallpaper.base;

public abstract class GLWallpaperServiceBase extends android.service.wallpaper.WallpaperService {
}
