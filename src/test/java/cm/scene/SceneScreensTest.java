package cm.scene;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cm.scene.main.BaseSceneActivity;
import cm.scene.main.ChargeActivity;
import cm.scene.main.EmptyAdActivity;
import cm.scene.main.OutCommonActivity;
import cm.scene.main.SceneConstants;
import cm.scene.main.lock2.LockActivity2;
import cm.scene.view.SlidingLayout;

import app.core.InstallAlertConfig;
import app.dragLabel.DragLabelApi;
import f.d.a.k.AppContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older scene SDK's screens: charging, result popup, ad bounce, lock screen and the test launcher; the scene SDK's install alert. */
@RunWith(RobolectricTestRunner.class)
public class SceneScreensTest {

    private static Intent battery(int level, int status, int temperature) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void chargeScreenFollowsTheBatteryAndClosesIntoTheAdBounce() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        ChargeActivity.launch(app, SceneConstants.SCENE_CHARGE, "charge");
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        app.sendBroadcast(battery(57, BatteryManager.BATTERY_STATUS_CHARGING, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(charge, R.id.tv_charge_progress).endsWith("57%"));
        assertEquals(View.VISIBLE, charge.findViewById(R.id.animationView).getVisibility());
        assertEquals(View.VISIBLE, charge.findViewById(R.id.iv_state1_ring).getVisibility());
        assertEquals(View.GONE, charge.findViewById(R.id.iv_state2_ring).getVisibility());
        // past 80 % the reached step's ring shows in full again; only the next one fades
        app.sendBroadcast(battery(85, BatteryManager.BATTERY_STATUS_CHARGING, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, charge.findViewById(R.id.iv_state1_ring).getAlpha(), 0f);

        // Full after charging for a minute and a half: shown as 2 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        app.sendBroadcast(battery(100, BatteryManager.BATTERY_STATUS_FULL, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(charge, R.id.tv_charge_progress).endsWith("100%"));
        assertEquals(View.VISIBLE, charge.findViewById(R.id.charge_complete).getVisibility());
        assertEquals(View.VISIBLE, charge.findViewById(R.id.lin_charge_complete).getVisibility());
        assertEquals(charge.getString(R.string.charged, 2), text(charge, R.id.tv_charge_time));

        charge.findViewById(R.id.charge_close).performClick();
        assertTrue(charge.isFinishing());
        Intent bounce = shadowOf(app).getNextStartedActivity();
        assertEquals(EmptyAdActivity.class.getName(), bounce.getComponent().getClassName());
        assertEquals("page_ad_scene", bounce.getStringExtra("key"));
        // No ad fills, so the bounce closes at once.
        assertTrue(Robolectric.buildActivity(EmptyAdActivity.class, bounce).setup().get().isFinishing());
    }

    @Test
    public void testLauncherOpensTheResultPopupAndTheLockScreenSlidesAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestActivity.start(app);
        TestActivity test = Robolectric.buildActivity(TestActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        test.findViewById(R.id.button2).performClick();
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneConstants.SCENE_WIFI, popup.getStringExtra(BaseSceneActivity.PAGE_KEY));
        OutCommonActivity out = Robolectric.buildActivity(OutCommonActivity.class, popup).setup().get();
        assertEquals(out.getString(R.string.wifi_title), text(out, R.id.tv_out_title));
        // After the scene's animation the content shows the result with a figure of 10–30 %.
        String prefix = out.getString(R.string.wifi_result);
        for (int i = 0; i < 100 && !text(out, R.id.tv_out_content).startsWith(prefix); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        String result = text(out, R.id.tv_out_content);
        int figure = Integer.parseInt(result.substring(prefix.length(), result.length() - 1));
        assertTrue(result, result.endsWith("%") && figure >= 10 && figure <= 30);

        LockActivity2.start(app);
        Intent lockIntent = shadowOf(app).getNextStartedActivity();
        assertEquals("lock", lockIntent.getStringExtra(BaseSceneActivity.SCENE_KEY));
        LockActivity2 lock = Robolectric.buildActivity(LockActivity2.class, lockIntent).setup().get();
        assertTrue(LockActivity2.sIsLockOn);
        assertTrue(text(lock, R.id.tv_memory).matches("\\d+%"));
        assertFalse(text(lock, R.id.tv_time).isEmpty());
        app.sendBroadcast(battery(80, BatteryManager.BATTERY_STATUS_CHARGING, 365));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("36℃", text(lock, R.id.tv_temperature));

        SlidingLayout slide = lock.findViewById(R.id.layout_slide);
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 10, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slide.getWidth() / 2f, 10, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slide.getWidth() - 1, 10, 0));
        assertTrue(lock.isFinishing());
        // The lock scene closes without the ad bounce (start() sends the lock screen again after a second).
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(LockActivity2.class.getName(), i.getComponent().getClassName());
        }
    }

    /** The scene SDK alerts on an app's install with the app's install alert; its button reaches the callback's onAlertClick. */
    @Test
    public void installBroadcastShowsTheInstallAlert() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(new InstallAlertConfig().getTitleText(), shadowOf(alert).getTitle().toString());
        DragLabelApi label = AppContext.getInstance().createInstance(DragLabelApi.class);
        assertTrue(label.isDragLabelShown()); // onAlertShow shows the drag label, onAlertClick hides it
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(label.isDragLabelShown());
    }
}
