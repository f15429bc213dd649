package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CourseAnimResultTest {

    /** Job 3: the boost animation plays to its end and opens the old result page, whose boost card opens Boost. */
    @Test
    public void animationEndsOnResultPageWhoseCardOpensItsFeature() throws Exception {
        Application app = AppSetup.app();
        CourseAnimActivity.launch(app, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CourseAnimActivity anim = Robolectric.buildActivity(CourseAnimActivity.class, intent).setup().get();
        assertTrue(anim.animationView.getComposition() != null || waitComposition(anim));
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            result = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no result page after the animation", result);
        assertEquals(CompletePageActivityOld.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra(CompletePageActivity.EXTRA_OPTIMIZE_TYPE, -1));
        assertTrue(anim.isFinishing());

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

    private boolean waitComposition(CourseAnimActivity anim) throws InterruptedException {
        for (int i = 0; i < 100 && anim.animationView.getComposition() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return anim.animationView.getComposition() != null;
    }
}
