/*
 * Describes one permission or setting the app asks for, identified by a string key with an order,
 * title and description. openSetting first logs the click and the request under the key, then
 * switches on it. Battery optimisation, usage access, notification access, wallpaper and
 * auto-start each start their own flow, and most of them also show a guide toast or guide screen.
 * Equality and toString both use the key alone.
 */
package app.automation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cm.wallpaper.CMWallpaperFactory;
import cm.wallpaper.core.IWallpaperMgr;

import com.quameza.app.main.permission.GuideAnimActivity;

import app.accessibility.feature.AccessFeatureMgr;
import f.d.a.k.AppContext;
import app.notification.NotificationManager2;
import app.report.AuthorityLogger;
import app.report.PermissionLogger;
import app.tools.GuideToast;
import app.tools.PermissionUtils;

public class PermissionItem {
    public String key;
    public int order;
    public String title;
    public String description;

    public PermissionItem(String key, int order, String title, String description) {
        this.key = key;
        this.order = order;
        this.title = title;
        this.description = description;
    }

    /**
     * Logging happens before the switch, so keys outside the five cases are still logged but open
     * nothing. The usage, notification and auto-start branches cast the view's Context to
     * Activity, so the view must belong to an Activity or a ClassCastException follows.
     */
    public void openSetting(View view) {
        AuthorityLogger.logClick(key);
        PermissionLogger.logAsk(key);
        switch (key) {
            case "IgnoreBatteryOptimization":
                PermissionUtils.requestIgnoreBatteryOptimization(view.getContext());
                break;
            case "UsageAccess":
                PermissionUtils.openUsageAccessSettings(view.getContext());
                GuideToast.showGuideToast((Activity) view.getContext(), GuideToast.TYPE_DEEP_CLEAN);
                break;
            case "AccessNotifications":
                // This branch only hands the context to the notification manager and shows the
                // toast; it makes no settings call of its own here.
                AppContext.getInstance().createInstance(NotificationManager2.class).initContext(view.getContext());
                GuideToast.showGuideToast((Activity) view.getContext(), GuideToast.TYPE_NOTIFICATION);
                break;
            case "Wallpaper":
                CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class).startSetWallPage(view.getContext());
                break;
            case "AutoStart":
                // When GuideToast.isHuaweiEmui() returns true, a full guide screen is launched
                // instead of the deep-clean toast.
                AppContext.getInstance().createInstance(AccessFeatureMgr.class).openSettings(view.getContext());
                if (GuideToast.isHuaweiEmui()) {
                    GuideAnimActivity.launch(view.getContext());
                } else {
                    GuideToast.showGuideToast((Activity) view.getContext(), GuideToast.TYPE_DEEP_CLEAN);
                }
                break;
        }
    }

    /**
     * Matches on key through TextUtils.equals, which also treats two null keys as equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof PermissionItem ? TextUtils.equals(key, ((PermissionItem) obj).key) : false;
    }

    @Override
    public String toString() {
        return key;
    }
}
