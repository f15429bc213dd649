/*
 * Shows the completion screen after an optimization task of a given type, with a native ad, a
 * toolbar title and icon, and a result message. The static start methods pass the type (and, for
 * the older page, a size) as Intent extras. init reads them, builds the header through setupResult
 * and slides the content in. setupResult registers a callback with ResultCallbackMgr under that
 * type, and whichever callback method runs writes tvOptimizeInfo, checking and recording cooldown
 * times in taskManager. The mediation manager is shared by init, the ad listener, onBackPressed
 * and onDestroy; the last two check it for null.
 */
package com.quameza.app.main.result;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import f.d.a.k.AppContext;
import app.metrics.MetricsSource;
import app.scan2.ScanManager;
import f.d.a.k.scene.SceneRecordMgr;
import app.shared.core.result.ResultCallbackMgr;
import app.ui.base.SceneActivity;
import app.tools.AdUtils;
import app.tools.StringUtils;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMABTest;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public class CompletePageActivity extends SceneActivity {
    public static final String EXTRA_OPTIMIZE_TYPE = "optimize_type";
    public static final String EXTRA_CLEAN_MEMORY_SIZE = "clean_memory_size";

    @BindView(R.id.flContainer)
    public FrameLayout flContainer;
    @BindView(R.id.tickView)
    public ImageView tickView;
    @BindView(R.id.myToolbar)
    public MyToolbar myToolbar;
    @BindView(R.id.tvOptimizeInfo)
    public TextView tvOptimizeInfo;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    /**
     * Supplies the count shown in the boost, battery, cooldown and deep boost messages through
     * getValueAt(type).
     */
    public MetricsSource boostManager;
    /**
     * Tracks per-slot cooldowns; a slot still in cooldown makes a callback show the
     * complete_info_over text instead of a fresh result.
     */
    public SceneRecordMgr taskManager;

    /**
     * Read from the intent in init; until then it holds the int default 0.
     */
    public int optimizeType;
    public int resultCount;
    /**
     * Stays null when the page is opened through start, which puts no size extra.
     */
    public String cleanMemorySize;

    public IMediationMgr mediationMgr;
    /**
     * Only the ad with key interstitial_result closes the page when dismissed; the back
     * interstitial uses another key, so closing it does not reach finish here.
     */
    public IMediationMgrListener adListener = new SimpleMediationMgrListener() {
        @Override
        public void onAdClosed(IMediationConfig config, Object extra) {
            super.onAdClosed(config, extra);
            if (config != null) {
                if ("interstitial_result".equals(config.getAdKey())) {
                    finish();
                }
            }
        }
    };

    /**
     * 打开旧版结果页
     */
    public static void startOld(Activity context, int optimizeType) {
        // An empty size is forwarded, and startOldWithSize then omits the size extra.
        startOldWithSize(context, optimizeType, "");
    }

    /**
     * 打开旧版结果页，并传入清理大小
     */
    public static void startOldWithSize(Activity context, int optimizeType, String size) {
        ICMABTest cmabTest = CMLibFactory.getInstance().createInstance(ICMABTest.class);

        // Targets CompletePageActivityOld, not this class, and uses a vertical slide transition,
        // while start uses a horizontal one.
        Intent intent = new Intent(context, CompletePageActivityOld.class);
        intent.putExtra(EXTRA_OPTIMIZE_TYPE, optimizeType);
        // Without this extra the receiver's getStringExtra returns null.
        if (!StringUtils.isEmpty(size)) {
            intent.putExtra(EXTRA_CLEAN_MEMORY_SIZE, size);
        }
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_slide_bottom, R.anim.anim_slide_top);
    }

    public static void start(Activity context, int optimizeType) {
        Intent intent = new Intent(context, CompletePageActivity.class);
        intent.putExtra(EXTRA_OPTIMIZE_TYPE, optimizeType);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_slide_right, R.anim.anim_slide_left);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_complete_page;
    }

    @Override
    public String getScene() {
        // Maps only types 0 to 3; any other type, such as 6, falls through to an empty scene name.
        switch (optimizeType) {
            case 0:
                return "pull_clean";
            case 1:
                return "pull_boost";
            case 2:
                return "pull_cool";
            case 3:
                return "pull_battery";
        }
        return "";
    }

    @Override
    public void init() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blueMain));
        // The listener is added before any ad is shown, so an early close of interstitial_result
        // is still heard.
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mediationMgr.addListener(adListener);

        // The native ad view is placed in flContainer right away, before the result text is set.
        AdUtils.applyKwadPaddingLinear(mediationMgr.showAdView("native_result", flContainer), flContainer);

        boostManager = AppContext.getInstance().createInstance(MetricsSource.class);
        taskManager = AppContext.getInstance().createInstance(SceneRecordMgr.class);

        // A missing extra defaults to 1, so the page then shows the boost title and icon.
        optimizeType = getIntent().getIntExtra(EXTRA_OPTIMIZE_TYPE, 1);
        cleanMemorySize = getIntent().getStringExtra(EXTRA_CLEAN_MEMORY_SIZE);

        // Must run after optimizeType is read, because it picks the title, icon and callback key
        // from it.
        setupResult(optimizeType);

        slideInScrollView();

        // Only the clean result (type 0) pauses the scan manager and touches the preference.
        if (optimizeType == 0) {
            AppContext.getInstance().createInstance(ScanManager.class).pause();

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // Writes 1 only while the stored value is still 0, so the flag is set once and never
            // reset here.
            if (sp.getInt("app_lock_clean_show", 0) == 0) {
                sp.edit().putInt("app_lock_clean_show", 1).apply();
            }
        }
    }

    private void slideInScrollView() {
        // Posted so it runs after layout, when getMeasuredHeight returns the real height instead
        // of 0; the null check skips the work if the view has already been released.
        scrollView.post(() -> {
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
                int height = scrollView.getMeasuredHeight();
                // Starts the view one full height below its place and moves it up to 0 over 700
                // ms; for a height of 1200 px it begins at translationY 1200.
                ObjectAnimator animator = ObjectAnimator.ofFloat(scrollView, "translationY", height, 0);
                animator.setDuration(700);
                animator.start();
            }
        });
    }

    private void setupResult(int type) {
        // Types outside 0 to 9 keep these defaults: an empty title and icon resource 0.
        String title = "";
        int iconRes = 0;

        switch (type) {
            case 0:
                title = getString(R.string.clean_text);
                iconRes = R.drawable.icon_clean_wancheng;
                break;
            case 1:
                title = getString(R.string.boost_text);
                iconRes = R.drawable.icon_boost_wancheng;
                break;
            case 2:
                title = getString(R.string.cooler_text);
                iconRes = R.drawable.icon_cool_wancheng;
                break;
            case 3:
                title = getString(R.string.battery_saver_text);
                iconRes = R.drawable.icon_bartery_wancheng;
                break;
            case 4:
                title = getString(R.string.deep_clean_text);
                iconRes = R.drawable.ic_deep_clean;
                break;
            case 5:
                title = getString(R.string.deep_boost_text);
                iconRes = R.drawable.ic_deep_boost;
                break;
            case 6:
                title = getString(R.string.wechat);
                iconRes = R.drawable.icon_weixinjieshu;
                break;
            case 7:
                title = getString(R.string.video_clean_text);
                iconRes = R.drawable.icon_shipinjieshu;
                break;
            case 8:
                title = getString(R.string.download_clean);
                iconRes = R.drawable.icon_clean_wancheng;
                break;
            case 9:
                title = getString(R.string.safe);
                iconRes = R.drawable.antivirus_end_icon;
                break;

        }

        myToolbar.setTitle(title);
        // The close button goes through onBackPressed, so it also triggers the back interstitial.
        myToolbar.setOnClickCloseListener(view -> onBackPressed());
        tickView.setImageResource(iconRes);

        // The callback is stored under the page type, and ResultCallbackMgr decides which method
        // runs. Each method checks a fixed cooldown slot (boost 1, storage 0, battery 3, cooldown
        // 2, WeChat, video and deep boost 5, onSelmeVio 4) but records the time under the page
        // type.
        ResultCallbackMgr.setCallback(type, new ResultCallbackMgr.ResultCallback() {
            @Override
            public void onBoost() {
                // Inside cooldown nothing is recorded and onSceneReady is not called, only the
                // over text is shown.
                if (taskManager.isInCooldown(1)) {
                    tvOptimizeInfo.setText(R.string.complete_info_over);
                } else {
                    taskManager.recordTime(type);

                    // The count is saved in resultCount and formatted into the booster string.
                    resultCount = boostManager.getValueAt(type);
                    tvOptimizeInfo.setText(getString(R.string.complete_info_booster, resultCount));

                    // Called only in the boost, storage, battery and cooldown branches outside
                    // cooldown; the other methods never call it.
                    onSceneReady();
                }
                onStepFinished();
            }

            @Override
            public void onStorage() {
                if (taskManager.isInCooldown(0)) {
                    tvOptimizeInfo.setText(R.string.complete_info_over);
                } else {
                    taskManager.recordTime(type);

                    // Uses the size extra as given; only the WeChat, video and download methods
                    // check it for empty or "0B".
                    tvOptimizeInfo.setText(getString(R.string.complete_info_storage, cleanMemorySize));

                    onSceneReady();
                }
                onStepFinished();
            }

            @Override
            public void onBattery() {
                if (taskManager.isInCooldown(3)) {
                    tvOptimizeInfo.setText(R.string.complete_info_over);
                } else {
                    taskManager.recordTime(type);

                    resultCount = boostManager.getValueAt(type);
                    tvOptimizeInfo.setText(getString(R.string.complete_info_save_battery, resultCount));

                    onSceneReady();
                }
                onStepFinished();
            }

            @Override
            public void onCooldown() {
                if (taskManager.isInCooldown(2)) {
                    tvOptimizeInfo.setText(R.string.complete_info_over);
                } else {
                    taskManager.recordTime(type);

                    resultCount = boostManager.getValueAt(type);
                    tvOptimizeInfo.setText(getString(R.string.complete_info_cooldown, resultCount));

                    onSceneReady();
                }
                onStepFinished();
            }

            @Override
            public void onWechat() {
                if (taskManager.isInCooldown(5)) {
                    tvOptimizeInfo.setText(R.string.complete_info_over);
                } else {
                    taskManager.recordTime(type);

                    // A size such as "12MB" is shown in the message, while an empty size or
                    // exactly "0B" falls back to the over text.
                    if (!StringUtils.isEmpty(cleanMemorySize) && !"0B".equals(cleanMemorySize)) {
                        tvOptimizeInfo.setText(getString(R.string.complete_info_wechat, cleanMemorySize));
                    } else {
                        tvOptimizeInfo.setText(R.string.complete_info_over);
                    }
                }
                onStepFinished();
            }

            @Override
            public void onVideo() {
                if (taskManager.isInCooldown(5)) {
                    tvOptimizeInfo.setText(R.string.complete_info_over);
                } else {
                    taskManager.recordTime(type);

                    if (!StringUtils.isEmpty(cleanMemorySize) && !"0B".equals(cleanMemorySize)) {
                        // Video results reuse the WeChat message string.
                        tvOptimizeInfo.setText(getString(R.string.complete_info_wechat, cleanMemorySize));
                    } else {
                        tvOptimizeInfo.setText(R.string.complete_info_over);
                    }
                }
                onStepFinished();
            }

            @Override
            public void onSelmeVio() {
                if (taskManager.isInCooldown(4)) {
                    tvOptimizeInfo.setText(R.string.complete_info_over);
                } else {
                    taskManager.recordTime(type);

                    // Records the time and shows the storage text without calling onSceneReady.
                    tvOptimizeInfo.setText(getString(R.string.complete_info_storage, cleanMemorySize));
                }
                onStepFinished();
            }

            @Override
            public void onDeepBoost() {
                if (taskManager.isInCooldown(5)) {
                    tvOptimizeInfo.setText(R.string.complete_info_over);
                } else {
                    taskManager.recordTime(type);

                    resultCount = boostManager.getValueAt(type);
                    tvOptimizeInfo.setText(getString(R.string.complete_info_booster, resultCount));
                }
                onStepFinished();
            }

            @Override
            public void onDownloadClean() {
                // Download clean has no cooldown check and records no time; the text depends only
                // on the size extra.
                if (!StringUtils.isEmpty(cleanMemorySize) && !"0B".equals(cleanMemorySize)) {
                    tvOptimizeInfo.setText(getString(R.string.download_clean_result, cleanMemorySize));
                } else {
                    tvOptimizeInfo.setText(R.string.complete_info_over);
                }
                onStepFinished();
            }

            @Override
            public void onSecurity() {
                // Security results always show the same fixed text.
                tvOptimizeInfo.setText(R.string.complete_security);
                onStepFinished();
            }
        });
    }

    private void onStepFinished() {
    }

    @Override
    public void onBackPressed() {
        if (mediationMgr != null) {
            // Requests the back interstitial before leaving; its key differs from
            // interstitial_result, so the listener will not call finish for it.
            mediationMgr.showAdPage(this, "interstitial_result_back", "back");
        }
        // Runs whether or not an ad was shown, so the page closes on back in every case.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The manager outlives this activity, so the interstitial_result ad is released and the
        // listener removed to stop later close events reaching a destroyed page.
        super.onDestroy();
        if (mediationMgr != null) {
            mediationMgr.releaseAd("interstitial_result");
            mediationMgr.removeListener(adListener);
        }
    }

}
