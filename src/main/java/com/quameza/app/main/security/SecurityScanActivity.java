/*
 * Runs a security scan screen: a timer counts a percentage from 1 to 100 while SecurityScanView
 * steps through five check items, and this activity answers each item by checking app lock and
 * clipboard state. Findings add up in riskCount, which the result rows, the lock and clipboard
 * actions and the slide-out animation all raise or lower. Under cooldown or with no risk, the end
 * screen opens at once. Otherwise a result panel appears, and resolved rows are queued in
 * scanViews and animated away one at a time, with SecurityEndActivity opened after the last. The
 * static helpers forward to instance members so callbacks can reach them through an explicit
 * activity reference.
 */
package com.quameza.app.main.security;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.R;
import com.quameza.app.main.lock.AppLockActivity;
import com.quameza.app.main.lock.AppLockGuideActivity;
import com.quameza.app.view.CustomScanItemView;
import com.quameza.app.view.SecurityScanView;

import f.d.a.k.AppContext;
import app.lock.manage.AppInfo;
import app.lock.manage.AppLockApi;
import app.dragLabel.DragLabelApi;
import app.notification.NotificationManager2;
import f.d.a.k.scene.SceneRecordMgr;
import app.report.AntivirusLogger;
import app.ui.base.BaseActivity;
import app.tools.AdUtils;
import app.tools.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SecurityScanActivity extends BaseActivity {

    @BindView(R.id.image_back_security)
    public ImageView imageBackSecurity;
    @BindView(R.id.image_back_security2)
    public ImageView imageBackSecurity2;
    @BindView(R.id.lin_danger)
    public LinearLayout linDanger;
    @BindView(R.id.rl_first)
    public LinearLayout rlFirst;
    @BindView(R.id.tv_statu_detail)
    public TextView tvStatuDetail;
    @BindView(R.id.lin_clipbrd)
    public LinearLayout linClipbrd;
    @BindView(R.id.lin_appsize)
    public LinearLayout linBottomClipbrd;
    @BindView(R.id.tv_bottom_click)
    public TextView tvBottomClick;
    @BindView(R.id.lin_app_lock)
    public LinearLayout linAppLock;
    @BindView(R.id.tv_appsize)
    public TextView tvAppsize;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.lin_top)
    public LinearLayout linTop;
    @BindView(R.id.rl_second)
    public RelativeLayout rlSecond;
    @BindView(R.id.scan_view)
    public SecurityScanView securityScanListView;
    @BindView(R.id.tv_problem_num)
    public TextView tvProblemNum;
    @BindView(R.id.ll_protection)
    public LinearLayout llProtection;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.ll_safe)
    public LinearLayout llSafe;
    @BindView(R.id.ll_no_antivirus)
    public LinearLayout llNoAntivirus;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.lottie_scan)
    public LottieAnimationView lottieScan;

    /**
     * Percentage shown in tvNum, starting at 1; each counter tick shows it and then adds one, and
     * the timer stops once it passes 100, so onResume restarts the counter only while it is at
     * most 100.
     */
    public int progress = 1;
    public SceneRecordMgr securityState;
    public NotificationManager2 appCounter;
    public ICMTimer countTimer;
    public ICMTimer itemTimer;
    /**
     * Read once in init from the first_security preference; onScanComplete reads that preference
     * again on its own, so this field only decides whether back navigation gets locked.
     */
    public boolean firstScan;
    /**
     * Gates both super.onBackPressed and the second back button; onScanComplete clears it when
     * this is the first scan.
     */
    public boolean backEnabled = true;

    /**
     * Raised by one when the clipboard has text and when the app lock is off; lowered when the
     * clipboard is cleared, when the lock row is tapped and once per row that finishes sliding out
     * while it is above zero.
     */
    public int riskCount = 0;
    public boolean appLocked = false;
    public boolean clipboardEmpty = true;
    /**
     * Set when the lock row starts the lock flow, so the next updateStatusViews rereads canMonitor
     * and gives the removed risk back if the lock is still off.
     */
    public boolean returnedFromLock = false;
    public AppLockApi securityManager;
    /**
     * True while a slide-out chain is running, so hideViews only queues new rows instead of
     * starting a second chain.
     */
    public boolean animating;
    /**
     * Becomes true only once showAdPage reports success, so later back presses stop trying to show
     * the interstitial.
     */
    public boolean adShown;
    /**
     * Queue of rows waiting to slide out, ordered by key; keyAt(0) is the next row to animate and
     * removeAt(0) drops it when its animation ends.
     */
    public SparseArray<View> scanViews = new SparseArray<>();
    public IMediationMgr mediationMgr;

    /**
     * Sets clipboardEmpty from the primary clip and adds one risk each time a call finds text in
     * it; any exception counts as an empty clipboard.
     */
    private void checkClipboard() {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                clipboardEmpty = true;
            }
            try {
                if (!clipboard.hasPrimaryClip()) {
                    clipboardEmpty = true;
                }
                // This branch assigns clipboardEmpty in both arms, so the earlier hasPrimaryClip
                // result is overridden and only the text of the first clip item decides the
                // outcome.
                ClipData query = clipboard.getPrimaryClip();
                if (query != null && query.getItemCount() > 0
                        && !TextUtils.isEmpty(query.getItemAt(0).getText())) {
                    clipboardEmpty = false;
                } else {
                    clipboardEmpty = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                clipboardEmpty = true;
            }
        } catch (Exception e) {
            clipboardEmpty = true;
        }

        // The risk is added per call, so each call that finds text raises riskCount again.
        if (!clipboardEmpty) {
            this.riskCount++;
        }
    }

    /**
     * Refreshes the scanned-app count, the risk label and which result rows are visible. If both
     * risks are already resolved, it queues the rows for slide-out. It is called from onResume
     * and, through refreshStatus, when a scan with risks completes.
     */
    private void updateStatusViews() {
        try {
            // Returns before touching any view when the bound views are not present.
            if (null == tvAppsize) {
                return;
            }

            int count = appCounter.getAppCount(getPackageManager());
            tvAppsize.setText(count + "个应用已被扫描");
            tvStatuDetail.setText(riskCount + "风险");

            // Handles coming back from the lock flow: if canMonitor is still false, the risk taken
            // off in the lock row click is added back and the flag cleared; if the lock is now on,
            // the flag stays set and the risk stays removed.
            if (returnedFromLock) {
                this.appLocked = securityManager.canMonitor();
                if (!appLocked) {
                    riskCount++;
                    returnedFromLock = false;
                    tvStatuDetail.setText(riskCount + "风险");
                }
            }

            if (null != linAppLock) {
                if (!appLocked) {
                    linAppLock.setVisibility(View.VISIBLE);
                } else {
                    linAppLock.setVisibility(View.GONE);
                }
            }

            // A non-empty clipboard shows the clipboard row; an empty one shows the bottom row
            // instead.
            if (clipboardEmpty) {
                if (null != linBottomClipbrd) {
                    linBottomClipbrd.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != linClipbrd) {
                    linClipbrd.setVisibility(View.VISIBLE);
                }
            }

            // Six views are passed, so hideViews returns true unless scanViews is null, and the
            // end screen is then opened from the end of the last row's animation rather than here.
            if (clipboardEmpty && appLocked) {
                tvStatuDetail.setText("0风险");
                securityState.recordTime(9);
                if (!hideViews(linClipbrd, linDanger, llNoAntivirus, llProtection,
                        linBottomClipbrd, llSafe)) {
                    SecurityEndActivity.launch(this);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int animIndex = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_security_scan;
    }

    @Override
    public void init() {
        AntivirusLogger.logSearch();
        firstScan = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("first_security", true);

        setStatusBarColor2(R.color.blueMain);

        securityState = AppContext.getInstance().createInstance(SceneRecordMgr.class);
        appCounter = AppContext.getInstance().createInstance(NotificationManager2.class);
        countTimer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
        itemTimer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
        securityManager = AppContext.getInstance().createInstance(AppLockApi.class);

        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);

        AdUtils.requestAdWithCheck("interstitial_result", "animation_create");

        AppContext.getInstance().createInstance(DragLabelApi.class).hideDragLabel();

        lottieScan.clearAnimation();
        lottieScan.setAnimation("anim/security/data.json");
        lottieScan.setImageAssetsFolder("anim/security/images");

        VectorDrawableCompat mWhiteArrowBack = VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_back_black, null);
        mWhiteArrowBack.setColorFilter(getResources().getColor(R.color.black_primary), PorterDuff.Mode.SRC_ATOP);
        Drawable.ConstantState state1 = mWhiteArrowBack.getConstantState();
        Drawable mgrayArrow = state1.newDrawable().mutate();
        mgrayArrow.setColorFilter(getResources().getColor(R.color.white_primary), PorterDuff.Mode.SRC_ATOP);

        // VectorDrawableCompat.create can return null, so each icon is tinted only when it exists,
        // and the item is then built with whatever came back.
        VectorDrawableCompat realtimeDrawable = VectorDrawableCompat.create(getResources(), R.drawable.svg_scan_real_time_protection, null);
        if (null != realtimeDrawable) {
            realtimeDrawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        final CustomScanItemView itemRealtime = new CustomScanItemView(this, getString(R.string.scan_real_time_protection), realtimeDrawable);

        VectorDrawableCompat browserDrawable = VectorDrawableCompat.create(getResources(), R.drawable.svg_scan_browser_history, null);
        if (null != browserDrawable) {
            browserDrawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        final CustomScanItemView itemBrowser = new CustomScanItemView(this, getString(R.string.scan_browser_history), browserDrawable);

        VectorDrawableCompat clipboardDrawable = VectorDrawableCompat.create(getResources(), R.drawable.svg_scan_clip_board, null);
        if (null != clipboardDrawable) {
            clipboardDrawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        final CustomScanItemView itemClipboard = new CustomScanItemView(this, getString(R.string.scan_clip_board), clipboardDrawable);

        VectorDrawableCompat applockDrawable = VectorDrawableCompat.create(getResources(), R.drawable.svg_scan_app_lock, null);
        if (null != applockDrawable) {
            applockDrawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        final CustomScanItemView itemApplock = new CustomScanItemView(this, getString(R.string.scan_app_lock), applockDrawable);

        VectorDrawableCompat virusDrawable = VectorDrawableCompat.create(getResources(), R.drawable.svg_scan_virus, null);
        if (null != virusDrawable) {
            virusDrawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        final CustomScanItemView itemVirus = new CustomScanItemView(this, getString(R.string.scan_result_virus_title), virusDrawable);

        // The add order fixes each item's position for onItemClick: 0 real-time protection, 1 app
        // lock, 2 clipboard, 3 browser history, 4 virus.
        List<CustomScanItemView> customScanItemViews = new ArrayList<>();
        customScanItemViews.add(itemRealtime);
        customScanItemViews.add(itemApplock);
        customScanItemViews.add(itemClipboard);
        customScanItemViews.add(itemBrowser);
        customScanItemViews.add(itemVirus);

        securityScanListView.setListItemListener(new SecurityScanView.ScanItemListener() {
            @Override
            public void onScanComplete() {
                // On the first scan, back navigation is blocked from here on; onBackPressed still
                // tries the ad but does not leave.
                if (isFirstScan(SecurityScanActivity.this)) {
                    backEnabled = false;
                }

                // Key 9 is the same key that every recordTime and isInCooldown call in this class
                // uses; while it is in cooldown, results are skipped and zero is logged.
                if (securityState.isInCooldown(9)) {
                    SecurityEndActivity.launch(SecurityScanActivity.this);
                    finish();
                    //cool down时回传扫描结果个数为0
                    AntivirusLogger.logSearchResult(0);
                } else {
                    AntivirusLogger.logSearchResult(riskCount);
                    boolean isFirst = PreferenceManager.getDefaultSharedPreferences(SecurityScanActivity.this)
                            .getBoolean("first_security", true);


                    // With risks found, status views refresh now, and the red status bar and
                    // result panel appear after 1000 ms. On the first run the rows are also queued
                    // for slide-out after 2000 ms, so the risk list is visible before they leave.
                    if (riskCount > 0) {
                        DebugLog.logInfo(getClass().getSimpleName(), "init");

                        refreshStatus(SecurityScanActivity.this);

                        // The outer Handler delays and runOnUiThread runs the change on the UI
                        // thread; it returns if rlSecond is not bound.
                        new Handler().postDelayed(() -> {
                            runOnUiThread(() -> {

                                getWindow().setStatusBarColor(ContextCompat.getColor(SecurityScanActivity.this, R.color.color_danger));
                                if (rlSecond == null) {
                                    return;
                                }

                                rlSecond.setVisibility(View.VISIBLE);

                            });
                        }, 1000);

                        //如果是第一次发现风险，先显示风险列表再进入antivirusEndActivity
                        if (isFirst) {
                            // Recording the time here and clearing first_security makes later runs
                            // take the cooldown path or the plain risk view instead of this
                            // automatic slide-out.
                            SecurityScanActivity.getSecurityState(SecurityScanActivity.this).recordTime(9);

                            PreferenceManager.getDefaultSharedPreferences(SecurityScanActivity.this)
                                    .edit().putBoolean("first_security", false).apply();


                            new Handler().postDelayed(() -> {
                                runOnUiThread(() -> {
                                    if (!hideViewsOf(SecurityScanActivity.this, linClipbrd, linDanger, llNoAntivirus, llProtection, linBottomClipbrd, llSafe)) {
                                        SecurityEndActivity.launch(SecurityScanActivity.this);
                                        finish();
                                    }
                                });
                            }, 2000);

                        }

                    } else {
                        // With no risk found, the first-run flag is cleared and the end screen
                        // opens directly after recording the time for key 9.
                        if (isFirst) {
                            PreferenceManager.getDefaultSharedPreferences(SecurityScanActivity.this)
                                    .edit().putBoolean("first_security", false).apply();
                        }

                        SecurityEndActivity.launch(SecurityScanActivity.this);
                        SecurityScanActivity.getSecurityState(SecurityScanActivity.this).recordTime(9);
                        finish();

                    }

                }
            }

            @Override
            public void onItemClick(int position) {
                if (getSecurityState(SecurityScanActivity.this).isInCooldown(9)) {
                    // The problem count shown here is riskCount at the moment the item is reached,
                    // so it grows as later items add risks.
                    if (null != tvProblemNum) {
                        tvProblemNum.setVisibility(View.VISIBLE);
                        tvProblemNum.setText("0个问题已被检测出");
                    }
                } else if (riskCount > 0) {
                    if (null != tvProblemNum) {
                        tvProblemNum.setVisibility(View.VISIBLE);
                        tvProblemNum.setText(riskCount + "个问题已被检测出");
                    }
                }

                if (position == 1) {
                    if (getSecurityState(SecurityScanActivity.this).isInCooldown(9)) {
                        notifyTopItem(SecurityScanActivity.this, true);
                    } else {
                        setAppLocked(SecurityScanActivity.this, getSecurityManager(SecurityScanActivity.this).canMonitor());

                        // When the lock is off, one risk is added and the item is marked not
                        // secured, since notifyTopItem receives the false lock state.
                        if (!isAppLocked(SecurityScanActivity.this)) {
                            incrementRiskCount(SecurityScanActivity.this);

                        }
                        notifyTopItem(SecurityScanActivity.this, isAppLocked(SecurityScanActivity.this));
                    }
                } else if (position == 2) {
                    if (getSecurityState(SecurityScanActivity.this).isInCooldown(9)) {
                        notifyTopItem(SecurityScanActivity.this, true);
                    } else {
                        checkClipboardState(SecurityScanActivity.this);
                        notifyTopItem(SecurityScanActivity.this, isClipboardEmpty(SecurityScanActivity.this));
                    }

                } else if (position == 4) {
                    // nextInt(5) gives 0 to 4, and % 3 maps these to 0, 1, 2, 0 or 1, so the delay
                    // is 3 to 5 seconds; for example, 4 gives 4 % 3 = 1, then 3 + 1 = 4, then 4000
                    // ms.
                    int delay = 3 + new Random().nextInt(5) % 3;
                    delay *= 1000;

                    final List<AppInfo> appBeanList = getSecurityManager(SecurityScanActivity.this).getAppInfos();

                    // Each tick shows the package name at animIndex and moves to the next; once
                    // animIndex reaches the list size the text stops changing.
                    getItemTimer(SecurityScanActivity.this).start(1000, 100, period -> {
                        if (appBeanList.size() >= animIndex + 1) {
                            AppInfo appBean = appBeanList.get(animIndex);
                            if (appBean != null) {
                                itemVirus.setPackageTextView(appBean.getPackageName());
                                animIndex++;
                            }
                        }
                    });

                    if (securityScanListView != null) {
                        // The same delay is passed to the item so its completion animation ends
                        // when the timer below is stopped.
                        securityScanListView.getCurrentTopItemView().completeScanAnimated(100, true, delay);
                    }

                    // After the delay, the ticking stops, the text is cleared and animIndex is
                    // reset so a later run starts from the first app.
                    new Handler().postDelayed(() -> {
                        getItemTimer(SecurityScanActivity.this).stop();
                        itemVirus.setPackageTextView("");
                        animIndex = 0;
                    }, delay);
                } else {
                    notifyTopItem(SecurityScanActivity.this, true);
                }
            }

        });

        securityScanListView.setCustomScanItemViewList(customScanItemViews);
        securityScanListView.startScan();

        startCountTimer();

        AdUtils.requestAdWithCheck("interstitial_result", "animation_create");
    }

    @OnClick({R.id.image_back_security, R.id.image_back_security2, R.id.tv_bottom_click, R.id.lin_app_lock, R.id.lin_clipbrd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back_security:
                onBackPressed();
                break;

            case R.id.image_back_security2:
                if (backEnabled)
                    onBackPressed();
                break;

            case R.id.tv_bottom_click:
                AntivirusLogger.logButtonClick(riskCount);
                // Clearing the flag keeps onResume from rechecking the lock and adding a risk back
                // after the rows start leaving.
                returnedFromLock = false;
                if (!clipboardEmpty) {
                    // clearClipboard lowers riskCount by one; each row then lowers it again as it
                    // slides out while it is above zero. For example, with risks 2, clearing
                    // leaves 1, the first row leaves 0 and shows the resolved label.
                    clearClipboard();
                }

                if (null != tvStatuDetail) {
                    tvStatuDetail.setText(riskCount + "风险");
                }

                if (null != linBottomClipbrd)
                    linBottomClipbrd.setVisibility(View.VISIBLE);

                securityState.recordTime(9);
                if (!hideViewsOf(this, linClipbrd, linDanger, llNoAntivirus, llProtection, linBottomClipbrd, llSafe)) {
                    SecurityEndActivity.launch(this);
                    finish();
                }

                break;

            case R.id.lin_app_lock:
                // One risk is taken off before the lock flow starts. returnedFromLock makes
                // onResume read the real lock state afterwards and give the risk back if the lock
                // is still off.
                riskCount--;
                returnedFromLock = true;

                // With no password set, the lock guide runs first; otherwise the lock screen opens
                // in reset mode.
                if (TextUtils.isEmpty(AppContext.getInstance().createInstance(AppLockApi.class).getPassword())) {
                    AppLockGuideActivity.start(this);
                } else {
                    AppLockActivity.startWithStatus(this, AppLockActivity.MODE_RESET);
                }
                break;

            case R.id.lin_clipbrd:
                clearClipboard();

                if (null != tvStatuDetail) {
                    tvStatuDetail.setText(riskCount + "风险");
                }

                if (null != linClipbrd) {
                    linClipbrd.setVisibility(View.GONE);
                }

                if (null != linBottomClipbrd)
                    linBottomClipbrd.setVisibility(View.VISIBLE);

                //当剪切板被清除,且无其他风险的时候，跳转到结果页
                if (clipboardEmpty && appLocked) {
                    if (null != linDanger)
                        linDanger.setVisibility(View.GONE);
                    securityState.recordTime(9);
                    SecurityEndActivity.launch(SecurityScanActivity.this);
                    finish();
                }

                break;
        }
    }

    /**
     * Replaces the primary clip with an empty plain-text clip. The flag and riskCount change only
     * if that call did not throw, so a failure leaves both as they were.
     */
    public void clearClipboard() {
        try {
            ClipboardManager cm = (ClipboardManager) AppContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

            cm.setPrimaryClip(ClipData.newPlainText(null, null));
            clipboardEmpty = true;
            riskCount--;
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    public void onBackPressed() {
        if (!adShown) {
            adShown = mediationMgr.showAdPage(this, "interstitial_result", "cancel");

            AdUtils.requestAdWithCheck("interstitial_result", "impression");
        }
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {

        // Empties the slide-out queue and releases the interstitial slot before the activity is
        // torn down.
        if (null != scanViews) {
            scanViews.clear();
        }

        if (null != mediationMgr) {
            mediationMgr.releaseAd("interstitial_result");
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != countTimer) {
            countTimer.stop();
        }

        if (null != lottieScan) {
            lottieScan.pauseAnimation();
        }
    }

    /**
     * Queues every passed view that is non-null and not GONE, keyed one above the highest queued key.
     * Returns false only when no views are passed; callers then open the end screen themselves.
     */
    private boolean hideViews(View... views) {
        if (scanViews == null || views.length == 0) {
            return false;
        }

        for (View view : views) {
            if (view != null && view.getVisibility() != View.GONE) {
                // A new key is one above the last key, or 0 for an empty queue; for example, with
                // keys 3 and 4 queued, the next row gets 5. This keeps rows in the order they were
                // passed.
                scanViews.put(scanViews.size() == 0 ? 0 : scanViews.keyAt(scanViews.size() - 1) + 1, view);
            }
        }

        if (animating) {
            return true;
        }

        animateTopView();
        return true;
    }

    /**
     * Slides the lowest-keyed queued row left by its own width while fading it and collapsing its
     * height over 500 ms. When it ends, the row is removed and the next one starts, so rows leave
     * one after another.
     */
    private void animateTopView() {
        if (scanViews == null || scanViews.size() == 0) {
            animating = false;
            return;
        }

        final View targetView = scanViews.get(scanViews.keyAt(0));

        if (null == targetView) {
            animating = false;
            return;
        }

        animating = true;

        AnimatorSet set = new AnimatorSet();

        // getWidth is 0 for a row not yet laid out, in which case it only fades and collapses in
        // place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationX", new float[]{0.0F, -targetView.getWidth()});
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 0.0f);

        set.playTogether(
                alphaAnim,
                animator,
                scaleAnim
        );

        set.setDuration(500);
        set.start();

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                try {
                    // At zero risks the top bar turns back to the main blue and shows the resolved
                    // label; above zero, each finished row removes one risk.
                    if (SecurityScanActivity.getRiskCount(SecurityScanActivity.this) == 0) {
                        getWindow().setStatusBarColor(ContextCompat.getColor(SecurityScanActivity.this, R.color.blueMain));
                        linTop.setBackgroundColor(getResources().getColor(R.color.blueMain));

                        tvStatus.setText("已解决");
                        tvStatuDetail.setText("0风险");
                    } else if (SecurityScanActivity.getRiskCount(SecurityScanActivity.this) > 0) {
                        setRiskCount(SecurityScanActivity.this, SecurityScanActivity.getRiskCount(SecurityScanActivity.this) - 1);
                        tvStatuDetail.setText(SecurityScanActivity.getRiskCount(SecurityScanActivity.this) + "风险");
                    }

                    targetView.setVisibility(View.GONE);
                    SecurityScanActivity.getScanViews(SecurityScanActivity.this).removeAt(0);

                    // When the last row is gone, the end screen opens, and the following
                    // animateNextView call finds an empty queue and clears animating.
                    if (SecurityScanActivity.getScanViews(SecurityScanActivity.this).size() == 0) {
                        SecurityEndActivity.launch(SecurityScanActivity.this);
                        finish();
                    }

                    SecurityScanActivity.animateNextView(SecurityScanActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logInfo(SecurityScanActivity.class.getSimpleName(), "onResume");
        updateStatusViews();

        if (null != lottieScan) {
            lottieScan.playAnimation();
        }

        if (null != countTimer && progress <= 100) {
            countTimer.stop();
            startCountTimer();
        }
    }

    private void startCountTimer() {
        // Each tick shows progress and then increments it, so values 1 to 100 appear over 100
        // ticks; on the tick after 100 is shown, the timer stops itself.
        countTimer.start(50, 100, period -> {
            if (progress <= 100) {
                tvNum.setText("" + progress);
                progress++;
            } else {
                countTimer.stop();
            }
        });
    }

    public static boolean isFirstScan(SecurityScanActivity context) {
        return context.firstScan;
    }

    public static boolean hideViewsOf(SecurityScanActivity context, View... views) {
        return context.hideViews(views);
    }

    /**
     * Returns the value passed in, not the previous state.
     */
    public static boolean setBackEnabled(SecurityScanActivity context, boolean backEnabled) {
        context.backEnabled = backEnabled;
        return backEnabled;
    }

    public static SparseArray getScanViews(SecurityScanActivity context) {
        return context.scanViews;
    }

    public static void animateNextView(SecurityScanActivity context) {
        context.animateTopView();
    }

    public static SceneRecordMgr getSecurityState(SecurityScanActivity context) {
        return context.securityState;
    }

    public static int getRiskCount(SecurityScanActivity context) {
        return context.riskCount;
    }

    public static int setRiskCount(SecurityScanActivity context, int riskCount) {
        context.riskCount = riskCount;
        return riskCount;
    }

    public static int incrementRiskCount(SecurityScanActivity context) {
        // Post-increment, so the caller gets the count from before the increase.
        return context.riskCount++;
    }

    public static void refreshStatus(SecurityScanActivity context) {
        context.updateStatusViews();
    }

    public static boolean isAppLocked(SecurityScanActivity context) {
        return context.appLocked;
    }

    public static boolean setAppLocked(SecurityScanActivity context, boolean appLocked) {
        context.appLocked = appLocked;
        return appLocked;
    }

    public static AppLockApi getSecurityManager(SecurityScanActivity context) {
        return context.securityManager;
    }

    public static void checkClipboardState(SecurityScanActivity context) {
        context.checkClipboard();
    }

    public static boolean isClipboardEmpty(SecurityScanActivity context) {
        return context.clipboardEmpty;
    }

    public static ICMTimer getItemTimer(SecurityScanActivity context) {
        return context.itemTimer;
    }

    /**
     * Completes the current top item at 100 with the given secured flag, and does nothing if the
     * activity or scan view is null.
     */
    public static void notifyTopItem(SecurityScanActivity context, boolean secured) {
        if (context != null && context.securityScanListView != null) {
            context.securityScanListView.getCurrentTopItemView().completeScan(100, secured);
        }
    }

}
