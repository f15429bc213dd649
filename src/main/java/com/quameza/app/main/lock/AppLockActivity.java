/*
 * Shows a gesture lock screen that either records a new pattern or checks an entered one against
 * the stored password. The caller picks the mode through the EXTRA_STATUS extra and can add the
 * package of a locked app. init reads these and gets an AppLockApi. It then passes the mode to the
 * GestureLockView, registers LockListener, and in verify mode replaces the title with the app's
 * icon and name. LockListener handles the view's callbacks: it compares patterns, saves a new
 * password, switches the header between setup and confirm, and finishes the activity after a
 * pattern is set or unlocked.
 */
package com.quameza.app.main.lock;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cm.lib.utils.UtilsApp;
import cm.logic.utils.ToastUtils;
import cm.scene2.utils.UtilsNotification;

import com.quameza.app.R;
import com.quameza.app.view.GestureLockView;

import f.d.a.k.AppContext;
import app.lock.manage.AppLockApi;
import app.report.AppLockLogger;
import app.tools.StringUtils;
import app.ui.base.BaseActivity;

public class AppLockActivity extends BaseActivity {
    /**
     * init passes status unchanged to GestureLockView.setLockViewStatus, so that view reads these
     * values as its own status codes.
     */
    public static final int MODE_CONFIRM = 2;
    public static final int MODE_RESET = 4;
    public static final int MODE_SETUP = 1;
    public static final int MODE_VERIFY = 3;
    public static final String EXTRA_STATUS = "APP_LOCK_STATUS";
    public static final String EXTRA_PACKAGE_NAME = "APP_LOCK_PACKAGE_NAME";
    /**
     * Created in init before LockListener is registered, so the callbacks find it already set.
     */
    public AppLockApi appLockApi;
    /**
     * Starts as MODE_SETUP. init() overwrites it from the intent and keeps MODE_SETUP when the
     * extra is absent.
     */
    public int status = MODE_SETUP;
    /**
     * Package of the app being guarded, read from EXTRA_PACKAGE_NAME. It is null when the caller
     * sends no package, and showAppInfo then keeps the title layout.
     */
    public String packageName;
    @BindView(6074)
    public TextView mTvAppLockHint;
    @BindView(6075)
    public ImageView mIvAppLockIcon;
    @BindView(6076)
    public TextView mTvAppLockName;
    @BindView(6077)
    public TextView mTvAppLockTitle;
    @BindView(6278)
    public GestureLockView mViewLock;

    public class LockListener implements GestureLockView.OnCheckPasswordListener {
        public LockListener() {
        }

        @Override
        public boolean checkPassword(String str) {
            // Returns false when the api is null or the input is empty, so an empty pattern never
            // counts as a match.
            return AppLockActivity.this.appLockApi != null && !StringUtils.isEmpty(str) && str.equals(AppLockActivity.this.appLockApi.getPassword());
        }

        @Override
        public void onPasswordSet(String str) {
            if (AppLockActivity.this.appLockApi != null) {
                // An empty stored password marks the first setup. Only then is completion logged
                // and app_lock_open set to true; a reset just overwrites the password.
                if (StringUtils.isEmpty(AppLockActivity.this.appLockApi.getPassword())) {
                    AppLockLogger.logSecretComplete();
                    PreferenceManager.getDefaultSharedPreferences(AppLockActivity.this).edit().putBoolean("app_lock_open", true).apply();
                }
                AppLockActivity.this.appLockApi.setPassword(str);
                // After saving, opens the lock list through startClearTask and closes this screen.
                AppLockListActivity.startClearTask(AppLockActivity.this);
                AppLockActivity.this.finish();
            }
        }

        @Override
        public void onUnlockSuccess() {
            // Reset mode goes back to the lock list, and verify mode records the package as
            // unlocked through AppLockApi. Every mode then finishes the activity.
            if (AppLockActivity.this.status == MODE_RESET) {
                AppLockListActivity.launchAppLockList(AppLockActivity.this);
            } else if (AppLockActivity.this.status == MODE_VERIFY) {
                AppLockActivity.this.appLockApi.setUnlockedPackage(AppLockActivity.this.packageName);
            }
            AppLockActivity.this.finish();
        }

        @Override
        public void onUnlockFailed() {
            // Only shows a short toast; the mode and header are left unchanged.
            ToastUtils.showShortToast(AppLockActivity.this, "解锁失败,请重新尝试");
        }

        @Override
        public void onFirstInputDone() {
            if (AppLockActivity.this.mTvAppLockHint == null || AppLockActivity.this.mViewLock == null) {
                return;
            }
            // Shows the title and hint again in place of the app icon and name. It then moves the
            // lock view to the confirm step.
            AppLockActivity.this.mTvAppLockTitle.setVisibility(View.VISIBLE);
            AppLockActivity.this.mTvAppLockHint.setVisibility(View.VISIBLE);
            AppLockActivity.this.mIvAppLockIcon.setVisibility(View.GONE);
            AppLockActivity.this.mTvAppLockName.setVisibility(View.GONE);
            AppLockActivity.this.mTvAppLockTitle.setText(R.string.app_lock_confirm_title);
            AppLockActivity.this.mViewLock.setLockViewStatus(GestureLockView.STATUS_CONFIRM);
        }

        @Override
        public void onTooFewPoints() {
            ToastUtils.showShortToast(AppLockActivity.this, "至少连接四个点");
        }

        @Override
        public void onPasswordMismatch() {
            ToastUtils.showShortToast(AppLockActivity.this, "两次输入的密码不一致");
            if (AppLockActivity.this.mTvAppLockHint == null || AppLockActivity.this.mViewLock == null) {
                return;
            }
            // On a mismatch both entries are dropped. The view goes back to setup with the
            // initial title, so the pattern must be drawn twice again.
            AppLockActivity.this.mTvAppLockTitle.setVisibility(View.VISIBLE);
            AppLockActivity.this.mTvAppLockHint.setVisibility(View.VISIBLE);
            AppLockActivity.this.mIvAppLockIcon.setVisibility(View.GONE);
            AppLockActivity.this.mTvAppLockName.setVisibility(View.GONE);
            AppLockActivity.this.mTvAppLockTitle.setText(R.string.app_lock_init_title);
            AppLockActivity.this.mViewLock.setLockViewStatus(GestureLockView.STATUS_SETUP);
        }
    }

    /**
     * Opens the lock screen in verify mode for pkg. FLAG_ACTIVITY_NEW_TASK is added when context
     * is not an Activity, because starting an activity from a non-activity context needs a new
     * task.
     */
    public static void startForPackage(Context context, String pkg) {
        Intent intent = new Intent(context, AppLockActivity.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, pkg);
        intent.putExtra(EXTRA_STATUS, MODE_VERIFY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the same verify intent and launches it at once by sending a PendingIntent with
     * request code 1 and FLAG_UPDATE_CURRENT. It then passes the intent to showNotification. If
     * the PendingIntent is cancelled, the stack trace is printed and the notification is skipped.
     */
    public static void showLockNotification(Context context, String pkg) {
        Intent intent = new Intent(context, AppLockActivity.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, pkg);
        intent.putExtra(EXTRA_STATUS, MODE_VERIFY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent.send();
            UtilsNotification.showNotification(context, intent);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the lock screen in any mode without a package, for example MODE_SETUP from the guide
     * screen. showAppInfo then returns early.
     */
    public static void startWithStatus(Context context, int status) {
        Intent intent = new Intent(context, AppLockActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_app_lock;
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            // A missing extra falls back to MODE_SETUP. Example: startForPackage sends 3 and a
            // package name, so status becomes MODE_VERIFY and packageName is set.
            this.status = getIntent().getIntExtra(EXTRA_STATUS, MODE_SETUP);
            this.packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        }
        this.appLockApi = AppContext.getInstance().createInstance(AppLockApi.class);
        // Only verify mode logs that the lock screen was shown.
        if (this.status == MODE_VERIFY) {
            AppLockLogger.logLockShow();
        }
        // Both steps depend on the status and packageName read above, so they must come after the
        // intent is parsed.
        initLockView();
        showAppInfo();
    }

    // In verify mode, shows the locked app's icon and name instead of the title and hint
    private void showAppInfo() {
        if (this.status != MODE_VERIFY || TextUtils.isEmpty(this.packageName)) {
            return;
        }
        this.mTvAppLockTitle.setVisibility(View.GONE);
        this.mTvAppLockHint.setVisibility(View.GONE);
        this.mIvAppLockIcon.setVisibility(View.VISIBLE);
        this.mTvAppLockName.setVisibility(View.VISIBLE);
        // When no icon is returned, the ImageView keeps its layout default, while the name is set
        // in every case.
        Drawable appIcon = UtilsApp.getAppIcon(this, this.packageName);
        String appName = UtilsApp.getAppName(this, this.packageName);
        if (appIcon != null) {
            this.mIvAppLockIcon.setImageDrawable(appIcon);
        }
        this.mTvAppLockName.setText(appName);
    }

    private void initLockView() {
        // Passes the activity mode to the view unchanged; later steps are switched by the listener
        // callbacks.
        this.mViewLock.setLockViewStatus(this.status);
        this.mViewLock.setOnCheckPasswordListener(new LockListener());
    }
}
