package android.app.wallpaper;

/**
 * Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its
 * methods, and the SDK 35 jar lacks it, so the shadow cannot load without this empty class.
 */
public final class WallpaperDescription {
}
