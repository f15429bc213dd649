// Stand-in for the maker SDK's sdk.wallpaper.core.WallPaperCallback: the result of setting the live
// wallpaper (the same callback as cm.wallpaper's IWallpaperMgrListener.onResult).
package sdk.wallpaper.core;

import cm.wallpaper.core.IWallpaperMgrListener;

public interface WallPaperCallback extends IWallpaperMgrListener {
}
