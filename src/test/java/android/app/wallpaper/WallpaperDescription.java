package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the SDK 35
 * android-all lacks, so WallpaperManager could not load (NoClassDefFoundError) in any run that
 * touches the wallpaper (SplashActivity.goToMain). Nothing uses it.
 */
public final class WallpaperDescription {
}
