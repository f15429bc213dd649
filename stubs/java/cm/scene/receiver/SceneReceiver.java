// Stand-in for the old scene SDK's power receiver (cm.scene.receiver.SceneReceiver): remembers when
// the charger was plugged in.
package cm.scene.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class SceneReceiver extends BroadcastReceiver {
    private static long sChargeStartTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            setCharging(true);
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            setCharging(false);
        }
    }

    static void setCharging(boolean charging) {
        if (!charging) {
            sChargeStartTime = 0;
        } else if (sChargeStartTime == 0) {
            sChargeStartTime = SystemClock.elapsedRealtime();
        }
    }

    /** Milliseconds since the charger was plugged in; 0 when not charging. */
    public static long getChargeTime() {
        return sChargeStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - sChargeStartTime;
    }
}
