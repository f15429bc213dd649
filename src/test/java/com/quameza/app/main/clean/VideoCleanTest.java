package com.quameza.app.main.clean;

import com.quameza.app.main.AppSetup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.anim.CourseAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import app.tools.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class VideoCleanTest {

    @Test
    public void findsVideosAndCachesAndCleansTheTickedVideos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        File v1 = AppSetup.file(new File(root, "DCIM"), "v1.mp4", 1000);
        File v2 = AppSetup.file(new File(root, "Movies"), "v2.mp4", 2000);
        File cache = AppSetup.file(new File(root, "Android/data/com.example/cache"), "c.dat", 500);
        File other = AppSetup.file(new File(root, "Documents"), "keep.txt", 700);

        VideoCleanActivity act = Robolectric.buildActivity(VideoCleanActivity.class, new Intent(app, VideoCleanActivity.class)).setup().get();
        for (int i = 0; i < 100 && act.expandAdapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(act.scanDone);
        assertEquals(500, act.junkSize);
        assertEquals(3000, act.videoSize);
        assertEquals(500 + 3000, act.totalSize);

        // untick the junk row (flat position 2: group, video, junk)
        RecyclerView rv = act.mRecyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3000, act.totalSize);

        act.mButton.performClick();
        for (int i = 0; i < 100 && shadowOf(act).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(v1.exists());
        assertFalse(v2.exists());
        assertTrue(cache.exists());
        assertTrue(other.exists());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        String[] parts = StorageUtils.formatSizeParts(3000);
        assertEquals(parts[0].trim() + parts[1].trim(), next.getStringExtra(CourseAnimActivity.EXTRA_SIZE));
    }

    /** A found file whose name alone is 70 characters or more still lets the scan finish. */
    @Test
    public void scanFinishesWithALongFileName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppSetup.file(new File(Environment.getExternalStorageDirectory(), "DCIM"), "v".repeat(70) + ".mp4", 1000);
        VideoCleanActivity act = Robolectric.buildActivity(VideoCleanActivity.class, new Intent(app, VideoCleanActivity.class)).setup().get();
        for (int i = 0; i < 100 && !act.scanDone; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(act.scanDone);
    }
}
