/*
 * Callbacks for each scanned file, the cache and video group totals, and a finished deletion.
 */
package app.filescan;

import java.util.List;

public interface FileScanListener {
    void onFileFound(String path, long size);

    void onCacheScanned(long size, List<String> items);

    void onVideoScanned(long size, List<String> items);

    void onCleanFinished();
}
