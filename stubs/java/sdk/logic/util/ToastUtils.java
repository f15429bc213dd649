// Stand-in for the maker SDK's sdk.logic.util.ToastUtils: the same short toast as cm.logic.utils.ToastUtils.
package sdk.logic.util;

import android.content.Context;

public class ToastUtils {
    public static void show(Context context, String text) {
        cm.logic.utils.ToastUtils.showShortToast(context, text);
    }
}
