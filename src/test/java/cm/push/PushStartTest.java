package cm.push;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cm.push.core.push.IPushMgr;
import cm.push.core.push.PushMgrImpl;
import cm.push.service.GeTuiPushService;
import cm.push.service.MyGtIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push at the start: HApplication has PushMgrImpl start every vendor, and the Getui services ask for the notification. */
@RunWith(RobolectricTestRunner.class)
public class PushStartTest {

    @Test
    public void theStartStartsThePushVendorsAndTheGetuiServicesAskForTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's CMPushInitProvider hands the application to the push factory when it starts.
        app.getContentResolver().acquireContentProviderClient("com.weather.app.cmpushinitprovider").close();
        assertEquals(app, CMPushFactory.getApplication());
        IPushMgr mgr = CMPushFactory.getInstance().createInstance(IPushMgr.class);
        assertTrue(mgr instanceof PushMgrImpl);
        // HApplication.onCreate ran PushMgrImpl.init: Getui, the first vendor, started its two services
        List<String> started = new ArrayList<>();
        List<Intent> intents = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; intents.add(i)) started.add(i.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(GeTuiPushService.class.getName()) && started.contains(MyGtIntentService.class.getName()));

        int[] asked = {0};
        mgr.setNotificationListener(() -> asked[0]++);
        try {
            for (Intent i : intents) {
                if (i.getComponent().getClassName().equals(GeTuiPushService.class.getName())) {
                    Robolectric.buildService(GeTuiPushService.class, i).create().startCommand(0, 1);
                } else if (i.getComponent().getClassName().equals(MyGtIntentService.class.getName())) {
                    Robolectric.buildService(MyGtIntentService.class, i).create().startCommand(0, 1);
                }
            }
        } finally {
            mgr.setNotificationListener(null);
        }
        assertEquals(2, asked[0]);
    }
}
