/*
 * Lists media and document files from the platform MediaStore. queryMedia turns a type code into a
 * content URI, a selection and a newest-first sort order. buildList walks the cursor, keeps rows
 * whose path suffix is allowed and whose file still exists on disk, and records the byte total in
 * the static sizeCache under the caller's key. listByType and listByPathPrefix join these two
 * steps and close the cursor; isDuplicate compares two items by folder and data value.
 */
package app.tools;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import f.d.a.k.AppContext;
import app.cache.bean.FileBean;
import app.cache.bean.FileItem;
import cm.lib.utils.UtilsFile;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

/**
 * 媒体与文件扫描、查询与缓存工具。
 *
 */
public class MediaFiles {
    /**
     * Path suffixes allowed for non-prefix listings. String.endsWith is case-sensitive, so a path
     * ending in ".JPG" does not match.
     */
    public static String[] DOC_EXTENSIONS = {".doc", ".docx", ".xls", ".xlsx",
            ".pdf", ".txt", ".rar", ".html", ".mp3", ".mp4", ".apk",
            ".jpg", ".png", ".webp", ".jpeg"
    };

    public static String[] IMAGE_EXTENSIONS = {".jpg", ".png", ".webp", ".jpeg"};

    /**
     * Each buildList call overwrites its key's total.
     */
    public static HashMap<String, Long> sizeCache = new HashMap<>();

    public MediaFiles() {
    }

    /**
     * 清空大小缓存
     **/
    public static void clearCache() {
        // Empties the totals for every key; the map object itself stays in place.
        if (null != sizeCache) {
            sizeCache.clear();
        }
    }

    public static boolean endsWithAny(String[] exts, String s) {
        // A null or empty path is never a match, which is also how buildList drops rows whose path
        // is null.
        if (TextUtils.isEmpty(s)) {
            return false;
        }

        for (String ext : exts) {
            if (s.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The key is the type as text, e.g. type 0 stores its total under "0".
     */
    public static List<FileItem> listByType(int type) {
        List<FileItem> dst = new ArrayList<>();
        // The empty param matters only to type 6; the other types ignore it.
        Cursor cursor = queryMedia(type, "");
        if (null != cursor) {
            dst = buildList(cursor, String.valueOf(type), false);
            cursor.close();
        }
        return dst;
    }

    /** 按路径前缀查询 **/
    public static List<FileItem> listByPathPrefix(String key, String prefix) {
        List<FileItem> dst = new ArrayList<>();
        try {
            // Type 6 selects by path prefix, and isImg true narrows the results to
            // IMAGE_EXTENSIONS.
            Cursor cursor = queryMedia(6, prefix);
            if (null != cursor) {
                // key is chosen by the caller, so each prefix can keep its own total in sizeCache.
                dst = buildList(cursor, key, true);
                cursor.close();
            }

        } catch (Exception e) {
        }
        return dst;
    }


    /** 读取游标中的文件，并把总大小记入 sizeCache **/
    public static List<FileItem> buildList(Cursor cursor, String key, boolean isImg) {
        List<FileItem> dst = new ArrayList<>();
        long totalSize = 0;

        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if a column is missing from the cursor; queryMedia's
            // projection includes all four columns read here.
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));
            String date = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED));
            String sizeStr = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));

            boolean ok = isImg ? endsWithAny(IMAGE_EXTENSIONS, path) : endsWithAny(DOC_EXTENSIONS, path);
            if (path != null && ok) {
                long bytes = 0;
                try {
                    // A null or non-numeric size counts as 0 bytes, but the file is still listed.
                    bytes = Long.parseLong(sizeStr);
                } catch (Exception e) {
                }

                long bl = bytes;
                FileBean temp = new FileBean(path, title + "." + UtilsFile.getExtensionName(path), false, bl, date);
                // Entries already in the list, judged by FileBean equality, and paths no longer on
                // disk are skipped; only the rows that get added contribute to the total.
                if (!dst.contains(temp) && UtilsFile.isExists(path)) {
                    dst.add(temp);
                    totalSize += bl;
                }
            }
        }

        // Overwrites any earlier total for this key; a scan that keeps nothing stores 0.
        sizeCache.put(String.valueOf(key), (long) totalSize);

        return dst;
    }

    /**
     * Type codes: 0 images, 1 video, 2 audio, 3 documents, 4 installers and archives, 6 path
     * prefix. Any other value, such as 5, leaves the selection null, so the whole Files collection
     * is returned.
     */
    public static Cursor queryMedia(int type, String param) {
        Cursor cursor;

        String selection = null;
        String[] selectionArgs = null;
        Uri uri = MediaStore.Files.getContentUri("external");

        String[] projection = new String[]{
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.TITLE,
                MediaStore.MediaColumns.DATE_MODIFIED,
        };

        if (type == 0) {
            // 图片
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // One argument per placeholder, in the same order as the four MIME comparisons below.
            selectionArgs = new String[]{"image/jpg", "image/png", "image/webp", "image/jpeg"};
            selection = MediaStore.MediaColumns.MIME_TYPE + " = ? or "
                    + MediaStore.MediaColumns.MIME_TYPE + " = ? or "
                    + MediaStore.MediaColumns.MIME_TYPE + " = ? or "
                    + MediaStore.MediaColumns.MIME_TYPE + " = ?";

        } else if (type == 1) {
            // 视频
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            selectionArgs = new String[]{"video/mp4"};
            selection = MediaStore.MediaColumns.MIME_TYPE + " = ?";

        } else if (type == 2) {
            // 音频
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            selectionArgs = new String[]{"audio/mpeg", "audio/ogg"};
            selection = MediaStore.MediaColumns.MIME_TYPE + " = ? or "
                    + MediaStore.MediaColumns.MIME_TYPE + " = ?";

        } else if (type == 3) {
            // 文档
            selection = "(_data LIKE '%.xls' or _data LIKE '%.docx' or _data LIKE '%.pdf' or _data LIKE '%.xlsx')";

        } else if (type == 4) {
            // 安装包与压缩包
            selection = "(_data LIKE '%.apk' or _data LIKE '%.zip' or _data LIKE '%.rar')";

        } else if (type == 6) {
            // 按路径前缀
            selection = MediaStore.Images.ImageColumns.DATA + " like ?";
            // param "/sdcard/DCIM" becomes "/sdcard/DCIM%", which matches every path that starts
            // with it; a % or _ inside param also acts as a wildcard.
            selectionArgs = new String[]{param + "%"};
        }

        try {
            // Rows come back newest-modified first; any failure returns null, and the list methods
            // then return an empty list.
            cursor = AppContext.getApplication().getContentResolver().query(uri, projection, selection,
                    selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            return cursor;
        } catch (Exception e) {
            return null;
        }
    }


    public static HashMap<String, Long> getSizeCache() {
        // Returns the live shared map, so changes made by callers show up for everyone.
        return sizeCache;
    }

    public static boolean isDuplicate(FileItem itemA, FileItem itemB) {
        if (itemA == null || itemB == null) return false;
        String parentA = UtilsFile.getParentPath(itemA.getPath());
        String patentB = UtilsFile.getParentPath(itemB.getPath());
        if (!parentA.equals(patentB)) {
            return false;
        }

        // Both data values must parse as longs, otherwise NumberFormatException is thrown.
        long dataA = Long.parseLong(itemA.getData());
        long dataB = Long.parseLong(itemB.getData());

        // Items in the same parent folder are duplicates when their values differ by at most 30,
        // e.g. 1000 and 1030 match but 1000 and 1031 do not.
        return Math.abs(dataA - dataB) <= 30;

    }

}
