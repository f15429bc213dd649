package cm.wallpaper.core;

/**
 * Told whether the wallpaper was set when the setting screen returns.
 */
public interface IWallpaperMgrListener {

    void onResult(boolean success);
}
