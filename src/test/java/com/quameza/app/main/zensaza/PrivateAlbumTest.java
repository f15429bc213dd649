package com.quameza.app.main.zensaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import app.cache.tree.PhotoRecord;
import app.tools.FileRecordDao;
import f.d.a.k.AppContext;

@RunWith(RobolectricTestRunner.class)
public class PrivateAlbumTest {

    /** The device's media store: lists the pictures under DCIM. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
            if (uri.toString().contains("images") && dcim.exists()) {
                try (Stream<Path> files = Files.walk(dcim.toPath())) {
                    files.filter(Files::isRegularFile).forEach(f -> cursor.addRow(new Object[]{f.toString()}));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void confirm() {
        ((BaseDialog) ShadowDialog.getLatestDialog()).btnDialogActionConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hiding moves the chosen pictures into the app's hidden folder; unhiding puts one back, deleting removes the other. */
    @Test
    public void hideUnhideAndDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        Robolectric.setupContentProvider(Media.class, "media");
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        File a = new File(camera, "a.jpg"), b = new File(camera, "b.jpg");
        for (File f : new File[]{a, b}) try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[512]); }

        ZensaZaActivity album = Robolectric.buildActivity(ZensaZaActivity.class, new Intent(app, ZensaZaActivity.class)).setup().get();
        ZensaZaFragment images = album.fragments.get(0);
        images.tvAdd.performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(ZensaZaSelectedActivity.class.getName(), pick.getComponent().getClassName());
        ZensaZaSelectedActivity selected = Robolectric.buildActivity(ZensaZaSelectedActivity.class, pick).setup().get();
        waitFor(() -> selected.photoManager.isLoaded());
        assertEquals(1, selected.recyclerView.getAdapter().getItemCount());
        selected.myToolbar.tvRight.performClick();
        selected.tvGone.performClick();
        assertTrue(selected.isFinishing());
        assertFalse(a.exists() || b.exists());
        assertEquals(2, FileRecordDao.listByType(1).size());
        waitFor(() -> images.adapter.getItemCount() == 1 && images.photoManager.getAllItems(1).size() == 2);

        // unhide the first hidden picture from the detail pager, delete the other
        ZensaZaDetailActivity detail = Robolectric.buildActivity(ZensaZaDetailActivity.class,
                new Intent(app, ZensaZaDetailActivity.class).putExtra("position", 0).putExtra("photo_type", 1)).setup().get();
        detail.findViewById(R.id.ll_visible).performClick();
        confirm();
        assertTrue(a.exists() != b.exists());
        assertEquals(1, FileRecordDao.listByType(1).size());
        String hidden = FileRecordDao.listByType(1).get(0).getName();
        detail.findViewById(R.id.ll_delete).performClick();
        confirm();
        assertFalse(new File(hidden).exists());
        assertEquals(0, FileRecordDao.listByType(1).size());
        assertTrue(a.exists() != b.exists());
    }

    /** Two pictures of one name from different folders both stay, each in its own hidden copy. */
    @Test
    public void hidingSameNamedPicturesKeepsBoth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        Robolectric.setupContentProvider(Media.class, "media");
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        File a = new File(dcim, "Camera/c.jpg"), b = new File(dcim, "Old/Camera/c.jpg");
        int size = 100;
        for (File f : new File[]{a, b}) {
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[size += 100]); }
        }
        ZensaZaSelectedActivity selected = Robolectric.buildActivity(ZensaZaSelectedActivity.class,
                new Intent(app, ZensaZaSelectedActivity.class)).setup().get();
        waitFor(() -> selected.photoManager.isLoaded());
        selected.myToolbar.tvRight.performClick();
        selected.tvGone.performClick();
        assertFalse(a.exists() || b.exists());
        Set<Long> hidden = new HashSet<>();
        for (PhotoRecord record : FileRecordDao.listByType(1)) hidden.add(new File(record.getName()).length());
        assertEquals(Set.of(200L, 300L), hidden);
    }

    /** Leaving the picker while it loads and opening it again shows the loading dialog again. */
    @Test
    public void reopenedPickerShowsItsLoadingDialog() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        Robolectric.setupContentProvider(Media.class, "media");
        Intent pick = new Intent(app, ZensaZaSelectedActivity.class);
        ActivityController<ZensaZaSelectedActivity> first = Robolectric.buildActivity(ZensaZaSelectedActivity.class, pick).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        first.pause().stop().destroy();
        Robolectric.buildActivity(ZensaZaSelectedActivity.class, pick).setup();
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
