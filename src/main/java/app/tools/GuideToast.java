/*
 * Builds custom long-duration toasts that show gesture guide animations along the bottom of the
 * screen, and checks the ROM version. showGuideToast picks a tip text by type code and runs an
 * AutoSwitchLayout; showHuaweiGuide plays a Lottie animation for an activity. Both hand the toast
 * to ToastHelper and silently drop bad window token failures.
 */
package app.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cm.lib.utils.UtilsRom;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.view.AutoSwitchLayout;

import lib.toast.ToastHelper;

public class GuideToast {

    /**
     * Distinct codes that callers pass to showGuideToast to choose the tip text. Any other value
     * keeps the layout's default tip.
     */
    public static final int TYPE_DEEP_CLEAN = 273;
    public static final int TYPE_APP_LOCK = 274;
    public static final int TYPE_NOTIFICATION = 275;

    /**
     * Returns true only when UtilsRom reports the ROM and its version string carries the expected
     * prefix with a major number of at least 8.
     */
    public static boolean isHuaweiEmui() {
        try {
            if (UtilsRom.isEmui()) {
                // 当前设备是华为手机，并且安装的Emui版本是 8.0 以上才提示
                String emui = UtilsRom.getVersion();
                if (emui.contains("EmotionUI_")) {
                    // Takes the text after the first underscore, then the part before the first
                    // dot, so a version ending in _9.1.0 yields major 9. Any parse failure lands
                    // in the empty catch and the method returns false.
                    String temp = emui.split("_")[1];
                    if (!StringUtils.isBlank(temp)) {
                        String major = temp.split("\\.")[0];
                        int version = Integer.parseInt(major);
                        if (version >= 8) return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 显示手势操作指引
     */
    public static void showGuideToast(Context context, int type) {

        try {
            View view = LayoutInflater.from(context).inflate(R.layout.toast_guide_dialog, null);
            AutoSwitchLayout switchLayout = view.findViewById(R.id.auto_switch);
            // The switch animation repeats 3 times and is started before the view is attached to
            // the toast.
            switchLayout.setRepeatCount(3);
            switchLayout.start();
            if (type == TYPE_DEEP_CLEAN) {
                TextView tvTip = view.findViewById(R.id.tv_tip);
                // Each tip string is a format pattern with the app name substituted into it.
                String format = String.format(context.getString(R.string.deep_clean_guide_tip_text2), context.getString(R.string.app_name));
                tvTip.setText(format);
            } else if (type == TYPE_APP_LOCK) {
                TextView tvTip = view.findViewById(R.id.tv_tip);
                String format = String.format(context.getString(R.string.app_lock_custom_toast_hint), context.getString(R.string.app_name));
                tvTip.setText(format);
            } else if (type == TYPE_NOTIFICATION) {
                TextView tvTip = view.findViewById(R.id.tv_tip);
                String format = String.format(context.getString(R.string.notification_custom_toast_hint), context.getString(R.string.app_name));
                tvTip.setText(format);
            }

            // The toast uses the application context; only the inflater uses the caller's context.
            Toast toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            //setGravity方法用于设置位置，此处为底部横向铺满
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            //最后show之
            ToastHelper.show(toast);

        } catch (WindowManager.BadTokenException e) {
            // 忽略
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示手势操作指引
     */
    public static void showHuaweiGuide(Activity activity) {

        // A destroyed or finishing activity is refused before inflating, because the toast is
        // built on the activity itself.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.toast_huawei_guide_dialog, null);

            LottieAnimationView animationView = view.findViewById(R.id.anim_view);
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });
            // The animation repeats 3 times and starts before the toast is shown.
            animationView.setRepeatCount(3);
            animationView.playAnimation();

            Toast toast = new Toast(activity);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            //setGravity方法用于设置位置，此处为底部横向铺满
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            //最后show之
            ToastHelper.show(toast);

        } catch (WindowManager.BadTokenException e) {
            // 忽略
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
