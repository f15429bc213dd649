package lib.toast;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast 显示: Android 7.1 上窗口令牌失效时 Toast 会抛 BadTokenException 让应用崩溃,
 * 这里包住 Toast 内部的 Handler, 吞掉该异常.
 */
public class ToastHelper {

    public static void show(Toast toast) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                Field tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                Object tn = tnField.get(toast);
                Field handlerField = tn.getClass().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                Handler handler = (Handler) handlerField.get(tn);
                handlerField.set(tn, new Handler(handler.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        try {
                            handler.handleMessage(msg);
                        } catch (WindowManager.BadTokenException e) {
                            // 窗口已失效, 不显示
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        toast.show();
    }
}
