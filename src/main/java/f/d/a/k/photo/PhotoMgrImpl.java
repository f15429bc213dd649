/*
 * Scans the device's photos into five shared lists, one for each type from 0 to 4, and tracks byte
 * totals per type, item selection and moving selected items out. scanPhotos runs a pool task that
 * starts five GroupLoader jobs and waits on a latch for them. It then copies MediaFiles' size
 * cache into sizeByType and puts the lists into groupMap before listeners get onDataLoaded. The
 * lists are refilled in place, so a reference handed out by a getter or by groupMap sees later
 * scans and clears. Selection lives on each FileItem: getSelectedSize and toggleItem read and flip
 * it, and moveSelected acts on it and reports freed bytes through onSizeReleased.
 */
package f.d.a.k.photo;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsFile;
import cm.logic.utils.DateUtil;

import app.cache.bean.FileBean;
import app.cache.bean.FileItem;
import app.tools.DebugLog;
import app.tools.ImageDbHelper;
import app.tools.MediaFiles;
import app.tools.StorageUtils;

import f.d.a.k.AppContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

public class PhotoMgrImpl extends CMObserver<PhotoListener> implements PhotoMgr {

    /**
     * Each list object is created once in the constructor and afterwards only cleared and
     * refilled, which keeps references held by groupMap and callers valid.
     */
    public List<FileItem> imageItems;
    public List<FileItem> similarItems;
    public List<FileItem> blurryItems;
    public List<FileItem> screenshotItems;
    public List<FileItem> largeItems;
    /**
     * Filled with the five lists at the end of each scan and emptied by clearData.
     */
    public WeakHashMap<Integer, List<FileItem>> groupMap = new WeakHashMap<>();
    /**
     * Byte totals read with the type number as a string, e.g. "4" for TYPE_LARGE. Filled from
     * MediaFiles.getSizeCache and lowered by moveSelected.
     */
    public HashMap<String, Long> sizeByType = new HashMap<>();
    /**
     * Runs both the scan task and the GroupLoader jobs that it starts.
     */
    public ICMThreadPool threadPool;

    public PhotoMgrImpl() {
        imageItems = new ArrayList<>();
        similarItems = new ArrayList<>();
        blurryItems = new ArrayList<>();
        screenshotItems = new ArrayList<>();
        largeItems = new ArrayList<>();
        threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
    }

    @Override
    public long getTypeSize(int type) {
        // A type with no entry, such as before the first scan, reads as 0.
        return sizeByType.get(String.valueOf(type)) == null ? 0 : sizeByType.get(String.valueOf(type));
    }

    @Override
    public List<FileItem> getBlurryItems() {
        return blurryItems;
    }

    @Override
    public List<FileItem> getLargeItems() {
        return largeItems;
    }

    @Override
    public List<FileItem> getItemsByType(int type) {
        switch (type) {
            case PhotoMgr.TYPE_SIMILAR:
                return getSimilarItems();
            case PhotoMgr.TYPE_LARGE:
                return getLargeItems();
            case PhotoMgr.TYPE_BLURRY:
                return getBlurryItems();
            case PhotoMgr.TYPE_SCREENSHOT:
                return getScreenshotItems();
            case PhotoMgr.TYPE_IMAGE:
                return getImageList();
            // Types 5 and 6 and any other number get a new empty list on each call, so changes
            // made to it are not kept.
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Sums the sizes of selected items and counts them. Example: three items, with the first two
     * selected at 100 and 200 bytes, return 300, and since 2 is not 3 listeners get
     * onSelectAllChanged(false). An empty list returns 0 and, as 0 equals 0, sends
     * onSelectAllChanged(true).
     */
    @Override
    public long getSelectedSize(int type) {
        List<FileItem> list = getItemsByType(type);
        if (list == null) return 0;
        int count = 0;
        long size = 0;
        for (FileItem item : list) {
            if (item.isSelect()) {
                size += item.getSize();
                count++;
            }
        }
        updateSelectState(type, count);
        return size;
    }

    @Override
    public void scanPhotos() {
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                // One loader for each type from 0 to 4. The latch count has to equal the number of
                // loaders started, or await blocks forever or returns before every list is posted.
                int poolSize = 5;
                CountDownLatch latch = new CountDownLatch(poolSize);
                for (int i = 0; i < poolSize; i++) {
                    GroupLoader loader = new GroupLoader(latch, i);
                    threadPool.run(loader);
                }
                // Blocks this pool task until all five loaders have counted down. If it is
                // interrupted, the stack trace is printed and the map is still filled.
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // putAll adds to the existing entries, so a key missing from the cache keeps its
                // old value until clearData.
                sizeByType.putAll(MediaFiles.getSizeCache());
                groupMap.put(PhotoMgr.TYPE_IMAGE, imageItems);
                groupMap.put(PhotoMgr.TYPE_SIMILAR, similarItems);
                groupMap.put(PhotoMgr.TYPE_BLURRY, blurryItems);
                groupMap.put(PhotoMgr.TYPE_SCREENSHOT, screenshotItems);
                groupMap.put(PhotoMgr.TYPE_LARGE, largeItems);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // onDataLoaded receives the same groupMap instance that getGroupMap returns.
                notifyListener(listener -> listener.onDataLoaded(groupMap));
            }
        });
    }

    @Override
    public String getHiddenDirPath() {
        // App-specific DCIM folder on external storage. It is null when unavailable or not yet
        // created, and then moveSelected does nothing.
        File file = AppContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (file == null || !file.exists()) return null;
        return file.getAbsolutePath() + "/.nomedia/";
    }

    @Override
    public List<FileItem> getImageList() {
        return imageItems;
    }

    @Override
    public void clearData() {
        // Lists are cleared in place, not replaced, so holders of the old references see them
        // empty. Any exception is swallowed, so a failure partway leaves the later collections as
        // they were.
        try {
            DebugLog.logInfo(PhotoMgrImpl.class.getSimpleName(), "clearData");
            if (groupMap != null) groupMap.clear();
            if (similarItems != null) similarItems.clear();
            if (imageItems != null) imageItems.clear();
            if (blurryItems != null) blurryItems.clear();
            if (screenshotItems != null) screenshotItems.clear();
            if (largeItems != null) largeItems.clear();
            if (sizeByType != null) sizeByType.clear();
            MediaFiles.clearCache();
        } catch (Exception ignore) {
        }
    }

    /**
     * Moves every selected item of one type out and drops it from the list. Images are copied into
     * today's backup folder, recorded in ImageDbHelper and their original removed. Other types are
     * deleted outright. An item that fails stays in the list and stays selected.
     */
    @Override
    public void moveSelected(int type) {
        String targetPath = getBackupDirPath();
        // Without a backup folder nothing happens for any type, including the types that are only
        // deleted.
        if (TextUtils.isEmpty(targetPath)) return;

        File file = new File(targetPath);
        if (!file.exists()) file.mkdirs();

        List<FileItem> list = getItemsByType(type);
        boolean deleteResult = false;
        long totalDeleteSize = 0;
        if (list != null) {
            // Iterator.remove lets items drop out while walking the same list the pages hold.
            Iterator<FileItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                FileItem fileItem = iterator.next();
                if (fileItem.isSelect()) {
                    String path = fileItem.getPath();
                    String targetName = UtilsFile.getTargetName(path);
                    // getBackupDirPath ends with "/", so plain concatenation gives a path inside
                    // the day folder.
                    String targetFile = targetPath + targetName;
                    // A picture of the same name backed up today from another folder keeps its
                    // copy: this one takes a numbered name.
                    for (int n = 1; new File(targetFile).exists(); n++) {
                        targetFile = targetPath + n + "_" + targetName;
                    }
                    boolean actionResult;
                    // Images are copied into the backup folder, other types are deleted directly
                    if (type == PhotoMgr.TYPE_IMAGE) {
                        File target = new File(targetFile);
                        if (!target.exists()) {
                            try {
                                // If the empty target cannot be created, the item is skipped and
                                // stays selected in the list.
                                target.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        actionResult = UtilsFile.copyFile(path, targetFile);
                    } else {
                        actionResult = UtilsFile.delete(path, false);
                    }

                    if (actionResult) {
                        totalDeleteSize += fileItem.getSize();
                        deleteResult = true;
                        if (type == PhotoMgr.TYPE_IMAGE) {
                            // Today's midnight is stored so that PhotoPageMgrImpl.loadGroups,
                            // which queries by midnight values from the same call, finds this
                            // backup in the day-0 group.
                            fileItem.setDeleteDate(DateUtil.getTimeMillisForToday(0, 0, 0));
                            fileItem.setDeletePath(targetFile);
                            ImageDbHelper.insert((FileBean) fileItem);
                            // The original is removed only after a successful copy, and this
                            // deletion's result is not checked.
                            UtilsFile.delete(path, false);
                            StorageUtils.deleteImagesUnder(AppContext.getApplication(), path);
                        }
                        iterator.remove();
                        // Example: a stored total of 500 and an item of 200 leave 300. A missing
                        // or non-positive total is left as it is.
                        Long aLong = sizeByType.get(String.valueOf(type));
                        if (aLong != null && aLong > 0) {
                            long currentSize = aLong - fileItem.getSize();
                            sizeByType.put(String.valueOf(type), currentSize);
                        }
                    }
                }
            }
        }
        // Listeners hear once per call, with the summed size of every item that succeeded, and not
        // at all when none did.
        if (deleteResult) {
            // Copied into an effectively final local so the lambda can capture it.
            long finalTotal = totalDeleteSize;
            notifyListener(listener -> listener.onSizeReleased(type, finalTotal));
        }
    }

    /**
     * Compares the caller's count with this type's list size: 5 of 5 gives true, 4 of 5 gives
     * false. The count has to come from the same list, as getSelectedSize provides it.
     */
    public void updateSelectState(int type, int selectCount) {
        List<FileItem> list = getItemsByType(type);
        if (list != null) {
            if (selectCount == list.size()) {
                notifyListener(listener -> listener.onSelectAllChanged(true));
            } else {
                notifyListener(listener -> listener.onSelectAllChanged(false));
            }
        } else {
            notifyListener(listener -> listener.onSelectAllChanged(false));
        }
    }

    @Override
    public List<FileItem> getScreenshotItems() {
        return screenshotItems;
    }

    @Override
    public void toggleItem(int type, int position) {
        // The flip is skipped for an out-of-range position, but onRefresh is sent either way.
        List<FileItem> list = getItemsByType(type);
        if (list != null && position >= 0 && list.size() > position) {
            list.get(position).setSelect(!list.get(position).isSelect());
        }
        notifyListener(l -> l.onRefresh());
    }

    @Override
    public List<FileItem> getSimilarItems() {
        return similarItems;
    }

    @Override
    public WeakHashMap<Integer, List<FileItem>> getGroupMap() {
        return groupMap;
    }

    @Override
    public String getBackupDirPath() {
        String path = getHiddenDirPath();
        if (TextUtils.isEmpty(path)) return null;
        // The hidden path plus the day string and "/", so each day gets its own folder, which
        // moveSelected creates with mkdirs when absent.
        return path + DateUtil.getDayString(System.currentTimeMillis()) + "/";
    }

    /**
     * Posts the refill of one type's list to the main thread, then counts down the shared latch.
     * An unknown type only counts down.
     */
    public class GroupLoader implements Runnable {

        /**
         * Shared with the other four loaders of the same scan.
         */
        public CountDownLatch latch;
        /**
         * Which list this loader refills. The scan passes 0 to 4.
         */
        public int type;

        public GroupLoader(CountDownLatch latch, int type) {
            this.latch = latch;
            this.type = type;
        }

        @Override
        public void run() {
            // Media are read on the pool thread, and only the copy into the shared list is posted.
            List<FileItem> list = MediaFiles.listByType(type);
            // The shared lists are refilled on the main thread, where the pages read them. The
            // post comes before the count-down, so it runs before onComplete tells the listeners.
            new Handler(Looper.getMainLooper()).post(() -> {
                switch (type) {
                    case TYPE_IMAGE:
                        // clear followed by addAll keeps the same list object, so groupMap and
                        // callers go on seeing the current contents.
                        imageItems.clear();
                        imageItems.addAll(list);
                        break;
                    case TYPE_SIMILAR:
                        similarItems.clear();
                        similarItems.addAll(list);
                        break;
                    case TYPE_BLURRY:
                        blurryItems.clear();
                        blurryItems.addAll(list);
                        break;
                    case TYPE_SCREENSHOT:
                        screenshotItems.clear();
                        screenshotItems.addAll(list);
                        break;
                    case TYPE_LARGE:
                        largeItems.clear();
                        largeItems.addAll(list);
                        break;
                }
            });
            latch.countDown();
        }
    }
}
