package com.quameza.app.main.alike;

import static com.weather.app.ServerWeather.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.AppSetup;
import com.quameza.app.main.FakeMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.cache.bean.FileItem;
import app.tools.SizeFormatter;
import f.d.a.k.AppContext;
import f.d.a.k.photo.PhotoMgr;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotosTest {

    interface Pixel { int at(int x, int y); }

    static File png(File dir, String name, long age, Pixel p) throws Exception {
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) b.setPixel(x, y, p.at(x, y));
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        f.setLastModified(System.currentTimeMillis() - age);
        BitmapFactory.decodeFile(f.getPath()); // the native decoder's first use sets up its JNI classes: not on the scan's parallel threads
        return f;
    }

    @Test
    public void findsSelectsAndBacksUpSimilarPhotos() throws Exception {
        Application app = AppSetup.app();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        File cam = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File a1 = png(cam, "a1.png", 1000, (x, y) -> Color.rgb(x * 4, y * 4, 128));
        File a2 = png(cam, "a2.png", 2000, (x, y) -> Color.rgb(Math.min(255, x * 4 + 3), y * 4, 128)); // near-identical
        File b = png(cam, "b.png", 3000, (x, y) -> ((x / 8 + y / 8) % 2 == 0) ? Color.WHITE : Color.rgb(200, 200, 60));
        File dark = png(cam, "dark.png", 4000, (x, y) -> Color.rgb(10 + (x % 3), 10, 10 + (y % 3)));

        ALikeActivity act = Robolectric.buildActivity(ALikeActivity.class, new Intent(app, ALikeActivity.class)).setup().get();
        idleUntil(() -> !act.dataManager.getItems("alike").isEmpty() && !act.dataManager.getItems("dim").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        List<FileItem> groups = act.dataManager.getItems("alike");
        assertEquals(1, groups.size());
        List<FileItem> pair = groups.get(0).getChildren();
        assertEquals(a1.getPath(), pair.get(0).getPath());
        assertEquals(a2.getPath(), pair.get(1).getPath());
        assertFalse(pair.get(0).isSelect());
        assertTrue(pair.get(1).isSelect()); // the second of a group is preselected
        assertEquals(SizeFormatter.format(a1.length() + a2.length()), act.mTvAlikeItemImgSize.getText().toString());
        assertEquals(dark.getPath(), act.dataManager.getItems("dim").get(0).getPath());
        assertEquals(SizeFormatter.format(dark.length()), act.mTvAlikeItemDimSize.getText().toString());

        act.mRlItemImg.performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        ALikeDetailActivity detail = Robolectric.buildActivity(ALikeDetailActivity.class, intent).setup().get();
        assertEquals(1, detail.mViewRecycler.getAdapter().getItemCount());
        assertTrue(detail.mBtAlikeItemClean.isEnabled());

        // the viewer opened on the group's first photo: tap it (selects a1), swipe, tap again (unselects a2)
        row((RecyclerView) row(detail.mViewRecycler, 0).findViewById(R.id.view_recycler), 0).performClick();
        Intent viewerIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ALikeImgActivity viewer = Robolectric.buildActivity(ALikeImgActivity.class, viewerIntent).setup().get();
        viewer.mViewPager.getChildAt(0).performClick();
        viewer.mViewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        viewer.mViewPager.getChildAt(1).performClick();
        viewer.finish();
        shadowOf(detail).receiveResult(viewerIntent, Activity.RESULT_CANCELED, null);
        assertEquals(String.format(detail.getString(R.string.alike_item_delete_select), SizeFormatter.formatSize(a1.length())),
                detail.mBtAlikeItemClean.getText().toString());
        detail.mBtAlikeItemClean.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String backup = AppContext.getFactory().createInstance(PhotoMgr.class).getBackupDirPath();
        assertFalse(a1.exists());
        assertTrue(new File(backup, "a1.png").exists());
        assertTrue(a2.exists());
        assertTrue(b.exists());
        assertFalse(detail.mBtAlikeItemClean.isEnabled());
    }

    @Test
    public void findsSelectsAndDeletesDimPhotosAppCachesAndScreenshots() throws Exception {
        Application app = AppSetup.app();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        File root = Environment.getExternalStorageDirectory();
        File dark = png(new File(root, "DCIM/Camera"), "dark.png", 1000, (x, y) -> Color.rgb(10 + (x % 3), 10, 10 + (y % 3)));
        File cache = png(new File(root, "Android/data/" + app.getPackageName() + "/cache"), "c.png", 3000, (x, y) -> Color.rgb(220, x * 4, y * 4));
        File shot = png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots"), "dark.png", 2000, (x, y) -> Color.rgb(240, 240, y * 4));
        File appData = AppSetup.file(cache.getParentFile(), "data.db", 500); // not a picture: the cache clean leaves it

        // a first visit finds the app's cache and leaves it: the second builds that item from its stored record
        ActivityController<ALikeActivity> first = Robolectric.buildActivity(ALikeActivity.class, new Intent(app, ALikeActivity.class)).setup();
        idleUntil(() -> !first.get().dataManager.getItems("cache").isEmpty());
        assertEquals(1, first.get().dataManager.getItems("cache").size());
        first.destroy();
        ALikeActivity act = Robolectric.buildActivity(ALikeActivity.class, new Intent(app, ALikeActivity.class)).setup().get();
        idleUntil(() -> !act.dataManager.getItems("dim").isEmpty() && !act.dataManager.getItems("cache").isEmpty() && !act.dataManager.getItems("shorts").isEmpty());
        String backup = AppContext.getFactory().createInstance(PhotoMgr.class).getBackupDirPath();
        View[] rows = {act.mRlItemDim, act.mRlItemCache, act.mRlItemScreen};
        File[] files = {dark, cache, shot};
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
            rows[i].performClick();
            AlikeItemActivity list = Robolectric.buildActivity(AlikeItemActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
            assertEquals(1, list.mViewRecycler.getAdapter().getItemCount());
            assertFalse(list.mBtAlikeItemClean.isEnabled());
            list.mIvSelectAll.performClick();
            assertTrue(list.mBtAlikeItemClean.isEnabled());
            list.mBtAlikeItemClean.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action_confirm).performClick();
            assertFalse(files[i].exists());
            assertEquals(i != 1, new File(backup, files[i].getName()).exists()); // photos are backed up first, caches are not
            assertFalse(list.mBtAlikeItemClean.isEnabled());
        }
        assertTrue(appData.exists());
        // the dim photo and the screenshot share a name: each keeps its own backup
        assertEquals(2, new File(backup).list((dir, name) -> name.endsWith("dark.png")).length);
    }

    /** The row drawn at this adapter position (laid out tall enough to hold every row). */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
