/*
 * Scans categorized files on a pool thread, adds up the sizes of the video and cache groups, and
 * reports each file and each group total to registered listeners; it also deletes given paths on
 * the pool. The scanning flag gates startScan so only one scan is queued at a time, and it is
 * cleared by resetState, cancel or the task's completion. cacheSize, videoSize and their path
 * lists are written by the pool task and read by getTotalSize and listeners, and a group's values
 * are final once its callback has fired.
 */
package app.filescan;

import android.content.Context;
import android.os.Message;
import android.util.Pair;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsFile;

import com.quameza.app.R;

import f.d.a.k.AppContext;
import app.scan.AppScanApi;
import app.clean.video.VideoCleanInfo;
import app.tools.FileUtils;
import app.scanner.core.ScanCategoryProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileScanManagerImpl extends CMObserver<FileScanListener> implements FileScanManager {

    /**
     * Set by startScan and cleared by resetState, cancel and the scan task's onComplete; while it
     * is true, a further startScan returns at once. Clearing it does not stop a task that is
     * already running.
     */
    public boolean scanning = false;
    /**
     * Scratch list of the absolute paths in the category being summed; it is emptied for each
     * category and then copied into videoPaths or cachePaths.
     */
    public List<String> currentPaths = new ArrayList<>();

    public long cacheSize;
    public long videoSize;
    public List<String> cachePaths = new ArrayList<>();
    public List<String> videoPaths = new ArrayList<>();
    public List<VideoCleanInfo> cleanItems;

    /**
     * Value passed to the latest startScan that was not refused.
     */
    public long threshold;
    public ICMThreadPool threadPool;
    public ICMThreadPoolListener scanListener;

    public final String[] cleanItemNames;

    public AppScanApi cleaner;

    public FileScanManagerImpl() {
        initCleanItems();
        threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
        cleanItemNames = AppContext.getApplication().getResources().getStringArray(R.array.clean_items);
        cleaner = AppContext.getFactory().createInstance(AppScanApi.class);
    }

    /**
     * Builds the three fixed display entries in this order: junk cache, video cache, video file.
     * Each is created with its flag set to true.
     */
    private void initCleanItems() {
        cleanItems = new ArrayList<>();
        cleanItems.add(new VideoCleanInfo(R.drawable.icon_lajihuancun, R.string.junk_cache, true));
        cleanItems.add(new VideoCleanInfo(R.drawable.icon_videohuancun, R.string.video_cache, true));
        cleanItems.add(new VideoCleanInfo(R.drawable.icon_videowenjian, R.string.video_file, true));
    }


    @Override
    public void resetState() {
        scanning = false;

    }


    @Override
    public List<VideoCleanInfo> getCleanItems() {
        return cleanItems;
    }

    @Override
    public void cancel() {
        scanning = false;
    }

    /**
     * Sum of the two group totals. Both are zeroed when a scan starts, so during a scan it counts
     * only the groups finished so far.
     */
    @Override
    public long getTotalSize() {
        return cacheSize + videoSize;
    }

    /**
     * Queues recursive deletion of every path on the pool and returns true at once, so true means
     * queued, not deleted; listeners get onCleanFinished after the task completes. It returns
     * false without queuing when the context or the pool is null, and it uses the context for
     * nothing else.
     */
    @Override
    public boolean cleanFiles(Context context, List<String> paths) {
        if (context == null || threadPool == null) {
            return false;
        }
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                for (String path : paths) {
                    FileUtils.deleteRecursively(path);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                notifyListener(FileScanListener::onCleanFinished);
            }
        });

        return true;
    }

    /**
     * Refused while a scan is running. The task walks each (key, files) pair from
     * ScanCategoryProvider; for example, a pair keyed files_video holding files of 3 MB and 5 MB
     * fires onFileFound twice, then sets videoSize to 8 MB and calls onVideoScanned with both
     * paths.
     */
    @Override
    public void startScan(final long threshold) {
        if (scanning) {
            return;
        }
        this.threshold = threshold;
        scanning = true;
        // Totals and path lists restart empty for each scan.
        cacheSize = 0;
        videoSize = 0;
        cachePaths.clear();
        videoPaths.clear();
        threadPool.run(scanListener = new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                List<Pair<String, List<File>>> scanRet = ScanCategoryProvider.getInstance().getCategoryFiles();
                if (scanRet != null && scanRet.size() > 0) {
                    for (Pair<String, List<File>> pair : scanRet) {
                        String key = pair.first;
                        // currentPaths is recreated if null and otherwise emptied, so each
                        // category's sum starts with no paths.
                        if (currentPaths == null) {
                            currentPaths = new ArrayList<>();
                        } else {
                            currentPaths.clear();
                        }
                        long thresholdSize = 0;
                        if (pair.second != null && pair.second.size() > 0) {
                            for (File file : pair.second) {
                                // Null entries are skipped and add nothing to the total.
                                if (file == null) {
                                    continue;
                                }
                                String path = file.getAbsolutePath();
                                long size = UtilsFile.getSize(path);
                                thresholdSize += size;
                                currentPaths.add(path);
                                // Listeners get the File's own path, which can be relative, while
                                // the lists store the absolute form.
                                notifyListener(l -> l.onFileFound(file.getPath(), size));
                            }
                        }
                        // A group whose key matches neither constant still fires onFileFound for
                        // each of its files but adds nothing to the totals or lists. Listeners
                        // receive the live path lists themselves.
                        if (VIDEO_KEY.equals(key)) {
                            videoSize = thresholdSize;
                            videoPaths.addAll(currentPaths);
                            notifyListener(l -> l.onVideoScanned(videoSize, videoPaths));
                        } else if (CACHE_KEY.equals(key)) {
                            cacheSize = thresholdSize;
                            cachePaths.addAll(currentPaths);
                            notifyListener(l -> l.onCacheScanned(cacheSize, cachePaths));
                        }
                    }
                }
            }

            @Override
            public void onMessage(Message msg) {
                super.onMessage(msg);
                switch (msg.what) {
                    case MSG_PROGRESS:
                        if (threshold != FileScanManagerImpl  .this.threshold) {


                        }
                        break;
                }
            }


            @Override
            public void onComplete() {
                super.onComplete();

                // Clearing the flag here lets the next startScan proceed.
                scanning = false;
                if (threshold != FileScanManagerImpl  .this.threshold) {
                    return;
                }
            }
        });

    }


}
