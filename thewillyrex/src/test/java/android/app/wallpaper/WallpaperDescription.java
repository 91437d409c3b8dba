package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods, which
 * android-all for SDK 35 lacks; this empty class lets that shadow load, so WallpaperManager works.
 */
public final class WallpaperDescription {
}
