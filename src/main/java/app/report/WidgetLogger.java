/*
 * Logs widget add, delete and show events under module widget, each with a fixed event name and no
 * data.
 */
package app.report;

import cm.lib.utils.UtilsLog;

public class WidgetLogger {
    public static final String MODULE = "widget";

    public static void logAdd() {
        UtilsLog.log(MODULE, "add", null);
    }

    public static void logDelete() {
        UtilsLog.log(MODULE, "delete", null);
    }

    public static void logShow() {
        UtilsLog.log(MODULE, "show", null);
    }
}
