// Stand-in for the maker SDK's cm.logic.utils.ToastUtils (also imported as sdk.logic.util.ToastUtils): short toasts, shown on the main thread.
package cm.logic.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cm.lib.CMLibFactory;

public class ToastUtils {
    public static void show(String text) {
        showShortToast(CMLibFactory.getApplication(), text);
    }

    public static void show(int resId) {
        Context context = CMLibFactory.getApplication();
        if (context != null) {
            showShortToast(context, context.getString(resId));
        }
    }

    public static void show(Context context, String text) {
        showShortToast(context, text);
    }

    public static void showShortToast(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}
