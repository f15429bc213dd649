package cm.scene.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cm.scene.R;
import cm.scene.receiver.TimePowerReceiver;
import cm.scene.utils.UtilsAnimator;
import cm.scene.utils.UtilsNotification;
import cm.scene.view.ChargeView;

import com.airbnb.lottie.LottieAnimationView;

public class ChargeActivity extends BaseSceneActivity {
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.chargeView)
    ChargeView chargeView;
    @BindView(R.id.animationView)
    LottieAnimationView mAnimationView;
    @BindView(R.id.charge_complete)
    RelativeLayout chargeComplete;
    @BindView(R.id.charge_close)
    ImageView chargeClose;
    private boolean currentAnimation = false;
    private TimePowerReceiver mTimePowerReceiver;

    public static void launch(Context context, String pageName, String scene) {
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PAGE_KEY, pageName);
        intent.putExtra(SCENE_KEY, scene);
        intent.setClass(context, ChargeActivity.class);
        context.startActivity(intent);
        UtilsNotification.showNotification(context, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_out_charing;
    }

    @Override
    public void init(String pageName) {
        mTimePowerReceiver = TimePowerReceiver.getInstance();
        mTimePowerReceiver.register(this, new TimePowerReceiver.TimeListener() {
            @Override
            public void onTimeTick() {

            }

            @Override
            public void onPowerChange(int level) {

            }

            @Override
            public void onPowerProgress(boolean isCharging, int progress) {
                chargeView.setChargeProgress(isCharging, progress);
                if (isCharging) {
                    if (!currentAnimation) {
                        startLottieAnim(pageName);
                    }
                    mAnimationView.setVisibility(View.VISIBLE);
                    chargeComplete.setVisibility(View.INVISIBLE);
                } else {
                    currentAnimation = false;
                    mAnimationView.setVisibility(View.INVISIBLE);
                    chargeComplete.setVisibility(View.VISIBLE);
                }
            }
        });
        chargeClose.setOnClickListener(v -> finish());
        if (TextUtils.equals(pageName, SceneConstants.SCENE_CHARGE)){
            startLottieAnim(pageName);
            mAnimationView.setVisibility(View.VISIBLE);
        }else {
            chargeComplete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return flAd;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilsAnimator.releaseLottieAnim(mAnimationView);
        mTimePowerReceiver.unRegister(this);
    }

    private void startLottieAnim(String pageName) {
        currentAnimation = true;
        if (mAnimationView.isAnimating()) {
            mAnimationView.cancelAnimation();
        }
        mAnimationView.setImageAssetsFolder("scene/" + pageName + "/images");
        mAnimationView.setAnimation("scene/" + pageName + "/data.json");
        mAnimationView.setRepeatCount(-1);
        mAnimationView.playAnimation();
    }
}
