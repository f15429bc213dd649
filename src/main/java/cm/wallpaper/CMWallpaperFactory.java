package cm.wallpaper;

import android.content.Context;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;
import cm.wallpaper.core.IWallpaperMgr;
import cm.wallpaper.core.WallpaperMgrImpl;

/**
 * Wallpaper module factory: one WallpaperMgrImpl behind IWallpaperMgr.
 */
public class CMWallpaperFactory extends CMFactory {

    private static volatile CMWallpaperFactory sInstance;
    private static Context sContext;

    private CMWallpaperFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(IWallpaperMgr.class, new CMFactoryImplementMap(new Class[]{WallpaperMgrImpl.class}, new ICMObj[]{null}));
    }

    public static CMWallpaperFactory getInstance() {
        if (sInstance == null) {
            synchronized (CMWallpaperFactory.class) {
                if (sInstance == null) {
                    sInstance = new CMWallpaperFactory();
                }
            }
        }
        return sInstance;
    }

    public static Context getApplication() {
        return sContext;
    }

    public static void setApplication(Context context) {
        sContext = context;
    }
}
