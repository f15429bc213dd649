/*
 * Scans the device for four kinds of removable pictures and then lets a screen select and delete
 * them: runs of similar images, dark images, per-app media under Android/data, and screenshots.
 * init builds the thread pool and must run before startScan. startScan launches the four sub-scans
 * on that pool; each fills its own list and adds its scanned bytes to sizeByType through
 * accumulateSize, and the alike, dim and cache scans reuse per-path results stored in a database.
 * Sub-scans report through handler messages, which count down scanLatch and notify observers; the
 * result list goes out only when both the scan and a six-second timer are done. Selection lives on
 * each FileItem's select flag, mirrored by running sizes and counts that setSelected,
 * toggleSelected, toggleRecommend and deleteSelected keep in step. Deletion backs pictures up
 * before removing them, except for cache entries.
 */
package app.torredor;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMTimer;
import cm.lib.core.in.ICMTimerListener;
import cm.lib.utils.UtilsFile;
import cm.logic.utils.DateUtil;

import com.optimizer.test.module.photomanager.utils.ImageUtils;

import app.automation.AlikeRecord;
import app.automation.CacheRecord;
import app.automation.DimRecord;
import app.cache.bean.FileBean;
import app.cache.bean.FileItem;
import f.d.a.k.AppContext;
import f.d.a.k.photo.PhotoMgr;
import app.tools.DimDao;
import app.tools.ImageDbHelper;
import app.tools.MediaFiles;
import app.tools.PathStore;
import app.tools.RecordStore;
import app.tools.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Observers registered through CMObserver receive the scan and selection callbacks through
 * notifyListener.
 */
public class PhotoScanner extends CMObserver<ScanListener> implements ScanApi {
    /**
     * Preference key that turns on preselecting all but the first image of each similar group; it
     * is read with a default of true, so recommendation is on until toggled.
     */
    public static final String RECOMMEND_KEY = "recommend_state";

    /**
     * Selected sizes per type, which rise and fall with the items' select flags; sizeByType holds
     * the scanned totals instead.
     */
    public long alikeSize = 0;
    public long dimSize = 0;
    public long cacheSize = 0;
    public long shortsSize = 0;
    /**
     * Set by startScan and cleared when its scan task ends; a second startScan while this is true
     * only restarts the timer.
     */
    public boolean scanning = false;
    /**
     * Each running flag keeps its sub-scan from starting twice, and keeps reset from clearing that
     * sub-scan's list while it fills.
     */
    public boolean alikeRunning = false;
    public boolean dimRunning = false;
    public boolean cacheRunning = false;
    /**
     * Set by the six-second timer; MSG_FINISH delivers results only once this is true.
     */
    public boolean timerElapsed = false;
    /**
     * Created in init and null until then, so startScan and every sub-scan need init to have run
     * first.
     */
    public ThreadPoolExecutor executor;

    /**
     * Gets one entry per type when the scan task ends and is cleared by reset, so a second scan
     * without reset appends another four entries.
     */
    public List<FileItem> results = new ArrayList<>();
    /**
     * These three lists are synchronized because pool threads add to them while the screen may
     * read them.
     */
    public List<FileItem> alikeGroups = Collections.synchronizedList(new ArrayList<>());
    public List<FileItem> dimItems = Collections.synchronizedList(new ArrayList<>());
    public List<FileItem> cacheItems = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled by the screenshot task on a pool thread.
     */
    public List<FileItem> shortsItems = new ArrayList<>();

    public static final int MSG_FINISH = 100;
    public static final int MSG_ALIKE_DONE = 101;
    public static final int MSG_DIM_DONE = 102;
    public static final int MSG_CACHE_DONE = 103;

    /**
     * Count of selected similar images; selectedCount is one counter shared by the cache, dim and
     * screenshot selections.
     */
    public int alikeSelectedCount;
    public int selectedCount;

    /**
     * Scanned totals keyed "alike", "dim", "cache" and "shorts"; getSize reads them and
     * deleteSelected lowers them.
     */
    public WeakHashMap<String, Long> sizeByType = new WeakHashMap<>();
    // Released by the first finished sub-scan or by the screenshot scan.
    public CountDownLatch scanLatch;

    /**
     * Handler(Callback) binds to the looper of the thread that constructs this object, so
     * observers are called on that thread; returning false lets the Handler's own handleMessage
     * run as well.
     */
    public Handler handler = new Handler(message -> {
        switch (message.what) {
            case MSG_FINISH:
                // Results are delivered only once the minimum timer has elapsed and the scan is done.
                if (timerElapsed && !scanning) {
                    notifyListener(listener -> listener.onScanFinished(results));
                }
                break;
            case MSG_ALIKE_DONE:
                // scanLatch stays null until the first scan task has run.
                if (scanLatch != null) scanLatch.countDown();
                notifyListener(ScanListener::onAlikeScanned);
                break;
            case MSG_DIM_DONE:
                if (scanLatch != null) scanLatch.countDown();
                notifyListener(listener -> listener.onDimScanned());
                break;
            case MSG_CACHE_DONE:
                if (scanLatch != null) scanLatch.countDown();
                notifyListener(listener -> listener.onCacheScanned());
                break;
            default:
                break;
        }
        return false;
    });

    /**
     * Synchronized because dim, cache and alike tasks on different pool threads add to the same
     * map; a missing key starts at delta, so dim files of 300 and 500 leave "dim" at 800.
     */
    private synchronized void accumulateSize(String key, long delta) {
        Long value = sizeByType.get(key);
        if (value == null) {
            sizeByType.put(key, delta);
        } else {
            sizeByType.put(key, value + delta);
        }
    }

    /**
     * Hashes and groups the images from MediaFiles.listByType(0) on the pool; the done message is
     * sent even when that list is null or empty, so the handler still counts down scanLatch.
     */
    private void scanAlike() {
        if (alikeRunning) {
            return;
        }
        alikeRunning = true;
        executor.execute(() -> {
            List<FileItem> grouped = new ArrayList<>();
            long startTime = System.currentTimeMillis();
            Log.d("scanlog", "scanAlike: " + startTime);
            List<FileItem> images = MediaFiles.listByType(0);
            if (images != null && images.size() > 0) {
                computeHashes(images);
            }
            alikeRunning = false;
            handler.sendEmptyMessage(MSG_ALIKE_DONE);
            Log.d("scanlog", "alikeonComplete: ======" + (System.currentTimeMillis() - startTime) + "=====" + alikeGroups.size());
        });
    }

    /**
     * Judges each image dark or not: a stored DimDao record for the path decides at once, and
     * other paths go to a DimScanTask on the pool. The latch is sized to the file count and every
     * path counts it down once, either here or in its task, so await returns only when all paths
     * are judged.
     */
    private void scanDim() {
        if (dimRunning) {
            return;
        }
        dimRunning = true;

        executor.execute(() -> {
            long startTime = System.currentTimeMillis();
            Log.d("scanlog", "dim=====" + startTime);

            // This is the same listByType(0) listing the alike scan reads.
            List<FileItem> files = MediaFiles.listByType(0);
            if (files != null && files.size() > 0) {
                Log.d("scanlog", "dim======size===" + files.size());
                final CountDownLatch latch = new CountDownLatch(files.size());
                for (FileItem item : files) {
                    List<DimRecord> records = DimDao.findByPath(item.getPath());
                    if (records != null && records.size() > 0) {
                        DimRecord record = records.get(0);
                        // A stored record counts its file as dark only when isEnabled returns
                        // true; in both cases the image is not loaded again.
                        if (record.isEnabled()) {
                            dimItems.add(item);
                            accumulateSize("dim", item.getSize());
                        }
                        latch.countDown();
                    } else {
                        executor.execute(new DimScanTask(item, latch, files.indexOf(item)));
                    }
                }
                try {
                    // An interrupt ends the wait early, and the done message is then sent with
                    // whatever dimItems holds at that point.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            Log.d("scanlog", "dim===end==" + (System.currentTimeMillis() - startTime));
            dimRunning = false;
            handler.sendEmptyMessage(MSG_DIM_DONE);
        });
    }

    /**
     * Loads one image, judges it dark or not, and stores the verdict as a DimRecord so later scans
     * read the record instead of loading the image.
     */
    public class DimScanTask implements Runnable {
        public FileItem item;
        public CountDownLatch latch;
        public int index;

        public DimScanTask(FileItem item, CountDownLatch latch, int index) {
            this.item = item;
            this.latch = latch;
            this.index = index;
        }

        @Override
        public void run() {
            String path = item.getPath();
            Log.d("scanlog", "dim======run====" + path);
            Bitmap bitmap = ImageUtils.loadBitmap(path);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One int per pixel, read row by row with stride width; a 200 by 100 bitmap gives
                // 20000 entries.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                long pixelValue = ImageUtils.calculateBrightness(pixels, height, width);
                // A brightness of 100 or less counts as dark, so 100 is dark and 101 is not; dark
                // items are marked deleted, and the stored record carries that flag.
                if (pixelValue <= 100) {
                    item.setDeleted(true);
                    dimItems.add(item);
                    accumulateSize("dim", item.getSize());
                } else {
                    item.setDeleted(false);
                }
                DimRecord record = new DimRecord(item.getPath(), item.getName(), item.isDeleted());
                DimDao.insert(record);
            }

            // Runs whether or not the bitmap loaded; when it did not load, no record is stored and
            // the next scan tries this file again.
            latch.countDown();
        }
    }

    /**
     * Walks the installed packages and checks each one's folder under Android/data on external
     * storage. A stored CacheRecord gives an entry at once without listing files, and other
     * packages go to a CacheLoadTask. As in the dim scan, the latch counts one per package.
     */
    private void scanCache() {
        if (cacheRunning) {
            return;
        }
        cacheRunning = true;

        executor.execute(() -> {
            long startTime = System.currentTimeMillis();
            Log.d("scanlog", "cacheimg=====" + startTime);

            File androidDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/");
            if (androidDir.exists()) {
                try {
                    PackageManager packageManager = AppContext.getApplication().getPackageManager();
                    List<PackageInfo> packages = packageManager.getInstalledPackages(0);
                    if (packages != null && packages.size() > 0) {
                        CountDownLatch packageLatch = new CountDownLatch(packages.size());
                        for (PackageInfo info : packages) {
                            String pkgName = info.packageName;
                            String cacheDir = androidDir.getAbsolutePath() + File.separator + pkgName;
                            // Records are looked up by the package folder path, the same path
                            // CacheLoadTask hands on in its record.
                            List<CacheRecord> records = RecordStore.findItems(cacheDir);
                            if (records != null && records.size() > 0) {
                                CacheRecord record = records.get(0);

                                // An entry built from a stored record has no children;
                                // deleteSelected lists its pictures when the entry is removed.
                                FileItem item = new FileBean();
                                item.setName(pkgName);
                                item.setPath(cacheDir);
                                item.setIcon(info.applicationInfo.icon);
                                item.setSelect(false);
                                item.setSize(record.getTimestamp());
                                cacheItems.add(item);
                                accumulateSize("cache", item.getSize());
                                packageLatch.countDown();
                            } else {
                                CacheLoadTask task = new CacheLoadTask(pkgName, cacheDir, info.applicationInfo.icon, packageLatch);
                                executor.execute(task);
                            }
                        }
                        try {
                            packageLatch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Reached after the await or after an exception above, which is swallowed, so
            // MSG_CACHE_DONE is sent in both cases.
            cacheRunning = false;
            handler.sendEmptyMessage(MSG_CACHE_DONE);
            Log.d("scanlog", "cacheimg=====end====" + (System.currentTimeMillis() - startTime));
        });
    }

    /**
     * Lists the pictures under one package folder. When there are any, it adds an entry with them
     * as children and hands a CacheRecord of the path, name and size to RecordStore.getItemSize.
     */
    public class CacheLoadTask implements Runnable {
        public int icon;
        public String name;
        public String path;
        public CountDownLatch latch;

        public CacheLoadTask(String name, String path, int icon, CountDownLatch latch) {
            this.name = name;
            this.path = path;
            this.latch = latch;
            this.icon = icon;
        }

        @Override
        public void run() {
            if (UtilsFile.isExists(path)) {
                List<FileItem> files = MediaFiles.listByPathPrefix(name, path);
                if (files != null && files.size() > 0) {
                    for (FileItem file : files) {
                        Log.d("cachelog", "cache====paht======" + file.getPath());
                    }
                    FileItem item = new FileBean();
                    item.setName(name);
                    item.setPath(path);
                    item.setIcon(icon);
                    item.setChildren(files);
                    item.setSelect(false);
                    // The folder total is read from MediaFiles' size cache under the package name,
                    // the key given to listByPathPrefix, and then removed from it; a missing entry
                    // counts as 0.
                    Long cacheSize = MediaFiles.getSizeCache().get(name);
                    item.setSize(cacheSize == null ? 0 : cacheSize);
                    MediaFiles.getSizeCache().remove(name);
                    cacheItems.add(item);
                    accumulateSize("cache", item.getSize());
                    Log.d("scanlog", "cache===" + path + "==size===" + cacheSize);
                    RecordStore.getItemSize(new CacheRecord(path, name, cacheSize != null ? cacheSize : 0));
                }
            }
            // Counted down on every path, including a missing folder or an empty listing, neither
            // of which adds an entry.
            latch.countDown();
        }
    }

    /**
     * Lists DCIM/Screenshots on the pool and adds the folder's total from the size cache under
     * "Screenshots". Unlike the other sub-scans, it has no running flag and counts down scanLatch
     * directly instead of through the handler.
     */
    public void scanShots() {
        executor.execute(() -> {
            long startTime = System.currentTimeMillis();
            Log.d("scanlog", "shot=====" + startTime);

            File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (dcimDir.exists()) {
                String screenshotsDir = dcimDir.getAbsolutePath() + File.separator + "Screenshots";
                if (UtilsFile.isExists(screenshotsDir)) {
                    List<FileItem> screenshots = MediaFiles.listByPathPrefix("Screenshots", screenshotsDir);
                    Long shotSize = MediaFiles.getSizeCache().get("Screenshots");
                    accumulateSize("shorts", shotSize == null ? 0 : shotSize);
                    MediaFiles.getSizeCache().remove("Screenshots");
                    shortsItems.addAll(screenshots);
                }
            }

            Log.d("scanlog", "shot===end==" + (System.currentTimeMillis() - startTime));
            // scanLatch must already exist here; startScan's task creates it before calling this
            // method.
            scanLatch.countDown();
        });
    }

    // Groups runs of consecutive similar images; with recommendation on, all but the first are preselected.
    private void groupAlike(List<FileItem> items) {
        // Each image is compared only with the next one, so a group is a chain of neighbours. For
        // A, B, C, D where A is like B, B is like C and C is not like D, j runs 0, 1, 2 and
        // children become [A, B] and then [A, B, C]. The break at j=2 sets i to 2, and the outer
        // i++ restarts at D, which is last and forms nothing.
        List<FileItem> groups = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                FileItem group = new FileBean();
                List<FileItem> children = new ArrayList<>();
                for (int j = i; j < items.size(); j++) {
                    if (j == items.size() - 1) {
                        // the run reached the end of the list, nothing is left to group
                        i = j;
                        break;
                    }
                    FileItem first = items.get(j);
                    FileItem second = items.get(j + 1);
                    Log.d("scanlog", "toGroup: 第" + j + "张" + first.getPath());
                    Log.d("scanlog", "toGroup: 第" + (j + 1) + "张" + second.getPath());
                    boolean similar = ImageUtils.isSimilar(first, second);
                    if (!similar) {
                        Log.d("scanlog", "toGroup: 结果不相似");
                        i = j;
                        break;
                    } else {
                        Log.d("scanlog", "toGroup: 结果相似");
                        // The first similar pair adds both images; later pairs add only the second
                        // image, because the first is already in the group.
                        if (children.isEmpty()) {
                            // The preference is read for each pair and only second images are
                            // selected, so the first image of a group stays unselected; alikeSize
                            // and alikeSelectedCount grow with each image selected.
                            if (isRecommendEnabled()) {
                                alikeSelectedCount++;
                                second.setSelect(true);
                                alikeSize += second.getSize();
                            }
                            children.add(first);
                            children.add(second);
                            // The "alike" total in sizeByType counts every member, selected or
                            // not.
                            accumulateSize("alike", first.getSize());
                            accumulateSize("alike", second.getSize());
                        } else {
                            if (isRecommendEnabled()) {
                                alikeSelectedCount++;
                                second.setSelect(true);
                                alikeSize += second.getSize();
                            }
                            children.add(second);
                            accumulateSize("alike", second.getSize());
                        }
                    }
                }

                // children holds either nothing or two or more images, so a single image never
                // forms a group.
                if (children.size() >= 2) {
                    Log.d("scanlog", "toGroup: 相似图片" + children.size());
                    group.setChildren(children);
                    groups.add(group);
                    alikeGroups.add(group);
                }
            }

            if (groups.size() > 0) {
                // Observers get only the groups from this call, while alikeGroups keeps the groups
                // from every call.
                notifyListener(listener -> listener.onAlikeGroups(groups));
            }
        }
    }

    // Hashes are reused from the database by path; missing ones are computed and stored.
    private void computeHashes(List<FileItem> files) {
        // Null or empty input returns before any grouping, so groupAlike is not reached.
        if (files == null || files.size() <= 0) {
            return;
        }
        Log.d("scanlog", "setImgHash: listsize+" + files.size());
        int batchSize = files.size();
        int totalBatches = files.size() / batchSize;
        int totalGroups = totalBatches;
        if (files.size() <= batchSize) {
            // One count per file: stored records count down at once and hash tasks count down when
            // they finish, so groupAlike below sees every hash.
            CountDownLatch dbLatch = new CountDownLatch(files.size());
            for (int i = 0; i < files.size(); i++) {
                FileItem item = files.get(i);
                List<AlikeRecord> records = PathStore.findPaths(item.getPath());
                // A stored firstSeen of -1 is handled like a missing record, and the hash is
                // computed again.
                if (records != null && records.size() > 0 && records.get(0).getFirstSeen() != -1) {
                    AlikeRecord record = records.get(0);
                    // The stored firstSeen, lastSeen and totalTime go into the item's start, end
                    // and finish marks, the same fields a new AlikeRecord is built from below.
                    item.setStartMark(record.getFirstSeen());
                    item.setEndMark(record.getLastSeen());
                    item.setFinishMark(record.getTotalTime());
                    dbLatch.countDown();
                } else {
                    executor.execute(() -> {
                        Log.d("scanlog", "设置图片hash值: " + item.getPath());
                        ImageUtils.computeHash(item);
                        // The record is built after computeHash, from the item's marks at that
                        // point.
                        PathStore.getPathSize(new AlikeRecord(item.getPath(), item.getStartMark(), item.getEndMark(), item.getFinishMark()));
                        dbLatch.countDown();
                    });
                }
            }
            try {
                dbLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Grouping follows the order of files, because groupAlike compares neighbours.
            groupAlike(files);
        } else {
            // Each batch is hashed and grouped on its own, so no group spans two batches; the last
            // batch runs up to files.size().
            for (int j = 0; j < totalBatches; j++) {
                int start = j * batchSize;
                int end = (j == totalGroups - 1) ? files.size() : (start + batchSize);
                CountDownLatch batchLatch = new CountDownLatch((j == totalGroups - 1) ? (files.size() - start) : batchSize);
                List<FileItem> batch = Collections.synchronizedList(new ArrayList<>());
                for (int k = start; k < end && k < files.size(); k++) {
                    FileItem item = files.get(k);
                    List<AlikeRecord> records = PathStore.findPaths(item.getPath());
                    if (records == null || records.size() <= 0 || records.get(0).getFirstSeen() == -1) {
                        executor.execute(() -> {
                            ImageUtils.computeHash(item);
                            Log.d("scanlog", "setImgHash: db++"
                                    + PathStore.getPathSize(new AlikeRecord(item.getPath(), item.getStartMark(), item.getEndMark(), item.getFinishMark())));
                            // Stored items join batch at once and hashed ones join when their
                            // tasks end, so batch order follows completion rather than file order.
                            batch.add(item);
                            batchLatch.countDown();
                        });
                    } else {
                        AlikeRecord record = records.get(0);
                        item.setStartMark(record.getFirstSeen());
                        item.setEndMark(record.getLastSeen());
                        item.setFinishMark(record.getTotalTime());
                        batch.add(item);
                        batchLatch.countDown();
                    }
                }
                try {
                    batchLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                groupAlike(batch);
                Log.d("scanlog", "setImgHash: ====================" + j + "组完成了=======================");
            }
        }
    }

    @Override
    public boolean isRecommendEnabled() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication());
        return preferences.getBoolean(RECOMMEND_KEY, true);
    }

    @Override
    public void reset() {
        if (alikeGroups != null && !alikeRunning) {
            alikeGroups.clear();
        }
        if (results != null) {
            results.clear();
        }
        if (dimItems != null && !dimRunning) {
            dimItems.clear();
        }
        if (cacheItems != null && !cacheRunning) {
            cacheItems.clear();
        }
        if (shortsItems != null) {
            shortsItems.clear();
        }
        if (sizeByType != null) {
            sizeByType.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        alikeSize = 0;
        dimSize = 0;
        cacheSize = 0;
        shortsSize = 0;
        alikeSelectedCount = 0;
        selectedCount = 0;
        timerElapsed = false;
    }

    @Override
    public long getSize(String type) {
        // Unknown or unscanned types give 0.
        Long size = sizeByType.get(type);
        return size == null ? 0 : size;
    }

    @Override
    public List<FileItem> getItems(String type) {
        switch (type) {
            case "alike":
                return alikeGroups;
            case "cache":
                return cacheItems;
            case "dim":
                return dimItems;
            case "shorts":
                return shortsItems;
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public void unselectAll(String type) {
        // Clears the flag of every item of the type and lowers its selected size and count to
        // match.
        setSelected(type, false);
    }

    @Override
    public long getSelectedSize(String type) {
        long total = 0;
        switch (type) {
            case "alike":
                for (FileItem group : alikeGroups) {
                    for (FileItem child : group.getChildren()) {
                        if (child.isSelect()) {
                            total += child.getSize();
                        }
                    }
                }
                break;
            case "cache":
                for (FileItem item : cacheItems) {
                    if (item.isSelect()) {
                        total += item.getSize();
                    }
                }
                break;
            case "dim":
                for (FileItem item : dimItems) {
                    if (item.isSelect()) {
                        total += item.getSize();
                    }
                }
                break;
            case "shorts":
                for (FileItem item : shortsItems) {
                    if (item.isSelect()) {
                        total += item.getSize();
                    }
                }
                break;
            default:
                break;
        }
        return total;
    }

    @Override
    public void setSelected(String type, boolean selected) {
        // Items already in the wanted state are skipped, so their sizes are not counted twice.
        switch (type) {
            // The alike case moves alikeSize and alikeSelectedCount, while the other three cases
            // share selectedCount. Selecting all dim items of 300 and 500, where the 500 item is
            // already selected, raises dimSize by 300 and selectedCount by 1.
            case "alike":
                for (FileItem group : alikeGroups) {
                    for (FileItem child : group.getChildren()) {
                        if (child.isSelect() == selected) continue;
                        child.setSelect(selected);
                        if (selected) {
                            alikeSize += child.getSize();
                            alikeSelectedCount++;
                        } else {
                            alikeSelectedCount--;
                            alikeSize -= child.getSize();
                        }
                    }
                }
                // Each case sends observers the type's selected size once, after its loop.
                notifyListener(listener -> listener.onSelectedSizeChanged(alikeSize));
                break;
            case "cache":
                for (FileItem item : cacheItems) {
                    if (item.isSelect() == selected) continue;
                    item.setSelect(selected);
                    if (selected) {
                        cacheSize += item.getSize();
                        selectedCount++;
                    } else {
                        cacheSize -= item.getSize();
                        selectedCount--;
                    }
                }
                notifyListener(listener -> listener.onSelectedSizeChanged(cacheSize));
                break;
            case "dim":
                for (FileItem item : dimItems) {
                    if (item.isSelect() == selected) continue;
                    item.setSelect(selected);
                    if (selected) {
                        dimSize += item.getSize();
                        selectedCount++;
                    } else {
                        dimSize -= item.getSize();
                        selectedCount--;
                    }
                }
                notifyListener(listener -> listener.onSelectedSizeChanged(dimSize));
                break;
            case "shorts":
                for (FileItem item : shortsItems) {
                    if (item.isSelect() == selected) continue;
                    item.setSelect(selected);
                    if (selected) {
                        shortsSize += item.getSize();
                        selectedCount++;
                    } else {
                        shortsSize -= item.getSize();
                        selectedCount--;
                    }
                }
                notifyListener(listener -> listener.onSelectedSizeChanged(shortsSize));
                break;
            default:
                break;
        }
    }

    @Override
    public long getTotalSize() {
        // The total comes from the size cache entry under key "0"; the result is 0 when there is
        // no entry.
        Long total = MediaFiles.getSizeCache().get("0");
        return total == null ? 0 : total;
    }

    @Override
    public void startScan() {
        // The timer restarts on every call, also while a scan runs. If the scan ends at 2 s, its
        // MSG_FINISH is dropped and the timer's message at 6 s delivers the results. If the scan
        // ends at 9 s, the timer's message at 6 s is dropped and the scan's message delivers them.
        timerElapsed = false;
        ICMTimer timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
        timer.start(6000, 0, new ICMTimerListener() {
            @Override
            public void onComplete(long elapsed) {
                timerElapsed = true;
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_FINISH);
                }
            }
        });
        if (scanning) {
            return;
        }
        scanning = true;
        executor.execute(() -> {
            // Created inside the task before the sub-scans start, because scanShots counts it down
            // directly and the handler counts it down for the others.
            scanLatch = new CountDownLatch(1);
            scanAlike();
            scanDim();
            scanCache();
            scanShots();
            try {
                scanLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.d("scanlog", "扫描完成");
            // Each type's list is wrapped with its key, in the order alike, cache, dim, shorts.
            results.add(new FileBean("alike", alikeGroups));
            results.add(new FileBean("cache", cacheItems));
            results.add(new FileBean("dim", dimItems));
            results.add(new FileBean("shorts", shortsItems));
            // Cleared before MSG_FINISH is posted so the handler sees the scan as done.
            scanning = false;
            handler.sendEmptyMessage(MSG_FINISH);
        });
    }

    @Override
    public int getAlikeSelectedCount() {
        return alikeSelectedCount;
    }

    @Override
    public void init() {
        // Clears everything left from an earlier scan before the pool is built.
        reset();
        int cores = Runtime.getRuntime().availableProcessors();
        // With an unbounded queue, the pool never grows past its core size. The scan task and the
        // alike, dim and cache scans each hold a thread while they wait for their own tasks, so
        // four more threads than cores keep those tasks from starving (on 4 cores all hung).
        executor = new ThreadPoolExecutor(cores + 4, cores + 4, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    @Override
    public long getAlikeSize() {
        return alikeSize;
    }

    @Override
    public void toggleSelected(String type, int index, int groupIndex) {
        switch (type) {
            case "alike":
                FileItem group = alikeGroups.get(groupIndex);
                if (group != null) {
                    List<FileItem> children = group.getChildren();
                    if (children != null && children.size() > 0) {
                        FileItem child = children.get(index);
                        boolean selected = child.isSelect();
                        child.setSelect(!selected);
                        if (!selected) {
                            alikeSize += child.getSize();
                            alikeSelectedCount++;
                        } else {
                            alikeSize -= child.getSize();
                            alikeSelectedCount--;
                        }
                    }
                }
                notifyListener(listener -> listener.onSelectionChanged(alikeSize, alikeSelectedCount));
                break;
            case "cache":
                // item is declared here and reused by the dim and shorts cases, which share the
                // switch's scope.
                FileItem item = cacheItems.get(index);
                if (item != null) {
                    boolean selected = item.isSelect();
                    item.setSelect(!selected);
                    if (!selected) {
                        cacheSize += item.getSize();
                        selectedCount++;
                    } else {
                        cacheSize -= item.getSize();
                        selectedCount--;
                    }
                }
                notifyListener(listener -> listener.onSelectionChanged(cacheSize, selectedCount));
                break;
            case "dim":
                item = dimItems.get(index);
                if (item != null) {
                    boolean selected = item.isSelect();
                    item.setSelect(!selected);
                    if (!selected) {
                        dimSize += item.getSize();
                        selectedCount++;
                    } else {
                        dimSize -= item.getSize();
                        selectedCount--;
                    }
                }
                notifyListener(listener -> listener.onSelectionChanged(dimSize, selectedCount));
                break;
            case "shorts":
                item = shortsItems.get(index);
                if (item != null) {
                    boolean selected = item.isSelect();
                    item.setSelect(!selected);
                    if (!selected) {
                        shortsSize += item.getSize();
                        selectedCount++;
                    } else {
                        shortsSize -= item.getSize();
                        selectedCount--;
                    }
                }
                notifyListener(listener -> listener.onSelectionChanged(shortsSize, selectedCount));
                break;
            default:
                break;
        }
    }

    /**
     * A deleted item leaves the selection, so the selected size and count of its type drop with it.
     */
    private void releaseSelected(String type, long size) {
        // Callers pass only items that were selected. Any type other than alike, cache or dim
        // lowers shortsSize.
        if ("alike".equals(type)) {
            alikeSize -= size;
            alikeSelectedCount--;
            return;
        }
        if ("cache".equals(type)) {
            cacheSize -= size;
        } else if ("dim".equals(type)) {
            dimSize -= size;
        } else {
            shortsSize -= size;
        }
        selectedCount--;
    }

    @Override
    public void deleteSelected(String type) {
        // Returns without any change when PhotoMgr gives no backup folder; otherwise the folder is
        // created if it is missing.
        PhotoMgr photoMgr = AppContext.getFactory().createInstance(PhotoMgr.class);
        String backupDir = photoMgr.getBackupDirPath();
        if (TextUtils.isEmpty(backupDir)) {
            return;
        }
        File backupDirFile = new File(backupDir);
        if (!backupDirFile.exists()) {
            backupDirFile.mkdirs();
        }
        List<FileItem> targetList = null;
        switch (type) {
            case "alike":
                targetList = alikeGroups;
                break;
            case "cache":
                targetList = cacheItems;
                break;
            case "dim":
                targetList = dimItems;
                break;
            case "shorts":
                targetList = shortsItems;
                break;
            default:
                break;
        }
        // Dark images and screenshots are copied to the backup folder, recorded in ImageDbHelper
        // with today's delete date and backup path, and then removed from storage and from the
        // list; a failed copy leaves the item in the list and selected.
        if ("shorts".equals(type) || "dim".equals(type)) {
            if (targetList != null) {
                boolean deleted = false;
                Iterator<FileItem> iterator = targetList.iterator();
                while (iterator.hasNext()) {
                    FileItem fileItem = iterator.next();
                    if (fileItem.isSelect()) {
                        String sourcePath = fileItem.getPath();
                        // backupDir is joined to the name with no separator added, so it must end
                        // with one. If name N is taken, the loop below tries 1_N, then 2_N, until
                        // one is free.
                        String targetPath = backupDir + UtilsFile.getTargetName(sourcePath);
                        // A picture of the same name backed up today from another folder keeps
                        // its copy: this one takes a numbered name.
                        for (int n = 1; new File(targetPath).exists(); n++) {
                            targetPath = backupDir + n + "_" + UtilsFile.getTargetName(sourcePath);
                        }
                        File targetFile = new File(targetPath);
                        if (!targetFile.exists()) {
                            try {
                                // If createNewFile fails, this item is skipped and stays selected
                                // and in the list.
                                targetFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        if (UtilsFile.copyFile(sourcePath, targetPath)) {
                            fileItem.setDeleteDate(DateUtil.getTimeMillisForToday(0, 0, 0));
                            fileItem.setDeletePath(targetPath);
                            ImageDbHelper.insert((FileBean) fileItem);
                            // The source is deleted only after the copy succeeded and the backup
                            // row was written; StorageUtils.deleteImagesUnder also gets the source
                            // path.
                            UtilsFile.delete(sourcePath, false);
                            StorageUtils.deleteImagesUnder(AppContext.getApplication(), sourcePath);
                            iterator.remove();
                            releaseSelected(type, fileItem.getSize());
                            Long size = sizeByType.get(type);
                            // The scanned total is lowered only while it is positive, so "dim" at
                            // 800 drops to 500 when a 300 item goes.
                            if (size != null && size > 0) {
                                sizeByType.put(type, (size - fileItem.getSize()));
                            }
                            deleted = true;
                        }
                    }
                }
                if (deleted) {
                    // Observers receive the type's remaining scanned total once, after the loop.
                    notifyListener(listener -> listener.onDeleted(getSize(type)));
                }
            }
        } else if ("alike".equals(type)) {
            // targetList is alikeGroups here. Children are handled the same way as dark images; a
            // group whose children are all deleted is removed, while a group left with one child
            // stays.
            boolean deleted = false;
            Iterator<FileItem> groupIterator = targetList.iterator();
            while (groupIterator.hasNext()) {
                FileItem group = groupIterator.next();
                Iterator<FileItem> iterator = group.getChildren().iterator();
                while (iterator.hasNext()) {
                    FileItem child = iterator.next();
                    if (child.isSelect()) {
                        String sourcePath = child.getPath();
                        String targetPath = backupDir + UtilsFile.getTargetName(sourcePath);
                        // A picture of the same name backed up today from another folder keeps
                        // its copy: this one takes a numbered name.
                        for (int n = 1; new File(targetPath).exists(); n++) {
                            targetPath = backupDir + n + "_" + UtilsFile.getTargetName(sourcePath);
                        }
                        File targetFile = new File(targetPath);
                        if (!targetFile.exists()) {
                            try {
                                targetFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                        boolean success = UtilsFile.copyFile(sourcePath, targetPath);
                        Log.d("scanlog", "deleteImgForType: " + success);
                        if (success) {
                            child.setDeleteDate(DateUtil.getTimeMillisForToday(0, 0, 0));
                            child.setDeletePath(targetPath);
                            Log.d("scanlog", "deleteImgForType: id+" + ImageDbHelper.insert((FileBean) child));
                            UtilsFile.delete(sourcePath, false);
                            StorageUtils.deleteImagesUnder(AppContext.getApplication(), sourcePath);
                            iterator.remove();
                            releaseSelected(type, child.getSize());
                            Long size = sizeByType.get(type);
                            if (size != null && size > 0) {
                                sizeByType.put(type, (size - child.getSize()));
                            }
                            deleted = true;
                        }
                    }
                }
                if (group.getChildren() == null || group.getChildren().size() == 0) {
                    groupIterator.remove();
                }
            }
            if (deleted) {
                notifyListener(listener -> listener.onDeleted(getSize(type)));
            }
        } else if ("cache".equals(type)) {
            if (targetList != null) {
                boolean deleted = false;
                Iterator<FileItem> iterator = targetList.iterator();
                while (iterator.hasNext()) {
                    FileItem fileItem = iterator.next();
                    if (fileItem.isSelect()) {
                        String path = fileItem.getPath();
                        // A cache entry removes the pictures the scan counts under the app's folder,
                        // and nothing else there, without a backup copy. An entry built from its
                        // stored record lists them now.
                        List<FileItem> children = fileItem.getChildren();
                        if (children == null || children.isEmpty()) {
                            children = MediaFiles.listByPathPrefix(fileItem.getName(), path);
                            MediaFiles.getSizeCache().remove(fileItem.getName());
                        }
                        for (FileItem child : children) {
                            UtilsFile.delete(child.getPath(), false);
                            StorageUtils.deleteImagesUnder(AppContext.getApplication(), child.getPath());
                        }
                        RecordStore.removeItem(new CacheRecord(path, fileItem.getName(), 0));
                        // The entry leaves the list whatever the deletes of its children returned.
                        iterator.remove();
                        releaseSelected(type, fileItem.getSize());
                        Long size = sizeByType.get(type);
                        if (size != null && size > 0) {
                            sizeByType.put(type, (size - fileItem.getSize()));
                        }
                        deleted = true;
                    }
                }
                // Sent only when at least one entry was removed.
                if (deleted) {
                    notifyListener(listener -> listener.onDeleted(getSize(type)));
                }
            }
        }
    }

    @Override
    public void toggleRecommend() {
        // Flips the stored preference and then moves each group's members after the first to the
        // new value. Members already in that state are skipped, so the counters move only for the
        // ones that change; turning it on for an unselected group of three selects two.
        boolean enabled = !PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).getBoolean(RECOMMEND_KEY, true);
        PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).edit().putBoolean(RECOMMEND_KEY, enabled).apply();
        for (FileItem group : alikeGroups) {
            for (FileItem child : group.getChildren()) {
                if (group.getChildren().indexOf(child) != 0 && child.isSelect() != enabled) {
                    child.setSelect(enabled);
                    if (child.isSelect()) {
                        alikeSelectedCount++;
                        alikeSize += child.getSize();
                    } else {
                        alikeSize -= child.getSize();
                        alikeSelectedCount--;
                    }
                }
            }
        }
        // Observers are notified once, after every group has been updated.
        notifyListener(listener -> listener.onSelectionChanged(alikeSize, alikeSelectedCount));
    }
}
