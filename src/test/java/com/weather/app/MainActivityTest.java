package com.weather.app;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.quameza.app.main.HomeActivity;
import com.weather.app.bean.Area;
import com.weather.app.main.home.HomeFragment;
import com.weather.app.main.location.LocationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.adcode.AdcodeDbHelper;
import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;

import static com.weather.app.ServerWeather.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity as SplashActivity opens it: title bar, city drawer, a page per saved city, the first location (or its failure). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }


    @Test
    public void mainShowsCitiesLocatesAndOpensCleaner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Area saved = AdcodeDbHelper.getInstance().getHotCities().get(0);
        assertTrue(AdcodeDbHelper.getInstance().insertMyCity(saved));

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("splash_from", "icon")).setup().get();
        idleUntil(() -> main.pagerAdapter.getCount() == 1);
        assertEquals(1, main.pagerAdapter.getCount());
        assertTrue(main.pagerAdapter.getItem(0) instanceof HomeFragment);
        assertEquals(1, main.cityMgrView.getCityList().size());
        assertNotNull(main.drawerLayout);
        // the first start hides the title bar while it locates
        assertEquals(View.INVISIBLE, main.mainTitleBar.getVisibility());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.96);
        fix.setLongitude(116.30);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        CityService cities = AppServiceLocator.getInstance().createInstance(CityService.class);
        idleUntil(() -> main.pagerAdapter.getCount() == 2);
        Area located = cities.getCurrentCity();
        assertNotNull(located);
        assertEquals(116.30, located.getLng(), 0.001);
        assertEquals(2, main.pagerAdapter.getCount());
        assertEquals(2, cities.getCityList().size());
        assertEquals(View.VISIBLE, main.mainTitleBar.getVisibility());

        main.mainTitleBar.ivClean.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("clean opens HomeActivity", next);
    }

    @Test
    public void firstStartWithoutThePermissionOpensTheLocationFailurePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("splash_from", "icon")).setup().get();
        idleUntil(() -> main.mainTitleBar.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.mainTitleBar.getVisibility());
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !LocationActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the failure opens LocationActivity", next);
        assertEquals(LocationActivity.FLAG_PERMISSION, next.getIntExtra("flag", -1));
    }
}
