package app.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quameza.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import f.d.a.k.AppContext;

public class FileUtils {

    /**
     * Children are removed before the directory itself, because File.delete fails on a non-empty
     * directory. Every delete result is ignored, so failures go unreported. listFiles returns null
     * on an I/O error, and then only the directory delete is attempted.
     */
    public static void deleteRecursively(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteRecursively(f.getAbsolutePath());
                    }
                }
            }
            file.delete();
        } else {
            file.delete();
        }
    }

    public static Drawable getApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source dirs at the archive makes loadIcon read resources from the APK
            // file itself.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                Log.e("ApkIconLoader", e.toString());
            }
        }

        return null;
    }

    public static String getApkLabel(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        // Returns null when the file cannot be parsed as an APK.
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            return appInfo.loadLabel(pm).toString();
        }
        return null;
    }

    public static boolean isApkInstalled(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            try {
                // Only the package name is compared, not version or signature.
                // GET_UNINSTALLED_PACKAGES also matches packages uninstalled with their data kept.
                pm.getPackageInfo(info.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /**
     * Type codes 0 to 6 map to labels. Any other code returns the literal text "null", not a null
     * reference.
     */
    public static String getFileTypeName(int type) {
        Context context = AppContext.getApplication();
        switch (type) {
            case 1:
                return context.getResources().getString(R.string.file_type_apk);
            case 6:
                return context.getResources().getString(R.string.file_type_empty);
            case 5:
                return context.getResources().getString(R.string.file_type_log);
            case 4:
                return context.getResources().getString(R.string.file_type_thumb);
            case 2:
                return context.getResources().getString(R.string.file_type_residual);
            case 3:
                return context.getResources().getString(R.string.file_type_cache);
            case 0:
                return context.getResources().getString(R.string.file_system_garbge);
            default:
                return "null";
        }
    }

    public static List<String> getInstalledPackageNames(Context context) {
        // A null context yields null rather than an empty list.
        if (context == null) {
            return null;
        }
        List<ApplicationInfo> appList = context.getPackageManager().getInstalledApplications(0);
        List<String> list = new ArrayList();
        int count = appList.size();
        for (int i = 0; i < count; i++) {
            ApplicationInfo info = appList.get(i);
            list.add(info.packageName);
        }
        return list;
    }

    /**
     * 获取当前可使用内存和最大内存的比例
     */
    public static double getMemoryUsageRatio(@NonNull Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(outInfo);
        // This is the available fraction, not the used fraction. Example: 1.5 GB free of 4 GB
        // gives 0.375.
        return outInfo.availMem * 1.0 / outInfo.totalMem;
    }
}
