package com.quameza.app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tools.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /** CommonUtils' privacy page opens WebViewActivity, which loads it from the assets. */
    @Test
    public void privacyPageLoadsFromAssets() {
        Application app = AppSetup.app();
        CommonUtils.openPrivacyPolicy(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/privacy.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
