package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.quameza.app.main.result.CompletePageActivity;
import com.quameza.app.main.result.CompletePageActivityOld;
import com.quameza.app.main.security.SecurityEndActivity;
import com.quameza.app.main.security.SecurityScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SecurityScanTest {

    /** The scan finds the app-lock and clipboard risks, shows them, then goes to the end page and result type 9. */
    @Test
    public void scanShowsRisksAndEndsOnResultPage() {
        Application app = AppSetup.app();
        AppSetup.installApp(app, "com.example.chat", "Chat");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "secret"));
        Intent intent = new Intent(app, SecurityScanActivity.class).putExtra("from", "app");
        SecurityScanActivity scan = Robolectric.buildActivity(SecurityScanActivity.class, intent).setup().get();
        Intent end = null;
        boolean risksShown = false;
        for (int i = 0; i < 120 && end == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            risksShown |= scan.rlSecond.getVisibility() == View.VISIBLE && scan.linAppLock.getVisibility() == View.VISIBLE
                    && scan.linClipbrd.getVisibility() == View.VISIBLE;
            end = shadowOf(app).getNextStartedActivity();
        }
        assertTrue("risks not shown", risksShown);
        assertNotNull("no end page", end);
        assertEquals(SecurityEndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("100", scan.tvNum.getText().toString());

        Robolectric.buildActivity(SecurityEndActivity.class, end).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CompletePageActivityOld.class.getName(), result.getComponent().getClassName());
        assertEquals(9, result.getIntExtra(CompletePageActivity.EXTRA_OPTIMIZE_TYPE, -1));
    }

    /** Tapping the app-lock risk and coming back without turning the lock on keeps the risk count. */
    @Test
    public void appLockRiskStaysWhenLockNotTurnedOn() {
        Application app = AppSetup.app();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_security", false).apply();
        Intent intent = new Intent(app, SecurityScanActivity.class).putExtra("from", "app");
        ActivityController<SecurityScanActivity> controller = Robolectric.buildActivity(SecurityScanActivity.class, intent).setup();
        SecurityScanActivity scan = controller.get();
        for (int i = 0; i < 120 && scan.rlSecond.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertEquals("1风险", scan.tvStatuDetail.getText().toString());
        scan.linAppLock.performClick();
        controller.pause().resume();
        assertEquals("1风险", scan.tvStatuDetail.getText().toString());
    }

    /** Leaving the end page in its first two seconds and coming back still moves on to the result page. */
    @Test
    public void endPageMovesOnAfterPauseAndResume() {
        Application app = AppSetup.app();
        ActivityController<SecurityEndActivity> end = Robolectric.buildActivity(SecurityEndActivity.class).setup();
        end.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent result = shadowOf(app).getNextStartedActivity();
        assertNotNull("no result page", result);
        assertEquals(CompletePageActivityOld.class.getName(), result.getComponent().getClassName());
    }
}
