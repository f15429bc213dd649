package app.accessibility.feature;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import cm.lib.core.im.CMObserver;

import app.automation.PermissionItem;
import app.tools.PermissionUtils;
import f.d.a.k.AppContext;

import java.util.ArrayList;
import java.util.List;

public class AccessFeatureMgrImpl extends CMObserver<FeatureListener> implements AccessFeatureMgr {

    public AccessibilityService service;
    public String packageFilter;

    @Override
    public void refresh() {
        Context context = AppContext.getApplication();
        List<PermissionItem> items = new ArrayList<>();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isIgnoringBatteryOptimizations(context.getPackageName())) {
            items.add(new PermissionItem("IgnoreBatteryOptimization", 0, "忽略电池优化", "防止清理功能在后台被系统关闭"));
        }
        if (!PermissionUtils.hasUsagePermission(context)) {
            items.add(new PermissionItem("UsageAccess", 1, "使用情况访问权限", "用于加速和应用锁识别正在运行的应用"));
        }
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (listeners == null || !listeners.contains(context.getPackageName())) {
            items.add(new PermissionItem("AccessNotifications", 2, "通知使用权", "用于拦截和清理骚扰通知"));
        }
        if (service == null) {
            items.add(new PermissionItem("AutoStart", 3, "自启动", "开启无障碍服务，保持清理功能常驻"));
        }
        notifyListener(listener -> listener.onFeaturesLoaded(items));
        notifyListener(FeatureListener::onFeaturesChecked);
    }

    @Override
    public void setPackageFilter(String packageName) {
        packageFilter = packageName;
    }

    /**
     * In a window of the filtered package, switches on the first switch that is off, then clears
     * the filter and checks the permissions again.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event, AccessibilityService service) {
        if (event == null || TextUtils.isEmpty(packageFilter) || !TextUtils.equals(packageFilter, event.getPackageName())) {
            return;
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        AccessibilityNodeInfo node = root == null ? null : findUnchecked(root);
        if (node != null && node.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
            packageFilter = null;
            refresh();
        }
    }

    private AccessibilityNodeInfo findUnchecked(AccessibilityNodeInfo node) {
        if (node.isCheckable() && !node.isChecked()) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            AccessibilityNodeInfo found = child == null ? null : findUnchecked(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void connectService(AccessibilityService service) {
        this.service = service;
        refresh();
    }

    @Override
    public void openSettings(Context context) {
        PermissionUtils.startSettings(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
