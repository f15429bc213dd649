package com.quameza.app.main.evmelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;
import com.quameza.app.main.evmelix.dialog.ResetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.cache.bean.FileBean;
import app.tools.ImageDbHelper;
import cm.logic.utils.DateUtil;
import f.d.a.k.AppContext;

@RunWith(RobolectricTestRunner.class)
public class RecycleTest {

    static final long DAY = 24L * 60 * 60 * 1000;

    /** A backed-up picture as the photo delete leaves it: original gone, copy in the backup folder, a record of the day. */
    static File backup(String name, long day) throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File copy = new File(root, "backup/" + name);
        copy.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(copy)) {
            out.write(new byte[2048]);
        }
        File original = new File(root, "DCIM/Camera/" + name);
        FileBean bean = new FileBean(original.getPath(), name, false, 2048, null);
        bean.setDeleteDate(day);
        bean.setDeletePath(copy.getPath());
        ImageDbHelper.insert(bean);
        return original;
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Backups are listed by day; restore brings the chosen day's pictures back, delete removes the rest for good. */
    @Test
    public void restoreAndDeleteBackups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        long today = DateUtil.getTimeMillisForToday(0, 0, 0);
        File a = backup("a.jpg", today), b = backup("b.jpg", today), c = backup("c.jpg", today - DAY);
        backup("old.jpg", today - 8 * DAY);

        RecycleActivity activity = Robolectric.buildActivity(RecycleActivity.class,
                new Intent(app, RecycleActivity.class).putExtra("from", "space")).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);

        // pick yesterday's group and restore it
        activity.adapterListener.onItemClick(activity.adapter.items.get(1), 1);
        activity.findViewById(R.id.bt_recycle).performClick();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertTrue(c.exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "backup/c.jpg").exists());
        assertFalse(a.exists() || b.exists());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ResetDialog);

        // select all that is left and delete it
        activity.selectAllText.performClick();
        activity.findViewById(R.id.bt_delete).performClick();
        ((BaseDialog) ShadowDialog.getLatestDialog()).btnDialogActionConfirm.performClick();
        waitFor(() -> activity.adapter.getItemCount() == 0);
        assertFalse(a.exists() || b.exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "backup/a.jpg").exists());
        assertEquals(0, ImageDbHelper.queryByDate(today).size());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }

    /** A picked group that is restored leaves the selection: picking the one group left selects all. */
    @Test
    public void restoredGroupLeavesTheSelection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        long today = DateUtil.getTimeMillisForToday(0, 0, 0);
        backup("d.jpg", today - 2 * DAY);
        backup("e.jpg", today - 3 * DAY);
        RecycleActivity activity = Robolectric.buildActivity(RecycleActivity.class,
                new Intent(app, RecycleActivity.class).putExtra("from", "space")).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 2);
        activity.adapterListener.onItemClick(activity.adapter.items.get(0), 0);
        activity.findViewById(R.id.bt_recycle).performClick();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        activity.adapterListener.onItemClick(activity.adapter.items.get(0), 0);
        boolean allSelected = activity.imageService.isAllSelected();
        activity.findViewById(R.id.bt_recycle).performClick(); // leaves no backups for the other case
        waitFor(() -> activity.adapter.getItemCount() == 0);
        assertTrue(allSelected);
    }
}
