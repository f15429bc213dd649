// Stand-in for the maker SDK's sdk.wallpaper.core.WallPaperService: the live wallpaper service of the
// newer SDK, another face of the repo's cm.wallpaper manager.
package sdk.wallpaper.core;

import android.app.Activity;
import android.content.Context;

public interface WallPaperService {
    /** True when the app's live wallpaper is the current one. */
    boolean isWallpaperSet();

    void addListener(WallPaperCallback callback);

    void removeListener(WallPaperCallback callback);

    /** The activity opened when the wallpaper setting ends. */
    void setReturnActivity(Class<? extends Activity> activity);

    void startSetWallpaper(Context context);
}
