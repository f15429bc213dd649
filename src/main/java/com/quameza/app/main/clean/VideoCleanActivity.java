/*
 * Scans storage for short-video files and cache junk, animates a running size total while found
 * paths stream in, then lets the user choose which groups to delete and opens a result screen. The
 * scanner's listener callbacks only record results and post Messages with random delays to the
 * handler. The handler alone updates views and advances totalSize during the scan. On
 * MSG_SCAN_FINISH it sets scanDone and either opens the result screen at once or runs the end
 * animation and swaps in the expandable result list. selectedPaths starts out holding every
 * scanned path and is then toggled per group by the result adapter's callbacks. The button first
 * starts the scan and, after scanDone, deletes the selected paths, with onCleanFinished leading to
 * the result screen.
 */
package com.quameza.app.main.clean;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import f.d.a.k.AppContext;
import app.clean.video.VideoCleanChildItem;
import app.clean.video.VideoCleanGroup;
import app.filescan.FileScanListener;
import app.filescan.FileScanManager;
import app.tools.PermissionUtils;
import app.tools.StorageUtils;
import app.ui.base.AnimatedBaseActivity;
import app.expandable.adapter.ExpandableAdapter;

import cm.lib.utils.UtilsLog;
import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.clean.adapter.ExAdapter;
import com.quameza.app.main.clean.adapter.VideoCleanAdapter;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.ScanView;

import java.util.ArrayList;
import java.util.List;

public class VideoCleanActivity extends AnimatedBaseActivity {


    @BindView(R.id.scan_view)
    public ScanView mScanView;
    @BindView(R.id.tv_value)
    public TextView mTvValue;
    @BindView(R.id.tv_unit)
    public TextView mTvUnit;
    @BindView(R.id.tv_path)
    public TextView mTvPath;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.button)
    public Button mButton;
    @BindView(R.id.tv_symbol_percent)
    public AlignTopTextView mTvSymbolDisk;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;


    /**
     * Set once MSG_SCAN_FINISH is handled; after that, MSG_PATH messages still queued are dropped,
     * the path line is hidden and the button cleans instead of scanning.
     */
    public boolean scanDone = false;
    /**
     * Formatted total as shown on screen, the number text followed by the unit text, captured at
     * scan end and passed to the result screen.
     */
    public String summaryText;


    /**
     * Running size behind the big counter: it grows with each MSG_PATH during the scan, then
     * tracks the selected groups' sizes as the user toggles them.
     */
    public long totalSize = 0;
    public int selectedCount = 0;

    /**
     * Every scanned video and junk path is added as results arrive, so all start selected;
     * cleanSelected passes exactly this list to the scanner.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    public ArrayList<VideoCleanGroup> itemGroups = new ArrayList<>();
    public FileScanManager scanner;
    public long videoSize;
    public List<String> videoList;
    public ExAdapter expandAdapter;

    public long junkSize;

    public VideoCleanAdapter videoAdapter;
    public List<String> junkList;

    /**
     * Message codes for the handler: one per found file, one per finished category and one that
     * ends the scan.
     */
    public static final int MSG_PATH = 999;
    public static final int MSG_VIDEO_DONE = 1001;
    public static final int MSG_CACHE_DONE = 1002;
    public static final int MSG_SCAN_FINISH = 1003;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Path updates count only while scanning; the size in each message is added to
            // totalSize before the counter animates toward it.
            if (!scanDone && msg.what == MSG_PATH) {
                if (mTvPath == null || msg.obj == null) {
                    return;
                }
                Bundle info = (Bundle) msg.obj;
                String path = info.getString("path", "");
                long dang_qian_shao_miao_file_size = info.getLong("size");

                totalSize += dang_qian_shao_miao_file_size;

                if (mTvPath != null)
                    mTvPath.setText(path);

                animateProgress();

            } else if (msg.what == MSG_VIDEO_DONE) {
                // Rows 2, 1 and 0 of the scan list are refreshed as video, cache and whole-scan
                // results land, with false as the change payload.
                videoAdapter.notifyItemChanged(2, false);


            } else if (msg.what == MSG_CACHE_DONE) {
                videoAdapter.notifyItemChanged(1, false);

            } else if (msg.what == MSG_SCAN_FINISH) {
                videoAdapter.notifyItemChanged(0, false);

                try {
                    if (mTvPath != null) {
                        mTvPath.setText("");
                    }

                    if (mButton != null) {
                        mButton.setText(getString(R.string.li_ji_clean));
                    }
                    mButton.setEnabled(true);
                    mButton.invalidate();
                    scanDone = true;
                    summaryText = mTvValue.getText().toString().trim() + mTvSymbolDisk.getText().toString().trim();
                    mScanView.stop();
                    // With nothing found (total under 1) the result screen opens at once and the
                    // result list is never built; otherwise the end animation runs and the result
                    // list is built below.
                    if (totalSize < 1) {
                        navigateToResult();
                        return;
                    } else {
                        startScanEndAnimation(mClRoot, mScanView, true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                animateProgress();
                initAdapter();
            }
            // Runs for every message once scanDone is set, so the path line is hidden as soon as
            // the finish message is handled and stays hidden.
            if (scanDone) {
                TextView textView = mTvPath;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }


        }
    };


    /**
     * Deletion itself is done by the scanner; its onCleanFinished callback then opens the result
     * screen.
     */
    private void cleanSelected() {
        if (selectedPaths != null) {
            scanner.cleanFiles(this, selectedPaths);
        }
    }

    /**
     * Appends one group whose two children show the video and junk totals formatted by
     * StorageUtils, with summaryText as the group's text; initAdapter calls it after the sizes and
     * summary are set.
     */
    private void buildItems() {
        if (null == itemGroups) {
            itemGroups = new ArrayList<>();
        }
        ArrayList<VideoCleanChildItem> children = new ArrayList<>();

        children.add(
                new VideoCleanChildItem(
                        getString(R.string.video_short_title),
                        (R.drawable.icon_shipinhuancun),
                        getString(R.string.junk_cache_desc),
                        StorageUtils.formatSize(videoSize, true),
                        true
                )
        );

        children.add(
                new VideoCleanChildItem(
                        getString(R.string.junk_file_title),
                        (R.drawable.icon_lajiwenjian),
                        getString(R.string.junk_cache_desc),
                        StorageUtils.formatSize(junkSize, true),
                        true
                )
        );


        final VideoCleanGroup junk = new VideoCleanGroup(children, summaryText);
        itemGroups.add(junk);
    }

    /**
     * Requires both counter views to be bound; it refreshes summaryText from them, launches the
     * result screen with it, then leaves through onBackPressed, which also cancels the scanner and
     * clears queued messages.
     */
    private void navigateToResult() {
        if (mTvValue != null && mTvSymbolDisk != null) {
            CourseAnimActivity.launchWithSize(VideoCleanActivity.this, 7, summaryText = mTvValue.getText().toString().trim() + mTvSymbolDisk.getText().toString().trim());
            onBackPressed();
        }
    }

    /**
     * Disables the button until MSG_SCAN_FINISH re-enables it. Only reset=true clears the
     * scanner's state and restarts it; otherwise the list and scan animation are just refreshed.
     * Without a scanner the button stays disabled and nothing else happens.
     */
    private void startScan(boolean reset) {

        if (mButton != null) {
            mButton.setEnabled(false);
        }
        if (scanner == null) {
            return;
        }
        //开始扫描，重置列表状态
        if (videoAdapter != null) {
            videoAdapter.setItems(scanner.getCleanItems());
        }
        if (reset){
            scanner.resetState();
            scanner.startScan(System.currentTimeMillis());
        }

        if (mScanView != null) {
            mScanView.start();
        }
    }

    /**
     * Drops everything up to and including the first "/" until fewer than 70 characters remain or
     * no "/" is left. A long "/storage/emulated/0/..." first becomes "storage/emulated/0/...",
     * then "emulated/0/...", and so on.
     */
    private String shortenPath(String path) {
        // With no "/" at all, indexOf gives -1, so the whole string comes back unchanged; each
        // recursive call removes one segment, so the depth is bounded by the number of slashes.
        String subPath = path.substring(path.indexOf("/") + 1);
        return subPath.length() < 70 || !subPath.contains("/") ? subPath : shortenPath(subPath);
    }

    // Builds the result list and wires child toggling and "check all" to the selection and total size
    private void initAdapter() {
        buildItems();
        (expandAdapter = new ExAdapter(this, itemGroups)).setOnItemClickListener(
                new ExpandableAdapter.OnItemClickListener<VideoCleanGroup, VideoCleanChildItem>() {
                    @Override
                    public void onChildClick(VideoCleanGroup group, VideoCleanChildItem child, int position) {
                        if (selectedPaths == null) {
                            return;
                        }
                        boolean allChecked = true;
                        // Position 1 toggles every video path and position 2 every junk path as a
                        // block: if all are already selected they are removed and their size
                        // subtracted, otherwise all are added and the size added. With videoSize
                        // 500 and junkSize 300 all selected, totalSize 800 drops to 300, and a
                        // second tap brings it back to 800.
                        if (position == 1) {
                            if (selectedPaths.containsAll(videoList)) {
                                selectedPaths.removeAll(videoList);
                                totalSize -= videoSize;
                            } else {
                                selectedPaths.addAll(videoList);
                                totalSize += videoSize;
                            }
                        } else if (position == 2) {
                            if (selectedPaths.containsAll(junkList)) {
                                selectedPaths.removeAll(junkList);
                                totalSize -= junkSize;
                            } else {
                                selectedPaths.addAll(junkList);
                                totalSize += junkSize;
                            }
                        }
                        // Clamps at zero so the counter never shows a negative size.
                        if (totalSize < 0) {
                            totalSize = 0;
                        }
                        animateProgress();
                        // The child's check mark flips after the sizes change, then the group is
                        // marked checked only if every child is checked.
                        child.setChecked(!child.isChecked());
                        List<VideoCleanChildItem> children = group.getChildren();
                        if (children != null && children.size() > 0) {
                            for (VideoCleanChildItem item : children) {
                                if (!item.isChecked()) {
                                    allChecked = false;
                                }
                            }
                        }
                        if (group != null) {
                            group.setChecked(allChecked);
                        }
                        if (expandAdapter != null) {
                            expandAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onGroupViewClick(VideoCleanGroup group, View view, int position) {}

                    @Override
                    public boolean onInterceptGroupClick(VideoCleanGroup group, int position) {
                        return false;
                    }

                    @Override
                    public void onGroupClick(VideoCleanGroup group, int position) {}

                    @Override
                    public boolean onGroupExpandChange(VideoCleanGroup group, boolean expanded, int position) {
                        return false;
                    }
                });
        expandAdapter.setListener(new ExAdapter.SelectListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                if (selectedPaths != null) {
                    selectedPaths.clear();
                } else {
                    selectedPaths = new ArrayList<>();
                }
                if (!checked) {
                    selectedPaths.addAll(junkList);
                    selectedPaths.addAll(videoList);
                    totalSize = junkSize + videoSize;
                } else {
                    totalSize = 0;
                }
                expandAdapter.setAllSelected(checked);
                animateProgress();
            }
        });
        if (mRecyclerView != null) {
            // Replaces the scan-progress adapter installed in init.
            mRecyclerView.setAdapter(expandAdapter);
        }
    }

    public FileScanListener scanListener = new FileScanListener() {


        @Override
        public void onVideoScanned(long videoSize, List<String> videoList) {
            VideoCleanActivity.this.videoList = videoList;
            if (selectedPaths != null) {
                selectedPaths.addAll(VideoCleanActivity.this.videoList);
            }

            VideoCleanActivity.this.videoSize = videoSize;

            Message message = Message.obtain();
            message.what = MSG_VIDEO_DONE;
            long delay = (long) (Math.random() * 3000);

            handler.sendMessageDelayed(message, delay);


            Message message2 = Message.obtain();
            message2.what = MSG_SCAN_FINISH;


            delay += (long) (Math.random() * 2000);
            handler.sendMessageDelayed(message2, delay);

        }

        @Override
        public void onCacheScanned(long cacheSize, List<String> junkList) {
            VideoCleanActivity.this.junkList = junkList;
            if (selectedPaths != null) {
                selectedPaths.addAll(VideoCleanActivity.this.junkList);
            }
            junkSize = cacheSize;

            Message message = Message.obtain();
            message.what = MSG_CACHE_DONE;
            long delay = (long) (Math.random() * 2000);

            handler.sendMessageDelayed(message, delay);
        }

        @Override
        public void onFileFound(String path, long currentSize) {
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("path", shortenPath(path));
            bundle.putLong("size", currentSize);
            message.obj = bundle;
            message.what = MSG_PATH;
            //模拟扫描延迟时间
            long nextInt = (long) (Math.random() * 300);
            handler.sendMessageDelayed(message, nextInt);
        }

        @Override
        public void onCleanFinished() {
            navigateToResult();
        }
    };

    @Override
    public int getTitleResId() {
        return R.string.video_clean_text;
    }

    @Override
    public long getTargetProgress() {
        return totalSize;
    }

    @Override
    public void setProgress(long progress) {
        super.setProgress(progress);
        String[] resultParts = StorageUtils.formatSizeParts(progress);
        if (mTvValue != null && mTvSymbolDisk != null) {
            mTvValue.setText(resultParts[0]);
            mTvSymbolDisk.setText(resultParts[1]);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_clean;
    }

    @Override
    public void init() {
        super.init();
        setStatusBarColor2(R.color.blueMain);
        scanner = AppContext.getCore().createInstance(FileScanManager.class);
        scanner.addListener(scanListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoCleanAdapter(this);
        mRecyclerView.setAdapter(videoAdapter);
        if (!PermissionUtils.hasStoragePermission(this)) {
            startScan(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mScanView != null && mScanView.isRunning()) {
            mScanView.stop();
        }
        if (scanner != null) {
            scanner.cancel();
            scanner.removeListener(scanListener);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        if (scanner != null) {
            scanner.cancel();
            scanner.removeListener(scanListener);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 权限申请的回调方法
     *
     * @param requestCode  回调返回码，由系统通过参数传给该方法
     * @param permissions  传入申请的权限数组
     * @param grantResults 对应上面的权限数组，返回权限授权成功与否结果数组，成功返回0，失败返回-1
     */
    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request codes 100 and 101 both show a toast when any result is nonzero, but only code
        // 100 restarts the scan, and it does so whether or not access was granted.
        if (requestCode == 100 || requestCode == 101) {
            boolean isHasAccess = true;
            for (final Integer grantResult : grantResults) {
                if (grantResult != 0) {
                    isHasAccess = false;
                }
            }
            if (!isHasAccess) {
                try {
                    ToastUtils.show(R.string.has_no_permission_tip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (requestCode == 100) {
                startScan(true);
            }
        }


    }

    @OnClick({R.id.button})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.button) {
            if (scanner == null) {
                return;
            }
            if (!scanDone) {
                startScan(true);
            } else if (!PermissionUtils.hasPendingPermission(this)) {
                cleanSelected();
            } else {
                return;
            }
            UtilsLog.log("shortvideo", "btn_click", null);
        }
    }

}
