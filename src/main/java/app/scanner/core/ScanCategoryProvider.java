package app.scanner.core;

import android.os.Environment;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.filescan.FileScanManager;

/**
 * Walks the shared storage and sorts its files into categories: video files
 * (FileScanManager.VIDEO_KEY) and files kept in cache folders (FileScanManager.CACHE_KEY).
 */
public class ScanCategoryProvider {

    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".avi", ".mov", ".flv", ".wmv", ".rmvb", ".m4v", ".webm", ".ts"};
    private static final int MAX_DEPTH = 10;

    private static ScanCategoryProvider instance;

    public static synchronized ScanCategoryProvider getInstance() {
        if (instance == null) {
            instance = new ScanCategoryProvider();
        }
        return instance;
    }

    public List<Pair<String, List<File>>> getCategoryFiles() {
        List<File> videos = new ArrayList<>();
        List<File> caches = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), false, videos, caches, 0);
        List<Pair<String, List<File>>> result = new ArrayList<>();
        result.add(new Pair<>(FileScanManager.CACHE_KEY, caches));
        result.add(new Pair<>(FileScanManager.VIDEO_KEY, videos));
        return result;
    }

    private void walk(File dir, boolean inCache, List<File> videos, List<File> caches, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || depth > MAX_DEPTH) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                walk(file, inCache || name.equals("cache") || name.equals(".cache"), videos, caches, depth + 1);
            } else if (isVideo(name)) {
                videos.add(file);
            } else if (inCache) {
                caches.add(file);
            }
        }
    }

    private boolean isVideo(String name) {
        for (String extension : VIDEO_EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
