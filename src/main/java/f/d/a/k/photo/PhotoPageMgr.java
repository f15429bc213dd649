/*
 * Page-level contract over PhotoMgr. Type lists, sizes and item selection are forwarded to it,
 * while day groups of backed-up images carry their own group-level selection, deletion and
 * restore. In PhotoPageMgrImpl, init has to run before the forwarded calls do anything, and
 * loadGroups has to run before deleteSelectedFiles or restoreSelectedFiles. Results arrive through
 * PhotoPageListener.
 */
package f.d.a.k.photo;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import app.cache.bean.FileItem;
import app.cache.bean.FileItemGroup;

import java.util.List;
import java.util.WeakHashMap;

public interface PhotoPageMgr extends ICMMgr, ICMObserver<PhotoPageListener> {

    boolean isAllSelected();

    long getTypeSize(int type);

    List<FileItemGroup> getGroups();

    List<FileItem> getBlurryItems();

    List<FileItem> getLargeItems();

    long getTotalSelectedSize();

    int getSelectedCount();

    WeakHashMap<Integer, List<FileItem>> createGroupMap();

    void toggleSelectAll();

    void toggleGroup(FileItemGroup group);

    void loadGroups();

    long getTotalSize();

    void deselectType(int type);

    void cleanSelected(int type);

    void setTypeSelected(int type, boolean select);

    void scanPhotos();

    List<FileItem> getImageList();

    void clearData();

    void init();

    void toggleItem(int type, int position);

    List<FileItem> getScreenshotItems();

    void deleteSelectedFiles();

    void restoreSelectedFiles();

    boolean isSelectAllDone();

    List<FileItem> getSimilarItems();

    WeakHashMap<Integer, List<FileItem>> getGroupMap();
}
