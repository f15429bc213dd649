package f.i.a.a;

import cm.lib.utils.UtilsLog;

/**
 * Marks the end of the application's start-up work.
 */
public class StartupTasks {

    public static boolean started;

    public static void start() {
        started = true;
        UtilsLog.logD("startup", "tasks started");
    }
}
