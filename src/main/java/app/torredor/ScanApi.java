package app.torredor;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.cache.bean.FileItem;

import java.util.List;

/**
 * Photo scan for the similar-photo screens. Types are addressed by the keys "alike", "dim",
 * "cache" and "shorts".
 */
public interface ScanApi extends ICMMgr, ICMObserver<ScanListener> {

    void init();

    void reset();

    void startScan();

    boolean isRecommendEnabled();

    void toggleRecommend();

    long getSize(String type);

    List<FileItem> getItems(String type);

    long getSelectedSize(String type);

    void unselectAll(String type);

    void setSelected(String type, boolean selected);

    void toggleSelected(String type, int index, int groupIndex);

    void deleteSelected(String type);

    long getTotalSize();

    /**
     * Selected bytes of the similar groups.
     */
    long getAlikeSize();

    int getAlikeSelectedCount();
}
