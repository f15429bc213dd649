/*
 * Contract for scanning photos into per-type lists and acting on their selection. The TYPE_
 * numbers pick the list in every int type parameter, and PhotoListener callbacks report scan
 * results, select-all state and freed sizes.
 */
package f.d.a.k.photo;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.cache.bean.FileItem;

import java.util.List;
import java.util.WeakHashMap;

public interface PhotoMgr extends ICMMgr, ICMObserver<PhotoListener> {

    int TYPE_IMAGE = 0;
    int TYPE_SIMILAR = 1;
    int TYPE_BLURRY = 2;
    int TYPE_SCREENSHOT = 3;
    int TYPE_LARGE = 4;
    /**
     * PhotoMgrImpl keeps no list for 5 and 6, so getItemsByType returns an empty list for them.
     */
    int TYPE_EXTRA_1 = 5;
    int TYPE_EXTRA_2 = 6;

    long getTypeSize(int type);

    List<FileItem> getBlurryItems();

    List<FileItem> getLargeItems();

    List<FileItem> getItemsByType(int type);

    long getSelectedSize(int type);

    void scanPhotos();


    String getHiddenDirPath();

    List<FileItem> getImageList();

    void clearData();

    void moveSelected(int type);

    List<FileItem> getScreenshotItems();

    void toggleItem(int type, int position);

    List<FileItem> getSimilarItems();

    WeakHashMap<Integer, List<FileItem>> getGroupMap();

    String getBackupDirPath();
}
