/*
 * Reads the icon, label, version name and application info straight from an APK archive on disk,
 * and launches the system installer for such a file. Each reader parses the archive with
 * getPackageArchiveInfo. The icon and label readers first point the application info's source
 * paths at the archive so resources load from it. Readers fall back to a default drawable, a
 * placeholder string or null.
 */
package app.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cm.lib.utils.UtilsApp;

import com.quameza.app.R;

import java.io.File;

public class ApkHelper {

    public static Drawable loadApkIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Without these source paths the parsed info has no location to load resources from,
            // so the archive's own icon could not be resolved.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError ignored) {
            }
        }

        // Reached when parsing fails or when icon decoding runs out of memory; the bundled default
        // drawable is returned instead of null.
        return context.getDrawable(R.drawable.virus_default);
    }

    public static String loadApkLabel(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                appInfo.sourceDir = path;
                appInfo.publicSourceDir = path;
                return appInfo.loadLabel(pm).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unparseable archives or exceptions yield the placeholder string, while a null context or
        // an empty path yields null.
        return context.getString(R.string.unknow);
    }

    public static String getApkVersionName(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            if (info != null) {
                return info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ApplicationInfo getApkInfo(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            if (info != null) {
                return info.applicationInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void installApk(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // android 7.0 禁止一个 APP 隐式的暴露一个文件路径给另一个 APP
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority is the app's package name plus .FileProvider. It must match a declared
            // provider, or getUriForFile throws.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Starting an activity from a non-activity context requires the new task flag.
            if (!Activity.class.isAssignableFrom(context.getClass())) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            // Below API 24, installation is delegated to the library helper.
            UtilsApp.installApp(context, path);
        }
    }
}
