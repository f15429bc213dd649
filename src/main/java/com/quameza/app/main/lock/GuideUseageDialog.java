/*
 * Shows a dialog that explains the app-lock permissions and cannot be cancelled. Its button sends
 * the user to the system settings screen for the first missing permission, trying usage access
 * before overlay. A shared timer then polls that one permission, and once it is granted the dialog
 * logs success, opens AppLockListActivity and notifies AppLockApi. The timer is stopped when the
 * permission appears, when another click replaces it, or when the dialog's window detaches, so
 * each dialog runs at most one poll.
 */
package com.quameza.app.main.lock;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.lib.core.in.ICMTimerListener;
import cm.lib.utils.UtilsApp;
import cm.lib.view.CMDialog;

import com.quameza.app.R;

import f.d.a.k.AppContext;
import app.lock.manage.AppLockApi;
import app.report.AppLockLogger;
import app.tools.GuideToast;
import app.tools.PermissionUtils;

import java.util.Locale;

public class GuideUseageDialog extends CMDialog {

    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.bt_action)
    public Button btAction;
    /**
     * Kept apart from the dialog's own context because the settings screens and the guide toast
     * are started from this activity.
     */
    public AppCompatActivity activity;

    public GuideUseageDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_useage);
        ButterKnife.bind(this);
        // The localized template gets the app's own name inserted; Locale.CHINA only controls how
        // format applies locale-sensitive conversions, not which string resource is picked.
        tvContent.setText(String.format(Locale.CHINA, getContext().getString(R.string.app_lock_permission_content), UtilsApp.getMyAppName(getContext())));
        // Both flags are set together so neither a touch outside nor the back key closes the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling once the dialog leaves the window, since otherwise nothing here stops a
        // timer whose permission is never granted.
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * Shared by both branches of onViewClicked and by onDetachedFromWindow, and null until the
     * first click that starts polling.
     */
    public ICMTimer timer;

    @OnClick(R.id.bt_action)
    public void onViewClicked() {
        // Usage access is tried first, and the overlay branch runs only when usage access is
        // already granted or cannot be requested. For example, usage granted and overlay missing
        // but requestable takes the second branch, and if both are granted the click does nothing.
        if (!PermissionUtils.hasUsagePermission(getContext()) && PermissionUtils.canRequestUsagePermission(getContext())) {
            // Stopping the old timer before replacing it keeps repeated taps from leaving earlier
            // polls running with no reference left to stop them.
            if (timer != null) {
                timer.stop();
            }
            // Poll until the permission is granted, then open the lock list
            timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
            timer.start(500, 500, new ICMTimerListener() {
                @Override
                public void onComplete(long timestamp) {
                    Context context = getContext();
                    // Skips the tick when the dialog has no context rather than passing null to
                    // the permission check.
                    if (context == null) {
                        return;
                    }
                    if (PermissionUtils.hasUsagePermission(context)) {
                        timer.stop();
                        AppLockLogger.logPermissionSuccess("user_stage");
                        AppLockListActivity.launchAppLockList(getContext());
                        AppContext.getInstance().createInstance(AppLockApi.class).notifyPermissionGranted();
                    }
                }
            });
            // The poll is already running when the settings screen opens, so a grant made there is
            // picked up on a following tick.
            PermissionUtils.openUsageAccessSettings(activity);
            GuideToast.showGuideToast(activity, GuideToast.TYPE_APP_LOCK);

        } else if (!PermissionUtils.hasFloatWindowPermission(getContext()) && PermissionUtils.canRequestFloatWindowPermission(getContext())) {
            if (timer != null) {
                timer.stop();
            }
            timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
            timer.start(500, 500, new ICMTimerListener() {
                @Override
                public void onComplete(long timestamp) {
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    if (PermissionUtils.hasFloatWindowPermission(context)) {
                        timer.stop();
                        AppLockLogger.logPermissionSuccess("float_window");
                        AppLockListActivity.launchAppLockList(getContext());
                        AppContext.getInstance().createInstance(AppLockApi.class).notifyPermissionGranted();
                    }
                }
            });
            PermissionUtils.openOverlaySettings(activity);
            GuideToast.showGuideToast(activity, GuideToast.TYPE_APP_LOCK);
        }

    }
}
