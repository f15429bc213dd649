package com.quameza.app.main.boost;

import static com.weather.app.ServerWeather.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;
import android.view.View;

import com.quameza.app.view.RotateIconView;
import org.robolectric.shadows.ShadowSettings;
import app.boost.overlay.BoostOverlay;
import app.boost.overlay.IBoostOverlay;
import f.d.a.k.AppContext;

import com.quameza.app.main.anim.CourseAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.clean.item.process.ProcessNode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostTest.MemoryShadow.class)
public class BoostTest {

    /** Robolectric has no process memory; each pid uses pid MB. */
    @Implements(ActivityManager.class)
    public static class MemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].dalvikPss = pids[i] * 1024;
            }
            return infos;
        }
    }

    static <T extends BoostActivity> T scanned(Class<T> cls) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> procs = new ArrayList<>();
        for (String pkg : new String[]{"com.example.one", "com.example.two"}) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(pi);
            procs.add(new ActivityManager.RunningAppProcessInfo(pkg, 100 + procs.size(), new String[]{pkg}));
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(procs);
        T act = Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
        idleUntil(() -> act.adapter.getDataCount() >= 2);
        return act;
    }

    @Test
    public void listsRunningAppsAndBoostsTheTickedOnes() throws Exception {
        BoostActivity act = scanned(BoostActivity.class);
        ActivityManager am = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals(2, act.adapter.getDataCount());
        assertEquals("2", act.tvCount.getText().toString());
        long all = (100 + 101) * 1024L * 1024L;
        assertEquals(all, act.totalSize);

        ProcessNode two = act.adapter.getData().get(0); // new apps go to the top
        assertEquals("com.example.two", two.getPackageName());
        two.setSelected(false);
        BoostActivity.refreshTotal(act);
        assertEquals(all - two.getTotalSize(act), act.totalSize);

        act.button.performClick();
        for (int i = 0; i < 100 && shadowOf(am).getBackgroundPackage() == null; i++) Thread.sleep(20);
        assertEquals("com.example.one", shadowOf(am).getBackgroundPackage());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(CourseAnimActivity.EXTRA_ANIM_TYPE, -1));
        assertTrue(act.isFinishing());
    }

    @Test
    public void deepBoostWithoutOverlayPermissionGoesStraightToTheResult() throws Exception {
        DeepBoostActivity act = scanned(DeepBoostActivity.class);
        ActivityManager am = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
        act.button.performClick();
        for (int i = 0; i < 100 && shadowOf(am).getBackgroundPackage() == null; i++) Thread.sleep(20);
        assertTrue(shadowOf(am).getBackgroundPackage() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(5, next.getIntExtra(CourseAnimActivity.EXTRA_ANIM_TYPE, -1));
        assertTrue(act.isFinishing());
    }

    @Test
    public void deepBoostWithOverlayPermissionPlaysTheOverlayThenTheResult() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        DeepBoostActivity act = scanned(DeepBoostActivity.class);
        act.adapter.getData().get(0).setSelected(false); // one icon: Robolectric repeats an infinite animator only once
        act.button.performClick();
        View overlay = ((BoostOverlay) AppContext.getInstance().createInstance(IBoostOverlay.class)).overlayView;
        assertNotNull(overlay.getParent()); // on the window manager
        assertNull(shadowOf(act).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RotateIconView.SWEEP_DURATION + 500)); // one sweep per app icon
        assertNull(overlay.getParent());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(5, next.getIntExtra(CourseAnimActivity.EXTRA_ANIM_TYPE, -1));
        assertTrue(act.isFinishing());
    }
}
