// Stand-in for the maker SDK's cm.lib.utils.UtilsEnv: device facts.
package cm.lib.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class UtilsEnv {
    /** The device's ANDROID_ID. */
    public static String getPhoneID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAndroidBrand() {
        return Build.BRAND;
    }

    public static String getAndroidModel() {
        return Build.MODEL;
    }
}
