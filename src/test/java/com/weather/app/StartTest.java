package com.weather.app;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cm.lib.utils.UtilsAlive;
import cm.logic.tool.CMExitActivity;

import com.quameza.app.core.notification.NotificationService;
import com.quameza.app.main.lock.GuidePrivateAgreementDialog;
import com.quameza.app.main.permission.TipPermissionActivity;
import com.weather.app.core.config.intf.IConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import f.d.a.k.AppContext;
import f.t.a.PolicyTexts;
import f.t.a.n.AppServiceLocator;
import f.t.a.q.MetaDataUtils;

import static com.weather.app.ServerWeather.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: HApplication.onCreate, then SplashActivity's policy / permission flow into MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }


    private static List<Intent> startedServices(Application app) {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i);
        return started;
    }

    private static Notification foreground(Class<? extends Service> cls, Intent intent) {
        Service service = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void appStartSetsUpFactoriesNotificationsAndConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HApplication);
        assertEquals(app, AppContext.getApplication());
        assertEquals(app, AppServiceLocator.getApplication());
        assertEquals("secret", MetaDataUtils.getMetaData(app, "KEY_UEMNG_MESSAGE_SECRET")); // the Umeng push secret HApplication reads
        // loadConfig fills IConfig from the maker backend's config (track_enable: false, default true)
        IConfig config = AppServiceLocator.getInstance().createInstance(IConfig.class);
        idleUntil(() -> !config.isTrackEnable());
        assertFalse(config.isTrackEnable());

        // the quick-action bar: NotificationPresenter starts its listener service, which posts bar 21
        List<Intent> services = startedServices(app);
        Intent bar = services.stream().filter(i -> NotificationService.class.getName()
                .equals(i.getComponent().getClassName())).findFirst().orElse(null);
        assertNotNull("quick-action bar service started", bar);
        assertNotNull(foreground(NotificationService.class, bar));

        // the next start builds the alive notification from the saved bean
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit()
                .putString("notification_bean", "{\"temperature\":23.7,\"address\":\"海淀区\",\"air\":40}").commit();
        app.onCreate();
        Intent alive = startedServices(app).stream().filter(i -> UtilsAlive.AliveService.class.getName()
                .equals(i.getComponent().getClassName())).reduce((a, b) -> b).orElse(null);
        Notification notification = foreground(UtilsAlive.AliveService.class, alive);
        android.view.View shown = notification.contentView.apply(app, null);
        assertEquals("海淀区", ((TextView) shown.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("23°C", ((TextView) shown.findViewById(cm.lib.R.id.tv_temperature)).getText().toString());
    }

    private static SplashActivity startSplash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void splashAgreeAsksPermissionsThenOpensMainWithExtras() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(app, SplashActivity.class).putExtra("skip_to_air", true)
                .putExtra(SplashActivity.INTENT_EXTRA_SCENE, "pull_calendar").putExtra("intent_extra_type", "bar");
        SplashActivity splash = startSplash(launch);
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(PolicyTexts.policyContent().toString(), message(policy));
        policy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog permission = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(PolicyTexts.permissionContent().toString(), message(permission));
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(splash).getNextStartedActivity();
        String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Arrays.asList(splash.getPermissions()), Arrays.asList(asked));

        shadowOf(app).grantPermissions(asked);
        android.app.Fragment fragment = splash.getFragmentManager().findFragmentByTag("cm_permission");
        fragment.onRequestPermissionsResult(0, asked, new int[]{0, 0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(app.getResources().getInteger(R.integer.splash_time) + 500));

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // from Android 10 on, main starts in a cleared task
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(main.getBooleanExtra("skip_to_air", false));
        assertEquals("pull_calendar", main.getStringExtra(SplashActivity.INTENT_EXTRA_SCENE));
        assertEquals("bar", main.getStringExtra("splash_from"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashRefuseClosesTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = startSplash(new Intent(app, SplashActivity.class));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        List<String> opened = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) opened.add(i.getComponent().getClassName());
        assertTrue(opened.toString(), opened.contains(CMExitActivity.class.getName()));
    }

    @Test
    public void permissionDialogsRunOnTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        SplashActivity splash = controller.get();
        TipPermissionActivity tip = splash.tipPermissionDialog = new TipPermissionActivity(splash);
        boolean[] agreed = {false};
        tip.setListener(new TipPermissionActivity.TipPermissionListener() {
            @Override
            public void onAgree() {
                agreed[0] = true;
            }

            @Override
            public void onDisagree() {
            }
        });
        tip.show();
        assertTrue(tip.content.getText().toString().contains(app.getString(R.string.app_name)));
        assertEquals("《服务条款》和《隐私协议》", tip.service.getText().toString());
        tip.agreeButton.performClick();
        assertTrue(agreed[0]);
        assertFalse(tip.isShowing());

        GuidePrivateAgreementDialog guide = splash.privateAgreementDialog = new GuidePrivateAgreementDialog(splash);
        guide.show();
        assertTrue(guide.tvTitle.getText().toString().contains(app.getString(R.string.app_name)));
        guide.tvDisagree.performClick();
        assertTrue(splash.isFinishing());
    }
}
