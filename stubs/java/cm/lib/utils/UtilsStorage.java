// Stand-in for the maker SDK's cm.lib.utils.UtilsStorage: size of the device storage (the data partition).
package cm.lib.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public class UtilsStorage {
    public static long getAllStorageTotalSize(Context context) {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getAllStorageAvailableSize(Context context) {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }
}
