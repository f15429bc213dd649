package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.lock.AppLockActivity;
import com.quameza.app.main.lock.AppLockGuideActivity;
import com.quameza.app.main.lock.AppLockListActivity;
import com.quameza.app.main.lock.GuideUseageDialog;
import com.quameza.app.view.GestureLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.lock.manage.AppLockApi;
import app.lock.manage.AppLockManager;
import f.d.a.k.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private static Intent next(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Draws a pattern through the given points (0..8, row by row). */
    private static void draw(GestureLockView view, int... points) {
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (view.getWidth() - cell * 3) / 2 + cell * (points[i] % 3 + 0.5f);
            float y = (view.getHeight() - cell * 3) / 2 + cell * (points[i] / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Guide → lock an app → set the pattern → list (permission guide) ; then verify and reset with it. */
    @Test
    public void patternSetVerifiedAndReset() {
        Application app = AppSetup.app();
        AppSetup.installApp(app, "com.example.chat", "Chat");
        AppLockApi api = AppContext.getInstance().createInstance(AppLockApi.class);

        AppLockGuideActivity.start(app);
        AppLockGuideActivity guide = Robolectric.buildActivity(AppLockGuideActivity.class, next(app)).setup().get();
        RecyclerView apps = guide.rvList;
        apps.measure(1080, 5000);
        apps.layout(0, 0, 1080, 5000);
        apps.getChildAt(1).performClick();
        assertTrue(api.getLockedPackages().contains("com.example.chat"));
        TextView action = guide.btAction;
        assertEquals("开启保护(1)", action.getText().toString());
        action.performClick();

        Intent setup = next(app);
        assertEquals(1, setup.getIntExtra(AppLockActivity.EXTRA_STATUS, -1));
        AppLockActivity lock = Robolectric.buildActivity(AppLockActivity.class, setup).setup().get();
        draw(lock.mViewLock, 0, 1, 2, 5);
        draw(lock.mViewLock, 0, 1, 2, 5);
        assertEquals("0125", api.getPassword());
        Intent list = next(app);
        assertEquals(AppLockListActivity.class.getName(), list.getComponent().getClassName());
        Robolectric.buildActivity(AppLockListActivity.class, list).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideUseageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AppLockActivity.startForPackage(app, "com.example.chat");
        AppLockActivity verify = Robolectric.buildActivity(AppLockActivity.class, next(app)).setup().get();
        draw(verify.mViewLock, 0, 1, 2, 5);
        assertEquals("com.example.chat", ((AppLockManager) api).unlockedPackage);
        assertTrue(verify.isFinishing());

        AppLockActivity.startWithStatus(app, AppLockActivity.MODE_RESET);
        AppLockActivity reset = Robolectric.buildActivity(AppLockActivity.class, next(app)).setup().get();
        draw(reset.mViewLock, 0, 1, 2, 4);
        assertTrue(!reset.isFinishing());
        draw(reset.mViewLock, 0, 1, 2, 5);
        assertEquals(AppLockListActivity.class.getName(), next(app).getComponent().getClassName());
    }
}
