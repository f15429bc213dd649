// Stand-in for the maker SDK's WallPaperService: hands each call on to the repo's cm.wallpaper manager
// (IWallpaperMgr from CMWallpaperFactory).
package sdk.wallpaper.core;

import android.app.Activity;
import android.content.Context;

import cm.wallpaper.CMWallpaperFactory;
import cm.wallpaper.core.IWallpaperMgr;

public class WallPaperServiceImpl implements WallPaperService {
    private IWallpaperMgr mgr() {
        return CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
    }

    @Override
    public boolean isWallpaperSet() {
        return mgr().isLiveWallpaperRunning();
    }

    @Override
    public void addListener(WallPaperCallback callback) {
        mgr().addListener(callback);
    }

    @Override
    public void removeListener(WallPaperCallback callback) {
        mgr().removeListener(callback);
    }

    @Override
    public void setReturnActivity(Class<? extends Activity> activity) {
        mgr().setBackActivity(activity);
    }

    @Override
    public void startSetWallpaper(Context context) {
        mgr().startSetWallPage(context);
    }
}
