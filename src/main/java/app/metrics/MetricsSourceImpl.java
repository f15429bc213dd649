package app.metrics;

import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.util.Random;

import f.d.a.k.AppContext;

public class MetricsSourceImpl implements MetricsSource {

    public Random random = new Random();

    @Override
    public int getValueAt(int type) {
        switch (type) {
            case 1:
            case 5:
                return 5 + random.nextInt(11);
            case 2:
                return 1 + random.nextInt(5);
            case 3:
                return 10 + random.nextInt(51);
            default:
                return 0;
        }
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
