/*
 * Mutable record of one file: its File and path, title, url, size, timestamp, status code and
 * priority. Sorting a list of records puts them oldest first by timestamp.
 */
package app.main.core.module.file.record;

import androidx.annotation.NonNull;

import java.io.File;

public class FileRecord implements Comparable<FileRecord> {
    /**
     * The status codes run from 1 to 7, and a new record starts as STATUS_IDLE. setStatus accepts
     * any int without checking the range.
     */
    public static final int STATUS_IDLE = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_DONE = 4;
    public static final int STATUS_FAILED = 5;
    public static final int STATUS_CANCELED = 6;
    public static final int STATUS_WAITING = 7;

    /**
     * This is the only priority constant, and setPriority accepts any int.
     */
    public static final int PRIORITY_DEFAULT = 8;

    public File file;
    public String path;
    public String title;
    public String url;
    public long size;
    public long timestamp;
    public int status = STATUS_IDLE;
    public int priority = PRIORITY_DEFAULT;
    /**
     * This flag is kept apart from status, and nothing here ties it to STATUS_DONE.
     */
    public boolean finished;

    /**
     * The sign of the long difference is returned, not the difference cast to int, which could
     * truncate. Example: timestamps 1000 and 400 give 600, so 1, and the older record sorts first.
     */
    @Override
    public int compareTo(@NonNull FileRecord o) {
        long timeDiff = timestamp - o.getTimestamp();

        if (timeDiff > 0)
            return 1;

        if (timeDiff < 0)
            return -1;
        return 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public File getFile() {
        return file;
    }

    public int getPriority() {
        return priority;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFinished() {
        return finished;
    }


    //Setters


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
