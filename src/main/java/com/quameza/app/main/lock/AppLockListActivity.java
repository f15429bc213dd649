/*
 * Shows the list of apps known to AppLockApi and lets the user lock or unlock each one by tapping
 * its row. init fetches the AppLockApi instance, registers a listener and copies the manager's app
 * list into appInfos. The nested adapter and its rows read appInfos and report taps back to the
 * manager through lockApp and unlockApp. onStart checks the usage-access and overlay permissions
 * each time the page becomes visible, then either shows the permission guide dialog or starts
 * monitoring. The three static methods open this page from any Context.
 */
package com.quameza.app.main.lock;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cm.lib.utils.UtilsApp;
import cm.logic.utils.ToastUtils;
import cm.scene2.utils.UtilsNotification;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

import f.d.a.k.AppContext;
import app.lock.manage.AppInfo;
import app.lock.manage.AppLockApi;
import app.lock.manage.AppLockListener;
import app.report.AppLockLogger;
import app.tools.PermissionUtils;
import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用锁列表页面
 */
public class AppLockListActivity extends BaseActivity {

    /**
     * Key in the default SharedPreferences. It is absent until the first visit, and getBoolean
     * then defaults to true, so the hint toast shows once and the key is stored as false.
     */
    public static final String FIRST_OPEN_KEY = "IS_FIRST_OPEN_LOCK_LIST_PAGE";

    @BindView(R.id.my_toolbar)
    public MyToolbar mMyToolbar;
    @BindView(R.id.view_recycler)
    public RecyclerView mViewRecycler;

    /**
     * List that backs the adapter. The first load and onListUpdated both refill this same list and
     * then notify the adapter, so the adapter keeps no copy of its own.
     */
    public List<AppInfo> appInfos = new ArrayList<>();
    public AppLockApi appLockManager;
    public AppLockListener lockObserver;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, such as a Service
     * or the application context. Android will not start an activity from such a context without
     * that flag.
     */
    public static void launchAppLockList(Context context) {
        Intent intent = new Intent(context, AppLockListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A null context returns at once. The PendingIntent uses request code 2 with
     * FLAG_UPDATE_CURRENT, so a repeat call updates the existing pending intent instead of making
     * a second one, and it is sent right away. A cancelled pending intent is only printed. The
     * same intent is then passed to UtilsNotification.showNotification.
     */
    public static void launchFromNotification(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppLockListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        UtilsNotification.showNotification(context, intent);
    }

    public static void startClearTask(Context context) {
        Intent intent = new Intent(context, AppLockListActivity.class);
        // setFlags replaces any earlier flags, so NEW_TASK is added afterwards. CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance of this page and removes the activities above it,
        // rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_app_lock_list;
    }

    @Override
    public void init() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // apply writes to disk in the background, but the in-memory value turns false at once, so
        // reopening the page quickly shows no second toast.
        if (sp.getBoolean(FIRST_OPEN_KEY, true)) {
            ToastUtils.showShortToast(this, getString(R.string.app_lock_list_toast_hint));
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(FIRST_OPEN_KEY, false);
            editor.apply();
        }
        // onStart uses guideDialog and appLockManager without null checks, so both must be created
        // here before the page first starts.
        guideDialog = new GuideUseageDialog(this);
        mMyToolbar.setOnRightClickListener(v -> AppLockActivity.startWithStatus(this, AppLockActivity.MODE_SETUP));
        mViewRecycler.setLayoutManager(new LinearLayoutManager(this));
        AppLockAdapter adapter = new AppLockAdapter();
        mViewRecycler.setAdapter(adapter);
        appLockManager = AppContext.getInstance().createInstance(AppLockApi.class);

        // Each list update clears appInfos, refills it with the manager's current list and redraws
        // every row.
        lockObserver = new AppLockListener() {

            @Override
            public void onListUpdated() {
                if (appInfos != null && appLockManager != null) {
                    appInfos.clear();
                    appInfos.addAll(appLockManager.getAppInfos());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPackageChecked(String pkg) {

            }
        };
        appLockManager.addListener(lockObserver);
        appInfos.addAll(appLockManager.getAppInfos());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (appLockManager != null) {
            // Removing the listener stops the manager from holding or calling it after
            // destruction, since it references this page's list and adapter.
            appLockManager.removeListener(lockObserver);
        }
        super.onDestroy();
    }

    public GuideUseageDialog guideDialog;

    @Override
    public void onStart() {
        super.onStart();
        // Both the usage-access and overlay permissions are required, so missing either one shows
        // the guide dialog and logs the event. Because this check runs on every onStart, coming
        // back after granting both permissions hides the dialog and starts monitoring.
        if (!PermissionUtils.hasUsagePermission(this) || !PermissionUtils.hasOverlayPermission(this)) {
            guideDialog.show(true, false);
            AppLockLogger.logPermissionShow();
        } else {
            guideDialog.dismiss();
            appLockManager.startMonitor();
        }
    }


    public class AppLockAdapter extends RecyclerView.Adapter<ItemViewHolder> {


        @Override
        public int getItemCount() {
            // Reports zero rows when the list is null.
            return appInfos == null ? 0 : appInfos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            final AppInfo appInfo = appInfos.get(position);
            if (appInfo == null) {
                return;
            }
            // A null icon is set explicitly so that a recycled row does not keep the icon of the
            // app it showed before.
            holder.selectView.setSelected(appInfo.isLocked());
            holder.titleView.setText(appInfo.getAppName());
            Drawable appIcon = UtilsApp.getAppIcon(holder.itemView.getContext(), appInfo.getPackageName());
            if (appIcon != null) {
                holder.iconView.setImageDrawable(appIcon);
            } else {
                holder.iconView.setImageDrawable(null);
            }
            // The tap flips the AppInfo flag and the row's selected state at once, then tells the
            // manager and shows the lock or unlock toast with the app name. The row does nothing
            // while appLockManager is null.
            holder.itemView.setOnClickListener(v -> {
                if (appLockManager != null) {
                    if (appInfo.isLocked()) {
                        appInfo.setLocked(false);
                        holder.selectView.setSelected(false);
                        appLockManager.unlockApp(appInfo);
                        ToastUtils.showShortToast(AppLockListActivity.this, String.format(getString(R.string.app_lock_list_toast_unlock), appInfo.getAppName()));
                    } else {
                        appInfo.setLocked(true);
                        holder.selectView.setSelected(true);
                        appLockManager.lockApp(appInfo);
                        ToastUtils.showShortToast(AppLockListActivity.this, String.format(getString(R.string.app_lock_list_toast_lock), appInfo.getAppName()));
                    }
                }
            });
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_lock, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding does not search for them
     * again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public ImageView selectView;
        public TextView titleView;
        public View lineView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_item_icon);
            selectView = itemView.findViewById(R.id.iv_item_select);
            titleView = itemView.findViewById(R.id.tv_item_title);
            lineView = itemView.findViewById(R.id.view_item_line);
        }
    }
}
