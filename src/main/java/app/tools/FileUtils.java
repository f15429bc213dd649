/*
 * File and package helpers: recursive deletion, APK icon, label and installed-state lookups from
 * an archive path, display names for numeric junk-type codes, installed package names, a memory
 * ratio, unzipping one asset entry and saving a bitmap as PNG. The methods are independent of each
 * other. The APK helpers parse the archive on every call and return null or false when it can't be
 * parsed.
 */
package app.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quameza.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import f.d.a.k.AppContext;

public class FileUtils {

    /**
     * Deletes files and nested folders depth first, then the folder itself. Delete results are
     * ignored, so a child that can't be removed leaves its parent in place without any error.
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
            // listFiles returns null for unreadable directories. The children are then skipped and
            // only the directory delete is attempted.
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

    /**
     * Unlike ApkHelper.loadApkIcon, this returns null rather than a default drawable when parsing
     * fails or decoding runs out of memory.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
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
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            return appInfo.loadLabel(pm).toString();
        }
        return null;
    }

    /**
     * Parses the archive's package name, then asks the package manager for that name.
     * GET_UNINSTALLED_PACKAGES also counts packages that were removed with their data kept.
     */
    public static boolean isApkInstalled(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            try {
                pm.getPackageInfo(info.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /**
     * Maps type codes 0 to 6 to localized names through the application context. Any other code
     * returns the literal text null.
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

    /**
     * Returns null for a null context; otherwise returns the package name of every installed
     * application, in the package manager's order.
     */
    public static List<String> getInstalledPackageNames(Context context) {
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
        // Multiplying by 1.0 forces floating-point division; 2 GB available of 8 GB total gives
        // 0.25.
        return outInfo.availMem * 1.0 / outInfo.totalMem;
    }

    /**
     * Writes the first file of the zip asset to target, creating its folder.
     */
    public static void unzipAsset(Context context, String assetName, String target) throws IOException {
        // The target's parent folders are created first. mkdirs failures are not checked, so
        // opening the output stream surfaces them instead.
        File file = new File(target);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetName);
             ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            // Directory entries are skipped. The first file entry is copied to target and the
            // method returns, so later entries are never read and an archive without files creates
            // nothing.
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                return;
            }
        }
    }

    /**
     * Saves the bitmap as a PNG named by the current time in dir; returns its path, or null when
     * it can't be written.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String dir) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // The file is named by milliseconds since the epoch, so two saves into the same folder in
        // the same millisecond write the same file.
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
