/*
 * Splash screen built on CMSplashActivity, which drives the policy dialog, permission requests and
 * splash ad; this class supplies the ad key, container, delay, permission list and dialog texts
 * and reacts to the outcomes. Granted permissions start location, save a flag, show the splash ad
 * and prefetch ads for later screens, while a refusal or denial goes straight to goToMain.
 * goToMain either lets the splash manager handle the intent and finishes, or forwards the launch
 * extras to MainActivity, tries to start live wallpaper setup and finishes.
 */
package com.weather.app;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.UtilsSize;
import cm.logic.CMLogicFactory;
import cm.logic.core.splash.ISplashMgr;
import cm.logic.tool.CMSplashActivity;
import cm.scene2.core.CMSceneFactory;
import cm.scene2.core.newsnotification.IScreenNotificationMgr;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.wallpaper.CMWallpaperFactory;
import cm.wallpaper.core.IWallpaperMgr;

import com.umeng.analytics.MobclickAgent;
import com.quameza.app.main.lock.GuidePrivateAgreementDialog;
import com.quameza.app.main.permission.TipPermissionActivity;

import f.t.a.PolicyTexts;
import f.t.a.n.AppServiceLocator;
import f.t.a.n.SplashSettings;
import lib.weather.core.logic.location.LocationService;
import f.t.a.n.s.SplashAdMgr;
import f.t.a.o.NotificationTypeHandler;
import f.t.a.o.WallpaperTracker;
import f.t.a.q.StatusBarUtils;

import java.util.List;

public class SplashActivity extends CMSplashActivity {
    public static final String TAG = "SplashActivity";
    public static final String INTENT_EXTRA_SCENE = "intent_extra_scene";
    public String fromPage;
    public TipPermissionActivity tipPermissionDialog;
    public GuidePrivateAgreementDialog privateAgreementDialog;
    /**
     * Preference key written as true in the default shared preferences once permissions are
     * granted.
     */
    public final String permissionedKey = "permissioned";

    /**
     * Bound in onCreate and returned by getContainer as the host view for the splash ad.
     */
    @BindView(R.id.fl_ad)
    public FrameLayout mFlAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding follows setContentView because the views must exist before mFlAd is looked up.
        ButterKnife.bind(this);
    }

    @Override
    public void goToMain() {
        // Both splash flags are reset each time the splash screen hands off.
        SplashSettings.getInstance().setSplashShown(false);
        SplashSettings.getInstance().setAdShown(false);
        boolean dealed = CMLogicFactory.getInstance().createInstance(ISplashMgr.class).
                dealIntent(getIntent());
        // When the splash manager consumes the intent, MainActivity is not started from here; it
        // is told to show its ad dialog on its next resume, and this screen closes.
        if (dealed) {
            MainActivity.showAdDialogOnResume = true;
            finish();
            return;
        }

        if (getIntent() != null) {
            fromPage = getIntent().getStringExtra("from");
        }

        // The skip flags default to false when absent, and the scene and from values may be null;
        // all are copied unchanged onto the MainActivity intent.
        String sceneExtra = getIntent().getStringExtra(INTENT_EXTRA_SCENE);
        boolean toAir = getIntent().getBooleanExtra("skip_to_air", false);
        boolean toHome = getIntent().getBooleanExtra("skip_to_home", false);
        boolean toLoc = getIntent().getBooleanExtra("skip_to_loc", false);
        String type = getIntent().getStringExtra("notification_type");
        if (!TextUtils.isEmpty(type)) {
            NotificationTypeHandler.handle(type);
        }

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.putExtra("from", fromPage);
        intent.putExtra("skip_to_air", toAir);
        intent.putExtra("skip_to_home", toHome);
        intent.putExtra("skip_to_loc", toLoc);
        intent.putExtra(INTENT_EXTRA_SCENE, sceneExtra);
        intent.putExtra("splash_from", getFrom());
        intent.putExtra("TO_SETTING", getIntent().getBooleanExtra("TO_SETTING", false));
        // For the pull_baidu scene the screen notification is cancelled before MainActivity
        // starts.
        if (!TextUtils.isEmpty(sceneExtra) && sceneExtra.equals("pull_baidu")) {
            CMSceneFactory.getInstance().createInstance(IScreenNotificationMgr.class).cancelNotification();
        }

        // setFlags replaces all flags, then addFlags adds NEW_TASK, so the intent carries
        // CLEAR_TASK plus NEW_TASK when needsNewTask is false and only NEW_TASK when it is true.
        if (!StatusBarUtils.needsNewTask()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Wallpaper setup is started from this activity before finish closes it.
        trySetLiveWallpaper();
        finish();
    }

    private void destroySplashAd() {
        SplashAdMgr mgr = AppServiceLocator.getInstance().createInstance(SplashAdMgr.class);
        if (mgr != null) {
            mgr.destroy();
        }
    }

    /**
     * Destroys the splash ad and returns when a live wallpaper is already running or isAllowed
     * refuses; otherwise it opens the wallpaper setting flow, sized to the display, and disables
     * the splash manager, leaving the splash ad in place.
     */
    private void trySetLiveWallpaper() {
        IWallpaperMgr wallpaperMgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
        if (wallpaperMgr.isLiveWallpaperRunning()) {
            destroySplashAd();
            return;
        }
        if (!StatusBarUtils.isAllowed(this)) {
            destroySplashAd();
            return;
        }

        // getRealSize gives the full physical display, system bars included, so the preview
        // matches the whole screen.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        int width = point.x;
        int height = point.y;

        IWallpaperMgr mgr = CMWallpaperFactory.getInstance().createInstance(IWallpaperMgr.class);
        mgr.setPreviewSize(width, height);
        mgr.setPreviewRes(R.drawable.bg_wall_preview);
        mgr.startSetWallPage(this);
        WallpaperTracker.track();

        ISplashMgr splashMgr = CMLogicFactory.getInstance().createInstance(ISplashMgr.class);
        splashMgr.setEnable(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSplashPermissionGet() {

        LocationService locationService = AppServiceLocator.getInstance().createInstance(LocationService.class);
        // activate and setFromClass run only when isActive reports true.
        if (locationService.isActive()) {
            locationService.activate();
            locationService.setFromClass(SplashActivity.class.getName());
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putBoolean(permissionedKey, true).apply();
        showSplashAd();

        // Ads for later screens are then requested ahead of time, each tagged with "splash" as the
        // source.
        IMediationMgr mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mediationMgr.requestAdAsync("interstitial_exit", "splash");
        mediationMgr.requestAdAsync("fullscreen_bxm", "splash");
        // The width is 90% of the screen width in pixels passed through pxToDp, e.g. a 1080 px
        // screen gives 972 px before conversion; the height argument is 0.
        mediationMgr.requestAdAsync("view_main_show", "splash",
                UtilsSize.pxToDp(this, (UtilsSize.getScreenWidth(this) * 0.9f)), 0);
        mediationMgr.requestAdAsync("page_main_show", "splash");
        mediationMgr.requestAdAsync("view_ad_icon_main", "splash");
    }

    @Override
    public String getSplashAdKey() {
        return "splash_ad";
    }

    @Override
    public void requestAd() {
    }

    @Override
    public String[] getPermissions() {
        // Phone state, storage write and fine location are requested; any denial still leads to
        // goToMain.
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION};
    }

    @Override
    public ViewGroup getContainer() {
        return mFlAd;
    }

    @Override
    public long getDelayTime() {
        // The delay comes from the splash_time integer resource, so it can differ per resource
        // qualifier.
        return this.getResources().getInteger(R.integer.splash_time);
    }

    @Override
    public void onPermissionDenied(List<String> denied) {
        // Denied permissions do not block the app: the user goes straight to the main screen, and
        // showSplashAd is not called on this path.
        goToMain();
    }

    @Override
    public void onPermissionRation(List<String> denied) {
        goToMain();

    }

    @Override
    public SpannableString getPolicyDialogContent() {
        return PolicyTexts.policyContent();
    }

    @Override
    public void onUserAgreePolicy() {
        // Accepting the policy shows the splash ad directly, without the location and prefetch
        // steps of onSplashPermissionGet.
        showSplashAd();
    }

    @Override
    public void onUserRefusePolicy() {
        // Refusing the policy still opens the main screen.
        goToMain();

    }

    @Override
    public SpannableString getPermissionDialogContent() {
        return PolicyTexts.permissionContent();
    }

}
