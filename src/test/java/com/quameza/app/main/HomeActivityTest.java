package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.evmelix.EvmeLixActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.permission.FixPermissionActivity;
import com.quameza.app.main.security.SecurityScanActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.quameza.app.main.widget.RateUsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Intent next(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The pulled scene opens the course animation of its mapped type, and the home page shows MainFragmentC. */
    @Test
    public void sceneOpensCourseAnimAndHomeShowsMainPage() {
        Application app = AppSetup.app();
        Intent intent = new Intent(app, HomeActivity.class).putExtra("intent_extra_scene", "pull_cool");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Intent started = next(app);
        assertEquals(CourseAnimActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra(CourseAnimActivity.EXTRA_ANIM_TYPE, -1));
        assertTrue(home.fragments.get(0).isAdded());
        TextView storage = home.findViewById(R.id.tv_storage);
        assertNotNull(storage);
        assertTrue(storage.getText().toString(), storage.getText().length() > 0);
    }

    /** The storage circle and each tile open their screens. */
    @Test
    public void tilesOpenTheirScreens() {
        Application app = AppSetup.app();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        next(app);
        home.findViewById(R.id.iv_inside_circle).performClick();
        Intent circle = next(app);
        assertTrue(circle.getComponent().getClassName(), circle.getComponent().getClassName().equals(JunkCleanActivity.class.getName())
                || circle.getIntExtra(CourseAnimActivity.EXTRA_ANIM_TYPE, -1) == 0);
        int[] ids = {R.id.fl_1, R.id.fl_2, R.id.fl_3, R.id.fl_4, R.id.fl_5, R.id.fl_6, R.id.iv_right};
        Class<?>[] screens = {BoostActivity.class, EvmeLixActivity.class, CourseAnimActivity.class, CourseAnimActivity.class,
                WeChatCleanActivity.class, SecurityScanActivity.class, FixPermissionActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Intent opened = next(app);
            assertNotNull("tile " + i, opened);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (i == 2) assertEquals(3, opened.getIntExtra(CourseAnimActivity.EXTRA_ANIM_TYPE, -1));
            if (i == 3) assertEquals(2, opened.getIntExtra(CourseAnimActivity.EXTRA_ANIM_TYPE, -1));
        }
    }

    /** Back: the rate dialog first, then the exit toast, and only the press after it closes the home. */
    @Test
    public void backAsksForRatingThenToastsThenExits() {
        Application app = AppSetup.app();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateUsDialog);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.next_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
