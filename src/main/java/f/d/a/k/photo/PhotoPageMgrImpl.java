/*
 * Drives the photo pages: it forwards type-level calls to a PhotoMgr and keeps backed-up images as
 * day groups with group-level selection. init must run first, creating the PhotoMgr and
 * registering photoListener, which relays PhotoMgr events as PhotoPageListener calls. Before init,
 * forwarding methods return empty lists or zero, or do nothing. loadGroups reads up to seven days
 * of backups from ImageDbHelper on the thread pool and replaces groups. deleteSelectedFiles and
 * restoreSelectedFiles then edit those groups on the same pool and report through onDeleted or
 * onRestored. selectedCount and allSelected count whole groups, not single items.
 */
package f.d.a.k.photo;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsFile;
import cm.logic.utils.DateUtil;

import app.cache.bean.FileBean;
import app.cache.bean.FileItem;
import app.cache.bean.FileItemGroup;
import app.tools.ImageDbHelper;
import app.tools.StorageUtils;

import f.d.a.k.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public class PhotoPageMgrImpl extends CMObserver<PhotoPageListener> implements PhotoPageMgr {

    /**
     * Null until init. The other methods that use it check for null first.
     */
    public PhotoMgr photoMgr;
    /**
     * Replaced as a whole by loadGroups, while delete and restore remove entries from it in place.
     */
    public List<FileItemGroup> groups = new ArrayList<>();
    /**
     * Created lazily by loadGroups. deleteSelectedFiles and restoreSelectedFiles use it as it is,
     * so loadGroups has to run before them.
     */
    public ICMThreadPool threadPool;
    public boolean allSelected;
    /**
     * Selected bytes of TYPE_IMAGE only. toggleItem sets it, and it is lowered when photoListener
     * hears onSizeReleased for that type.
     */
    public long totalSelectedSize = 0;
    /**
     * Number of groups whose all-selected flag is set. allSelected is true when it equals the
     * group count.
     */
    public int selectedCount;
    /**
     * Last select-all state for the current type. It is set by setTypeSelected, deselectType,
     * cleanSelected and photoListener.onSelectAllChanged.
     */
    public boolean selectAllResult;

    @Override
    public boolean isAllSelected() {
        return allSelected;
    }

    @Override
    public long getTypeSize(int type) {
        return photoMgr == null ? 0 : photoMgr.getTypeSize(type);
    }

    @Override
    public List<FileItemGroup> getGroups() {
        return groups;
    }

    @Override
    public List<FileItem> getBlurryItems() {
        return photoMgr == null ? new ArrayList<>() : photoMgr.getBlurryItems();
    }

    @Override
    public List<FileItem> getLargeItems() {
        return photoMgr == null ? new ArrayList<>() : photoMgr.getLargeItems();
    }

    @Override
    public long getTotalSelectedSize() {
        return totalSelectedSize;
    }

    @Override
    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public WeakHashMap<Integer, List<FileItem>> createGroupMap() {
        WeakHashMap<Integer, List<FileItem>> map = new WeakHashMap<>();
        map.put(PhotoMgr.TYPE_IMAGE, new ArrayList<>());
        map.put(PhotoMgr.TYPE_SIMILAR, new ArrayList<>());
        map.put(PhotoMgr.TYPE_BLURRY, new ArrayList<>());
        map.put(PhotoMgr.TYPE_SCREENSHOT, new ArrayList<>());
        map.put(PhotoMgr.TYPE_LARGE, new ArrayList<>());
        return map;
    }

    @Override
    public void toggleSelectAll() {
        // With no groups the flag still flips and the count resets, but no listener is told.
        allSelected = !allSelected;
        if (groups != null && !groups.isEmpty()) {
            for (FileItemGroup group : groups) {
                group.setAllSelected(allSelected);
                group.applySelection(allSelected);
            }
            // Every group is now fully selected or fully cleared, so the count is either the group
            // count or 0.
            selectedCount = allSelected ? groups.size() : 0;
            notifyListener(l -> l.onGroupsRefreshed(groups, allSelected));
        } else {
            selectedCount = 0;
        }
    }

    @Override
    public void toggleGroup(FileItemGroup group) {
        // Example: with 3 groups of which 2 are selected, selecting the third gives 3 == 3 and
        // allSelected becomes true. Deselecting one then gives 2 and false. No listener is told
        // here.
        boolean isSelected = !group.isAllSelected();
        group.setAllSelected(isSelected);
        group.applySelection(isSelected);
        selectedCount += isSelected ? 1 : -1;
        allSelected = groups != null && selectedCount == groups.size();
    }

    @Override
    public void loadGroups() {
        if (threadPool == null)
            threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                // The counts restart because every loaded group starts unselected.
                allSelected = false;
                selectedCount = 0;
                List<FileItemGroup> loaded = new ArrayList<>();

                // One group per day for the last seven days
                for (int i = 0; i < 7; i++) {
                    FileItemGroup fileItemGroup = new FileItemGroup();
                    // Day i is today's midnight minus i days; e.g. i = 2 is 172,800,000 ms
                    // earlier. i = 0 is the same midnight value that PhotoMgrImpl.moveSelected
                    // stores as the delete date.
                    long time = DateUtil.getTimeMillisForToday(0, 0, 0) - ((long) i * 24 * 60 * 60 * 1000);
                    List<FileBean> list = ImageDbHelper.queryByDate(time);
                    // Days with no records are skipped, so groups holds between 0 and 7 entries,
                    // newest day first.
                    if (list != null && list.size() > 0) {
                        fileItemGroup.setTitle(DateUtil.getDayString(time));
                        fileItemGroup.getChildren().addAll(list);
                        fileItemGroup.setAllSelected(false);
                        loaded.add(fileItemGroup);
                    }
                }
                // The new list is swapped in only after all seven days have been read.
                groups = loaded;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                notifyListener(listener -> listener.onGroupsRefreshed(groups, allSelected));
            }
        });
    }

    @Override
    public long getTotalSize() {
        if (groups == null || groups.isEmpty()) return 0;
        long totalSize = 0;
        for (FileItemGroup group : groups) {
            totalSize += group.getTotalSize();
        }
        return totalSize;
    }

    @Override
    public void deselectType(int type) {
        selectAllResult = false;
        setTypeSelected(type, false);
    }

    @Override
    public void cleanSelected(int type) {
        // The freed size comes back through photoListener.onSizeReleased, which also lowers
        // totalSelectedSize for images.
        if (photoMgr == null) return;
        selectAllResult = false;
        photoMgr.moveSelected(type);
    }

    /**
     * Sets every item of the type, then reports the new selected size. getSelectedSize runs inside
     * the lambda, and each run also fires onSelectAllChanged through photoListener, which sets
     * selectAllResult again.
     */
    @Override
    public void setTypeSelected(int type, boolean isChecked) {
        if (photoMgr == null) return;

        List<FileItem> list = photoMgr.getItemsByType(type);
        if (list == null) return;

        for (FileItem fileItem : list) {
            fileItem.setSelect(isChecked);
        }
        this.selectAllResult = isChecked;
        notifyListener(listener -> listener.onSelectedSizeChanged(photoMgr.getSelectedSize(type)));
    }

    @Override
    public void scanPhotos() {
        if (photoMgr != null) {
            photoMgr.scanPhotos();
        } else {
            // Pages still get a map with all five type keys, each holding an empty list.
            WeakHashMap<Integer, List<FileItem>> emptyMap = createGroupMap();
            notifyListener(l -> l.onGroupMapLoaded(emptyMap));
        }
    }

    @Override
    public List<FileItem> getImageList() {
        return photoMgr == null ? new ArrayList<>() : photoMgr.getImageList();
    }

    @Override
    public void clearData() {
        if (photoMgr != null) photoMgr.clearData();
    }

    @Override
    public void init() {
        // photoListener has to be registered here, before scanPhotos, or onDataLoaded and the
        // other PhotoMgr events do not reach page listeners.
        photoMgr = AppContext.getFactory().createInstance(PhotoMgr.class);
        photoMgr.addListener(photoListener);
    }

    @Override
    public void toggleItem(int type, int position) {
        if (photoMgr == null) return;
        photoMgr.toggleItem(type, position);
        // getSelectedSize also fires onSelectAllChanged through photoListener before the size is
        // sent.
        long selectedSize = photoMgr.getSelectedSize(type);
        // Only image selection feeds totalSelectedSize. Other types only get the
        // onSelectedSizeChanged call.
        if (type == PhotoMgr.TYPE_IMAGE) {
            totalSelectedSize = selectedSize;
        }
        notifyListener(l -> l.onSelectedSizeChanged(selectedSize));
    }

    @Override
    public List<FileItem> getScreenshotItems() {
        return photoMgr == null ? new ArrayList<>() : photoMgr.getScreenshotItems();
    }

    @Override
    public void deleteSelectedFiles() {
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                try {
                    if (groups != null && groups.size() > 0) {
                        try {
                            Iterator<FileItemGroup> iterator = groups.iterator();
                            while (iterator.hasNext()) {
                                FileItemGroup group = iterator.next();
                                // Read before children are removed, so a fully selected group that
                                // empties lowers selectedCount by one.
                                boolean counted = group.isAllSelected();
                                Iterator<FileItem> iterator1 = group.getChildren().iterator();
                                while (iterator1.hasNext()) {
                                    FileItem fileItem = iterator1.next();
                                    if (fileItem.isSelect()) {
                                        // Removes the backup copy at the delete path, not the
                                        // original. A failed deletion keeps the item, still
                                        // selected, in its group.
                                        boolean delete = UtilsFile.delete(fileItem.getDeletePath(), false);
                                        if (delete) {
                                            ImageDbHelper.delete((FileBean) fileItem);
                                            group.onChildRemoved(fileItem);
                                            iterator1.remove();
                                        }
                                    }
                                }

                                if (group.getChildren().size() <= 0) {
                                    if (counted) selectedCount--;
                                    iterator.remove();
                                }
                            }
                            // Example: 3 fully selected groups with one emptied leave 2 of 2, so
                            // allSelected stays true. With no groups left it becomes false.
                            allSelected = !groups.isEmpty() && selectedCount == groups.size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                notifyListener(listener -> listener.onDeleted(groups));
            }
        });
    }

    @Override
    public synchronized void restoreSelectedFiles() {
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                try {
                    if (groups != null && groups.size() > 0) {
                        Iterator<FileItemGroup> iterator = groups.iterator();
                        while (iterator.hasNext()) {
                            FileItemGroup fileItemGroup = iterator.next();
                            boolean counted = fileItemGroup.isAllSelected();
                            Iterator<FileItem> iterator1 = fileItemGroup.getChildren().iterator();
                            while (iterator1.hasNext()) {
                                FileItem fileItem = iterator1.next();
                                if (fileItem.isSelect()) {
                                    // Copy the backup back to its original path, then drop the backup
                                    boolean success = UtilsFile.copyFile(fileItem.getDeletePath(), fileItem.getPath());
                                    if (success) {
                                        UtilsFile.delete(fileItem.getDeletePath(), false);
                                        ImageDbHelper.delete((FileBean) fileItem);
                                        fileItemGroup.onChildRemoved(fileItem);
                                        iterator1.remove();
                                        // Runs after the item has left its group, using the
                                        // original path that was just written back.
                                        StorageUtils.scanFile(AppContext.getApplication(), new File(fileItem.getPath()));
                                    }
                                }
                            }
                            if (fileItemGroup.getChildren().size() <= 0) {
                                if (counted) selectedCount--;
                                iterator.remove();
                            }

                        }
                        allSelected = !groups.isEmpty() && selectedCount == groups.size();
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                notifyListener(listener -> listener.onRestored(groups));

                // Rescans so that PhotoMgr's type lists include the restored files. Listeners hear
                // onRestored first and onGroupMapLoaded when the scan ends.
                scanPhotos();
            }
        });
    }

    @Override
    public boolean isSelectAllDone() {
        return selectAllResult;
    }

    @Override
    public List<FileItem> getSimilarItems() {
        return photoMgr == null ? new ArrayList<>() : photoMgr.getSimilarItems();
    }

    @Override
    public WeakHashMap<Integer, List<FileItem>> getGroupMap() {
        return photoMgr == null ? createGroupMap() : photoMgr.getGroupMap();
    }

    /**
     * Created with this object and registered on PhotoMgr by init. It turns PhotoMgr events into
     * PhotoPageListener calls.
     */
    public PhotoListener photoListener = new PhotoListener() {
        @Override
        public void onDataLoaded(WeakHashMap<Integer, List<FileItem>> groupMap) {
            super.onDataLoaded(groupMap);
            notifyListener(listener -> listener.onGroupMapLoaded(groupMap));
        }

        @Override
        public void onSelectAllChanged(boolean selectAll) {
            super.onSelectAllChanged(selectAll);
            selectAllResult = selectAll;
            notifyListener(listener -> listener.onSelectAllChanged(selectAll));
        }

        @Override
        public void onSizeReleased(int type, long size) {
            super.onSizeReleased(type, size);
            if (type == PhotoMgr.TYPE_IMAGE) {
                // Example: 300 bytes selected and 200 released leave 100.
                totalSelectedSize -= size;
            }
            notifyListener(listener -> listener.onSizeReleased(size));
        }
    };
}
