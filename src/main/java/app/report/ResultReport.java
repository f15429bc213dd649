/*
 * Logs result-screen analytics under the "result" category. reportShow turns a list of cards and a
 * source type into a "card" string and a "from" name, both through typeName; each other report
 * method logs one fixed event name with no parameters.
 */
package app.report;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

import java.util.List;

import org.json.JSONObject;

import app.automation.ResultCard;

public class ResultReport {
    public static final String CATEGORY_RESULT = "result";

    public static void reportShow(List<ResultCard> list, int from) {
        // Comma-separated list of quoted card type names
        StringBuilder stringBuilder = new StringBuilder();
        // Each card type name is quoted, and every entry except the last gets a trailing comma, so
        // cards of types 1 and 3 give 'boost','battery'; an empty list sends an empty string.
        for (int i = 0; i < list.size(); i++) {
            ResultCard resultCard = list.get(i);
            stringBuilder.append("'");
            stringBuilder.append(typeName(resultCard.getCardType()));
            if (i == list.size() -1) {
                stringBuilder.append("'");
            } else {
                stringBuilder.append("',");
            }

        }
        JSONObject params = new JSONObject();
        UtilsJson.JsonSerialization(params, "card", stringBuilder.toString());
        // from goes through the same table as the card types, so an unmapped value is sent as an
        // empty string.
        UtilsJson.JsonSerialization(params, "from", typeName(from));
        UtilsLog.log(CATEGORY_RESULT, "show", params);
    }

    public static void reportClean() {
        UtilsLog.log(CATEGORY_RESULT, "clean", null);
    }

    public static void reportBattery() {
        UtilsLog.log(CATEGORY_RESULT, "battery", null);
    }

    public static void reportShortVideo() {
        UtilsLog.log(CATEGORY_RESULT, "shortvideo", null);
    }

    public static void reportWeixin() {
        UtilsLog.log(CATEGORY_RESULT, "weixin", null);
    }

    public static void reportSelmeVio() {
        UtilsLog.log(CATEGORY_RESULT, "deep_clean", null);
    }

    public static void reportCool() {
        UtilsLog.log(CATEGORY_RESULT, "cool", null);
    }

    public static void reportOptimize() {
        UtilsLog.log(CATEGORY_RESULT, "optimize", null);
    }

    public static void reportBoost() {
        UtilsLog.log(CATEGORY_RESULT, "boost", null);
    }

    /**
     * Shared code-to-name table whose names match the event names of the fixed report methods; any
     * code outside 0–8 returns an empty string.
     */
    public static String typeName(int type) {
        switch (type) {
            case 0: return "clean";
            case 1: return "boost";
            case 2: return "cool";
            case 3: return "battery";
            case 4: return "deep_clean";
            case 5: return "optimize";
            case 6: return "weixin";
            case 7: return "shortvideo";
            case 8: return "download_clean";
            default: return "";
        }
    }
}
