/*
 * Shows a list of installed apps to uninstall. The list is filled by a RepairApi manager that
 * reports through RepairListener callbacks. init builds the listener, registers it in initData,
 * and then either shows the manager's cached items or starts a pass and waits for callbacks. Each
 * callback copies the manager's whole list into the adapter and then notifies the change: a full
 * refresh, or a single inserted or removed row. onDestroy unregisters the listener.
 */
package com.quameza.app.main.appmanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameza.app.R;

import f.d.a.k.AppContext;
import app.repair.list.RepairApi;
import app.repair.list.RepairListener;
import app.clean.item.AppActions;
import app.report.AppManagerLogger;
import app.ui.appmanager.AppUninstallAdapter;
import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Uninstall List Page.
 */
public class UninstallAppActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;
    public RepairListener listener;
    public AppUninstallAdapter adapter;
    public RepairApi appManager;

    public static void launch(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, UninstallAppActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_uninstall;
    }

    @Override
    public void init() {
        setupStatusBar();
        // initListener has to run first. Otherwise initData would register a null listener.
        initListener();
        initData();
    }

    private void initData() {
        appManager = AppContext.getInstance().createInstance(RepairApi.class);
        appManager.addListener(listener);
        appManager.stopRepair();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts empty. Every later update replaces its data with the manager's list.
        adapter = new AppUninstallAdapter(new ArrayList(), this);
        mRecyclerView.setAdapter(adapter);
        List<AppActions> list = appManager.getRepairItems();
        // A null or empty list starts a pass. The progress bar then stays up until onRepairStart
        // calls showList.
        if (null != list && list.size() > 0) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            showList(list);
        } else {
            appManager.startAllRepairs();
        }
    }

    private void initListener() {
        listener = new RepairListener() {
            @Override
            public void onRepairStart() {
                showList(appManager.getRepairItems());
            }

            @Override
            public void onRepairProgress(List<AppActions> list, int itemPos) {
                insertItemAt(list, itemPos);
            }

            @Override
            public void onRepairFinish() {
                updateAdapter(appManager.getRepairItems());
            }

            @Override
            public void onRepairUpdate(List<AppActions> list, int itemPos) {
                removeItemAt(list, itemPos);
            }
        };
    }

    private void setupStatusBar() {
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorMain, null));

    }

    private void showList(List<AppActions> mList) {
        if (null != adapter) {
            adapter.replaceData(mList);
            adapter.notifyDataSetChanged();
        }
        if (null != mRecyclerView) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private void updateAdapter(List<AppActions> mList) {
        if (null != adapter) {
            adapter.replaceData(mList);
            adapter.notifyDataSetChanged();
        }
    }

    private void insertItemAt(List<AppActions> mList, int position) {
        // The whole list is swapped in, but only the row at position is announced as inserted, so
        // the list must already hold the new item at that index.
        adapter.replaceData(mList);
        adapter.notifyItemInserted(position);
        // When the item goes in at the top, the list scrolls there so the new first row is
        // visible.
        if (position == 0) {
            if (null != mRecyclerView) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }

    }

    private void removeItemAt(List<AppActions> mList, int position) {
        adapter.replaceData(mList);
        adapter.notifyItemRemoved(position);
        // Each removal callback is logged as a successful uninstall.
        AppManagerLogger.logUninstall("success");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // appManager is still null if init never ran, so the cleanup is skipped.
        if (null != appManager) {
            appManager.removeListener(listener);
            appManager.refreshItems();
        }
    }
}
