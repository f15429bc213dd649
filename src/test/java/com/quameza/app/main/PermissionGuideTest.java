package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.quameza.app.R;
import com.quameza.app.core.accessibilityservice.impl.AccessibilityServices;
import com.quameza.app.main.permission.FixPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    private static View row(FixPermissionActivity page, String title) {
        for (int i = 0; i < page.container.getChildCount(); i++) {
            View row = page.container.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_permission_title)).getText().toString())) return row;
        }
        return null;
    }

    /** FixPermissionActivity lists the missing permissions; rows open their settings with the guide toast; the connected accessibility service drops its row. */
    @Test
    public void missingPermissionsOpenSettingsAndServiceClearsItsRow() {
        Application app = AppSetup.app();
        FixPermissionActivity.launch(app, "main");
        FixPermissionActivity page = Robolectric.buildActivity(FixPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        int rows = page.container.getChildCount();
        row(page, "通知使用权").findViewById(R.id.tv_permission_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertNotNull(ShadowToast.getLatestToast());

        row(page, "自启动").findViewById(R.id.tv_permission_open).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        Robolectric.buildService(AccessibilityServices.class).create().get().onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows - 1, page.container.getChildCount());
        assertNull(row(page, "自启动"));
    }
}
