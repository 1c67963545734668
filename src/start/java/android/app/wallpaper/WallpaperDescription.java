package android.app.wallpaper;

/**
 * Host shim, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
 * class in its method signatures, and android-all 35 lacks it, so WallpaperManager could not load.
 * Only its name is needed; on SDK 35 nothing calls it.
 */
public final class WallpaperDescription {
}
