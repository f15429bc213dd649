/*
 * Shows the result screen after an optimization run. The three launchers put an integer type, and
 * optionally a size string, into the Intent. init reads them back, sets the toolbar, icon and info
 * text for that type, builds ResultCard entries for pending scenes (with ad cards when a native ad
 * is loaded) and hands them to a ResultAdapter whose clicks open the matching scene and close this
 * page. The list slides up once the posted animation runs, and finish releases the adapter's ad,
 * the interstitial and the listener registered in init.
 */
package com.quameza.app.main.result;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.main.clean.SelmeVioActivity;
import com.quameza.app.main.clean.VideoCleanActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.quameza.app.view.MyToolbar;

import app.automation.ResultCard;
import app.booster.core.flow.StepHelper;
import f.d.a.k.AppContext;
import app.metrics.MetricsSource;
import app.scan2.ScanManager;
import f.d.a.k.scene.SceneRecordMgr;
import app.report.ResultReport;
import app.ui.base.SceneActivity;
import app.result.ui.ResultAdapter;
import app.result.ui.ResultAnimatorListener;
import app.tools.StringUtils;

import java.util.List;

public class CompletePageActivityOld extends SceneActivity {
    /**
     * Intent extra keys read back in init; a missing type falls back to 1 and a missing size
     * leaves memorySize null.
     */
    public static final String OPTIMIZE_TYPE_EXTRA = "optimize_type";
    public static final String MEMORY_SIZE_EXTRA = "clean_memory_size";
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.my_toolbar)
    public MyToolbar myToolbar;
    @BindView(R.id.rl_complete_page)
    public RelativeLayout mRlCompletePage;

    /**
     * Inflated in init without being attached to mRlCompletePage; it holds tickImage and infoText
     * and is handed to adapter.showAd once the list animation starts.
     */
    public View pageView;
    public TextView infoText;
    public ImageView tickImage;
    public ResultAdapter adapter;
    /**
     * Set once in init from the Intent and then read by setupPage, the StepHelper callbacks and
     * getScene.
     */
    public int optimizeType;
    public String memorySize;
    public MetricsSource cleanService;
    /**
     * Last count read from cleanService.getValueAt(type), formatted into the info text by the
     * boost, battery, cooldown and deep boost callbacks.
     */
    public int resultCount;
    /**
     * These three are pixel sizes from dimension resources, truncated to int, and read by the item
     * decoration each time offsets are computed.
     */
    public int itemSpacing;
    public int marginLeft;
    public int marginTop;
    public SceneRecordMgr boostService;
    public IMediationMgr mediationMgr;

    /**
     * Passes no size extra, so memorySize stays null and size-based callbacks such as onCleanDone
     * fall back to complete_info_over.
     */
    public static void startPage(Activity activity, int optimizeType) {
        Intent intent = new Intent(activity, CompletePageActivityOld.class);
        intent.putExtra(OPTIMIZE_TYPE_EXTRA, optimizeType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slide_bottom, R.anim.anim_slide_top);
    }

    /**
     * Same as startPage but also passes the size string that the clean, WeChat, video and SelmeVio
     * callbacks format into the info text.
     */
    public static void startPageWithSize(Activity activity, int optimizeType, String memory) {
        Intent intent = new Intent(activity, CompletePageActivityOld.class);
        intent.putExtra(OPTIMIZE_TYPE_EXTRA, optimizeType);
        intent.putExtra(MEMORY_SIZE_EXTRA, memory);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slide_bottom, R.anim.anim_slide_top);
    }

    /**
     * Same extras as startPage; only the enter and exit transition resources differ.
     */
    public static void startPageSlide(Activity activity, int optimizeType) {
        Intent intent = new Intent(activity, CompletePageActivityOld.class);
        intent.putExtra(OPTIMIZE_TYPE_EXTRA, optimizeType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slide_right, R.anim.anim_slide_left);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_complete_page_old;
    }

    @Override
    public void init() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blueMain));

        // pageView must exist before setupPage runs, because setupPage writes into tickImage and
        // infoText, which are looked up inside it.
        pageView = LayoutInflater.from(this).inflate(R.layout.complete_page_big, mRlCompletePage, false);
        tickImage = pageView.findViewById(R.id.tick_view);
        infoText = pageView.findViewById(R.id.tv_optimize_info);

        // The listener added here is removed again in finish, so the same activity does not stay
        // registered after closing.
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mediationMgr.addListener(adListener);

        cleanService = AppContext.getInstance().createInstance(MetricsSource.class);
        boostService = AppContext.getInstance().createInstance(SceneRecordMgr.class);

        optimizeType = getIntent().getIntExtra(OPTIMIZE_TYPE_EXTRA, 1);
        memorySize = getIntent().getStringExtra(MEMORY_SIZE_EXTRA);

        // setupPage runs first so the header is filled; animateRecyclerIn only posts work, and
        // that work uses adapter, which is assigned further down in init before the posted
        // runnable can run.
        setupPage(optimizeType);
        animateRecyclerIn();
        List<ResultCard> cards = ResultCard.createCards(boostService.getPendingScenes(), this);

        // Reported before ad cards are inserted, so only the scene cards are passed here.
        ResultReport.reportShow(cards, optimizeType);

        // Insert ad cards when a native ad is ready
        if (mediationMgr.isAdLoaded("native_result")) {
            ResultCard card = new ResultCard();
            card.setActive(true);
            // With no scene cards the ad goes to index 0, otherwise to index 1 after the first
            // card. Example: three scene cards become four with the ad at 1; size 4 is over 3, so
            // a second ad is appended at index 4, giving five. With two scene cards the list only
            // reaches three and no second ad is added.
            cards.add(cards.isEmpty() ? 0 : 1, card);

            if (cards.size() > 3) {
                ResultCard anotherCard = new ResultCard();
                anotherCard.setActive(true);
                cards.add(4, anotherCard);
            }
        }

        // Only for type 0: pauses the ScanManager and stores 1 under app_lock_clean_show the first
        // time; a non-zero stored value is left unchanged.
        if (optimizeType == 0) {
            AppContext.getInstance().createInstance(ScanManager.class).pause();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            if (prefs.getInt("app_lock_clean_show", 0) == 0) {
                prefs.edit().putInt("app_lock_clean_show", 1).apply();
            }
        }

        adapter = new ResultAdapter(cards, this, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemSpacing = (int) getResources().getDimension(R.dimen.card_item_spacing);
        marginLeft = (int) getResources().getDimension(R.dimen.card_margin_left);
        marginTop = (int) getResources().getDimension(R.dimen.card_margin_top);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // getChildAdapterPosition can return NO_POSITION (-1) for a view being removed;
                // that value falls into the else branch without the top margin.
                int position = parent.getChildAdapterPosition(view);

                // When the adapter reports its ad as shown, the first row gets only a bottom gap
                // of marginTop and no side margins. Every other row gets marginLeft on both sides
                // and itemSpacing below, and row 0 also gets marginTop above when no ad is shown.
                if (adapter.isAdShown() && position == 0) {
                    outRect.bottom = marginTop;
                } else {
                    outRect.set(marginLeft, 0, marginLeft, itemSpacing);
                    if (position == 0) {
                        outRect.top = marginTop;
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
        // Scenes 0 to 7 each report the tap, open their screen and finish this page; any other
        // value is ignored and the page stays open. Scenes 2 and 3 go through CourseAnimActivity
        // with that scene number instead of a direct activity.
        adapter.setClickListener(scene -> {
            switch (scene) {
                case 1:
                    ResultReport.reportBoost();
                    navigateTo(BoostActivity.class);
                    finish();
                    break;
                case 0:
                    ResultReport.reportClean();
                    navigateTo(JunkCleanActivity.class);
                    finish();
                    break;
                case 2:
                    ResultReport.reportCool();
                    CourseAnimActivity.launch(this, 2);
                    finish();
                    break;
                case 3:
                    ResultReport.reportBattery();
                    CourseAnimActivity.launch(this, 3);
                    finish();
                    break;
                case 4:
                    ResultReport.reportSelmeVio();
                    navigateTo(SelmeVioActivity.class);
                    finish();
                    break;
                case 5:
                    ResultReport.reportOptimize();
                    navigateTo(DeepBoostActivity.class);
                    finish();
                    break;
                case 6:
                    ResultReport.reportWeixin();
                    navigateTo(WeChatCleanActivity.class);
                    finish();
                    break;
                case 7:
                    ResultReport.reportShortVideo();
                    navigateTo(VideoCleanActivity.class);
                    finish();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * The work is posted to the view's queue, so it runs after init has returned and adapter is
     * set, and the measured height is read at that later time.
     */
    private void animateRecyclerIn() {
        recyclerView.post(() -> {
            // recyclerView can be null by then if the view binding's unbind has already cleared
            // the fields.
            if (recyclerView == null) {
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);

            adapter.showAd(pageView);

            int height = recyclerView.getMeasuredHeight();
            // Starts the list one full measured height below its place and slides it to 0 over 700
            // ms; with a height of 1200 px it begins 1200 px lower. If the height is still 0 the
            // list appears without moving.
            ObjectAnimator animator = ObjectAnimator.ofFloat(recyclerView, "translationY", height,
                    0F);
            animator.setDuration(700);
            animator.addListener(new ResultAnimatorListener(this));
            animator.start();
        });
    }

    /**
     * Maps the type to a toolbar title and tick icon; type 8 or any unmapped type leaves the title
     * empty and the icon 0. StepHelper.run then picks the listener callback for the type, and each
     * callback writes the info text.
     */
    private void setupPage(int type) {
        int icon = 0;
        String title = "";
        switch (type) {
            case 0:
                title = getString(R.string.clean_text);
                icon = R.drawable.icon_clean_wancheng;
                break;
            case 1:
                title = getString(R.string.boost_text);
                icon = R.drawable.icon_boost_wancheng;
                break;
            case 2:
                title = getString(R.string.cooler_text);
                icon = R.drawable.icon_cool_wancheng;
                break;
            case 3:
                title = getString(R.string.battery_saver_text);
                icon = R.drawable.icon_bartery_wancheng;
                break;
            case 4:
                title = getString(R.string.deep_clean_text);
                icon = R.drawable.ic_deep_clean;
                break;
            case 5:
                title = getString(R.string.deep_boost_text);
                icon = R.drawable.ic_deep_boost;
                break;
            case 6:
                title = getString(R.string.wechat);
                icon = R.drawable.icon_weixinjieshu;
                break;
            case 7:
                title = getString(R.string.video_clean_text);
                icon = R.drawable.icon_shipinjieshu;
                break;
            case 9:
                title = getString(R.string.safe);
                icon = R.drawable.antivirus_end_icon;
                break;
        }
        myToolbar.setTitle(title);
        myToolbar.setOnClickCloseListener(view -> finish());
        tickImage.setImageResource(icon);

        StepHelper.run(type, new StepHelper.Listener() {
            @Override
            public void onBoostDone() {
                // The cooldown pattern used below: inside the cooldown only complete_info_over is
                // shown; otherwise the time is recorded under the passed type and a count or size
                // is shown. The cooldown id checked is a fixed number per callback, while
                // recordTime always uses type.
                if (boostService.isInCooldown(1)) {
                    infoText.setText(R.string.complete_info_over);
                } else {
                    boostService.recordTime(type);
                    // The value read for this type is both kept in resultCount and passed as the
                    // format argument of the message.
                    resultCount = cleanService.getValueAt(type);
                    infoText.setText(getString(R.string.complete_info_booster, resultCount));
                    // onSceneReady is only reached from the boost, clean, battery and cooldown
                    // branches.
                    onSceneReady();
                }
            }

            @Override
            public void onCleanDone() {
                if (boostService.isInCooldown(0)) {
                    infoText.setText(R.string.complete_info_over);
                } else {
                    boostService.recordTime(type);
                    // A clean opened with no size (notification bar, uninstall alert) shows nothing freed.
                    if (StringUtils.isEmpty(memorySize)) {
                        infoText.setText(R.string.complete_info_over);
                    } else {
                        infoText.setText(getString(R.string.complete_info_storage, memorySize));
                    }
                    onSceneReady();
                }
            }

            @Override
            public void onBatteryDone() {
                if (boostService.isInCooldown(3)) {
                    infoText.setText(R.string.complete_info_over);
                } else {
                    boostService.recordTime(type);
                    resultCount = cleanService.getValueAt(type);
                    infoText.setText(getString(R.string.complete_info_save_battery, resultCount));
                    onSceneReady();
                }
            }

            @Override
            public void onCooldownDone() {
                if (boostService.isInCooldown(2)) {
                    infoText.setText(R.string.complete_info_over);
                } else {
                    boostService.recordTime(type);
                    resultCount = cleanService.getValueAt(type);
                    infoText.setText(getString(R.string.complete_info_cooldown, resultCount));
                    onSceneReady();
                }
            }

            @Override
            public void onWeChatDone() {
                if (boostService.isInCooldown(5)) {
                    infoText.setText(R.string.complete_info_over);
                } else {
                    boostService.recordTime(type);
                    // A null, empty or literal "0B" size shows complete_info_over instead of
                    // reporting nothing freed.
                    if (StringUtils.isEmpty(memorySize) || "0B".equals(memorySize)) {
                        infoText.setText(R.string.complete_info_over);
                    } else {
                        infoText.setText(getString(R.string.complete_info_wechat, memorySize));
                    }
                }
            }

            @Override
            public void onVideoDone() {
                if (boostService.isInCooldown(5)) {
                    infoText.setText(R.string.complete_info_over);
                } else {
                    boostService.recordTime(type);
                    if (StringUtils.isEmpty(memorySize) || "0B".equals(memorySize)) {
                        infoText.setText(R.string.complete_info_over);
                    } else {
                        infoText.setText(getString(R.string.complete_info_wechat, memorySize));
                    }
                }
            }

            @Override
            public void onSelmeVioDone() {
                if (boostService.isInCooldown(4)) {
                    infoText.setText(R.string.complete_info_over);
                } else {
                    boostService.recordTime(type);
                    // Unlike the clean and WeChat callbacks, this branch formats memorySize
                    // without an empty check.
                    infoText.setText(getString(R.string.complete_info_storage, memorySize));
                }
            }

            @Override
            public void onDeepBoostDone() {
                // Shows a count from cleanService like onBoostDone, but does not call onSceneReady
                // afterwards.
                if (boostService.isInCooldown(5)) {
                    infoText.setText(R.string.complete_info_over);
                } else {
                    boostService.recordTime(type);
                    resultCount = cleanService.getValueAt(type);
                    infoText.setText(getString(R.string.complete_info_booster, resultCount));
                }
            }

            @Override
            public void onWeChatInfo() {
                // Checks no cooldown and records no time; only the size decides which message is
                // shown.
                if (StringUtils.isEmpty(memorySize) || "0B".equals(memorySize)) {
                    infoText.setText(R.string.complete_info_over);
                } else {
                    infoText.setText(getString(R.string.complete_info_wechat, memorySize));
                }
            }

            @Override
            public void onSecurityDone() {
                // A fixed message with no count, size or cooldown check.
                infoText.setText(R.string.complete_security);
            }
        });
    }

    /**
     * Closing the ad with key interstitial_result finishes the page; other keys and a null config
     * are ignored after the base handler runs.
     */
    public IMediationMgrListener adListener = new SimpleMediationMgrListener() {
        @Override
        public void onAdClosed(IMediationConfig config, Object ad) {
            super.onAdClosed(config, ad);
            if (config != null && "interstitial_result".equals(config.getAdKey())) {
                CompletePageActivityOld.this.finish();
            }
        }
    };

    /**
     * super.finish runs first, then the ads are released; the null checks cover finish running
     * before init has created adapter or mediationMgr.
     */
    @Override
    public void finish() {
        super.finish();
        if (adapter != null) {
            adapter.releaseAd();
        }
        if (mediationMgr != null) {
            mediationMgr.releaseAd("interstitial_result");
            mediationMgr.removeListener(adListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getScene() {
        // Only types 0 to 3 have scene names; every other type, including 9, returns an empty
        // string.
        switch (optimizeType) {
            case 0:
                return "pull_clean";
            case 1:
                return "pull_boost";
            case 2:
                return "pull_cool";
            case 3:
                return "pull_battery";
            default:
                return "";
        }
    }
}
