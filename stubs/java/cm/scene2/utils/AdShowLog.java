// Stand-in for the scene SDK's ad show log (cm.scene2.utils.AdShowLog): records that an ad slot
// was about to be shown.
package cm.scene2.utils;

import org.json.JSONObject;

import cm.lib.utils.UtilsLog;

public class AdShowLog {
    public static void shouldShow(String adKey) {
        JSONObject object = new JSONObject();
        try {
            object.put("key", adKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UtilsLog.log("ad_show", "should_show", object);
    }
}
