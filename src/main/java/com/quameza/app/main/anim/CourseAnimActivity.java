/*
 * Plays a Lottie animation picked by an intent type, then tries an interstitial ad and moves on to
 * either a completion page or a discharge page. init reads the extras, stamps the scene time,
 * requests ads, registers adListener, picks the assets and hooks the end and progress listeners;
 * onResume plays the animation and onPause pauses it. When the animation ends and no ad shows,
 * navigateNext runs at once; when an ad does show, adListener.onAdClosed or the next onResume
 * moves on. The adShown and backPressed flags are shared by these paths to choose between
 * navigating and finishing. releaseResources is reached from both finish and onDestroy.
 */
package com.quameza.app.main.anim;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMThreadPool;
import cm.scene2.core.CMSceneFactory;
import cm.scene2.core.store.ISceneDataStore;
import cm.scene2.ui.simple.DisChargeActivity;
import cm.scene2.utils.AdShowLog;
import cm.scene2.utils.UtilsAnimator;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.main.result.CompletePageActivity;
import com.quameza.app.view.MyToolbar;

import app.tools.AdUtils;
import app.tools.AppSettings;
import app.ui.base.BaseActivity;

/**
 * Course animation page.
 */
public class CourseAnimActivity extends BaseActivity {

    /**
     * Intent extra keys. EXTRA_ANIM_TYPE picks the animation and the result page type (0 clean,
     * 1 boost, 2 cool, 3 battery, 4 to 8 the other cleaners), EXTRA_SCENE picks the page opened
     * afterwards and EXTRA_SIZE is the cleaned size shown on the result page.
     */
    public static final String EXTRA_SCENE = "extra_scene";
    public static final String EXTRA_ANIM_TYPE = "course_anim_type";
    public static final String EXTRA_SIZE = "extra_size";

    public LottieAnimationView animationView;

    public MyToolbar toolbar;
    public TextView hintView;
    /**
     * Set only by onBackPressed. When the interstitial closes or the page resumes after an ad,
     * true means finish instead of navigating on.
     */
    public boolean backPressed = false;

    public int animType;

    public ICMThreadPool threadPool;
    public IMediationMgr mediationMgr;
    /**
     * Holds the last showAdPage result. Once true, back presses try no second ad and onResume
     * stops replaying the animation.
     */
    public boolean adShown;
    /**
     * The "" default does not survive init when an intent is present, because getStringExtra then
     * overwrites it, possibly with null.
     */
    public String scene = "";
    public String size;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_anim;
    }

    @Override
    public void init() {
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.blueMain, null));
        animationView = findViewById(R.id.lottie_scan);
        toolbar = findViewById(R.id.my_toolbar);
        hintView = findViewById(R.id.tv_anim_hint);

        if (getIntent() != null) {
            // A missing type falls back to 2, the cooling animation. A missing scene leaves scene
            // null, which navigateNext treats as "not page_charge".
            animType = getIntent().getIntExtra(EXTRA_ANIM_TYPE, 2);
            scene = getIntent().getStringExtra(EXTRA_SCENE);
            size = getIntent().getStringExtra(EXTRA_SIZE);
        }

        // Stamps the scene read above, whatever its value, with the current time before any ad or
        // animation work.
        CMSceneFactory.getInstance().createInstance(ISceneDataStore.class).setSceneTime(scene, System.currentTimeMillis());


        threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);

        // The interstitial is requested here, long before the animation end where it is shown.
        AdUtils.requestAdWithCheck("interstitial_result", "animation_create");
        AdUtils.requestNativeAd(this, "animation_create");
        // Registered before any ad can show so onAdClosed is not missed. releaseResources removes
        // it again.
        mediationMgr.addListener(adListener);

        animationView.clearAnimation();
        // Settings refresh runs on the thread pool, so the UI thread goes on to set up the
        // animation without waiting.
        runInBackground();

        // Only cool and battery set a starting hint. Any value outside 0 to 8 sets no animation
        // and no title.
        switch (animType) {
            case 2:
                hintView.setText(R.string.cool_down_animation_1);
                animationView.setAnimation("anim/cool/cool.json");
                animationView.setImageAssetsFolder("anim/cool/images");
                toolbar.setTitle(getString(R.string.cooler_text));
                break;
            case 3:
                hintView.setText(R.string.save_battery_animation_1);
                animationView.setAnimation("anim/battery/battery.json");
                animationView.setImageAssetsFolder("anim/battery/images");
                toolbar.setTitle(getString(R.string.battery_saver_text));
                break;
            case 0:
            case 4:
            case 6:
            case 7:
            case 8:
                animationView.setAnimation("anim/clean/clean.json");
                animationView.setImageAssetsFolder("anim/clean/images");
                toolbar.setTitle(getString(R.string.clean_text));
                break;
            case 1:
            case 5:
                animationView.setAnimation("anim/boost/boost.json");
                animationView.setImageAssetsFolder("anim/boost/images");
                toolbar.setTitle(getString(R.string.boost_text));
                break;
        }
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The interstitial is tried with the "complete" tag. If showAdPage returns false
                // the page navigates now, otherwise it waits for onAdClosed or onResume.
                AdShowLog.shouldShow("interstitial_result");
                adShown = mediationMgr.showAdPage(CourseAnimActivity.this, "interstitial_result", "complete");
                AdUtils.requestAdWithCheck("interstitial_result", "impression");
                if (!adShown) {
                    navigateNext();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // The hint text follows animation progress (0 to 1). Type 3 changes at quarters: 0.6 shows
        // text 3. Type 2 changes at about sixths: 0.6 shows text 4. Exact boundaries such as 0.5
        // match no branch, so the previous text stays.
        animationView.addAnimatorUpdateListener(animator -> {
            if (animator == null || hintView == null) {
                return;
            }
            // Stays 0 if the animated value is not a Float. Zero matches no branch below, so the
            // hint is left as it is.
            float value = 0;
            try {
                value = (float) animator.getAnimatedValue();
            } catch (Exception e) {
            }
            if (animType == 3) {
                if (value > 0.25 && value < 0.5) {
                    hintView.setText(R.string.save_battery_animation_2);
                } else if (value > 0.5 && value < 0.75) {
                    hintView.setText(R.string.save_battery_animation_3);
                } else if (value > 0.75) {
                    hintView.setText(R.string.save_battery_animation_4);
                }
            } else if (animType == 2) {
                if (value > 0.17 && value < 0.34) {
                    hintView.setText(R.string.cool_down_animation_2);
                } else if (value > 0.34 && value < 0.5) {
                    hintView.setText(R.string.cool_down_animation_3);
                } else if (value > 0.5 && value < 0.67) {
                    hintView.setText(R.string.cool_down_animation_4);
                } else if (value > 0.67 && value < 0.84) {
                    hintView.setText(R.string.cool_down_animation_5);
                } else if (value > 0.84) {
                    hintView.setText(R.string.cool_down_animation_6);
                }
            }
        });
        // The close button goes through onBackPressed so it gets the same ad and finish handling
        // as the system back key.
        toolbar.setOnClickCloseListener(view -> onBackPressed());
    }

    /**
     * Reacts only to closes whose key is "interstitial_result". After a back press it finishes;
     * otherwise it opens the next page.
     */
    public IMediationMgrListener adListener = new SimpleMediationMgrListener() {

        @Override
        public void onAdClosed(IMediationConfig config, Object ad) {
            super.onAdClosed(config, ad);
            if (config != null && "interstitial_result".equals(config.getAdKey())) {
                if (!backPressed) {
                    navigateNext();
                } else {
                    finish();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Marked first so that, if the ad below shows, its close finishes the page instead of
        // navigating.
        backPressed = true;
        if (!adShown) {
            AdShowLog.shouldShow("interstitial_result");
            adShown = mediationMgr.showAdPage(CourseAnimActivity.this, "interstitial_result", "cancel");
            AdUtils.requestAdWithCheck("interstitial_result", "impression");
        }
        // The page is only left here when no ad showed. Otherwise the ad close or onResume ends
        // it. If the default back handling throws, finish is used instead.
        if (!adShown) {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    private void runInBackground() {
        Runnable runnable = () -> {
            AppSettings.refresh(this);
        };
        threadPool.run(runnable);
    }

    private void releaseResources() {
        // The null checks cover calls made before init set these fields.
        if (null != animationView) {
            UtilsAnimator.releaseLottieAnim(animationView);
        }
        if (mediationMgr != null) {
            mediationMgr.releaseAd("interstitial_result");
            mediationMgr.removeListener(adListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    public static void launch(Context context, int animationType) {
        // Passes a null scene, so navigateNext will open the completion page.
        launchWithScene(context, animationType, null);
    }

    public static void launchWithScene(Context context, int animationType, String entry) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, CourseAnimActivity.class);
        // A context that is not an Activity has no task of its own, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_SCENE, entry);
        intent.putExtra(EXTRA_ANIM_TYPE, animationType);
        context.startActivity(intent);
    }

    /**
     * For the cleaners that hand on the cleaned size: it reaches the result page.
     */
    public static void launchWithSize(Context context, int animationType, String size) {
        // No scene is set, so scene ends up null and navigateNext opens the completion page with
        // this size.
        Intent intent = new Intent(context, CourseAnimActivity.class);
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_ANIM_TYPE, animationType);
        intent.putExtra(EXTRA_SIZE, size);
        context.startActivity(intent);
    }

    private void navigateNext() {
        // TextUtils.equals accepts null, so a null scene compares unequal and takes the else
        // branch.
        if (TextUtils.equals(scene, "page_charge")) {
            DisChargeActivity.launch(this, true, null);
            finish();
        } else {
            // The size is null when launched through launch or launchWithScene.
            CompletePageActivity.startOldWithSize(this, animType, size);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A true adShown here means the page is returning from the interstitial, so it moves on,
        // or finishes after a back press.
        if (adShown && backPressed) {
            finish();
        } else if (adShown) {
            navigateNext();
        } else {
            // With no ad shown yet, every resume, including the first, calls playAnimation.
            animationView.playAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps progress updates and the end callback from running while the page is not
        // in front.
        animationView.pauseAnimation();
    }

    @Override
    public void finish() {
        super.finish();
        // Releases the ad and listener as soon as the page finishes, before onDestroy runs.
        releaseResources();
    }
}
