package com.quameza.app.main.evmelix;

import com.quameza.app.main.AppSetup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.FakeMediaStore;
import com.quameza.app.view.MyToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.tools.SizeFormatter;
import f.d.a.k.AppContext;
import f.d.a.k.photo.PhotoMgr;

@RunWith(RobolectricTestRunner.class)
public class StorageOverviewTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
    }

    /** The storage overview, once its scan of the files now on storage is done. */
    static EvmeLixActivity overview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        EvmeLixActivity act = Robolectric.buildActivity(EvmeLixActivity.class, new Intent(app, EvmeLixActivity.class)).setup().get();
        for (int i = 0; i < 100 && act.adapter.loading; i++) {
            Thread.sleep(20);
            idle();
        }
        return act;
    }

    /** Opens the type's file list from its overview row. */
    static SpaceFileDetailActivity open(EvmeLixActivity overview, int type) {
        layout(overview.recyclerView);
        overview.recyclerView.findViewHolderForAdapterPosition(type).itemView.performClick();
        Intent intent = shadowOf(overview).getNextStartedActivity();
        assertEquals(type, intent.getIntExtra(SpaceFileDetailActivity.EXTRA_TYPE, -1));
        return Robolectric.buildActivity(SpaceFileDetailActivity.class, intent).setup().get();
    }

    static void confirmDelete(View deleteButton) {
        deleteButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_action_confirm).performClick();
        idle();
    }

    @Test
    public void showsFiveCategoriesAndDeletesFromTheFileList() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File p1 = AppSetup.file(new File(root, "Pictures"), "p1.jpg", 1000);
        File p2 = AppSetup.file(new File(root, "Pictures"), "p2.jpg", 1200);
        AppSetup.file(new File(root, "Movies"), "v.mp4", 3000);
        AppSetup.file(new File(root, "Music"), "s.mp3", 4000);
        File pdf = AppSetup.file(new File(root, "Documents"), "d.pdf", 5000);
        AppSetup.file(new File(root, "Download"), "x.apk", 6000);

        EvmeLixActivity act = overview();
        long[] sizes = {2200, 3000, 4000, 5000, 6000};
        layout(act.recyclerView);
        for (int type = 0; type < 5; type++) {
            assertEquals(sizes[type], act.scanManager.getTypeSize(type));
            TextView size = act.recyclerView.findViewHolderForAdapterPosition(type).itemView.findViewById(R.id.tv_size);
            assertEquals(SizeFormatter.formatSize(sizes[type]), size.getText().toString());
        }

        SpaceFileDetailActivity docs = open(act, 3);
        MyToolbar bar = docs.findViewById(R.id.my_toolbar);
        assertNotEquals(((ColorDrawable) bar.getChildAt(0).getBackground()).getColor(), bar.tvTitle.getCurrentTextColor()); // the title reads on its bar
        docs.selectButton.performClick();
        confirmDelete(docs.deleteButton);
        assertFalse(pdf.exists());

        // a picture opens the viewer from the grid; it is selected and deleted there (backed up first)
        String backup = AppContext.getFactory().createInstance(PhotoMgr.class).getBackupDirPath();
        SpaceFileDetailActivity pictures = open(act, 0);
        layout(pictures.recyclerView);
        int second = pictures.fileManager.getImageList().get(0).getPath().equals(p2.getPath()) ? 0 : 1;
        pictures.recyclerView.findViewHolderForAdapterPosition(second).itemView.findViewById(R.id.iv_bg).performClick();
        Intent viewerIntent = shadowOf(pictures).getNextStartedActivity();
        ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class, viewerIntent).setup().get();
        assertEquals((second + 1) + "/2", viewer.pageNumberView.getText().toString());
        viewer.selectLayout.performClick();
        idle();
        assertEquals(p2.length(), viewer.selectedSize);
        confirmDelete(viewer.deleteButton);
        assertFalse(p2.exists());
        assertTrue(p1.exists());
        assertTrue(new File(backup, "p2.jpg").exists());

        pictures.selectButton.performClick();
        confirmDelete(pictures.deleteButton);
        assertFalse(p1.exists());
        assertTrue(new File(backup, "p1.jpg").exists());
        assertEquals(0, pictures.adapter.getItemCount());
    }

    /** Two pictures of one name from different folders, deleted the same day, both keep a backup. */
    @Test
    public void deletedPicturesOfOneNameBothKeepABackup() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File p1 = AppSetup.file(new File(root, "Pictures"), "p.jpg", 1000);
        File p2 = AppSetup.file(new File(root, "Pictures/old"), "p.jpg", 1200);
        EvmeLixActivity act = overview();
        SpaceFileDetailActivity pictures = open(act, 0);
        pictures.selectButton.performClick();
        confirmDelete(pictures.deleteButton);
        assertFalse(p1.exists() || p2.exists());
        Set<Long> backups = new HashSet<>();
        for (File f : new File(AppContext.getFactory().createInstance(PhotoMgr.class).getBackupDirPath()).listFiles()) backups.add(f.length());
        assertEquals(Set.of(1000L, 1200L), backups);
    }

    /** A video of 2 GB or more counts with its whole size. */
    @Test
    public void countsAVideoOfTwoGigabytesOrMore() throws Exception {
        AppSetup.file(new File(Environment.getExternalStorageDirectory(), "Movies"), "long.mp4", 3L << 30);
        EvmeLixActivity act = overview();
        assertEquals(3L << 30, act.scanManager.getTypeSize(1));
    }
}
