/*
 * Logs taps on main screen entries under module main, each static method sending a fixed event
 * name with no data. Two methods step outside that pattern: logSplashCreate uses module splash,
 * and logPage takes its event name from the caller.
 */
package app.report;

import cm.lib.utils.UtilsLog;

public class MainLogger {
    public static final String MODULE = "main";

    public static void logAntivirus() {
        UtilsLog.log(MODULE, "antivirus", null);
    }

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

    public static void logMore() {
        UtilsLog.log(MODULE, "more", null);
    }

    public static void logSplashCreate() {
        UtilsLog.log("splash", "create", null);
    }

    /**
     * The caller's string becomes the event name itself, so any value chosen there is sent as its
     * own event with no data.
     */
    public static void logPage(String name) {
        UtilsLog.log(MODULE, name, null);
    }

    public static void logEvmeLix() {
        UtilsLog.log(MODULE, "space_clean", null);
    }

    public static void logTiktok() {
        UtilsLog.log(MODULE, "tiktok", null);
    }


}
