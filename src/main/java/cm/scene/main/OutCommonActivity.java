package cm.scene.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cm.lib.utils.UtilsSize;
import cm.scene.R;
import cm.scene.utils.UtilsAnimator;
import cm.scene.utils.UtilsNotification;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Random;

public class OutCommonActivity extends BaseSceneActivity {

    @BindView(R.id.lottie_view)
    LottieAnimationView lottieView;
    @BindView(R.id.bg_out_top)
    RelativeLayout bgOutTop;
    @BindView(R.id.accele_bg)
    ImageView acceleBg;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.ad_close)
    ImageView adClose;
    @BindView(R.id.tv_out_title)
    TextView tvOutTitle;
    @BindView(R.id.tv_out_content)
    TextView tvOutContent;

    public static void launch(Context context, String pageName, String scene) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PAGE_KEY, pageName);
        intent.putExtra(SCENE_KEY, scene);
        intent.setClass(context, OutCommonActivity.class);
        context.startActivity(intent);
        UtilsNotification.showNotification(context, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_out_common;
    }


    @Override
    public void init(String pageName) {
        setFinishOnTouchOutside(false);
        startLottieAnim(pageName);
        setBgOutTopBgColor(pageName);
        adClose.setOnClickListener(v -> finish());
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().getAttributes().width = UtilsSize.getScreenWidth(this) - UtilsSize.dpToPx(this, 60);
    }

    @Override
    public ViewGroup getAdContainer() {
        return flAd;
    }

    private void setBgOutTopBgColor(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        switch (pageName) {
            case SceneConstants.SCENE_ACCELERATE:
                acceleBg.setVisibility(View.VISIBLE);
                bgOutTop.setBackground(getDrawable(R.drawable.bg_dialog_top_accele));
                tvOutTitle.setText(R.string.accele_title);
                tvOutContent.setText(R.string.accele_content);
                break;
            case SceneConstants.SCENE_WIFI:
                bgOutTop.setBackground(getDrawable(R.drawable.bg_dialog_top_wifi));
                tvOutTitle.setText(R.string.wifi_title);
                tvOutContent.setText(R.string.wifi_content);
                break;
            case SceneConstants.SCENE_BATTERY:
                bgOutTop.setBackground(getDrawable(R.drawable.bg_dialog_top_battery));
                tvOutTitle.setText(R.string.battery_title);
                tvOutContent.setText(R.string.battery_content);
                break;
            case SceneConstants.SCENE_COOLING:
                bgOutTop.setBackground(getDrawable(R.drawable.bg_dialog_top_cooling));
                tvOutTitle.setText(R.string.cooling_title);
                tvOutContent.setText(R.string.cooling_content);
                break;
            case SceneConstants.SCENE_CLEAR:
                bgOutTop.setBackground(getDrawable(R.drawable.bg_dialog_top_clear));
                tvOutTitle.setText(R.string.clear_title);
                tvOutContent.setText(R.string.clear_content);
                break;
            default:
                break;
        }

    }


    /**
     * Shows the scene's result text followed by a random figure.
     */
    private void setResult(String pageName) {
        switch (pageName) {
            case SceneConstants.SCENE_ACCELERATE:
                tvOutContent.setText(getResources().getString(R.string.accele_result) + getNum(5, 11) + "%");
                break;
            case SceneConstants.SCENE_WIFI:
                tvOutContent.setText(getResources().getString(R.string.wifi_result) + getNum(10, 31) + "%");
                break;
            case SceneConstants.SCENE_BATTERY:
                tvOutContent.setText(getResources().getString(R.string.battery_result) + getNum(5, 11) + "%");
                break;
            case SceneConstants.SCENE_COOLING:
                tvOutContent.setText(getResources().getString(R.string.cooling_result) + getNum(5, 11) + "°");
                break;
            case SceneConstants.SCENE_CLEAR:
                tvOutContent.setText(getResources().getString(R.string.clear_result) + getNum(100, 301) + "MB");
                break;
            default:
                break;
        }
    }


    private void startLottieAnim(String folderName) {
        try {
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
            }
            lottieView.setImageAssetsFolder("scene/" + folderName + "/images");
            lottieView.setAnimation("scene/" + folderName + "/data.json");
            lottieView.setRepeatCount(0);
            lottieView.removeAllAnimatorListeners();
            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    try {
                        lottieView.setAnimation("scene/data.json");
                        lottieView.setRepeatCount(0);
                        lottieView.removeAllAnimatorListeners();
                        lottieView.playAnimation();

                        setResult(folderName);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                }
            });
            lottieView.playAnimation();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilsAnimator.releaseLottieAnim(lottieView);
    }

    /**
     * 获得随机数
     */
    public static int getNum(int start, int end) {
        if (end > start) {
            final Random random = new Random();
            return random.nextInt(end - start) + start;
        }
        return 0;
    }
}
