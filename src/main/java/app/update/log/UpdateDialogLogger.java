/*
 * Reports update-dialog analytics: each call builds one JSON object and sends it through UtilsLog
 * under the update category and dialog event. The show, click and close helpers send a single
 * action field, and logType sends a single type field. logVersionEvent sends the action, type and
 * both version strings in one object.
 */
package app.update.log;

import cm.lib.utils.UtilsLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新弹窗的埋点
 */
public class UpdateDialogLogger {

    public static final String CATEGORY = "update";
    public static final String EVENT = "dialog";

    public static void logEvent(String key, String value) {
        JSONObject obj = new JSONObject();
        // If put throws, the trace is printed and the object is still sent with whatever it
        // already holds.
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilsLog.log(CATEGORY, EVENT, obj);
    }

    public static void logVersionEvent(String action, String type, String curVersion, String newVersion) {
        JSONObject obj = new JSONObject();
        // A failure on one key skips the keys after it, but the object is still logged.
        try {
            obj.put("action", action);
            obj.put("type", type);
            obj.put("currentversion", curVersion);
            obj.put("updateversion", newVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilsLog.log(CATEGORY, EVENT, obj);
    }

    /**
     * 升级弹窗显示
     */
    public static void logShow() {
        logEvent("action", "show");
    }

    /**
     * 升级弹窗点击
     */
    public static void logClick() {
        logEvent("action", "click");
    }

    /**
     * 升级弹窗关闭
     */
    public static void logClose() {
        logEvent("action", "close");
    }

    /**
     * update的type
     */
    public static void logType(String type) {
        logEvent("type", type);
    }
}
