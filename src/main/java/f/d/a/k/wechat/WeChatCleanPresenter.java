/*
 * Presents a storage cleaner for a chat app. ScanTask runs a real file scan through
 * FileDataManager, and while it runs the view shows a running byte total and randomly built scan
 * paths. The ScanResult is then turned into selectable groups of deletable files for the
 * CleanView. attach must come before startScan, because attach creates the ScanTask and thread
 * pool that startScan runs. Per-file sizes from the scan listener and a stored estimate that grows
 * over time both feed scannedSize, which is shared across threads under the presenter's monitor;
 * release or detach stops the path loop and cancels the scan.
 */
package f.d.a.k.wechat;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;

import com.quameza.app.R;

import app.cache.select.FileListItem;
import app.cache.select.ItemContainer;
import app.cache.select.SelectGroup;
import app.tools.ListUtils;
import app.tools.StorageUtils;
import f.d.a.k.AppContext;
import app.lib.scan.FileDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WeChatCleanPresenter extends CMObserver<CleanObserver> implements CleanContract {

    /**
     * The main-thread handler acts only on this code; each such message carries a scanned file
     * path and triggers a refresh of the size display.
     */
    public static final int MSG_SCAN_TEXT = 100;
    /**
     * Carries a generated scan path to threadPoolListener.onMessage, which writes it into the
     * view's path text.
     */
    public static final int MSG_SCAN_PROGRESS = 101;
    public static final String TAG = "=====";
    public CleanView view;

    public List<SelectGroup> items;
    public ScanTask scanTask;
    public FileDataManager scanner;
    /**
     * SharedPreferences key for the time of the last size estimate, in epoch milliseconds.
     */
    public final String appKey = "wechat";
    /**
     * SharedPreferences key for the estimated size in bytes that estimateWechatSize grows and
     * CleanTask resets to 0.
     */
    public final String sizeKey = "weChatSize";
    //已扫描数据，用于模拟进度条
    public volatile long scannedSize = 0;


    /**
     * Ends the onRun loop once release sets it; startScan clears it before starting the loop.
     */
    public boolean stopped = false;
    /**
     * Bound to the main looper, so showScanning reaches the view on the UI thread even when the
     * scan listener posts from another thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SCAN_TEXT) {
                String text = (String) msg.obj;
                showScanning(text);
            }
            return false;
        }

    });

    /**
     * Created in attach; runs the simulated path loop in onRun and routes its messages back to
     * onMessage.
     */
    public ICMThreadPool threadPool;

    public ICMThreadPoolListener threadPoolListener = new ICMThreadPoolListener() {
        @Override
        public void onMessage(Message msg) {
            super.onMessage(msg);
            if (msg.what == MSG_SCAN_PROGRESS) {
                if (view != null) {
                    view.setPathText((String) msg.obj);
                }
            }
        }

        @Override
        public void onRun() {
            //随机拼出扫描路径，模拟扫描进度
            String[] dir = {
                    "tencent/MicroMsg/image2/",
                    "tencent/MicroMsg/weixin/",
                    "tencent/MicroMsg/video/",
                    "tencent/MicroMsg/WebNetFile",
                    "tencent/MicroMsg/WebviewCache",
                    "tencent/MicroMsg/webpkg",
                    "tencent/MicroMsg/wxacache",
                    "tencent/MicroMsg/wafiles",
                    "tencent/MicroMsg/xlog",
                    "tencent/MicroMsg/wxemoji",
                    "tencent/MicroMsg/voice",
                    "tencent/MicroMsg/CDNTemp",
                    "tencent/MicroMsg/Handler"};
            String[] ext = {".jpg", ".png", ".map3", "mp4"};
            String text;
            while (!stopped) {
                // randomInt's upper bound is exclusive, so randomInt(0, dir.length) picks an index
                // from 0 to 12 and the number part is an eight-digit value from 10000000 to
                // 19999999.
                text = "正在扫描：" + dir[randomInt(0, dir.length)] + randomInt(10000000, 20000000) + "/" + randomInt(0, 100) + ext[randomInt(0, ext.length)];
                Log.d(TAG, "doInBackground: " + text);
                // The 100 ms pause paces updates to about ten per second; an interrupt is only
                // logged and the loop goes on until stopped is set.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = MSG_SCAN_PROGRESS;
                message.obj = text;
                // Delivers the text to this listener's onMessage, which sets it as the view's path
                // text only while a view is attached.
                threadPool.sendMessage(threadPoolListener, message);
                handler.sendMessage(handler.obtainMessage(MSG_SCAN_PROGRESS, text));
            }

        }
    };

    @Override
    public void release() {
        // Clearing view first makes onMessage, showScanning and onPostExecute drop their pending
        // updates.
        view = null;
        stopped = true;
        // Reset under the same lock that the scan listener and onPostExecute use when adding to
        // the total.
        synchronized (this) {
            scannedSize = 0;
        }
        if (scanner != null) {
            scanner.cancel();
            scanner = null;
        }
        // cancel(true) may interrupt doInBackground; an AsyncTask cannot run twice, so a later
        // scan needs the new task that attach builds.
        if (scanTask != null) {
            scanTask.cancel(true);
            scanTask = null;
        }
        System.gc();
    }

    @Override
    public void refresh() {
        // buildItems assigns a fresh list to items. Without a stored scan result the view gets the
        // emptied list, or null if no list was ever built.
        if (items != null) items.clear();

        if (scanner != null && scanner.getLastResult() != null) {
            //刷新内容
            buildItems(scanner.getLastResult());
        }
        if (view != null) {
            view.showItems(items);
        }
    }

    @Override
    public void attach(CleanView view) {
        this.view = view;
        scannedSize = 0;
        // A fresh ScanTask per attach, because an AsyncTask instance can be executed only once; a
        // second startScan on the same attach would throw.
        scanTask = new ScanTask();
        threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);

    }

    @Override
    public void startClean() {
        // Needs items from a completed scan; deletion runs on the AsyncTask background thread.
        new CleanTask().execute();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void startScan() {
        // Requires attach first, since view, scanTask and threadPool are set there; stopped is
        // cleared before threadPool.run so the path loop in onRun actually loops.
        view.startScanning();
        scanTask.execute();
        stopped = false;
        threadPool.run(threadPoolListener);
    }

    private void showScanning(String text) {
        // formatSizeParts splits the byte total into two strings, passed in order to
        // updateSizeValue.
        String[] size = StorageUtils.formatSizeParts(scannedSize);
        if (view != null) {
            view.updateSizeValue(size[0], size[1]);
        }
    }

    @Override
    public void detach() {
        release();
    }

    public class CleanTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... args) {
            // Works on the shared list built by buildItems; the trailing expanded group that
            // buildItems appends is skipped by the isExpanded check.
            List<SelectGroup> items = WeChatCleanPresenter.this.items;
            SelectGroup item;

            for (int i = 0, t = items.size(); i < t; i++) {
                item = items.get(i);
                if (item.isExpanded()) continue;
                // Only groups whose title is a suffix of the literal "放心清理" go on to deletion;
                // every other group is skipped whole.
                if (!"放心清理".endsWith(item.getTitle())) continue;
                List<FileListItem> children = item.getChildren();
                FileListItem fileListItem;
                for (int j = 0, p = children.size(); j < p; j++) {
                    fileListItem = children.get(j);
                    // A child with this literal title is never asked to delete files; when
                    // selected it only resets the size stored under sizeKey to 0, so the next
                    // estimate grows from zero.
                    if ("微信垃圾".equals(fileListItem.getTitle())) {
                        if (fileListItem.isSelected()) {
                            //删除了
                            PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication())
                                    .edit().putLong(sizeKey, 0).apply();
                        }
                        continue;
                    }

                    if (fileListItem.isSelected()) {
                        fileListItem.deleteFiles();
                    }
                }
            }
            // Emptying the list after deletion means a later startClean finds no groups until a
            // scan or refresh rebuilds items.
            WeChatCleanPresenter.this.items.clear();
            return null;
        }
    }

    public class ScanTask extends AsyncTask<Void, Void, FileDataManager.ScanResult> {

        public FileDataManager.ScanListener scanListener;

        @Override
        @SuppressLint("MissingPermission")
        public FileDataManager.ScanResult doInBackground(Void... args) {
            // onPreExecute has already set scanner by the time this runs; with no view attached
            // the task returns null without scanning.
            if (view != null)
                return scanner.scan(view.getContext());
            return null;
        }

        @Override
        public void onPostExecute(FileDataManager.ScanResult result) {
            super.onPostExecute(result);
            if (view == null) return;
            //估算并模拟估算出来的结果
            long addScanned = estimateWechatSize();
            // The estimate is added on top of the bytes counted per file, so the final total is
            // the scanned size plus the stored estimate.
            synchronized (WeChatCleanPresenter.this) {
                scannedSize += addScanned;
            }

            // Pushes the final total to the view before the scan is marked finished and the item
            // list is shown.
            showScanning("");
            view.finishScan();
            view.startCountdown();
            view.showItems(WeChatCleanPresenter.this.buildItems(result));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before doInBackground, so the scanner and its listener are
            // in place before the scan starts.
            scanner = FileDataManager.getInstance();
            scanListener = new FileDataManager.ScanListener() {
                @Override
                public void onFileScanned(File file) {
                    synchronized (WeChatCleanPresenter.this) {
                        // Each scanned file adds its length to the shared total; the handler
                        // message then refreshes the size display on the main looper.
                        scannedSize += file.length();
                    }
                    handler.sendMessage(handler.obtainMessage(MSG_SCAN_TEXT, file.getPath()));
                }
            };
            scanner.addScanListener(scanListener);
        }
    }

    /**
     * Replaces items with a new list, and a null result gives an empty list. Otherwise it adds up
     * to two groups, each only if it got children, then a titleless expanded group as an end
     * marker whenever at least one group was added. All groups and children start selected, and
     * the view's strings are read, so a view must be attached.
     */
    private List<SelectGroup> buildItems(FileDataManager.ScanResult result) {
        items = new ArrayList<>();

        if (result == null) {
            //出错了
            return items;
        }

        ItemContainer wxRubbish = new ItemContainer();
        wxRubbish.setTitle(view.getString(R.string.feel_clean));
        wxRubbish.setSelected(true);

        FileListItem wxRTrash = new FileListItem();
        wxRTrash.setIconRes(R.drawable.icon_lajiwenjian);
        wxRTrash.setSelected(true);
        wxRTrash.setTitle(view.getString(R.string.wechat_rubish));
        wxRTrash.setFolderName(view.getString(R.string.no_chat_feel_clean));
        // This child's size is the stored estimate, not a scanned value. It appears only when that
        // estimate is above zero, for example after estimateWechatSize has stored 50 MB.
        long lastSize = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication())
                .getLong(sizeKey, 0);
        wxRTrash.setTime(lastSize);
        if (lastSize > 0) {
            wxRubbish.addChild(wxRTrash);
        }

        if (!ListUtils.isEmptyList(result.getMiniProgramFiles())) {
            // 小程序
            FileListItem miniProgram = new FileListItem();
            miniProgram.setIconRes(R.drawable.icon_xiaochengxu);
            miniProgram.setSelected(true);
            miniProgram.setTitle(view.getString(R.string.mini_program_clean));
            miniProgram.setFolderName(view.getString(R.string.no_chat_feel_clean));
            miniProgram.setTime(result.getMiniProgramSize());
            miniProgram.setFiles(result.getMiniProgramFiles());
            wxRubbish.addChild(miniProgram);
        }

        if (!ListUtils.isEmptyList(wxRubbish.getChildren())) {
            items.add(wxRubbish);
        }

        // Children are added in the order video, image, file, voice; each helper adds nothing when
        // its lists are empty.
        ItemContainer chatFiles = new ItemContainer();
        chatFiles.setSelected(true);
        chatFiles.setTitle(view.getString(R.string.chat_file));

        //小视频
        addVideoItems(result, chatFiles);

        //图片
        addImageItems(result, chatFiles);

        //文件
        addFileItems(result, chatFiles);

        //音频
        addVoiceItems(result, chatFiles);

        if (!ListUtils.isEmptyList(chatFiles.getChildren())) {
            items.add(chatFiles);
        }

        if (!ListUtils.isEmptyList(items)) {
            ItemContainer expanded = new ItemContainer();
            expanded.setSelected(true);
            expanded.setExpanded(true);
            items.add(expanded);
        }
        return items;
    }

    /**
     * Merges short video, video and video cache files into one child whose size is the sum of the
     * three reported sizes, e.g. 10 MB + 30 MB + 5 MB shows 45 MB.
     */
    private void addVideoItems(FileDataManager.ScanResult result, SelectGroup item) {
        List<File> videos = new ArrayList<>();
        if (!ListUtils.isEmptyList(result.getShortVideoFiles())) {
            videos.addAll(result.getShortVideoFiles());
        }
        if (!ListUtils.isEmptyList(result.getVideoFiles())) {
            videos.addAll(result.getVideoFiles());
        }
        if (!ListUtils.isEmptyList(result.getVideoCacheFiles())) {
            videos.addAll(result.getVideoCacheFiles());
        }
        if (!ListUtils.isEmptyList(videos)) {
            FileListItem videoItem = new FileListItem();
            videoItem.setTitle(view.getString(R.string.wechat_little_video));
            videoItem.setFolderName(view.getString(R.string.click_mgr_little_video));
            videoItem.setSelected(true);
            videoItem.setIconRes(R.drawable.icon_shipin);
            videoItem.setFiles(videos);
            videoItem.setTime(result.getShortVideoSize() + result.getVideoSize() + result.getVideoCacheSize());
            item.addChild(videoItem);
        }
    }

    private void addVoiceItems(FileDataManager.ScanResult result, SelectGroup item) {
        if (!ListUtils.isEmptyList(result.getVoiceFiles())) {
            FileListItem voice = new FileListItem();
            voice.setFiles(result.getVoiceFiles());
            voice.setIconRes(R.drawable.icon_yinpin);
            voice.setSelected(true);
            voice.setTitle(view.getString(R.string.chat_voice));
            voice.setFolderName(view.getString(R.string.click_mgr_voice));
            voice.setTime(result.getVoiceSize());
            item.addChild(voice);
        }
    }

    /**
     * Same merge as addVideoItems for the image, image cache and thumbnail lists, summing their
     * three sizes.
     */
    private void addImageItems(FileDataManager.ScanResult result, SelectGroup item) {
        List<File> videos = new ArrayList<>();
        if (!ListUtils.isEmptyList(result.getImageFiles())) {
            videos.addAll(result.getImageFiles());
        }
        if (!ListUtils.isEmptyList(result.getImageCacheFiles())) {
            videos.addAll(result.getImageCacheFiles());
        }

        if (!ListUtils.isEmptyList(result.getThumbFiles())) {
            videos.addAll(result.getThumbFiles());
        }
        if (!ListUtils.isEmptyList(videos)) {
            FileListItem videoItem = new FileListItem();
            videoItem.setTitle(view.getString(R.string.chat_image));
            videoItem.setFolderName(view.getString(R.string.click_mgr_chat_image));
            videoItem.setSelected(true);
            videoItem.setIconRes(R.drawable.icon_tupian);
            videoItem.setFiles(videos);
            videoItem.setTime(result.getImageSize() + result.getImageCacheSize() + result.getThumbSize());
            item.addChild(videoItem);
        }
    }

    private void addFileItems(FileDataManager.ScanResult result, SelectGroup item) {
        if (!ListUtils.isEmptyList(result.getReceivedFiles())) {
            FileListItem file = new FileListItem();
            file.setFiles(result.getReceivedFiles());
            file.setIconRes(R.drawable.icon_wenjian);
            file.setSelected(true);
            file.setTitle(view.getString(R.string.received_file));
            file.setFolderName(view.getString(R.string.click_mgr_file));
            file.setTime(result.getReceivedFileSize());
            item.addChild(file);
        }
    }


    /**
     * Int arithmetic: toBytes(1024) is 1073741824, still within int range, but an mb of 2048 or
     * more overflows.
     */
    public int toBytes(int mb) {
        return mb * 1024 * 1024;
    }

    private long estimateWechatSize() {
        long lastPeekTime = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).getLong(appKey, 0);
        long duration = System.currentTimeMillis() - lastPeekTime;
        long minutes = duration / 1000 / 60;
        long lastSize = PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).getLong(sizeKey, 0);
        // t is 1 on the first run, when no time is stored. Later it is the elapsed minutes modulo
        // 10, so 23 minutes gives 3, while 10 or 20 minutes give 0 and no growth.
        int t = lastPeekTime <= 0 ? 1 : (int) (minutes % 10);
        //未到1G时继续累加
        if (lastSize < toBytes(1024)) {
            // Growth stops once the stored size reaches 1 GB, though one step can carry it past
            // that. Above 500 MB each step adds t times 10 to 20 MB, otherwise t times 40 to 60
            // MB; e.g. 300 MB with t = 3 gains 120 to 180 MB. The int product is at most 9 × 60
            // MB, so it stays in range.
            if (lastSize > toBytes(500)) {
                lastSize += t * randomInt(toBytes(10), toBytes(20));
            } else {
                lastSize += t * randomInt(toBytes(40), toBytes(60));
            }
        }
        // Both the new size and the current time are saved so the next call grows from here; the
        // returned value is the full stored size, not the increment.
        PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).edit()
                .putLong(sizeKey, lastSize).apply();
        PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).edit()
                .putLong(appKey, System.currentTimeMillis()).apply();

        return lastSize;
    }

    private int randomInt(int min, int max) {
        // Returns a value in [min, max); max must be greater than min, since nextInt needs a
        // positive bound. A new Random is built on each call.
        return new Random().nextInt(max - min) + min;
    }

}
