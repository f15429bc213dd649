/*
 * Measures storage and memory, formats byte counts for display, and talks to the platform media
 * store. The app-size methods look up the package, add file sizes through UtilsFile, and return 0
 * on an empty name or any lookup failure. The two formatters split byte counts on powers of 1024
 * and differ in rounding and unit text. The last helpers ask the media scanner to index a file,
 * read a file's first line, and delete image rows under a path prefix.
 */
package app.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Debug;
import android.provider.MediaStore;
import android.text.TextUtils;

import cm.lib.utils.UtilsFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 存储空间与应用大小计算工具
 */
public class StorageUtils {

    /**
     * 获取应用数据目录大小（不含 APK 本体）
     */
    public static long getAppDataSize(Context context, String pkg) {
        if (StringUtils.isEmpty(pkg)) {
            return 0;
        }

        long size = 0;
        try {
            // An unknown package throws inside the try, so the method returns 0.
            ApplicationInfo info = context.getPackageManager()
                    .getPackageInfo(pkg, 0).applicationInfo;

            String dataDir = info.dataDir;
            if (!StringUtils.isEmpty(dataDir)) {
                size = UtilsFile.getSize(dataDir);
            }

        } catch (Exception e) {
        }

        return size;
    }

    /**
     * 获取应用总占用大小（APK + 数据目录）
     */
    public static long getAppTotalSize(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return 0;
        }

        // The value is copied through a one-element array; the result equals getAppSize for a
        // non-null context and a non-empty pkg.
        long[] size = new long[1];
        size[0] = getAppSize(context, pkg);

        return size[0];
    }

    /**
     * 获取应用总占用大小（APK + 数据目录，同步计算）
     */
    public static long getAppSize(Context context, String pkg) {
        if (StringUtils.isEmpty(pkg)) {
            return 0;
        }

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            String sourceDir = info.applicationInfo.sourceDir;

            long size = 0;
            if (!StringUtils.isEmpty(sourceDir)) {
                // The APK at sourceDir and the data directory are summed; if anything throws, the
                // result is 0 rather than a partial sum.
                size = UtilsFile.getSize(sourceDir);
            }

            String dataDir = info.applicationInfo.dataDir;
            if (!StringUtils.isEmpty(dataDir)) {
                size += UtilsFile.getSize(dataDir);
            }

            return size;

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取进程内存占用
     */
    public static long getProcessMemory(Context context, int pid) {

        if (context == null) {
            return 0;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
        // getTotalPss reports kilobytes; the 1024L multiplier converts to bytes in long
        // arithmetic, e.g. 2048 KB gives 2097152. A context lacking the ActivityManager service or
        // an empty result array would throw here.
        return infos[0].getTotalPss() * 1024L;
    }

    /**
     * 将字节数转换为 [数值, 单位] 数组
     */
    public static String[] formatSizeParts(long size) {
        String unit;
        double value;

        // The TB threshold needs 1024L because 1024 to the fourth power overflows int; the GB
        // product, 1073741824, still fits.
        if (size >= 1024L * 1024 * 1024 * 1024) {
            value = size / (1024d * 1024 * 1024 * 1024);
            unit = "TB";
        } else if (size >= 1024 * 1024 * 1024) {
            value = size / (1024d * 1024 * 1024);
            unit = "GB";
        } else if (size >= 1024 * 1024) {
            value = size / (1024d * 1024);
            unit = "MB";
        } else if (size >= 1024) {
            value = size / 1024d;
            unit = "KB";
        } else {
            value = size;
            unit = "B";
        }

        try {
            BigDecimal decimal = new BigDecimal(value);
            // Only GB keeps two decimals and every other unit rounds half-up to a whole number.
            // 1.5 GB gives "1.50" and "GB", while 1572864 bytes, which is 1.5 MB, gives "2" and
            // "MB".
            int scale = "GB".equals(unit) ? 2 : 0;
            decimal = decimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
            return new String[]{decimal.toString(), unit};

        } catch (Exception e) {
        }

        // Fallback used only when the BigDecimal step throws.
        return new String[]{"0", "B"};
    }

    /**
     * 将字节数转换为人类可读的存储大小字符串
     */
    public static String formatSize(long size, boolean isShortFormat) {
        String suffix;
        double value;

        if (size >= 1024L * 1024 * 1024 * 1024) {
            value = size / (1024d * 1024 * 1024 * 1024);
            // The letter gets a trailing B only when isShortFormat is true: 1536 bytes gives
            // "1.5KB" when true and "1.5K" when false.
            suffix = "T" + (isShortFormat ? "B" : "");

        } else if (size >= 1024 * 1024 * 1024) {
            value = size / (1024d * 1024 * 1024);
            suffix = "G" + (isShortFormat ? "B" : "");

        } else if (size >= 1024 * 1024) {
            value = size / (1024d * 1024);
            suffix = "M" + (isShortFormat ? "B" : "");

        } else if (size >= 1024) {
            value = size / 1024d;
            suffix = "K" + (isShortFormat ? "B" : "");

        } else {
            // Below 1024 the raw count is always followed by "B", e.g. "512B".
            return size + "B";
        }

        // "#.##" keeps at most two decimals and drops trailing zeros, so exactly 1 MiB prints as
        // "1M"; the decimal separator follows the default locale.
        return new DecimalFormat("#.##").format(value) + suffix;
    }

    /**
     * 通知媒体扫描器扫描指定文件
     */
    public static void scanFile(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        // The broadcast names a single file URI, so only that file is scanned.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(intent);
    }

    /**
     * 读取文件首行内容
     */
    public static String readFirstLine(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            // Only the first line is read; an empty file yields null, just like a missing one.
            String line = reader.readLine();
            reader.close();
            return line;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 从系统媒体库中删除指定目录下的图片记录
     */
    public static void deleteImagesUnder(Context context, String dir) {
        try {
            String where = MediaStore.Images.ImageColumns.DATA + " like ?";
            // Removes media store rows whose path starts with dir; no separator is added, so
            // "/sdcard/Pic" also matches "/sdcard/Pictures/a.jpg". Only SQLiteException is caught
            // here, so other exceptions reach the caller.
            context.getContentResolver().delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{dir + "%"});

        } catch (SQLiteException e) {
        }
    }

}
