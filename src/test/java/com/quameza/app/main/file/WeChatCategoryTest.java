package com.quameza.app.main.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;
import com.quameza.app.main.file.img.FileImgDetailActivity;
import com.quameza.app.main.file.video.FileDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.lib.scan.FileDataManager;
import app.tools.SizeFormatter;
import f.d.a.k.AppContext;

@RunWith(RobolectricTestRunner.class)
public class WeChatCategoryTest {

    static File put(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/" + path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[1000]);
        }
        return f;
    }

    static <T extends Activity> T open(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        T activity = Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static List<Fragment> tabs(ViewPager pager) {
        List<Fragment> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(((FragmentPagerAdapter) pager.getAdapter()).getItem(i));
        }
        return tabs;
    }

    static void check(ListAdapter adapter, GridView grid, int i, boolean on) {
        ((CheckBox) adapter.getView(i, null, grid).findViewById(R.id.checkbox_gridview)).setChecked(on);
    }

    static void confirmDelete(TextView deleteButton) {
        deleteButton.performClick();
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        dialog.btnDialogActionConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each page lists its own category; delete removes exactly the picked files, save copies them to the camera folder. */
    @Test
    public void pagesListTheirFilesAndDeleteOrSaveThePicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        File v1 = put("ab12/voice2/a/1.amr"), v2 = put("ab12/voice2/a/2.amr"), v3 = put("ab12/voice2/b/3.amr");
        File doc = put("Download/a.pdf");
        File chat = put("ab12/image2/aa/bb/c1"), weixin = put("WeiXin/w.jpg");
        File fav1 = put("ab12/favorite/f1.jpg"), fav2 = put("ab12/favorite/f2.jpg");
        File shortVideo = put("ab12/video/s.mp4"), draft = put("ab12/draft/d.mp4"), saved = put("WeiXin/x.mp4");
        FileDataManager.getInstance().scan(app);

        // chat audio: select all, drop one, delete -> the dropped one stays and is still shown
        GridViewChatVoiceActivity voice = open(GridViewChatVoiceActivity.class);
        assertEquals(3, voice.gridFragment.getAdapter().getCount());
        voice.checkboxAll.setChecked(true);
        check(voice.gridFragment.getAdapter(), voice.gridFragment, 1, false);
        confirmDelete(voice.tvDetailDelete);
        assertEquals(1, (v1.exists() ? 1 : 0) + (v2.exists() ? 1 : 0) + (v3.exists() ? 1 : 0));
        assertEquals(1, voice.gridFragment.getAdapter().getCount());

        GridViewReceiveFilesActivity received = open(GridViewReceiveFilesActivity.class);
        assertEquals(1, received.gridFragment.getAdapter().getCount());
        assertEquals(doc, ((app.automation.FileItem) received.gridFragment.getAdapter().getItem(0)).getFile());

        // chat images: three tabs, each its own folder; a single pick in the favourites tab is deleted
        FileImgDetailActivity images = open(FileImgDetailActivity.class);
        List<Fragment> tabs = tabs(images.viewPager);
        assertEquals(3, tabs.size());
        assertEquals(1, ((GridView) tabs.get(0).getView().findViewById(R.id.grid_fragment)).getAdapter().getCount());
        assertEquals(1, ((GridView) tabs.get(1).getView().findViewById(R.id.grid_fragment)).getAdapter().getCount());
        GridView favGrid = tabs.get(2).getView().findViewById(R.id.grid_fragment);
        assertEquals(2, favGrid.getAdapter().getCount());
        check(favGrid.getAdapter(), favGrid, 0, true);
        confirmDelete(tabs.get(2).getView().findViewById(R.id.tv_detail_delete));
        assertTrue(fav1.exists() != fav2.exists());
        assertEquals(1, favGrid.getAdapter().getCount());
        // select-all then shows only what is left
        ((CheckBox) tabs.get(2).getView().findViewById(R.id.checkbox_all)).setChecked(true);
        assertEquals(SizeFormatter.formatSize(1000), ((TextView) tabs.get(2).getView().findViewById(R.id.tv_select_size)).getText().toString());
        // a tap on a thumbnail in each tab opens the file itself, with no copy added to the gallery
        for (Fragment tab : tabs) {
            GridView grid = tab.getView().findViewById(R.id.grid_fragment);
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_preview).performClick();
            assertEquals("com.quameza.app.fileprovider", shadowOf(app).getNextStartedActivity().getData().getAuthority());
        }

        // short videos: three tabs; a pick in the first tab is saved to DCIM/Camera
        FileDetailActivity videos = open(FileDetailActivity.class);
        tabs = tabs(videos.viewPager);
        assertEquals(3, tabs.size());
        for (Fragment tab : tabs) {
            assertEquals(1, ((GridView) tab.getView().findViewById(R.id.grid_fragment)).getAdapter().getCount());
        }
        GridView videoGrid = tabs.get(0).getView().findViewById(R.id.grid_fragment);
        check(videoGrid.getAdapter(), videoGrid, 0, true);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        File mine = new File(camera, "s.mp4"); // the user's own video of the same name keeps its content
        try (FileOutputStream out = new FileOutputStream(mine)) {
            out.write(new byte[77]);
        }
        tabs.get(0).getView().findViewById(R.id.tv_detail_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(77, mine.length());
        assertEquals(1000, new File(camera, "1_s.mp4").length());
        assertFalse(new File(camera, "d.mp4").exists() || new File(camera, "x.mp4").exists());
        assertTrue(shortVideo.exists() && draft.exists() && saved.exists() && chat.exists() && weixin.exists());
        // a tap on a thumbnail opens the video through a content URI a player can read
        videoGrid.getAdapter().getView(0, null, videoGrid).findViewById(R.id.img_preview).performClick();
        assertEquals("content", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }
}
