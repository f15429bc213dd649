package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.core.notification.NotificationService;
import com.quameza.app.main.notificatoin.CompleteNotificaionActivity;
import com.quameza.app.main.notificatoin.DetailFragment;
import com.quameza.app.main.notificatoin.NotificationEndActivity;
import com.quameza.app.main.notificatoin.NotificationListActivity;
import com.quameza.app.main.notificatoin.applist.AppListActivity;
import com.quameza.app.main.notificatoin.applist.AppListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import app.automation.AppEntry;
import app.notification.NotificationManager2;
import app.tools.NotificationStore;
import f.d.a.k.AppContext;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanTest {

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void layout(RecyclerView list) {
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
    }

    /** Choose an app in the menu's list, its notification is blocked by the listener, listed, and cleaned with the count. */
    @Test
    public void blockedNotificationListedAndCleaned() throws Exception {
        Application app = AppSetup.app();
        AppSetup.installApp(app, "com.example.chat", "Chat");
        Intent intent = new Intent(app, NotificationListActivity.class).putExtra("from", "app");
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
        shadowOf(list).clickMenuItem(3935);
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), pick.getComponent().getClassName());
        AppListActivity picker = Robolectric.buildActivity(AppListActivity.class, pick).setup().get();
        AppListFragment apps = (AppListFragment) picker.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 50 && apps.recyclerView.getAdapter() == null; i++) settle();
        layout(apps.recyclerView);
        View chat = null;
        for (int i = 0; i < apps.recyclerView.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            apps.recyclerView.getChildAt(i).findViewsWithText(found, "Chat", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) chat = apps.recyclerView.getChildAt(i);
        }
        assertNotNull("the app is not listed", chat);
        ((CheckBox) chat.findViewById(com.quameza.app.R.id.checkbox)).performClick();
        assertTrue(NotificationStore.containsApp("com.example.chat"));

        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        Notification n = new Notification.Builder(app, "c").setContentTitle("Hello").setContentText("new message").build();
        service.onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat", 7, null,
                Process.myUid(), 0, 0, n, Process.myUserHandle(), System.currentTimeMillis()));
        assertEquals(1, NotificationStore.getRecords().size());

        list = Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
        settle();
        DetailFragment detail = (DetailFragment) list.getSupportFragmentManager().findFragmentByTag("fragment_notification");
        layout(detail.recyclerView);
        assertEquals(1, detail.recyclerView.getAdapter().getItemCount());
        detail.notificationBtnDelete.performClick();
        Intent end = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationEndActivity.class.getName(), end.getComponent().getClassName());
        settle();
        assertEquals(0, NotificationStore.getRecords().size());

        Robolectric.buildActivity(NotificationEndActivity.class, end).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent done = shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteNotificaionActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(1, done.getIntExtra("clean_size", -1));
        CompleteNotificaionActivity page = Robolectric.buildActivity(CompleteNotificaionActivity.class, done).setup().get();
        assertNotNull(page);
    }

    /** With every row ticked, unticking one row before delete keeps that record. */
    @Test
    public void untickedRecordKeptOnDelete() throws Exception {
        Application app = AppSetup.app();
        AppSetup.installApp(app, "com.example.chat", "Chat");
        AppEntry chat = new AppEntry();
        chat.packageName = "com.example.chat";
        AppContext.getInstance().createInstance(NotificationManager2.class).addItem(chat);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        for (int id = 1; id <= 2; id++) {
            Notification n = new Notification.Builder(app, "c").setContentTitle("Hello " + id).build();
            service.onNotificationPosted(new StatusBarNotification("com.example.chat", "com.example.chat", id, null,
                    Process.myUid(), 0, 0, n, Process.myUserHandle(), System.currentTimeMillis()));
        }
        Intent intent = new Intent(app, NotificationListActivity.class).putExtra("from", "app");
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
        settle();
        DetailFragment detail = (DetailFragment) list.getSupportFragmentManager().findFragmentByTag("fragment_notification");
        layout(detail.recyclerView);
        detail.recyclerView.getChildAt(0).findViewById(com.quameza.app.R.id.item_checkbox).performClick();
        detail.notificationBtnDelete.performClick();
        settle();
        assertEquals(1, NotificationStore.getRecords().size());
    }
}
