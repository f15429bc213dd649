/*
 * Contract for a manager, observed through FileScanListener, that scans cache and video files,
 * reports their combined size, and deletes chosen paths.
 */
package app.filescan;

import android.content.Context;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.clean.video.VideoCleanInfo;

import java.util.List;

public interface FileScanManager extends ICMObserver<FileScanListener>, ICMMgr {

    int TYPE_NONE = 0;
    int TYPE_VIDEO = 1;
    int TYPE_CACHE = 2;

    int MSG_PROGRESS = 1000;
    /**
     * Group keys that decide whether a scanned category counts as video or as cache.
     */
    String VIDEO_KEY = "files_video";
    String CACHE_KEY = "files_cache";

    void resetState();

    List<VideoCleanInfo> getCleanItems();

    void cancel();

    long getTotalSize();


    boolean cleanFiles(Context context, List<String> items);

    void startScan(long timestamp);
}
