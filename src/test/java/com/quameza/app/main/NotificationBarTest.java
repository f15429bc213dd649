package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.quameza.app.core.notification.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import app.notification.NotificationManager2;
import app.torch.TorchManager;
import f.d.a.k.AppContext;

@RunWith(RobolectricTestRunner.class)
public class NotificationBarTest {

    /** With the Application having run NotificationManager2.init(): the service started by stopListening() posts the ongoing bar; its boost button opens HomeActivity with pull_boost; the flashlight action toggles the torch. */
    @Test
    public void barButtonsOpenHomeAndToggleTorch() throws Exception {
        Application app = AppSetup.app();
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        NotificationManager2 bar = AppContext.getInstance().createInstance(NotificationManager2.class);
        bar.stopListening();
        Intent start = AppSetup.startedService(app, NotificationService.class);
        assertNotNull(start);
        NotificationService service = Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1).get();
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertNotNull(ongoing);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        PendingIntent boost = PendingIntent.getBroadcast(app, 3, new Intent("com.quameza.app.action.notification.accelerate"), PendingIntent.FLAG_NO_CREATE);
        assertNotNull("the bar holds no boost button", boost);
        boost.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("pull_boost", home.getStringExtra("intent_extra_scene"));

        app.sendBroadcast(new Intent("com.quameza.app.action.notification.flashlight"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TorchManager.getInstance().isOpen());
        app.sendBroadcast(new Intent("com.quameza.app.action.notification.flashlight"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!TorchManager.getInstance().isOpen());
    }
}
