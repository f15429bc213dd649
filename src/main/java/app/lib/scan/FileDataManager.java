package app.lib.scan;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 微信文件扫描: walks the WeChat folders on external storage (tencent/MicroMsg and
 * Android/data/com.tencent.mm/MicroMsg) and sorts the files into categories by the folder they
 * lie in. scan runs on the caller's thread; the last result stays available to the category pages.
 */
public class FileDataManager {

    public static final String[] ROOTS = {"tencent/MicroMsg", "Android/data/com.tencent.mm/MicroMsg"};
    public static final String[] VIDEO_EXT = {".mp4", ".3gp", ".mov", ".avi", ".mkv"};
    public static final String[] IMAGE_EXT = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    public interface ScanListener {
        void onFileScanned(File file);
    }

    private static FileDataManager sInstance;

    public List<ScanListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean cancelled;
    public ScanResult lastResult;

    public static synchronized FileDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new FileDataManager();
        }
        return sInstance;
    }

    public void addScanListener(ScanListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Stops a running scan (its result is dropped) and forgets the listeners.
     */
    public void cancel() {
        cancelled = true;
        listeners.clear();
    }

    public ScanResult getLastResult() {
        return lastResult;
    }

    public ScanResult scan(Context context) {
        cancelled = false;
        ScanResult result = new ScanResult();
        File storage = Environment.getExternalStorageDirectory();
        for (String root : ROOTS) {
            File dir = new File(storage, root);
            walk(dir, dir.getPath().length() + 1, result);
        }
        if (cancelled) {
            return null;
        }
        lastResult = result;
        return result;
    }

    private void walk(File dir, int rootLength, ScanResult result) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (cancelled) {
                return;
            }
            if (child.isDirectory()) {
                walk(child, rootLength, result);
            } else if (sort(child, child.getPath().substring(rootLength).toLowerCase(Locale.ROOT), result)) {
                for (ScanListener listener : listeners) {
                    listener.onFileScanned(child);
                }
            }
        }
    }

    /**
     * path is relative to the MicroMsg folder, lower case. Returns false for files of no category.
     */
    private boolean sort(File file, String path, ScanResult result) {
        boolean video = endsWith(path, VIDEO_EXT);
        boolean image = endsWith(path, IMAGE_EXT);
        List<File> target = null;
        if (inFolder(path, "voice2")) {
            target = result.voiceFiles;
        } else if (path.startsWith("download/")) {
            target = result.receivedFiles;
        } else if (inFolder(path, "image2")) {
            // chat pictures are stored without a file extension
            target = result.imageFiles;
        } else if (path.startsWith("weixin/")) {
            target = video ? result.videoFiles : image ? result.imageCacheFiles : null;
        } else if (inFolder(path, "favorite")) {
            target = image ? result.thumbFiles : null;
        } else if (inFolder(path, "video")) {
            target = video ? result.shortVideoFiles : null;
        } else if (inFolder(path, "draft")) {
            target = video ? result.videoCacheFiles : null;
        } else if (inFolder(path, "wxacache") || inFolder(path, "wxafiles") || inFolder(path, "appbrand")) {
            target = result.miniProgramFiles;
        }
        if (target == null) {
            return false;
        }
        target.add(file);
        return true;
    }

    private static boolean inFolder(String path, String folder) {
        return path.startsWith(folder + "/") || path.contains("/" + folder + "/");
    }

    private static boolean endsWith(String path, String[] extensions) {
        for (String ext : extensions) {
            if (path.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    private static long sizeOf(List<File> files) {
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        return size;
    }

    /**
     * One list per category. The lists are live: a page that removes deleted files from them keeps
     * the result in step. Sizes are summed from the lists when asked.
     */
    public static class ScanResult {
        public List<File> voiceFiles = new ArrayList<>();
        public List<File> receivedFiles = new ArrayList<>();
        // chat pictures (image2)
        public List<File> imageFiles = new ArrayList<>();
        // pictures saved from WeChat (WeiXin)
        public List<File> imageCacheFiles = new ArrayList<>();
        // favourites cache (favorite)
        public List<File> thumbFiles = new ArrayList<>();
        // chat short videos (video)
        public List<File> shortVideoFiles = new ArrayList<>();
        // recorded short videos (draft)
        public List<File> videoCacheFiles = new ArrayList<>();
        // videos saved from WeChat (WeiXin)
        public List<File> videoFiles = new ArrayList<>();
        public List<File> miniProgramFiles = new ArrayList<>();

        public List<File> getVoiceFiles() {
            return voiceFiles;
        }

        public long getVoiceSize() {
            return sizeOf(voiceFiles);
        }

        public List<File> getReceivedFiles() {
            return receivedFiles;
        }

        public long getReceivedFileSize() {
            return sizeOf(receivedFiles);
        }

        public List<File> getImageFiles() {
            return imageFiles;
        }

        public long getImageSize() {
            return sizeOf(imageFiles);
        }

        public List<File> getImageCacheFiles() {
            return imageCacheFiles;
        }

        public long getImageCacheSize() {
            return sizeOf(imageCacheFiles);
        }

        public List<File> getThumbFiles() {
            return thumbFiles;
        }

        public long getThumbSize() {
            return sizeOf(thumbFiles);
        }

        public List<File> getShortVideoFiles() {
            return shortVideoFiles;
        }

        public long getShortVideoSize() {
            return sizeOf(shortVideoFiles);
        }

        public List<File> getVideoCacheFiles() {
            return videoCacheFiles;
        }

        public long getVideoCacheSize() {
            return sizeOf(videoCacheFiles);
        }

        public List<File> getVideoFiles() {
            return videoFiles;
        }

        public long getVideoSize() {
            return sizeOf(videoFiles);
        }

        public List<File> getMiniProgramFiles() {
            return miniProgramFiles;
        }

        public long getMiniProgramSize() {
            return sizeOf(miniProgramFiles);
        }
    }
}
