/*
 * Scans for removable files, shows each result batch as a titled group in a list, and deletes
 * whatever the user has checked. init builds the GroupAdapter and registers this activity with
 * SelmeVioManager, which then calls onScanStart, onResult and onComplete. Adapter data changes
 * feed updateSelection, which keeps totalSize equal to the checked size and animates the size
 * display toward it. The clean button, wired in onComplete, sends checked items to a background
 * pool for deletion and moves on to CourseAnimActivity.
 */
package com.quameza.app.main.clean;

import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsLog;
import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.ScanView;

import f.d.a.k.AppContext;
import app.selmevio.SelmeVioManager;
import app.clean.item2.CleanGroup;
import app.clean.item2.CleanItem;
import app.clean.item2.CleanItemGroup;
import app.common.lib.ui.expandable.adapter.ChildAdapter;
import app.tools.PermissionUtils;
import app.tools.StorageUtils;
import app.ui.base.AnimatedBaseActivity;
import app.common.lib.ui.list.group.GroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelmeVioActivity extends AnimatedBaseActivity implements SelmeVioManager.SelmeVioListener {

    @BindView(R.id.tv_value)
    public TextView mTvValue;
    @BindView(R.id.tv_symbol_percent)
    public AlignTopTextView mTvSymbolDisk;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.button)
    public Button mButton;
    @BindView(R.id.cl_root)
    public ConstraintLayout mClRoot;
    @BindView(R.id.scan_view)
    public ScanView mScanView;

    @BindView(R.id.fl_item_container)
    public FrameLayout flItemContainer;

    /**
     * Created in init from AppContext; this activity adds itself as a listener there and removes
     * itself in onDestroy.
     */
    public SelmeVioManager scanner;
    public GroupAdapter adapter;
    /**
     * Bytes shown by the size display: refreshTotals sets it to the size of every child,
     * updateSelection to the checked size only, and getTargetProgress returns it.
     */
    public long totalSize;

    private void startScan() {
        scanner.startScan();
    }

    /**
     * Checked items are summed and copied on the UI thread first, so the background task works on
     * its own list rather than on the adapter's groups. Example: checked items of 2 MB and 3 MB
     * give a selectedSize of 5 MB, which is passed formatted to CourseAnimActivity.
     */
    private void cleanSelected() {
        List<CleanGroup> data = adapter.getGroups();
        long selectedSize = 0;
        final List<CleanItem> list = new ArrayList<>();
        for (CleanGroup group : data) {
            for (CleanItem item : group.getChildren()) {
                if (item.isChecked()) {
                    selectedSize += item.getSize();
                    list.add(item);
                }
            }
        }
        // Deleting happens off the UI thread
        CMLibFactory.getInstance().createInstance(ICMThreadPool.class).run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                for (CleanItem item : list) {
                    if (item == null) {
                        continue;
                    }
                    item.delete();
                }
            }
        });
        // finish runs right after the task is queued, so deletion can still be running while the
        // next screen shows the freed size.
        CourseAnimActivity.launchWithSize(SelmeVioActivity.this, 4, Formatter.formatFileSize(SelmeVioActivity.this, selectedSize));
        finish();
    }

    /**
     * With anim true the display animates toward the new total; otherwise setProgress jumps
     * straight to it.
     */
    private void refreshTotals(boolean anim) {
        List<CleanGroup> data = adapter.getGroups();
        totalSize = 0;
        for (CleanGroup group : data) {
            totalSize += group.getChildrenSize();
        }
        if (anim) {
            animateProgress();
        } else {
            setProgress(getTargetProgress());
        }
    }

    /**
     * Runs on every adapter data change and replaces totalSize with the checked size, so the
     * button is disabled once nothing is checked.
     */
    private void updateSelection() {
        long selectedSize = 0;
        for (CleanGroup group : adapter.getGroups()) {
            selectedSize += group.getCheckedSize();
        }
        totalSize = selectedSize;
        animateProgress();
        mButton.setEnabled(totalSize > 0);
    }

    @Override
    public int getTitleResId() {
        return R.string.deep_clean_text;
    }

    @Override
    public long getTargetProgress() {
        return totalSize;
    }

    /**
     * The byte count is split into two display parts: the first goes to mTvValue and the second to
     * mTvSymbolDisk.
     */
    @Override
    public void setProgress(long value) {
        super.setProgress(value);
        String[] disk = StorageUtils.formatSizeParts(value);
        mTvValue.setText(disk[0]);
        mTvSymbolDisk.setText(disk[1]);
    }

    @Override
    public void onComplete() {
        UtilsLog.log("deep_clean", "search", null);
        startScanEndAnimation(mClRoot, mScanView, totalSize > 0);
        mScanView.stop();
        mButton.setText(R.string.clean);
        mButton.setEnabled(totalSize > 0);
        // The click listener is attached only after scanning ends; a click stops early when
        // PermissionUtils.isDenied reports true.
        mButton.setOnClickListener(view -> {
            UtilsLog.log("deep_clean", "button_click", null);
            if (PermissionUtils.isDenied(this)) {
                return;
            }
            cleanSelected();
        });
    }

    @Override
    public void onScanStart() {
        mScanView.start();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_boost;
    }

    /**
     * Each batch becomes one new group: type 0 is titled big files, 1 APKs and 2 logs, while any
     * other type is still added, with no title set here.
     */
    @Override
    public void onResult(int type, List<CleanItem> list) {
        CleanGroup group = new CleanItemGroup();
        group.addChildren(list);
        switch (type) {
            case 1:
                group.setTitle(getString(R.string.title_apks));
                break;
            case 2:
                group.setTitle(getString(R.string.title_log));
                break;
            case 0:
                group.setTitle(getString(R.string.title_big_file));
                break;
        }
        adapter.addGroup(group);
    }

    @Override
    public void init() {
        super.init();
        setStatusBarColor2(R.color.blueMain);
        scanner = AppContext.getInstance().createInstance(SelmeVioManager.class);
        adapter = new GroupAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnDataChangedListener(() -> updateSelection());
        mRecyclerView.setAdapter(adapter);
        // Child rows inflate R.layout.empty and bind nothing.
        adapter.setChildAdapter(new ChildAdapter() {
            @Override
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false));
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder) {

            }
        });
        scanner.addListener(this);
        refreshTotals(true);
        // The scan starts here only when PermissionUtils.isGranted returns false; otherwise only a
        // granted result for request code 100 starts it.
        if (!PermissionUtils.isGranted(this)) {
            startScan();
        }
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy before these fields were set; removing the listener
        // stops the scanner from calling back into a destroyed activity.
        if (mScanView != null)
            mScanView.stop();
        if (scanner != null)
            scanner.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 100 and 101 share the check: any non-granted entry fails it, and an empty results
        // array leaves it true. Example: [PERMISSION_GRANTED, PERMISSION_DENIED] breaks at the
        // second entry and shows the toast. A grant starts a scan for 100 only.
        switch (requestCode) {
            case 100:
            case 101:
                boolean isGranted = true;
                for (Integer result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                        break;
                    }
                }
                if (!isGranted) {
                    try {
                        ToastUtils.show(R.string.has_no_permission_tip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (requestCode == 100) {
                        startScan();
                    }
                }
                break;
        }
    }
}
