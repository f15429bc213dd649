package com.quameza.app.main.new_clean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsFile;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.view.ScanView;

import app.clean.ui.CleanCategoryItem;
import app.clean.ui.CleanLevelItem;
import app.lib.common.ui.base.tree.TreeAdapter;
import app.lib.common.ui.base.tree.TreeNode;
import app.scan2.ScanCallback;
import app.scan2.ScanManager;
import app.tools.SizeFormatter;
import app.tools.StorageUtils;
import app.ui.base.AnimatedBaseActivity;
import f.d.a.k.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾清理: scans with ScanManager, lists the junk by category with ticks, then deletes the ticked
 * rows and hands the cleaned size to the result animation.
 */
public class JunkCleanActivity extends AnimatedBaseActivity {

    public TextView tvValue;
    public TextView tvUnit;
    public TextView tvPath;
    public RecyclerView recyclerView;
    public Button button;
    public ScanView scanView;
    public ConstraintLayout clRoot;

    public ScanManager scanManager;
    public TreeAdapter adapter;
    public long totalSize;
    public boolean scanDone;

    public static void start(Context context) {
        Intent intent = new Intent(context, JunkCleanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_junk_clean;
    }

    @Override
    public int getTitleResId() {
        return R.string.junk_clean_text;
    }

    @Override
    public long getTargetProgress() {
        return totalSize;
    }

    @Override
    public void setProgress(long progress) {
        super.setProgress(progress);
        String[] parts = StorageUtils.formatSizeParts(progress);
        tvValue.setText(parts[0]);
        tvUnit.setText(parts[1]);
    }

    @Override
    public void init() {
        super.init();
        setStatusBarColor2(R.color.blueMain);
        tvValue = findViewById(R.id.tv_value);
        tvUnit = findViewById(R.id.tv_unit);
        tvPath = findViewById(R.id.tv_path);
        recyclerView = findViewById(R.id.recycler_view);
        button = findViewById(R.id.button);
        scanView = findViewById(R.id.scan_view);
        clRoot = findViewById(R.id.cl_root);

        adapter = new TreeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        button.setEnabled(false);
        button.setOnClickListener(v -> cleanSelected());

        scanManager = AppContext.getInstance().createInstance(ScanManager.class);
        scanManager.addListener(scanCallback);
        if (scanManager.isReady()) {
            onScanComplete();
        } else {
            scanManager.start();
            scanView.start();
        }
    }

    private List<CleanCategoryItem> getResults() {
        synchronized (scanManager.getResults()) {
            return new ArrayList<>(scanManager.getResults());
        }
    }

    private void showResults(boolean cleanSizeOnly) {
        List<CleanCategoryItem> results = getResults();
        long size = 0;
        for (CleanCategoryItem category : results) {
            size += cleanSizeOnly ? category.getCleanSize() : category.getTotalSize();
        }
        totalSize = size;
        adapter.setData(results);
        animateProgress();
    }

    /**
     * Its onStart/onStop would clash with the activity's own, so the callback is a field.
     */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(String path, long size) {
            if (tvPath != null) {
                tvPath.setText(path);
            }
        }

        @Override
        public void onStep(int step) {
            showResults(false);
        }

        @Override
        public void onStop() {
            onScanComplete();
        }

        @Override
        public void onComplete() {
            onScanComplete();
        }

        @Override
        public void onError(String error) {
            onScanComplete();
        }
    };

    private void onScanComplete() {
        if (tvPath == null || scanDone) {
            return;
        }
        scanDone = true;
        scanView.stop();
        tvPath.setVisibility(View.GONE);
        showResults(true);
        // The tick of any row changes the clean size, so the total follows the adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                long size = 0;
                for (CleanCategoryItem category : getResults()) {
                    category.calculateCleanSize();
                    size += category.getCleanSize();
                }
                totalSize = size;
                animateProgress();
                button.setEnabled(totalSize > 0);
            }
        });
        button.setText(R.string.clean);
        button.setEnabled(totalSize > 0);
        startScanEndAnimation(clRoot, scanView, totalSize > 0);
    }

    /**
     * Deletes every ticked leaf on a worker thread (files, caches, empty folders; running apps are
     * stopped), then opens the result animation with the cleaned size.
     */
    private void cleanSelected() {
        List<CleanLevelItem> targets = new ArrayList<>();
        long cleaned = 0;
        for (CleanCategoryItem category : getResults()) {
            category.calculateCleanSize();
            cleaned += category.getCleanSize();
            collectSelected(category.getChildNodes(), targets);
        }
        Context context = getApplicationContext();
        CMLibFactory.getInstance().createInstance(ICMThreadPool.class).run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                for (CleanLevelItem item : targets) {
                    if (item.getType() == CleanCategoryItem.KIND_PACKAGE) {
                        if (am != null) am.killBackgroundProcesses(item.getPackageName());
                    } else if (item.getPath() != null) {
                        UtilsFile.delete(item.getPath(), true);
                    }
                }
            }
        });
        scanManager.removeListener(scanCallback);
        scanManager.reset();
        CourseAnimActivity.launchWithSize(this, 0, SizeFormatter.formatSize(cleaned));
        finish();
    }

    private void collectSelected(List<TreeNode> nodes, List<CleanLevelItem> out) {
        for (TreeNode node : nodes) {
            if (!(node instanceof CleanLevelItem)) continue;
            CleanLevelItem item = (CleanLevelItem) node;
            if (item.getChildCount() > 0) {
                collectSelected(item.getChildNodes(), out);
            } else if (item.getSelectState() != 1) {
                out.add(item);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (scanManager != null) {
            scanManager.removeListener(scanCallback);
        }
        if (scanView != null && scanView.isRunning()) {
            scanView.stop();
        }
        super.onDestroy();
    }
}
