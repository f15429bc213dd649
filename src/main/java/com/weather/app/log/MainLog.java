/*
 * Builds a small JSON payload for each user event on the main screen and sends it to UtilsLog.log
 * under the category "main", with an event name that groups related calls. Calls sharing an event
 * name are told apart by one field, such as "date" or "type".
 */
package com.weather.app.log;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import java.util.List;

import org.json.JSONObject;

public class MainLog {
    /**
     * The boolean becomes the string "down" when true and "up" when false, so the log never holds
     * a raw boolean.
     */
    public static void logShow(List<String> items, boolean orientationDown) {
        JSONObject obj = new JSONObject();
        UtilsJson.JsonSerialization(obj, "items", items);
        UtilsJson.JsonSerialization(obj, "orientation", orientationDown ? "down" : "up");
        UtilsLog.log("main", "scroll", obj);
    }

    /**
     * This and click2DaysTomorrow share the event name "2days" and differ only in the "date"
     * value.
     */
    public static void click2DaysToday() {
        JSONObject obj = new JSONObject();
        UtilsJson.JsonSerialization(obj, "action", "click");
        UtilsJson.JsonSerialization(obj, "date", "today");
        UtilsLog.log("main", "2days", obj);
    }

    public static void click2DaysTomorrow() {
        JSONObject obj = new JSONObject();
        UtilsJson.JsonSerialization(obj, "action", "click");
        UtilsJson.JsonSerialization(obj, "date", "tomorrow");
        UtilsLog.log("main", "2days", obj);
    }

    /**
     * This and click15DaysList share the event name "15days" and differ only in the "type" value.
     */
    public static void click15DaysTrend() {
        JSONObject obj = new JSONObject();
        UtilsJson.JsonSerialization(obj, "action", "click");
        UtilsJson.JsonSerialization(obj, "type", "trend");
        UtilsLog.log("main", "15days", obj);
    }

    public static void click15DaysList() {
        JSONObject obj = new JSONObject();
        UtilsJson.JsonSerialization(obj, "action", "click");
        UtilsJson.JsonSerialization(obj, "type", "list");
        UtilsLog.log("main", "15days", obj);
    }

    /**
     * The caller's type string is written unchanged, so its spelling decides how the events group
     * in the log.
     */
    public static void clickLifeIndex(String type) {
        JSONObject obj = new JSONObject();
        UtilsJson.JsonSerialization(obj, "action", "click");
        UtilsJson.JsonSerialization(obj, "type", type);
        UtilsLog.log("main", "life_index", obj);
    }

    public static void readVideo(String progressType) {
        JSONObject obj = new JSONObject();
        UtilsJson.JsonSerialization(obj, "action", "read");
        UtilsJson.JsonSerialization(obj, "progress", progressType);
        UtilsLog.log("main", "video", obj);
    }
}
