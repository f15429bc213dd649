package app.torredor;

import app.cache.bean.FileItem;

import java.util.List;

/**
 * Callbacks of ScanApi; override the ones needed.
 */
public class ScanListener {

    public void onScanFinished(List<FileItem> results) {
    }

    public void onAlikeScanned() {
    }

    public void onDimScanned() {
    }

    public void onCacheScanned() {
    }

    /**
     * Called on a scan thread with the groups found by one grouping pass.
     */
    public void onAlikeGroups(List<FileItem> groups) {
    }

    public void onSelectedSizeChanged(long selectedSize) {
    }

    public void onSelectionChanged(long selectedSize, int selectedCount) {
    }

    public void onDeleted(long remainingSize) {
    }
}
