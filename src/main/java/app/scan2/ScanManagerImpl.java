package app.scan2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;

import f.d.a.k.AppContext;
import app.clean.ui.CleanCategoryItem;
import app.clean.ui.CleanLevelItem;
import app.tools.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 垃圾扫描: 应用缓存 (Android/data/&lt;pkg&gt;/cache), 安装包, 日志与临时文件, 空文件夹, 运行中的应用.
 * 每一类扫完回调 onStep(类序号), 每个文件回调 onProgress, 结果在 getResults().
 */
public class ScanManagerImpl extends CMObserver<ScanCallback> implements ScanManager {

    public static final int STEP_CACHE = 0;
    public static final int STEP_APK = 1;
    public static final int STEP_LOG = 2;
    public static final int STEP_EMPTY_DIR = 3;
    public static final int STEP_PROCESS = 4;

    /** 目录递归的最大深度 */
    private static final int MAX_DEPTH = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CleanCategoryItem> results = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean running;
    private volatile boolean paused;
    private volatile boolean cancelled;
    private volatile boolean stopped;
    private volatile boolean ready;
    private volatile String currentPath;
    private volatile long timeout;
    private volatile long startTime;
    private volatile long endTime;
    private volatile int fileCount;
    private volatile int junkCount;

    @Override
    public int getFileCount(boolean data) {
        return data ? junkCount : fileCount;
    }

    @Override
    public String getCurrentPath() {
        return currentPath;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    /** 扫描最长时间 (毫秒), 0 为不限; 超时后按已扫到的结果结束 */
    @Override
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public synchronized void pause() {
        paused = true;
    }

    @Override
    public void start() {
        synchronized (this) {
            if (paused) {
                paused = false;
                notifyAll();
            }
            if (running) {
                return;
            }
            running = true;
        }
        cancelled = false;
        stopped = false;
        ready = false;
        fileCount = 0;
        junkCount = 0;
        results.clear();
        startTime = System.currentTimeMillis();
        endTime = 0;
        post(ScanCallback::onStart);
        ICMThreadPool threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                try {
                    scan();
                } catch (Exception e) {
                    String error = String.valueOf(e.getMessage());
                    post(callback -> callback.onError(error));
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                endTime = System.currentTimeMillis();
                running = false;
                paused = false;
                if (cancelled || stopped) {
                    notifyListener(ScanCallback::onStop);
                } else {
                    ready = true;
                    notifyListener(ScanCallback::onComplete);
                }
            }
        });
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public synchronized void cancel() {
        cancelled = true;
        paused = false;
        notifyAll();
    }

    @Override
    public synchronized void stop() {
        stopped = true;
        paused = false;
        notifyAll();
    }

    @Override
    public long getElapsedTime() {
        if (startTime == 0) {
            return 0;
        }
        return (endTime != 0 ? endTime : System.currentTimeMillis()) - startTime;
    }

    @Override
    public long getTotalTime() {
        return timeout;
    }

    @Override
    public List<CleanCategoryItem> getResults() {
        return results;
    }

    @Override
    public void clearResults() {
        results.clear();
        ready = false;
    }

    @Override
    public void reset() {
        stop();
        clearResults();
        cancelled = false;
        fileCount = 0;
        junkCount = 0;
        currentPath = null;
        startTime = 0;
        endTime = 0;
    }

    // --- scan ---

    private void post(ICMObserverRunner runner) {
        handler.post(() -> notifyListener(runner::run));
    }

    private interface ICMObserverRunner {
        void run(ScanCallback callback);
    }

    /** 暂停时等待; 返回 false 表示应结束扫描 (取消, 停止或超时) */
    private boolean goOn() {
        synchronized (this) {
            while (paused && !cancelled && !stopped) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
        }
        return !cancelled && !stopped && (timeout <= 0 || System.currentTimeMillis() - startTime < timeout);
    }

    private void scan() {
        Context context = AppContext.getApplication();
        File root = Environment.getExternalStorageDirectory();

        CleanCategoryItem cache = new CleanCategoryItem("缓存垃圾", 0);
        CleanCategoryItem apk = new CleanCategoryItem("安装包", 0);
        CleanCategoryItem log = new CleanCategoryItem("日志与临时文件", 0);
        CleanCategoryItem emptyDir = new CleanCategoryItem("空文件夹", 0);
        CleanCategoryItem process = new CleanCategoryItem("运行中的应用", 0);

        // 应用缓存: 每个已装应用的外部缓存目录, 目录下的文件为子项
        File dataDir = new File(root, "Android/data");
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (!goOn()) break;
            File cacheDir = new File(dataDir, info.packageName + "/cache");
            List<CleanLevelItem> children = new ArrayList<>();
            long size = collectFiles(cacheDir, children, 0);
            if (size > 0) {
                CleanLevelItem item = new CleanLevelItem(info.packageName, children, size);
                item.path = cacheDir.getAbsolutePath();
                item.setType(CleanCategoryItem.KIND_APP);
                addItem(cache, item);
            }
        }
        finishStep(cache, STEP_CACHE);

        // 安装包, 日志, 临时文件, 空文件夹: 遍历外部存储 (跳过 Android/data)
        walk(root, dataDir, apk, log, emptyDir, 0);
        finishStep(apk, STEP_APK);
        finishStep(log, STEP_LOG);
        finishStep(emptyDir, STEP_EMPTY_DIR);

        // 运行中的其它应用, 大小为其占用的内存
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (!goOn()) break;
                if (p.pkgList == null || p.pkgList.length == 0 || context.getPackageName().equals(p.pkgList[0])) {
                    continue;
                }
                long size = StorageUtils.getProcessMemory(context, p.pid);
                CleanLevelItem item = new CleanLevelItem(p.pkgList[0], size);
                item.setType(CleanCategoryItem.KIND_PACKAGE);
                addItem(process, item);
            }
        }
        finishStep(process, STEP_PROCESS);
    }

    /** 收集目录下的所有文件为子项, 返回总大小 */
    private long collectFiles(File dir, List<CleanLevelItem> out, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth > MAX_DEPTH) {
            return 0;
        }
        long size = 0;
        for (File f : files) {
            if (f.isDirectory()) {
                size += collectFiles(f, out, depth + 1);
            } else {
                CleanLevelItem child = new CleanLevelItem(f.getAbsolutePath(), f.getName(), f.length());
                child.setChild(true);
                child.setType(CleanCategoryItem.KIND_FILE);
                out.add(child);
                size += f.length();
                progress(f);
            }
        }
        return size;
    }

    /** 返回目录在扫描后是否为空 */
    private boolean walk(File dir, File skip, CleanCategoryItem apk, CleanCategoryItem log,
                         CleanCategoryItem emptyDir, int depth) {
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        if (files.length == 0) {
            return true;
        }
        for (File f : files) {
            if (!goOn()) return false;
            if (f.isDirectory()) {
                if (f.equals(skip) || f.getName().startsWith(".") || depth >= MAX_DEPTH) {
                    continue;
                }
                if (walk(f, skip, apk, log, emptyDir, depth + 1)) {
                    CleanLevelItem item = new CleanLevelItem(f.getAbsolutePath(), f.getName(), 0);
                    item.setType(CleanCategoryItem.KIND_DIR);
                    addItem(emptyDir, item);
                }
                continue;
            }
            progress(f);
            String name = f.getName().toLowerCase();
            if (name.endsWith(".apk")) {
                CleanLevelItem item = new CleanLevelItem(f.getAbsolutePath(), f.getName(), f.length());
                item.setType(CleanCategoryItem.KIND_MEDIA);
                addItem(apk, item);
            } else if (name.endsWith(".log") || name.endsWith(".tmp") || name.endsWith(".temp")) {
                CleanLevelItem item = new CleanLevelItem(f.getAbsolutePath(), f.getName(), f.length());
                item.setType(CleanCategoryItem.KIND_FILE);
                addItem(log, item);
            }
        }
        return false;
    }

    private void progress(File f) {
        fileCount++;
        currentPath = f.getAbsolutePath();
        String path = currentPath;
        long size = f.length();
        post(callback -> callback.onProgress(path, size));
    }

    private void addItem(CleanCategoryItem category, CleanLevelItem item) {
        junkCount++;
        category.addChild(item);
        category.setTotalSize(category.getTotalSize() + item.getTotalSize());
    }

    private void finishStep(CleanCategoryItem category, int step) {
        category.attachChildren();
        category.setChecked(true, true);
        category.calculateCleanSize();
        category.setCompleted(true);
        results.add(category);
        post(callback -> callback.onStep(step));
    }
}
