package com.quameza.app.main.new_clean;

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
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.RuntimeEnvironment;

import com.quameza.app.main.anim.CourseAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.clean.ui.CleanCategoryItem;
import app.clean.ui.CleanLevelItem;
import app.lib.common.ui.base.tree.TreeNode;
import app.scan2.ScanManager;
import app.tools.SizeFormatter;
import f.d.a.k.AppContext;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    static JunkCleanActivity scanned(Application app) throws Exception {
        AppContext.getInstance().createInstance(ScanManager.class).reset(); // the scanner outlives a test, as it outlives a screen
        Intent intent = new Intent(app, JunkCleanActivity.class); // what start(ctx) sends
        JunkCleanActivity act = Robolectric.buildActivity(JunkCleanActivity.class, intent).setup().get();
        idleUntil(() -> act.scanDone);
        assertTrue(act.scanDone);
        return act;
    }

    /** The row drawn at this adapter position (laid out tall enough to hold every row). */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void scansListsAndCleansTheTickedJunk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        File apk1 = AppSetup.file(new File(root, "Download"), "a.apk", 1000);
        File apk2 = AppSetup.file(new File(root, "Download"), "b.apk", 2000);
        File log = AppSetup.file(new File(root, "logs"), "x.log", 300);
        File cache = AppSetup.file(new File(root, "Android/data/" + app.getPackageName() + "/cache"), "c.tmp", 500);

        JunkCleanActivity act = scanned(app);
        CleanLevelItem keep = null;
        long apkSize = 0;
        for (CleanCategoryItem c : act.scanManager.getResults()) {
            for (TreeNode n : c.getChildNodes()) {
                CleanLevelItem it = (CleanLevelItem) n;
                if ("安装包".equals(c.getTitle())) apkSize += it.getTotalSize();
                if (apk2.getPath().equals(it.getPath())) keep = it;
            }
        }
        assertEquals(3000, apkSize);
        assertEquals(3800, act.totalSize);
        assertTrue(act.recyclerView.getAdapter().getItemCount() >= 5);

        keep.setChecked(false, true); // what the tick on its row does
        keep.updateParent();
        act.adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1800, act.totalSize);

        act.button.performClick();
        for (int i = 0; i < 100 && (apk1.exists() || log.exists() || cache.exists()); i++) Thread.sleep(20);
        assertFalse(apk1.exists());
        assertFalse(log.exists());
        assertFalse(cache.exists());
        assertTrue(apk2.exists());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SizeFormatter.formatSize(1800), next.getStringExtra(CourseAnimActivity.EXTRA_SIZE));
    }

    @Test
    public void aLeafOpensItsDetailDialogWhichDeletesTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        File apk1 = AppSetup.file(dir, "a.apk", 1000);
        File apk2 = AppSetup.file(dir, "b.apk", 2000);
        JunkCleanActivity act = scanned(app);
        long before = act.totalSize;

        CleanCategoryItem apks = null;
        for (CleanCategoryItem c : act.scanManager.getResults()) if ("安装包".equals(c.getTitle())) apks = c;
        row(act.recyclerView, act.adapter.items.indexOf(apks)).performClick(); // expands the group
        CleanLevelItem leaf = null;
        for (TreeNode n : apks.getChildNodes()) if (apk1.getPath().equals(((CleanLevelItem) n).getPath())) leaf = (CleanLevelItem) n;
        row(act.recyclerView, act.adapter.items.indexOf(leaf)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CleanDetailDialog);
        assertEquals(apk1.getPath(), ((TextView) dialog.findViewById(R.id.tv_path)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_action_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(apk1.exists());
        assertTrue(apk2.exists());
        assertFalse(act.adapter.items.contains(leaf));
        assertEquals(2000, apks.getCleanSize());
        assertEquals(before - 1000, act.totalSize);
    }
}
