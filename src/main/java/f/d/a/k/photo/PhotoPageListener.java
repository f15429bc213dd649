/*
 * Callbacks from PhotoPageMgr to the pages, with empty bodies so a page overrides only what it
 * needs. List arguments are the manager's own groups list or PhotoMgr's group map, not copies.
 */
package f.d.a.k.photo;

import app.cache.bean.FileItem;
import app.cache.bean.FileItemGroup;

import java.util.List;
import java.util.WeakHashMap;

public class PhotoPageListener {

    public void onGroupsRefreshed(List<FileItemGroup> list, boolean selectAll) {

    }

    public void onDeleted(List<FileItemGroup> list) {

    }

    public void onRestored(List<FileItemGroup> list) {

    }

    public void onSelectedSizeChanged(long size) {
    }

    public void onGroupMapLoaded(WeakHashMap<Integer, List<FileItem>> groupMap) {
    }

    public void onSelectAllChanged(boolean isAllSelected) {
    }

    public void onSizeReleased(long size) {
    }
}
