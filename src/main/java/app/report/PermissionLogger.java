/*
 * Reports permission ask and grant events under the literal module permission, each with the type
 * plus the values of UtilsRom.getName and getVersion as brandsys and brandsysversion.
 */
package app.report;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;
import cm.lib.utils.UtilsRom;

import org.json.JSONObject;

public class PermissionLogger {
    public static void logAsk(String type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", type);
        UtilsJson.JsonSerialization(data, "brandsys", UtilsRom.getName());
        UtilsJson.JsonSerialization(data, "brandsysversion", UtilsRom.getVersion());
        UtilsLog.log("permission", "ask", data);
    }

    public static void logGet(String type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", type);
        UtilsJson.JsonSerialization(data, "brandsys", UtilsRom.getName());
        UtilsJson.JsonSerialization(data, "brandsysversion", UtilsRom.getVersion());
        UtilsLog.log("permission", "get", data);
    }

    /**
     * Builds the same three fields as logGet; only the event name differs, get2 instead of get, so
     * the two can be counted apart.
     */
    public static void logGet2(String type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", type);
        UtilsJson.JsonSerialization(data, "brandsys", UtilsRom.getName());
        UtilsJson.JsonSerialization(data, "brandsysversion", UtilsRom.getVersion());
        UtilsLog.log("permission", "get2", data);
    }
}
