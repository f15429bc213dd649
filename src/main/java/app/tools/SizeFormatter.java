package app.tools;

import java.io.File;

/**
 * 文件大小格式化, 例如 1536 -> "1.5KB"
 */
public class SizeFormatter {

    public static String formatSize(long size) {
        return StorageUtils.formatSize(size, true);
    }

    public static String format(long size) {
        return formatSize(size);
    }

    public static String formatFileSize(String path) {
        return formatSize(new File(path).length());
    }

    public static String getFormattedSize(String path) {
        return formatFileSize(path);
    }
}
