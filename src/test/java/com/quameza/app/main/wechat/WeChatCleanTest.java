package com.quameza.app.main.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache.select.FileListItem;
import app.cache.select.SelectGroup;
import app.ui.wechat.WechatAdapter;
import f.d.a.k.AppContext;
import f.d.a.k.wechat.WeChatCleanPresenter;

@RunWith(RobolectricTestRunner.class)
public class WeChatCleanTest {

    static File put(String path, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** Scan lists each WeChat category with its size; clean deletes the selected 放心清理 files and leaves the chat files. */
    @Test
    public void scanShowsCategoriesAndCleanDeletesSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        String mm = "tencent/MicroMsg/0a1b2c3d/";
        File img = put(mm + "image2/ab/cd/th_1", 3000);
        File voice = put(mm + "voice2/ab/msg_1.amr", 2000);
        File video = put(mm + "video/v1.mp4", 5000);
        File doc = put("tencent/MicroMsg/Download/report.pdf", 7000);
        File mini = put(mm + "appbrand/pkg/a.wxapkg", 4000);
        File log = put("tencent/MicroMsg/xlog/x.xlog", 100);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = new Intent(app, WeChatCleanActivity.class);
        WeChatCleanActivity activity = Robolectric.buildActivity(WeChatCleanActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !(activity.recyclerView.getAdapter() instanceof WechatAdapter); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        WechatAdapter adapter = (WechatAdapter) activity.recyclerView.getAdapter();
        assertTrue(adapter != null);

        Map<String, Long> sizes = new HashMap<>();
        for (SelectGroup group : adapter.groups) {
            if (group.isExpanded()) continue;
            for (FileListItem child : group.getChildren()) sizes.put(group.getTitle() + "/" + child.getTitle(), child.getTime());
        }
        assertEquals(Long.valueOf(3000), sizes.get("聊天文件/聊天图片"));
        assertEquals(Long.valueOf(2000), sizes.get("聊天文件/聊天音频"));
        assertEquals(Long.valueOf(5000), sizes.get("聊天文件/微信小视频"));
        assertEquals(Long.valueOf(7000), sizes.get("聊天文件/接收的文件"));
        assertEquals(Long.valueOf(4000), sizes.get("放心清理/小程序缓存"));
        assertTrue(activity.recyclerView.getChildCount() > 0);

        List<SelectGroup> cleaning = ((WeChatCleanPresenter) activity.cleanTask).items;
        activity.cleanButton.performClick();
        for (int i = 0; i < 100 && !cleaning.isEmpty(); i++) { // the clean empties the list when done
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(mini.exists());
        assertTrue(img.exists() && voice.exists() && video.exists() && doc.exists() && log.exists());
    }
}
