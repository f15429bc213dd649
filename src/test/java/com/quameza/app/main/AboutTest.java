package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.quameza.app.main.setting.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /** About shows name, version and mail; six quick logo taps show the app info. */
    @Test
    public void aboutShowsInfoAndTapCounter() {
        Application app = AppSetup.app();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        assertEquals(app.getString(com.quameza.app.R.string.app_name), about.mTvAppName.getText().toString());
        assertTrue(about.mTvAppVersion.getText().toString().startsWith("v"));
        assertTrue(about.mTvAboutUs.getText().toString().contains("contact@mail.example"));
        for (int i = 0; i < 6; i++) {
            about.mIvAppLogo.performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).contains("versionName:" + about.mTvAppVersion.getText().toString().substring(1)));
    }

    /** The settings page ("我的") shows its rows with their names, and its about row opens About. */
    @Test
    public void settingsPageAboutRowOpensAbout() {
        Application app = AppSetup.app();
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        SettingsFragment settings = SettingsFragment.newInstance("home");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        assertEquals(app.getString(com.quameza.app.R.string.contact_us), settings.svContactUs.nameView.getText().toString());
        settings.svNotification.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
