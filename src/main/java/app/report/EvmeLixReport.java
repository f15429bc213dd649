/*
 * Reports a space-clean event: reportCleanType maps a numeric clean type to a short label, puts it
 * in the "type" field of a JSON object and logs it under the "space_clean" category with event
 * "clean".
 */
package app.report;

import cm.lib.utils.UtilsLog;

import org.json.JSONException;
import org.json.JSONObject;

public class EvmeLixReport {
    public static final String CATEGORY_SPACE_CLEAN = "space_clean";

    public static void reportCleanType(int type) {
        String typeStr;
        // Type 2 logs {"type":"audio"}; any value outside 0–4 logs an empty string instead of
        // failing, and a JSONException is printed and the event is still logged.
        switch (type) {
            case 0:
                typeStr = "img";
                break;
            case 1:
                typeStr = "video";
                break;
            case 2:
                typeStr = "audio";
                break;
            case 3:
                typeStr = "doc";
                break;
            case 4:
                typeStr = "useless";
                break;
            default:
                typeStr = "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", typeStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilsLog.log(CATEGORY_SPACE_CLEAN, "clean", json);
    }
}
