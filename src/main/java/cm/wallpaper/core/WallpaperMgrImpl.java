/*
 * Supplies the wallpaper module's bitmaps and settings and reports the outcome of setting a
 * wallpaper to observers. getBgBitmap prefers a bitmap given through setWallpaperBitmap; otherwise
 * it reads the current system wallpaper, saves a PNG copy to the app's data directory on a pool
 * thread, and falls back to that copy and then to a bundled drawable. getPreviewBitmap decodes the
 * resource from setPreviewRes and scales it to setPreviewSize or to the screen. Success and fail
 * activity classes are stored for later lookup, and notifyResult passes the outcome to listeners
 * registered through CMObserver.
 */
package cm.wallpaper.core;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.utils.UtilsFile;
import cm.lib.utils.UtilsSize;
import cm.wallpaper.CMWallpaperFactory;
import cm.wallpaper.R;
import cm.wallpaper.ui.WallSettingActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class WallpaperMgrImpl extends CMObserver<IWallpaperMgrListener> implements IWallpaperMgr {
    private final Context mContext;
    /**
     * Once set, getBgBitmap returns it and skips the system wallpaper; setting null restores the
     * fallback chain.
     */
    private Bitmap mCustomBitmap;
    /**
     * Stays 0 until setPreviewRes is called; an unset or missing resource makes getPreviewBitmap
     * return null.
     */
    private int mPreviewRes;
    /**
     * Zero or negative width or height means the screen's width or height is used instead.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    private Class<? extends Activity> mSuccessActivityClass;
    private Class<? extends Activity> mFailActivityClass;

    public WallpaperMgrImpl() {
        mContext = CMWallpaperFactory.getApplication();
    }

    @Override
    public Bitmap getBgBitmap() {
        if (mCustomBitmap != null) {
            return mCustomBitmap;
        }
        // Falls back from the launcher wallpaper to the saved copy, then to the bundled default
        try {
            Bitmap bg = getLauncherBg();
            // Runs before the null checks; saveLauncherBg ignores null, so only a real system
            // wallpaper replaces the saved copy.
            saveLauncherBg(bg);
            if (bg == null) {
                bg = getSavedBg();
            }
            if (bg == null) {
                bg = getDefaultBg();
            }
            return bg;
        } catch (Exception | Error ignore) {
        }
        // Reached when an Exception or an Error such as OutOfMemoryError is thrown while fetching
        // or decoding.
        return null;
    }

    @Override
    public Bitmap getPreviewBitmap() {
        try {
            Context context = CMWallpaperFactory.getApplication();
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel and no alpha: a 1080x1920 bitmap takes 4,147,200
            // bytes instead of 8,294,400 with ARGB_8888.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap srcBitmap = BitmapFactory.decodeResource(mContext.getResources(), mPreviewRes, opt);
            // Stretched to the preview size, or else the screen size, without keeping the aspect
            // ratio. Any exception returns null.
            return Bitmap.createScaledBitmap(srcBitmap, mPreviewWidth > 0 ? mPreviewWidth : UtilsSize.getScreenWidth(context), mPreviewHeight > 0 ? mPreviewHeight : UtilsSize.getScreenHeight(context), true);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void setPreviewRes(int res) {
        this.mPreviewRes = res;
    }

    @Override
    public void setPreviewSize(int width, int height) {
        this.mPreviewWidth = width;
        this.mPreviewHeight = height;
    }

    public String getBgFilePath() {
        // The app's data directory, "/data/data/<package>/bg.ppp" on a device.
        return mContext.getApplicationInfo().dataDir + "/bg.ppp";
    }

    /**
     * Returns null for a wallpaper drawable that is not a BitmapDrawable and for any thrown
     * Exception or Error.
     */
    private Bitmap getLauncherBg() {
        try {
            WallpaperManager wpm = WallpaperManager.getInstance(mContext);
            Drawable drawable = wpm.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        } catch (Exception | Error e) {
        }
        return null;
    }

    private Bitmap getSavedBg() {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            // decodeFile returns null when the file is absent, e.g. before any wallpaper has been
            // saved, letting getBgBitmap fall through to the default.
            return BitmapFactory.decodeFile(getBgFilePath(), opt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bitmap getDefaultBg() {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_bg, opt);
        } catch (Exception e) {
            return null;
        }
    }

    private void saveLauncherBg(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Encoding and writing happen on a pool thread, so the file is written after getBgBitmap
        // has already returned the bitmap.
        CMLibFactory.getInstance().createInstance(ICMThreadPool.class).run(() -> {
            try {
                String bgPath = getBgFilePath();
                UtilsFile.delete(bgPath, false);
                OutputStream outStream = new FileOutputStream(bgPath);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean isLiveWallpaperRunning() {
        // getWallpaperInfo returns null when a static image rather than a live wallpaper is set,
        // which yields false.
        WallpaperInfo wi = WallpaperManager.getInstance(mContext).getWallpaperInfo();
        if (wi != null) {
            return TextUtils.equals(wi.getPackageName(), mContext.getPackageName());
        }
        return false;
    }

    @Override
    public void startSetWallPage(Context context) {
        WallSettingActivity.start(context);
    }

    @Override
    public void setBackActivity(Class<? extends Activity> backClass) {
        // Uses the same activity for both success and failure.
        setBackActivity(backClass, backClass);
    }

    @Override
    public void setBackActivity(Class<? extends Activity> successClass, Class<? extends Activity> failClass) {
        mSuccessActivityClass = successClass;
        mFailActivityClass = failClass;
    }

    @Override
    public Class<? extends Activity> getSuccessBackActivityClass() {
        return mSuccessActivityClass;
    }

    @Override
    public Class<? extends Activity> getFailBackActivityClass() {
        return mFailActivityClass;
    }

    @Override
    public void setWallpaperBitmap(Bitmap bitmap) {
        mCustomBitmap = bitmap;
    }

    @Override
    public void notifyResult(final boolean success) {
        // Each registered listener receives the same success flag through
        // CMObserver.notifyListener.
        notifyListener(listener -> listener.onResult(success));
    }
}
