/*
 * Logs which entry was chosen on the more screen, each method sending a fixed event name under
 * module more with no data. The methods share no state and can be called in any order, and the
 * event names do not all follow the method names: logSelmeVio sends deep_clean.
 */
package app.report;

import cm.lib.utils.UtilsLog;

public class MoreLogger {
    public static final String MODULE = "more";

    public static void logAppManager() {
        UtilsLog.log(MODULE, "app_manager", null);
    }

    public static void logBattery() {
        UtilsLog.log(MODULE, "battery", null);
    }

    public static void logBoost() {
        UtilsLog.log(MODULE, "boost", null);
    }

    public static void logClean() {
        UtilsLog.log(MODULE, "clean", null);
    }

    public static void logCool() {
        UtilsLog.log(MODULE, "cool", null);
    }

    public static void logSelmeVio() {
        UtilsLog.log(MODULE, "deep_clean", null);
    }

    public static void logDownload() {
        UtilsLog.log(MODULE, "download", null);
    }

    public static void logAppLock() {
        UtilsLog.log(MODULE, "applock", null);
    }

    public static void logNotification() {
        UtilsLog.log(MODULE, "notification", null);
    }

    public static void logOptimize() {
        UtilsLog.log(MODULE, "optimize", null);
    }

    public static void logPrivate() {
        UtilsLog.log(MODULE, "private", null);
    }

    public static void logSimilar() {
        UtilsLog.log(MODULE, "similar", null);
    }
}
