/*
 * Walks the public Downloads directory recursively on a background executor and turns each file
 * whose lowercase extension is in one of start()'s lists into a FileRecord in items. getFiles
 * filters those records by status and a seven-day age boundary, and the size and count methods sum
 * records whose isFinished() flag is true. The scan thread and stop() share this object's monitor,
 * and a walk that is not interrupted ends by setting finished and passing onFinished to
 * notifyListener.
 */
package app.file;

import android.os.Environment;

import cm.lib.core.im.CMObserver;
import cm.lib.utils.UtilsFile;

import app.main.core.module.file.record.FileRecord;
import app.tools.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileManagerImpl extends CMObserver<FileScanListener> implements FileManager {

    /**
     * Volatile because the executor thread writes these while other threads poll isScanning() and
     * isFinished().
     */
    public volatile boolean scanning;
    public volatile boolean finished;
    /**
     * Null until the first start(), which replaces it with a synchronized list because the scan
     * thread appends while callers read.
     */
    public List<FileRecord> items;
    public List<FileRecord> filteredItems;

    /**
     * 7 * 24 * 60 * 60 = 604,800 seconds; the trailing L makes the multiply by 1000 a long, giving
     * 604,800,000 ms.
     */
    private static final long SEVEN_DAY_MILLS = 7 * 24 * 60 * 60 * 1000L;


    /**
     * A new SimpleDateFormat per call, since that class is not thread-safe and this runs on the
     * scan thread; the result is a numeric year/month/day title.
     */
    private String formatDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        return format.format(new Date(time));
    }

    /**
     * Filled by start() before the scan task is submitted, because addFile reads them.
     */
    public List<String> documentExts;
    public List<String> archiveExts;
    public List<String> imageExts;
    public List<String> audioExts;
    public List<String> videoExts;

    /**
     * Extensions are tested in a fixed order, so "apk", also listed in archiveExts, always gets
     * status 5. Example: "IMG.JPG" lowers to "jpg" and becomes status 2 with priority 6; audio
     * gets status 2 with no priority. Unlisted extensions are skipped.
     */
    private void addFile(File file) {
        String name = file.getName();

        if (StringUtils.isEmpty(name)) return;

        String ext = getExtension(name).toLowerCase(Locale.ROOT);

        if (StringUtils.isEmpty(ext)) return;

        FileRecord fileRecord = new FileRecord();
        // Only the file name goes to path; the absolute path goes to url, which deleteSelected
        // uses.
        fileRecord.setPath(name);
        long time = file.lastModified();
        fileRecord.setTimestamp(time);
        fileRecord.setTitle(formatDate(time));
        fileRecord.setSize(file.length());
        fileRecord.setUrl(file.getAbsolutePath());
        fileRecord.setFile(file);

        if (ext.equals("apk")) {
            fileRecord.setStatus(5);
            items.add(fileRecord);
        } else if (documentExts.contains(ext)) {
            fileRecord.setStatus(3);
            items.add(fileRecord);
        } else if (archiveExts.contains(ext)) {
            fileRecord.setStatus(4);
            items.add(fileRecord);
        } else if (imageExts.contains(ext)) {
            fileRecord.setStatus(2);
            fileRecord.setPriority(6);
            items.add(fileRecord);
        } else if (audioExts.contains(ext)) {
            fileRecord.setStatus(2);
            items.add(fileRecord);
        } else if (videoExts.contains(ext)) {
            fileRecord.setStatus(2);
            fileRecord.setPriority(7);
            items.add(fileRecord);
        }
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or it ends the name:
     * "a.tar.gz" gives "gz", "notes." gives "", ".nomedia" gives "nomedia".
     */
    private String getExtension(String path) {
        if (path != null && path.length() > 0) {
            int firstDot = path.lastIndexOf('.');
            if (firstDot > -1 && firstDot < path.length() - 1) {
                return path.substring(firstDot + 1);
            }
        }
        return "";
    }


    /**
     * Depth-first; listFiles returns null for unreadable or non-directory paths, so those are
     * skipped.
     */
    private void scanDirectory(File dir) {
        if (dir == null) return;
        if (dir.isFile()) {
            // Holding the same monitor as stop() means shutdownNow lands either before this check
            // or after the add; a stopped walk keeps recursing but adds nothing more.
            synchronized (this) {
                if (!Thread.currentThread().isInterrupted()) addFile(dir);
            }
        } else {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File item : files) {
                    scanDirectory(item);
                }
            }

        }
    }

    @Override
    public List<FileRecord> getFiles(int status, boolean isWeek) {
        if (items == null) return null;
        filteredItems = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < items.size(); i++) {
            FileRecord fileRecord = items.get(i);
            if (fileRecord == null) continue;

            if (isWeek) {
                if ((now - fileRecord.getTimestamp()) > SEVEN_DAY_MILLS) {
                    // status 1 means every type
                    if (status == 1) {
                        filteredItems.add(fileRecord);
                    } else {
                        if (status == fileRecord.getStatus()) {
                            filteredItems.add(fileRecord);
                        }
                    }
                }
            } else if ((now - fileRecord.getTimestamp()) < SEVEN_DAY_MILLS) {
                if (status == 1) {
                    filteredItems.add(fileRecord);
                } else {
                    if (status == fileRecord.getStatus()) {
                        filteredItems.add(fileRecord);
                    }
                }
            }

        }
        return filteredItems;
    }

    @Override
    public void stop() {
        // shutdownNow interrupts a running scan, which then adds no more files and does not set
        // finished.
        scanning = false;
        // Cleared so isFinished() stays false until a later start() completes.
        finished = false;
        if (executor != null) {
            synchronized (this) {
                executor.shutdownNow();
            }
            // Nulled so a repeated stop() skips the shutdown.
            executor = null;
        }
    }

    @Override
    public long getFilesSize(int status, boolean isWeek) {
        long filesSize = 0;
        List<FileRecord> fileList = getFiles(status, isWeek);
        if (fileList == null || fileList.size() == 0) return 0;
        for (int i = 0; i < fileList.size(); i++) {
            FileRecord fileRecord = fileList.get(i);
            if (fileRecord == null) continue;
            filesSize += fileRecord.getSize();
        }
        return filesSize;
    }

    @Override
    public int getSelectedCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }
        int selectCount = 0;
        for (int i = 0; i < items.size(); i++) {
            FileRecord fileRecord = items.get(i);
            if (fileRecord != null && fileRecord.isFinished()) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * Created by start() and shut down by stop().
     */
    public ExecutorService executor;

    @Override
    public void start() {
        // Set before the task is submitted, so isScanning() is true as soon as start() returns.
        scanning = true;
        // Each start() discards previous records and rescans from scratch.
        items = Collections.synchronizedList(new ArrayList<>());

        documentExts = Arrays.asList("doc", "docx", "xlsx", "xls", "ppt", "pptx", "pdf",
                "csv", "wps", "txt", "epub", "mobi", "rtf", "pages", "numbers", "key");

        archiveExts = Arrays.asList("7z", "gz", "ace", "tar", "lzma", "rar",
                "zip", "img", "iso", "dmg", "pack", "lzh", "vhd", "apk",
                "log", "tmp", "temp", "cache");

        imageExts = Arrays.asList("jpg", "gif", "bmp", "jpeg", "png", "psd", "svg", "ai", "ps", "tif", "tiff", "raw");
        audioExts = Arrays.asList("mp3", "aac", "flac", "ogg", "wma", "wav", "ape", "m4a", "mid", "wave", "caf", "m4r", "m3u", "ac3", "mka");
        videoExts = Arrays.asList("mp4", "3gp", "mov", "rm", "rmvb", "wmv", "m4v", "webm", "swf", "bdmv", "mpeg", "mkv", "avi", "3gpp", "f4v", "xvid", "mpeg4");

        executor = Executors.newCachedThreadPool();
        executor.execute(() -> {
            // If this directory is null the task returns before setting finished, so scanning
            // stays true and onFinished is not sent.
            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (root == null) return;
            File[] files = root.listFiles();
            if (files != null && files.length > 0) {
                for (File item : files) {
                    scanDirectory(item);
                }
            }
            // The shared lock orders this check against stop()'s shutdownNow, so a stopped scan
            // cannot set finished after stop() cleared it.
            synchronized (this) {
                if (Thread.currentThread().isInterrupted()) return;
                finished = true;
                scanning = false;
            }
            notifyListener(FileScanListener::onFinished);
        });
    }

    @Override
    public void deleteSelected() {
        if (items == null || items.size() == 0) return;
        for (int i = 0; i < items.size(); i++) {
            FileRecord fileRecord = items.get(i);
            if (fileRecord == null) continue;
            if (fileRecord.isFinished()) {
                UtilsFile.delete(fileRecord.getUrl(), true);
                items.remove(fileRecord);
                // the next record has moved into this index
                i--;
            }
        }
        notifyListener(FileScanListener::onDeleted);
    }

    @Override
    public long getSelectedSize(int status, boolean isWeek) {
        long filesSize = 0;
        List<FileRecord> fileList = getFiles(status, isWeek);
        if (fileList == null || fileList.size() == 0) return 0;
        for (int i = 0; i < fileList.size(); i++) {
            FileRecord fileRecord = fileList.get(i);
            if (fileRecord == null) continue;
            if (fileRecord.isFinished()) {
                filesSize += fileRecord.getSize();
            }
        }
        return filesSize;
    }

    @Override
    public long getTotalSize() {
        long selectSize = 0;
        if (items == null || items.size() == 0) return selectSize;
        for (int i = 0; i < items.size(); i++) {
            FileRecord fileRecord = items.get(i);
            if (fileRecord.isFinished()) {
                selectSize += fileRecord.getSize();
            }
        }
        return selectSize;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

}
