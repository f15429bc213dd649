/*
 * Reports permission authority events to UtilsLog.log, mostly under module authority, with fixed
 * event names and small JSON payloads. logMainAuthority is the exception and logs its event under
 * module main. The methods share no state and may be called in any order.
 */
package app.report;

import android.text.TextUtils;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;
import cm.lib.utils.UtilsRom;

import org.json.JSONObject;

public class AuthorityLogger {

    public final static String MODULE = "authority";

    public static void logDialogClick() {
        UtilsLog.log(MODULE, "dialog_click", null);
    }

    public static void logAll(int aims_num, String type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "aims_num", aims_num);
        UtilsJson.JsonSerialization(data, "type", type);
        UtilsLog.log(MODULE, "all", data);
    }

    public static void logClick(String type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", type);
        UtilsLog.log(MODULE, "click", data);
    }

    /**
     * Uses main as the module rather than MODULE, so this event is grouped with the main screen
     * events.
     */
    public static void logMainAuthority() {
        UtilsLog.log("main", "authority", null);
    }

    /**
     * The requested count goes under aims_num and the achieved count under actual_num, e.g. 5
     * asked and 3 granted gives aims_num 5 and actual_num 3, with failType under fail_type.
     */
    public static void logAllSuccess(int aims_num, int num, String failType) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "aims_num", aims_num);
        UtilsJson.JsonSerialization(data, "actual_num", num);
        UtilsJson.JsonSerialization(data, "fail_type", failType);
        UtilsLog.log(MODULE, "all_success", data);
    }

    public static void logShow(String from) {
        // A null or empty source ends the call with nothing logged; otherwise the values of
        // UtilsRom.getName and getVersion are added beside it.
        if (TextUtils.isEmpty(from)) return;
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "from", from);
        UtilsJson.JsonSerialization(data, "brandsys", UtilsRom.getName());
        UtilsJson.JsonSerialization(data, "brandsysversion", UtilsRom.getVersion());
        UtilsLog.log(MODULE, "show", data);
    }

    public static void logSuccess(String type) {
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "type", type);
        UtilsLog.log(MODULE, "success", data);
    }

    public static void logDialogShow() {
        UtilsLog.log(MODULE, "dialog_show", null);
    }
}
