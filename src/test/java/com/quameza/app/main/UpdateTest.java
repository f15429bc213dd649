package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quameza.app.R;
import com.quameza.app.core.update.impl.UpdateDownLoadService;
import com.quameza.app.main.update.UpdateAppDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cm.lib.utils.UtilsEncrypt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.maker.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** An update offered by the backend shows UpdateAppDialog; "update" hands the APK url to UpdateDownLoadService. */
    @Test
    public void offeredUpdateShowsDialogAndStartsDownload() throws Exception {
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/maker-config.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject offer = config.getAsJsonObject("upgrade").getAsJsonObject("com.quameza.app");
        offer.addProperty("versioncode", 999999);
        offer.addProperty("flags", 2);
        File file = File.createTempFile("maker", ".json");
        Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        MakerServer server = new MakerServer(file);
        server.start();
        try {
            Application app = AppSetup.app();
            Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
            Dialog dialog = null;
            for (int i = 0; i < 200 && !(dialog instanceof UpdateAppDialog); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                dialog = ShadowDialog.getLatestDialog();
            }
            assertTrue("no update dialog", dialog instanceof UpdateAppDialog);
            assertTrue(dialog.isShowing());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());
            dialog.findViewById(R.id.tv_update).performClick();
            Intent service = AppSetup.startedService(app, UpdateDownLoadService.class);
            assertNotNull(service);
            assertTrue(service.getStringExtra("downloadUrl").endsWith("/files/app-release.apk"));

            // a file another app placed on shared storage under the expected name is not installed:
            // the package is downloaded into the app's own files
            String url = service.getStringExtra("downloadUrl");
            File planted = new File(Environment.getExternalStorageDirectory(), "download_file_path/apks/" + UtilsEncrypt.encryptByMD5(url) + ".apk");
            planted.getParentFile().mkdirs();
            Files.write(planted.toPath(), "planted".getBytes(StandardCharsets.UTF_8));
            Robolectric.buildService(UpdateDownLoadService.class, service).create().startCommand(0, 1);
            Intent install = null;
            for (int i = 0; i < 200 && install == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                install = shadowOf(app).getNextStartedActivity();
            }
            assertTrue(install.getData().getPath().startsWith("/files/"));
        } finally {
            server.stop();
        }
    }
}
