package com.quameza.app.main.clean;

import static com.weather.app.ServerWeather.idleUntil;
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
import android.text.format.Formatter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.FakeMediaStore;
import com.quameza.app.main.anim.CourseAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.clean.item2.CleanGroup;
import app.common.lib.ui.list.group.GroupAdapter;

@RunWith(RobolectricTestRunner.class)
public class DeepCleanTest {

    @Test
    public void findsApksBigFilesAndLogsAndDeletesTheTickedGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        File root = Environment.getExternalStorageDirectory();
        File apk1 = AppSetup.file(new File(root, "Download"), "a.apk", 1000);
        File apk2 = AppSetup.file(new File(root, "Download"), "b.apk", 2000);
        File big = AppSetup.file(new File(root, "Movies"), "big.bin", 210L * 1024 * 1024);
        File log1 = AppSetup.file(new File(root, "logs"), "today.log", 300);
        File log2 = AppSetup.file(new File(root, "logs"), "old.log", 400);
        log2.setLastModified(System.currentTimeMillis() - 10L * 24 * 3600 * 1000);

        SelmeVioActivity act = Robolectric.buildActivity(SelmeVioActivity.class, new Intent(app, SelmeVioActivity.class)).setup().get();
        idleUntil(() -> !act.scanner.isScanning());
        shadowOf(Looper.getMainLooper()).idle();
        GroupAdapter adapter = act.adapter;
        assertEquals(3, adapter.getGroups().size());
        assertEquals(app.getString(R.string.title_apks), adapter.getGroup(0).getTitle());
        assertEquals(3000, adapter.getGroup(0).getChildrenSize());
        assertEquals(app.getString(R.string.title_big_file), adapter.getGroup(1).getTitle());
        assertEquals(big.length(), adapter.getGroup(1).getChildrenSize());
        assertEquals(app.getString(R.string.title_log), adapter.getGroup(2).getTitle());
        assertEquals(700, adapter.getGroup(2).getChildrenSize());

        // tick the APK and log groups on screen
        RecyclerView rv = act.mRecyclerView;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
            if (vh instanceof GroupAdapter.GroupViewHolder && !((GroupAdapter.GroupViewHolder) vh).tvTitle.getText().toString().equals(app.getString(R.string.title_big_file))) {
                ((GroupAdapter.GroupViewHolder) vh).ivCheck.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3700, act.totalSize);
        assertTrue(act.mButton.isEnabled());

        act.mButton.performClick();
        for (int i = 0; i < 100 && (apk1.exists() || log2.exists()); i++) Thread.sleep(20);
        assertFalse(apk1.exists());
        assertFalse(apk2.exists());
        assertFalse(log1.exists());
        assertFalse(log2.exists());
        assertTrue(big.exists());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Formatter.formatFileSize(act, 3700), next.getStringExtra(CourseAnimActivity.EXTRA_SIZE));
    }
}
