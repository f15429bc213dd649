/*
 * Application class that sets up the app's libraries and tracks activity state for the whole
 * process. onCreate hands the application to each factory, runs the base class setup, then starts
 * services. Work inside the main-process check (splash, lock, notifications, weather refresh,
 * scenes, widget, speech, home-key receiver) runs only in the main process, while the foreground
 * notification service, push and the ad listener start in every process. Lifecycle callbacks keep
 * a started-activity counter and a MainActivity flag, and the home-key receiver sets a flag that
 * the resume callback clears. loadConfig turns the fetched JSON config into IConfig, passes it on
 * to the refresh, push and scene managers in the main process, then prefetches the splash ad.
 */
package com.weather.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cm.lib.tool.AppStatusTool;
import cm.lib.utils.UtilsAlive;
import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;
import cm.lib.utils.UtilsSystem;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.splash.ISplashMgr;
import cm.logic.tool.CMApplication;
import cm.logic.utils.CMInitConfig;
import cm.push.CMPushFactory;
import cm.push.core.push.IPushMgr;
import cm.scene2.core.CMSceneFactory;
import cm.scene2.core.lock.IChangeUI;
import cm.scene2.core.scene.ISceneMgr;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.view.NativeInterstitialAdActivity;
import cm.wallpaper.CMWallpaperFactory;

import com.candy.tianqi.weather.WeatherAppWidget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.weather.app.bean.NotificationBean;
import com.weather.app.core.MyFactory;
import com.weather.app.core.config.impl.Config;
import com.weather.app.core.config.intf.IConfig;
import com.weather.app.core.lock.LockScreenCallback;
import com.weather.app.core.push.IPushConfigMgr;
import com.weather.app.core.voice.TextToSpeechMgr;

import f.a.a.CoreConfig;
import app.core.ActivityManagerHook;
import app.core.AppConstants;
import f.d.a.k.AppContext;
import f.d.a.k.c.CoreFeatureMgr;
import app.lock.manage.AppLockApi;
import app.scene.api.SceneManager;
import app.launcher.LauncherIconManager;
import app.notification.NotificationManager2;
import f.i.a.a.AnalyticsReporter;
import f.i.a.a.StartupTasks;
import f.t.a.n.AppServiceLocator;
import app.scene.SceneAlertCallback;
import f.t.a.n.j.ApiPaths;
import f.t.a.n.notify.NotificationMgr;
import f.t.a.n.refresh.RefreshMgr;
import f.t.a.n.s.SplashAdMgr;
import f.t.a.p.d.BaseActivity;
import f.t.a.q.MetaDataUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class HApplication extends CMApplication {

    /**
     * Set in attachBaseContext, which runs before onCreate, so getInstance returns this object
     * from then on and null before that point.
     */
    public static HApplication instance;
    /**
     * Becomes true the first time an activity whose simple class name is MainActivity is created;
     * the shown code never sets it back to false.
     */
    public boolean mainActivityCreated = false;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it counts
     * activities currently started; for example, pressing Home from a single screen takes it from
     * 1 to 0.
     */
    public int startedActivityCount = 0;
    public static boolean mainLaunched;
    /**
     * Set by homeKeyReceiver and cleared in onActivityResumed once a BaseActivity or
     * SplashActivity comes back while an activity is started.
     */
    public boolean homeKeyPressed = false;

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and flags only broadcasts whose "reason" extra is
     * "homekey"; any other reason leaves the flag unchanged.
     */
    public BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and broadcasts without an action are ignored before the action is
            // compared.
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                if (TextUtils.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, action)) {
                    String reason = intent.getStringExtra("reason");
                    if (TextUtils.equals(reason, "homekey")) {
                        homeKeyPressed = true;
                        UtilsLog.logD("treasure_ct", "local homeKey");
                    }
                }
            }
        }
    };

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @NonNull
    @Override
    public CMInitConfig getInitConfig() {
        // A new config object is built from fixed values on each call.
        return new CMInitConfig(false, "api1.service.example", "YOUR_APP_SECRET",
                "XIAOMI", "campaign_1", "_w1_", false);
    }

    /**
     * Returns null if called before attachBaseContext has run.
     */
    public static HApplication getInstance() {
        return instance;
    }

    /**
     * Reads startedActivityCount, the number of activities between onStart and onStop.
     */
    public int getActivityCount() {
        return startedActivityCount;
    }

    @Override
    public void loadConfig(boolean edit) {
        IConfigMgr config = CMLogicFactory.getInstance().createInstance(IConfigMgr.class);
        JSONObject object = config.getConfig();
        // With no config available nothing is deserialized and no ad is requested.
        if (object == null) {
            return;
        }
        JSONObject obj = config.getConfig();
        // Fills IConfig, implemented by Config, from the JSON; this runs in every process, before
        // the main-process check.
        UtilsJson.JsonUnserialization(obj, IConfig.class, Config.class);
        RefreshMgr refreshMgr = AppServiceLocator.getInstance().createInstance(RefreshMgr.class);
        // Secondary processes stop here, so refresh settings, push config, scene parsing and the
        // ad request happen only in the main process.
        if (!UtilsSystem.isMainProcess(HApplication.this)) {
            return;
        }
        refreshMgr.applySettings(object);
        MyFactory.getInstance().createInstance(IPushConfigMgr.class).init(object);
        SceneManager sceneCtrl = AppContext.getInstance().createInstance(SceneManager.class);
        // The scene manager is initialized before it parses the same config object.
        sceneCtrl.init();
        sceneCtrl.parseConfig(object);
        // Prefetches the splash ad once the new config has been applied.
        requestAd();

    }

    @Override
    public void requestAd() {
        // Requests the "splash_ad" slot asynchronously with "application" as the source; the
        // result is not awaited here.
        IMediationMgr splash = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        splash.requestAdAsync("splash_ad", "application");
    }

    @Override
    public void onCreate() {
        // Set first, so any service created below that reads this path sees the value.
        ApiPaths.apiPath = "/api/v7/weather/cy/com.candy.tianqi.weather";
        // Each factory receives the application, and two are registered with UtilsJson for
        // deserialization, all before super.onCreate, so any use the base class makes of them
        // finds them ready.
        AppServiceLocator.setApplication(this);
        MyFactory.setApplication(this);
        UtilsJson.addFactory(AppServiceLocator.getInstance());
        CMWallpaperFactory.setApplication(this);
        AppContext.setApplication(this);
        UtilsJson.addFactory(CMWallpaperFactory.getInstance());
        CMSceneFactory.setApplication(this);
        super.onCreate();

        new ActivityManagerHook().installHook();
        AppConstants.cachedPath = "com.candy.tianqi.weather";
        AppStatusTool.getInstance().init(this);
        registerActivityCallbacks();
        initUmeng();
        // Runs in every process: reads the saved notification settings and starts the foreground
        // service with the resulting notification.
        startAliveService(AppServiceLocator.getInstance().createInstance(NotificationMgr.class));
        if (UtilsSystem.isMainProcess(this)) {
            ISplashMgr splashMgr = CMLogicFactory.getInstance().createInstance(ISplashMgr.class);
            // The splash manager is set up with a 5000 ms value and then disabled;
            // SplashActivity's wallpaper path disables it as well.
            splashMgr.init(5000L);
            splashMgr.setEnable(false);
            AppContext.getInstance().createInstance(CoreFeatureMgr.class).init();
            AppContext.getInstance().createInstance(AppLockApi.class).init();
            AppContext.getInstance().createInstance(NotificationManager2.class).init();
            AppContext.getInstance().createInstance(LauncherIconManager.class).init();
            AppServiceLocator.getInstance().createInstance(RefreshMgr.class).refreshWeather();

            initSceneMgr();
            // Widget updates are requested and scheduled only when a weather widget has been
            // added.
            if (WeatherAppWidget.isWidgetAdded(this)) {
                WeatherAppWidget.requestUpdate(this);
                WeatherAppWidget.scheduleUpdate(this);
            }
            TextToSpeechMgr.getInstance().init(this);
            // Registered only in the main process, so in other processes home-key tracking is off
            // and homeKeyPressed stays false.
            registerHomeKeyReceiver();
            AppServiceLocator.getInstance().createInstance(SplashAdMgr.class).init();
        }


        // Push, the core config and the impression listener below are set up in every process.
        CMPushFactory.getInstance().createInstance(IPushMgr.class).init(this);
        CoreConfig.setup(10);
        IMediationMgr mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        // Only "page_main_show" is refilled; adding a key to this list extends the refill to that
        // slot.
        List<String> pageKeys = Arrays.asList("page_main_show");
        // Request a fresh ad for these keys every time one is shown
        mediationMgr.addListener(new SimpleMediationMgrListener() {
            @Override
            public void onAdImpression(@NonNull IMediationConfig config, Object ad) {
                super.onAdImpression(config, ad);
                String adKey = config.getAdKey();
                // Impressions for other ad keys trigger no new request.
                if (pageKeys.contains(adKey)) {
                    mediationMgr.requestAdAsync(adKey, "impression");
                }
            }
        });

        StartupTasks.start();
        AnalyticsReporter.report("");
    }

    private void reserved(String a, boolean show) {

    }

    /**
     * Configures the scene manager with the charging jump and an alert callback, enables the new
     * lock-screen header with its callback, then sets the news channel ids on a scene manager
     * fetched again from the factory.
     */
    private void initSceneMgr() {
        ISceneMgr sceneMgr = CMSceneFactory.getInstance().createInstance(ISceneMgr.class);
        sceneMgr.enableJumpCharge();
        sceneMgr.init(new SceneAlertCallback());

        IChangeUI changeUI = CMSceneFactory.getInstance().createInstance(IChangeUI.class);
        changeUI.enableNewHeader();
        changeUI.setChangeUICallback(new LockScreenCallback());

        ISceneMgr sceneCtrl = CMSceneFactory.getInstance().createInstance(ISceneMgr.class);
        sceneCtrl.setBaiduNewsChannel(new int[]{1022, 1080, 1057, 1001, 1081, 1043, 1025, 1012});

    }

    /**
     * Logging is turned off before init; the app key and message secret come from manifest
     * meta-data, and the channel string is the channel and campaign values from getInitConfig
     * joined by an underscore.
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(getApplicationContext(),
                MetaDataUtils.getMetaData(getApplicationContext(), "UMENG_APP_KEY"),
                "XIAOMI_campaign_1",
                UMConfigure.DEVICE_TYPE_PHONE,
                MetaDataUtils.getMetaData(getApplicationContext(), "KEY_UEMNG_MESSAGE_SECRET"));
        // AUTO mode lets the analytics SDK collect page views on its own.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Matches by simple name, so any class named MainActivity counts, whatever its
                // package.
                if (TextUtils.equals(activity.getClass().getSimpleName(), "MainActivity")) {
                    mainActivityCreated = true;
                }
                UtilsLog.logD("xct", "onActivityCreated:" + activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Example: Home is pressed in a BaseActivity, so the flag is true and the count
                // drops from 1 to 0; on return onActivityStarted raises the count to 1 first, so
                // this resume sees a count above 0, logs a home start and clears the flag. A
                // SplashActivity clears the flag without logging.
                if ((activity instanceof BaseActivity || activity instanceof SplashActivity)) {
                    if (homeKeyPressed && startedActivityCount > 0) {
                        if (activity instanceof BaseActivity) {
                            UtilsLog.log("start", "home", null);
                        }
                        homeKeyPressed = false;
                    }
                }
                UtilsLog.logD("xct", "onActivityResumed:" + activity.getClass().getName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                UtilsLog.logD("xct", "onActivityStopped:" + activity.getClass().getName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The widget is refreshed only when a BaseActivity or interstitial ad activity is
                // destroyed while no activity is started and MainActivity has been created;
                // shouldRefresh then decides whether a refresh is due.
                if ((activity instanceof BaseActivity || activity instanceof NativeInterstitialAdActivity)
                        && startedActivityCount <= 0 && mainActivityCreated) {
                    if (WeatherAppWidget.shouldRefresh(activity)) {
                        WeatherAppWidget.refreshWidget(activity);
                    }
                }
            }
        });
    }

    /**
     * The notification bean is read from the "default" preferences; a missing or empty value gives
     * a null bean, and a parse failure is logged and also leaves it null, so createNotification
     * has to accept null.
     */
    private void startAliveService(NotificationMgr instance) {
        NotificationBean bean = null;
        try {
            SharedPreferences sp = getSharedPreferences("default", Context.MODE_PRIVATE);
            String json = sp.getString("notification_bean", "");
            bean = new Gson().fromJson(json, NotificationBean.class);
            if (TextUtils.isEmpty(json)) {
                bean = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UtilsAlive.startForegroundService(HApplication.this, instance.createNotification(bean));
    }

    /**
     * Failures are swallowed, AssertionError silently and other exceptions with a stack trace, so
     * a failed registration only turns off home-key tracking.
     */
    private void registerHomeKeyReceiver() {
        try {
            IntentFilter f = new IntentFilter();
            f.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(homeKeyReceiver, f);
        } catch (AssertionError ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
