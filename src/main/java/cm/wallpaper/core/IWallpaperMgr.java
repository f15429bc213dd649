package cm.wallpaper.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

/**
 * The live wallpaper: what it draws, the preview shown before setting it, the setting screen and
 * where that screen returns to.
 */
public interface IWallpaperMgr extends ICMMgr, ICMObserver<IWallpaperMgrListener> {

    Bitmap getBgBitmap();

    Bitmap getPreviewBitmap();

    void setPreviewRes(int res);

    void setPreviewSize(int width, int height);

    boolean isLiveWallpaperRunning();

    void startSetWallPage(Context context);

    void setBackActivity(Class<? extends Activity> backClass);

    void setBackActivity(Class<? extends Activity> successClass, Class<? extends Activity> failClass);

    Class<? extends Activity> getSuccessBackActivityClass();

    Class<? extends Activity> getFailBackActivityClass();

    void setWallpaperBitmap(Bitmap bitmap);

    void notifyResult(boolean success);
}
