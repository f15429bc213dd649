// Stand-in for the old scene SDK's system helpers (cm.scene.utils.UtilsSys).
package cm.scene.utils;

import android.app.ActivityManager;
import android.content.Context;

public class UtilsSys {
    /** The used share of the device memory, from 0 to 1. */
    public static float getMemRate(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        return (float) (info.totalMem - info.availMem) / info.totalMem;
    }
}
