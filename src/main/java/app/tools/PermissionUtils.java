package app.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查与申请工具
 */
public class PermissionUtils {

    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] MAIN_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 申请尚未授予的权限, 返回 true 表示已发起申请(结果回到 onRequestPermissionsResult)
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        return true;
    }

    public static boolean requestPermissions(Activity activity, int requestCode) {
        return requestPermissions(activity, MAIN_PERMISSIONS, requestCode);
    }

    /**
     * 扫描前的存储权限申请(请求码 100), 返回 true 表示正在等待授权
     */
    public static boolean isGranted(Activity activity) {
        return requestPermissions(activity, STORAGE_PERMISSIONS, 100);
    }

    public static boolean hasStoragePermission(Activity activity) {
        return isGranted(activity);
    }

    /**
     * 清理前的存储权限申请(请求码 101), 返回 true 表示正在等待授权
     */
    public static boolean isDenied(Activity activity) {
        return requestPermissions(activity, STORAGE_PERMISSIONS, 101);
    }

    public static boolean hasPendingPermission(Activity activity) {
        return isDenied(activity);
    }

    public static boolean hasUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean canRequestUsagePermission(Context context) {
        return canResolve(context, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean canRequestFloatWindowPermission(Context context) {
        return canResolve(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
    }

    public static boolean hasOverlayPermission(Context context) {
        return hasFloatWindowPermission(context);
    }

    public static void openUsageAccessSettings(Context context) {
        startSettings(context, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static void openOverlaySettings(Context context) {
        startSettings(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
    }

    public static void requestIgnoreBatteryOptimization(Context context) {
        startSettings(context, new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.getPackageName())));
    }

    private static boolean canResolve(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Opens a settings screen, as a new task when the context is no activity. */
    public static void startSettings(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
