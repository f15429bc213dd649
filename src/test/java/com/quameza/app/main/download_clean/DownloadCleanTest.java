package com.quameza.app.main.download_clean;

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

import com.quameza.app.main.anim.CourseAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.file.FileManager;
import app.tools.SizeFormatter;
import f.d.a.k.AppContext;

@RunWith(RobolectricTestRunner.class)
public class DownloadCleanTest {

    @Test
    public void listsDownloadsByTypeAndAgeAndDeletesTheSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dl = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File apk = AppSetup.file(dl, "old.apk", 1000);
        apk.setLastModified(System.currentTimeMillis() - 10L * 24 * 3600 * 1000);
        File pdf = AppSetup.file(dl, "doc.pdf", 2000);
        File jpg = AppSetup.file(dl, "pic.jpg", 3000);
        File zip = AppSetup.file(dl, "keep.zip", 4000);

        DownLoadCleanActivity act = Robolectric.buildActivity(DownLoadCleanActivity.class, new Intent(app, DownLoadCleanActivity.class)).setup().get();
        for (int i = 0; i < 100 && !act.cleanManager.isFinished(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadCleanFragment all = (DownloadCleanFragment) act.fragments.get(0);
        DownloadCleanFragment docs = (DownloadCleanFragment) act.fragments.get(2);
        assertEquals(1, all.beforeAdapter.getItemCount());
        assertEquals(3, all.inAdapter.getItemCount());
        assertEquals(SizeFormatter.formatSize(9000), all.mTvWeekInTotalSize.getText().toString());
        assertEquals(1, docs.inAdapter.getItemCount());
        assertFalse(act.mBtDownloadClean.isEnabled());

        all.mIvWeekBeforeSelect.performClick(); // the old APK
        docs.mIvWeekInSelect.performClick();    // the PDF
        assertTrue(act.mBtDownloadClean.isEnabled());
        act.mBtDownloadClean.performClick();
        assertTrue(act.cleanDialog.isShowing());
        act.cleanDialog.mTvClean.performClick();

        assertFalse(apk.exists());
        assertFalse(pdf.exists());
        assertTrue(jpg.exists());
        assertTrue(zip.exists());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CourseAnimActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SizeFormatter.formatSize(3000), next.getStringExtra(CourseAnimActivity.EXTRA_SIZE));
    }

    /** Extensions match whatever their case, so a camera's "JPG" is listed with the pictures. */
    @Test
    public void upperCaseExtensionsAreListed() throws Exception {
        File dl = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        AppSetup.file(dl, "IMG_0001.JPG", 3000);
        FileManager files = AppContext.getInstance().createInstance(FileManager.class);
        files.stop(); // the manager is shared with the other test
        files.start();
        for (int i = 0; i < 100 && !files.isFinished(); i++) Thread.sleep(20);
        assertEquals(1, files.getFiles(2, false).size());
    }
}
