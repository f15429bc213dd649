/*
 * Wraps the start-up calls of the JLibrary and MdidSdkHelper identifier library, plus an Android
 * 10 version check. Both library calls catch Exception and Error together, so if a call throws, it
 * only prints a stack trace and the caller carries on with no result and no rethrow.
 */
package cm.logic.utils;

import android.content.Context;
import android.os.Build;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;

public class UtilsOa {

    public static boolean isAndroid10() {
        // Q is API level 29, so this is true on Android 10 and every later release.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void init(Context context) {
        try {
            // Catching Error as well as Exception matters here, because linkage failures from a
            // missing native library are Errors, not Exceptions.
            JLibrary.InitEntry(context);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void callFromReflect(Context context, IIdentifierListener listener) {
        try {
            MdidSdkHelper.InitSdk(context, true, listener);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
