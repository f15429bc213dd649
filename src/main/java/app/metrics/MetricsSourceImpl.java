package app.metrics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import f.d.a.k.AppContext;

public class MetricsSourceImpl implements MetricsSource {

    /**
     * Worked out from the device's state: boost and deep boost give a fifth of the percentage of
     * memory in use (60% in use: 12), cool half the battery's degrees above 30℃ (at least 1), and
     * battery a minute for each 2% of charge left. Other types, or no state to read, give 0.
     */
    @Override
    public int getValueAt(int type) {
        Context context = AppContext.getApplication();
        if (type == 1 || type == 5) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
            return info.totalMem > 0 ? (int) ((info.totalMem - info.availMem) * 20 / info.totalMem) : 0;
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        } else if (type == 2) {
            return Math.max(1, (battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) - 300) / 20);
        } else if (type == 3) {
            return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 50 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        }
        return 0;
    }

    @Override
    public long getTimestamp() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getTotalBytes();
    }

    @Override
    public long getDuration() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes();
    }

    @Override
    public String getName() {
        return Formatter.formatFileSize(AppContext.getApplication(), getTimestamp() - getDuration());
    }

    @Override
    public String getLabel() {
        return Formatter.formatFileSize(AppContext.getApplication(), getTimestamp());
    }
}
