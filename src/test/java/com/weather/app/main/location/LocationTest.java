package com.weather.app.main.location;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.weather.app.MainActivity;
import com.weather.app.R;
import com.weather.app.Servers;
import com.weather.app.bean.LocationBean;
import com.weather.app.main.city.CityManagerAddActivity;

import app.adcode.AdcodeDbHelper;
import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;
import lib.weather.core.logic.location.LocationService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LocationActivity as MainActivity opens it: flag 0 locates, flag 1 (or a failure) offers settings, know and reset. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    private static LocationActivity open(int flag) {
        Application app = RuntimeEnvironment.getApplication();
        LocationActivity.start(app, flag);
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    private static void fix(LocationManager lm, double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String nextScreen(LocationActivity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName();
    }

    @Test
    public void locatingOpensTheHomePage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // the splash and the home page have started locating already
        LocationService service = AppServiceLocator.getInstance().createInstance(LocationService.class);
        service.activate();
        service.startLocation();
        LocationActivity screen = open(LocationActivity.FLAG_LOADING);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LocationDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fix(lm, 31.23, 121.47);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("skip_to_home", false));
        assertTrue(screen.isFinishing());
        // one fix opens the home page once
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failureOffersSettingsPermissionKnowAndReset() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        // flag 0 with no provider fails and shows the failure dialog
        LocationActivity failed = open(LocationActivity.FLAG_LOADING);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LocationFiledDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_know).performClick();
        assertEquals(CityManagerAddActivity.class.getName(), nextScreen(failed));
        assertTrue(failed.isFinishing());

        // flag 1 opens the dialog at once; its links open the settings and ask for the permission
        LocationActivity screen = open(LocationActivity.FLAG_PERMISSION);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LocationFiledDialog);
        TextView info = dialog.findViewById(R.id.tv_filed_info);
        ClickableSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        for (ClickableSpan link : links) {
            link.onClick(info);
        }
        shadowOf(Looper.getMainLooper()).idle();
        java.util.Set<String> opened = new java.util.HashSet<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            opened.add(i.getAction());
        }
        assertTrue(opened.toString(), opened.contains(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        assertTrue(opened.toString(), opened.contains(Settings.ACTION_SETTINGS));
        assertTrue(opened.toString(), opened.contains("android.content.pm.action.REQUEST_PERMISSIONS"));

        // reset locates again
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        dialog.findViewById(R.id.tv_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LocationDialog);
        fix(lm, 39.90, 116.40);
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
    }

    /** A fix for which no address or district was found is still saved as the located city. */
    @Test
    public void aFixWithoutAddressIsSavedAsTheLocatedCity() throws Exception {
        LocationBean fix = new LocationBean();
        fix.setAdCode("110108");
        AppServiceLocator.getInstance().createInstance(CityService.class).updateLocatedCity(fix);
        for (int i = 0; i < 100 && AdcodeDbHelper.getInstance().getLocatedArea() == null; i++) Thread.sleep(20);
        assertEquals(110108, AdcodeDbHelper.getInstance().getLocatedArea().getCode());
    }
}
