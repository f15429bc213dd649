// Stand-in for the old scene SDK's clock and battery receiver (cm.scene.receiver.TimePowerReceiver):
// passes the system's minute ticks and battery broadcasts on to the registered screens.
package cm.scene.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.HashMap;
import java.util.Map;

public class TimePowerReceiver {
    private static TimePowerReceiver sInstance;
    private final Map<Context, BroadcastReceiver> mReceivers = new HashMap<>();

    public interface TimeListener {
        void onTimeTick();

        /** Battery temperature in degrees Celsius. */
        void onPowerChange(int celsius);

        void onPowerProgress(boolean isCharging, int progress);
    }

    public static synchronized TimePowerReceiver getInstance() {
        if (sInstance == null) {
            sInstance = new TimePowerReceiver();
        }
        return sInstance;
    }

    public void register(Context context, TimeListener listener) {
        unRegister(context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    listener.onTimeTick();
                } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING;
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = Math.max(intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100), 1);
                    SceneReceiver.setCharging(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
                    listener.onPowerChange(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10);
                    listener.onPowerProgress(charging, level * 100 / scale);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mReceivers.put(context, receiver);
        context.registerReceiver(receiver, filter);
    }

    public void unRegister(Context context) {
        BroadcastReceiver receiver = mReceivers.remove(context);
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
