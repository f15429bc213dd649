package foundation.tools.app.util;

import cm.lib.utils.UtilsLog;

import org.json.JSONObject;

/**
 * Logs what the user did with the location and network switches after the locate-failed dialog sent
 * them to the settings: "open", "close" or "null" (unchanged), with the state before.
 */
public class SwitchLogger {

    public static void logLocationSwitch(String state, boolean before) {
        log("location_switch", state, before);
    }

    public static void logNetworkSwitch(String state, boolean before) {
        log("network_switch", state, before);
    }

    private static void log(String key, String state, boolean before) {
        JSONObject data = new JSONObject();
        try {
            data.put("state", state);
            data.put("before", before);
        } catch (Exception ignored) {
        }
        UtilsLog.log("location", key, data);
    }
}
