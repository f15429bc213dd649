// Stand-in for the maker SDK's cm.lib.utils.UtilsApp: facts about installed apps and APK files, from
// the PackageManager.
package cm.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class UtilsApp {
    private static PackageInfo info(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppName(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        return info == null || info.applicationInfo == null ? null
                : String.valueOf(info.applicationInfo.loadLabel(context.getPackageManager()));
    }

    public static long getAppFirstInstallTime(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        return info == null ? 0 : info.firstInstallTime;
    }

    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        return info == null ? null : info.versionName;
    }

    public static boolean isSystemApp(Context context, String packageName) {
        PackageInfo info = info(context, packageName);
        return info != null && info.applicationInfo != null
                && (info.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /** Opens the system installer for the APK at path (file: URI, as before Android 7). */
    public static void installApp(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** Opens the system uninstaller for the package. */
    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static ApplicationInfo apkInfo(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        return info.applicationInfo;
    }

    public static Drawable getApkFileIcon(Context context, String path) {
        ApplicationInfo info = apkInfo(context, path);
        return info == null ? null : info.loadIcon(context.getPackageManager());
    }

    public static String getApkFileName(Context context, String path) {
        ApplicationInfo info = apkInfo(context, path);
        return info == null ? null : String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    public static String getApkFilePackageName(Context context, String path) {
        ApplicationInfo info = apkInfo(context, path);
        return info == null ? null : info.packageName;
    }

    public static String getMyAppName(Context context) {
        return getAppName(context, context.getPackageName());
    }

    public static String getMyAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getMyAppVersionCode(Context context) {
        PackageInfo info = info(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    public static String getMyAppVersionName(Context context) {
        return getAppVersionName(context, context.getPackageName());
    }
}
