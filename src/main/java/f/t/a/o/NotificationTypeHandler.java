package f.t.a.o;

import cm.lib.utils.UtilsLog;

/**
 * Logs which notification the app was opened from.
 */
public class NotificationTypeHandler {

    public static void handle(String type) {
        UtilsLog.logD("notification_type", type);
    }
}
