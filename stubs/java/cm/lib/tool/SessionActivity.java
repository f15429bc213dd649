// Stand-in for the maker SDK's cm.lib.tool.SessionActivity: a base activity that logs how long each
// visit to the screen lasted.
package cm.lib.tool;

import android.os.SystemClock;

import org.json.JSONObject;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;

public class SessionActivity extends CMBaseActivity {
    private long mResumeTime;

    @Override
    protected void onResume() {
        super.onResume();
        mResumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSONObject data = new JSONObject();
        UtilsJson.JsonSerialization(data, "page", getClass().getSimpleName());
        UtilsJson.JsonSerialization(data, "duration", SystemClock.elapsedRealtime() - mResumeTime);
        UtilsLog.log("session", "pause", data);
    }
}
