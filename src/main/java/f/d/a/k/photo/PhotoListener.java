/*
 * Callbacks from PhotoMgr with empty bodies, so a listener overrides only the events it needs.
 */
package f.d.a.k.photo;

import app.cache.bean.FileItem;

import java.util.List;
import java.util.WeakHashMap;

public class PhotoListener {

    public void onSelectAllChanged(boolean selectAll) {
    }

    public void onDataLoaded(WeakHashMap<Integer, List<FileItem>> groupMap) {
    }

    public void onRefresh() {
    }

    public void onChanged() {
    }

    public void onSizeReleased(int type, long size) {
    }

}
