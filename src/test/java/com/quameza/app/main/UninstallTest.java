package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;
import com.quameza.app.main.appmanager.AppDetailDialog;
import com.quameza.app.main.appmanager.UninstallAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UninstallTest {

    private static void settle(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
    }

    /** Installed apps are listed; a row opens the detail dialog; uninstall sends the system intent and the list follows the removal broadcast. */
    @Test
    public void appListedDetailedAndUninstalled() throws Exception {
        Application app = AppSetup.app();
        AppSetup.installApp(app, "com.example.chat", "Chat");
        UninstallAppActivity page = Robolectric.buildActivity(UninstallAppActivity.class, new Intent(app, UninstallAppActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        settle(list);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppDetailDialog);

        list.getChildAt(0).findViewById(R.id.tv_uninstall).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertNotNull(uninstall);
        assertEquals(Uri.parse("package:com.example.chat"), uninstall.getData());

        shadowOf(app.getPackageManager()).removePackage("com.example.chat");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.chat")));
        settle(list);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
