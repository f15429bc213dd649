/*
 * Shows a full-screen lock overlay above another app, asking for a gesture password. The
 * constructor inflates and binds the layout, fetches the mediation manager and AppLockApi, then
 * wires the gesture checker. showForPackage fills in the target app's icon and name, adds the
 * overlay window, and shows or requests an ad in the ad slot. A correct gesture marks the package
 * unlocked and removes the overlay. Home-key and recent-apps broadcasts also remove it once
 * homeKeyReceiver is registered.
 */
package com.quameza.app.core.appLock;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.UtilsApp;
import cm.lib.utils.UtilsSize;
import cm.logic.utils.ToastUtils;
import cm.scene2.utils.UtilsNotification;
import cm.scene2.utils.UtilsWindow;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.quameza.app.R;
import com.quameza.app.view.GestureLockView;
import com.quameza.app.view.MyToolbar;

import f.d.a.k.AppContext;
import app.lock.manage.AppLockApi;
import app.report.AppLockLogger;
import app.tools.AdUtils;
import app.tools.StringUtils;

public class AppLockAlert {

    /**
     * These view fields are filled by ButterKnife.bind in the constructor from activity_app_lock
     * and stay null until then.
     */
    @BindView(R.id.tv_app_lock_title)
    public TextView mTvAppLockTitle;
    @BindView(R.id.tv_app_lock_hint)
    public TextView mTvAppLockHint;
    @BindView(R.id.tv_app_lock_icon)
    public ImageView mIvAppLockIcon;
    @BindView(R.id.tv_app_lock_name)
    public TextView mTvAppLockName;
    @BindView(R.id.view_lock)
    public GestureLockView mViewLock;
    @BindView(R.id.fl_ad)
    public FrameLayout mFlAd;
    @BindView(R.id.my_toolbar)
    public MyToolbar mMyToolbar;

    public Context context;
    public View rootView;

    /**
     * Supplies the stored gesture password and receives the package that was unlocked.
     */
    public AppLockApi lockMgr;
    /**
     * Set by showForPackage, then passed to setUnlockedPackage when the correct gesture is drawn.
     */
    public String lockedPackage;
    public IMediationMgr mediationMgr;
    /**
     * True while the overlay waits for an ad that was not ready at show time. onAdLoaded clears it
     * once that ad is displayed.
     */
    public boolean adShowing = false;

    public AppLockAlert(Context context) {
        super();
        this.context = context;
        rootView = View.inflate(context, R.layout.activity_app_lock, null);
        // Binding must happen before setupGestureLock, which calls methods on mViewLock.
        ButterKnife.bind(this, rootView);
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        lockMgr = AppContext.getInstance().createInstance(AppLockApi.class);
        setupGestureLock();
    }

    public void showForPackage(String packageName) {
        lockedPackage = packageName;
        showAppInfo();
        // hideWindow runs on the same root view before addOverlayView, so a repeated call acts on
        // a view that may already be attached.
        UtilsWindow.hideWindow(context, rootView);
        if (addOverlayView(context, rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) {
            // A ready ad fills mFlAd at once. Otherwise adShowing is set and a new ad is requested
            // for onAdLoaded to show. The requested width is the screen width in dp minus 40: for
            // example, 1080 px at density 3 gives 360 - 40 = 320.
            if (!mediationMgr.showAdView("view_app_lock", mFlAd)) {
                adShowing = true;
                AdUtils.requestAdWithSize(
                        "view_app_lock",
                        "lock",
                        UtilsSize.pxToDp(context, UtilsSize.getScreenWidth(context)) - 40, 0);
            }
        }
        // Logged on every call, even when the overlay window could not be added.
        AppLockLogger.logLockShow();
    }

    /**
     * Exceptions from removing the view or releasing the ad are caught and printed rather than
     * thrown to the caller.
     */
    public void dismiss() {
        try {
            UtilsWindow.hideWindow(context, rootView);
            mediationMgr.releaseAd("view_app_lock");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupGestureLock() {
        // Registers the listener once per instance. It reacts only to the view_app_lock ad key.
        mediationMgr.addListener(mediationListener);
        mViewLock.setLockViewStatus(3);
        mViewLock.setOnCheckPasswordListener(new GestureLockView.CheckPasswordListener() {
            @Override
            public boolean checkPassword(String password) {
                // Rejects the attempt when the manager is null or the input is empty. Otherwise
                // the drawn pattern string must exactly equal the stored password.
                return (null != lockMgr) && !StringUtils.isEmpty(password) && password.equals(lockMgr.getPassword());
            }

            @Override
            public void onUnlock() {
                // The package is recorded in AppLockApi before dismiss removes the overlay and
                // releases the ad.
                lockMgr.setUnlockedPackage(lockedPackage);
                dismiss();
            }

            @Override
            public void onCheckFailed() {
                // Shows a failure toast and leaves the overlay up for another attempt.
                ToastUtils.show("解锁失败,请重新尝试");
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onInput(String password) {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onClear() {

            }
        });
    }

    private void showAppInfo() {
        // With no package set, the default title and hint are left as laid out.
        if (TextUtils.isEmpty(lockedPackage)) {
            return;
        }
        mTvAppLockTitle.setVisibility(View.GONE);
        mTvAppLockHint.setVisibility(View.GONE);
        mIvAppLockIcon.setVisibility(View.VISIBLE);
        mTvAppLockName.setVisibility(View.VISIBLE);
        // INVISIBLE hides the toolbar but keeps its space in the layout.
        mMyToolbar.setVisibility(View.INVISIBLE);

        Drawable iconDrawable = UtilsApp.getAppIcon(context, lockedPackage);
        String appName = UtilsApp.getAppName(context, lockedPackage);

        // A null icon leaves whatever image the view already had, such as one from an earlier
        // package.
        if (null != iconDrawable) {
            mIvAppLockIcon.setImageDrawable(iconDrawable);
        }

        mTvAppLockName.setText(appName);
    }

    /**
     * Dismisses the overlay only when ACTION_CLOSE_SYSTEM_DIALOGS carries the reason homekey or
     * recentapps; other reasons are ignored. It takes effect only after registerHomeKeyReceiver.
     */
    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    if (TextUtils.equals(android.content.Intent.ACTION_CLOSE_SYSTEM_DIALOGS, action)) {
                        String reason = intent.getStringExtra("reason");
                        if (TextUtils.equals(reason, "recentapps")
                                || TextUtils.equals(reason, "homekey")) {
                            dismiss();
                        }
                    }
                }
            }
        }
    };

    /**
     * Opens the home screen through a PendingIntent and then posts a notification with the same
     * intent. If the PendingIntent was cancelled, it falls back to startActivity. Any other
     * exception is swallowed silently.
     */
    private void goHome() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT).send();
                UtilsNotification.showNotification(context, intent);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
                context.startActivity(intent);
            }
            Log.i("appdev", "home");
        } catch (Exception e) {
        }
    }

    private void registerHomeKeyReceiver() {
        try {
            IntentFilter homeFilter = new IntentFilter();
            homeFilter.addAction(android.content.Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // Registration errors are printed rather than thrown.
            context.registerReceiver(homeKeyReceiver, homeFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Shows the waiting ad once it loads. Each time an ad is displayed, it requests the next one
     * at the same width, so one can be ready for the next show.
     */
    public IMediationMgrListener mediationListener = new SimpleMediationMgrListener() {
        @Override
        public void onAdLoaded(IMediationConfig config, Object data) {
            super.onAdLoaded(config, data);
            // Loads for other ad keys, or loads that arrive while nothing is waiting, are ignored.
            // adShowing stays true if showAdView still fails.
            if (adShowing && TextUtils.equals(config.getAdKey(), "view_app_lock")) {
                if (mediationMgr.showAdView("view_app_lock", mFlAd)) {
                    adShowing = false;
                }
            }
        }

        @Override
        public void onAdImpression(IMediationConfig config, Object ad) {
            super.onAdImpression(config, ad);
            if (TextUtils.equals(config.getAdKey(), "view_app_lock")) {
                AdUtils.requestAdWithSize(
                        "view_app_lock",
                        "lock",
                        UtilsSize.pxToDp(context, UtilsSize.getScreenWidth(context)) - 40, 0);
            }
        }
    };


    /**
     * 添加系统遮盖层
     *
     * @param view 需要添加的view
     * @return 是否添加成功
     */
    public static boolean addOverlayView(Context context, View view, int width, int height) {
        // Returns false for a null view. It also returns false when addView throws, for example
        // without overlay permission; the exception is printed.
        if (null == view) {
            return false;
        }

        WindowManager.LayoutParams mLayoutParams;
        try {
            mLayoutParams = new WindowManager.LayoutParams();
            // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; earlier versions
            // use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // FLAG_NOT_FOCUSABLE keeps key input going to the window underneath, while touches on
            // the full-screen overlay still reach the lock view.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mLayoutParams.format = PixelFormat.TRANSLUCENT;
            mLayoutParams.width = width;
            mLayoutParams.height = height;
            mLayoutParams.gravity = Gravity.CENTER;

            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(view, mLayoutParams);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
