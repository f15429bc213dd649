/*
 * Checks whether this app appears among the enabled notification listeners, and formats timestamps
 * as date-time text.
 */
package app.tools;

import android.app.Activity;
import android.content.ComponentName;
import android.provider.Settings;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationUtils {

    /**
     * 是否拥有通知栏通知权限
     */
    public static boolean isNotificationListenerEnabled(Activity activity) {
        String pkgName = activity.getPackageName();
        final String flat = Settings.Secure.getString(activity.getContentResolver(),
                "enabled_notification_listeners");
        // The setting holds flattened component names separated by colons. Entries that fail to
        // parse are skipped and only the package part is compared, so any listener service of this
        // package counts.
        if (flat != null && !TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String formatTimestamp(long timestamp) {
        // Creates a new formatter on each call. Unlike DateFormatter, a zero timestamp is
        // formatted as the epoch date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(timestamp));
    }
}
