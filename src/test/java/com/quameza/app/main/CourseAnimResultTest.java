package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.result.CardViewHolder;
import com.quameza.app.main.result.CompletePageActivity;
import com.quameza.app.main.result.CompletePageActivityOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CourseAnimResultTest {

    /** The boost animation plays to its end and opens the old result page, whose boost card opens Boost. */
    @Test
    public void animationEndsOnResultPageWhoseCardOpensItsFeature() throws Exception {
        Application app = AppSetup.app();
        CourseAnimActivity.launch(app, 1);
        Intent result = playToResult(app, shadowOf(app).getNextStartedActivity());
        assertEquals(1, result.getIntExtra(CompletePageActivity.EXTRA_OPTIMIZE_TYPE, -1));

        CompletePageActivityOld page = Robolectric.buildActivity(CompletePageActivityOld.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = page.recyclerView;
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        assertTrue(page.adapter.getItemCount() > 0);
        CardViewHolder boostCard = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (h instanceof CardViewHolder && boostCard == null) boostCard = (CardViewHolder) h;
        }
        assertNotNull("no card shown", boostCard);
        boostCard.mCardView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent feature = shadowOf(app).getNextStartedActivity();
        assertNotNull(feature);
        assertTrue(page.isFinishing());
    }

    /** The notification bar's clean opens Home with a scene, which cleans with no size handed on: the result says nothing was freed. */
    @Test
    public void sceneCleanWithNoSizeShowsNothingFreed() throws Exception {
        Application app = AppSetup.app();
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("intent_extra_scene", "pull_clean")).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra(CourseAnimActivity.EXTRA_ANIM_TYPE, -1));
        Intent result = playToResult(app, intent);
        CompletePageActivityOld page = Robolectric.buildActivity(CompletePageActivityOld.class, result).setup().get();
        assertEquals(page.getString(R.string.complete_info_over), page.infoText.getText().toString());
    }

    /** The result figures come from the device: memory in use for deep boost, the battery's temperature and charge for cool and battery. */
    @Test
    public void resultFiguresComeFromTheDevice() {
        Application app = AppSetup.app();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 1000;
        memory.availMem = 900;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 450)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100));
        int[] types = {5, 2, 3};
        int[] texts = {R.string.complete_info_booster, R.string.complete_info_cooldown, R.string.complete_info_save_battery};
        int[] figures = {2, 7, 5}; // 10% of memory in use, 15 degrees above 30, 10% charge left
        for (int i = 0; i < 3; i++) {
            Intent intent = new Intent(app, CompletePageActivityOld.class).putExtra(CompletePageActivity.EXTRA_OPTIMIZE_TYPE, types[i]);
            CompletePageActivityOld page = Robolectric.buildActivity(CompletePageActivityOld.class, intent).setup().get();
            assertEquals(page.getString(texts[i], figures[i]), page.infoText.getText().toString());
        }
    }

    /** The clean animation draws in a colour that stands out from the page's background. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cleanAnimationShowsOnThePage() throws Exception {
        Application app = AppSetup.app();
        Intent intent = new Intent(app, CourseAnimActivity.class).putExtra(CourseAnimActivity.EXTRA_ANIM_TYPE, 0);
        CourseAnimActivity anim = Robolectric.buildActivity(CourseAnimActivity.class, intent).setup().get();
        assertTrue(waitComposition(anim));
        int page = anim.getColor(R.color.blueMain);
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(page);
        anim.animationView.layout(0, 0, 200, 200);
        anim.animationView.draw(new Canvas(drawn));
        int contrast = 0;
        for (int i = 0; i < 200 * 200; i++) {
            int p = drawn.getPixel(i % 200, i / 200);
            contrast = Math.max(contrast, Math.abs(Color.red(p) - Color.red(page)) + Math.abs(Color.green(p) - Color.green(page)) + Math.abs(Color.blue(p) - Color.blue(page)));
        }
        assertTrue("contrast " + contrast, contrast > 100);
    }

    /** Plays the animation the intent opens to its end; returns the old result page it opens, having finished. */
    private Intent playToResult(Application app, Intent intent) throws InterruptedException {
        CourseAnimActivity anim = Robolectric.buildActivity(CourseAnimActivity.class, intent).setup().get();
        assertTrue(anim.animationView.getComposition() != null || waitComposition(anim));
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            result = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no result page after the animation", result);
        assertEquals(CompletePageActivityOld.class.getName(), result.getComponent().getClassName());
        assertTrue(anim.isFinishing());
        return result;
    }

    private boolean waitComposition(CourseAnimActivity anim) throws InterruptedException {
        for (int i = 0; i < 100 && anim.animationView.getComposition() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return anim.animationView.getComposition() != null;
    }
}
