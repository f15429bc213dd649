package com.weather.app.main.home;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.app.MainActivity;
import com.weather.app.R;
import com.weather.app.Servers;
import com.weather.app.bean.Area;
import com.weather.app.main.home.dialog.HomeEarlyWarningDialog;
import com.weather.app.view.DrawerChildLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import app.adcode.AdcodeDbHelper;
import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;

import static com.weather.app.ServerWeather.idleUntil;
import static com.weather.app.ServerWeather.realtime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city pages of MainActivity, filled from the stand-in weather server. */
@RunWith(RobolectricTestRunner.class)
public class CityPageTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /** A saved city where it is winter today far from the equator, so the server's cold alert is up. */
    static Area coldCity() {
        Area area = new Area();
        area.setCode(990001);
        area.setAddress("测试站");
        area.setDistrict("测试站");
        area.setLng(100.0);
        area.setLat(Math.cos(2 * Math.PI * (LocalDate.now().getDayOfYear() - 200) / 365.0) > 0 ? -80 : 80);
        return area;
    }

    /** MainActivity as the splash opens it, with the given saved cities (no first-start location). */
    static MainActivity openMain(Area... areas) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(MainActivity.locationDialogKey, false).commit();
        for (Area area : areas) {
            assertTrue(AdcodeDbHelper.getInstance().insertMyCity(area));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("splash_from", "icon")).setup().get();
        idleUntil(() -> main.pagerAdapter.getCount() == areas.length);
        assertEquals(areas.length, main.pagerAdapter.getCount());
        return main;
    }

    static HomeFragment page(MainActivity main, int position) throws InterruptedException {
        HomeFragment[] found = new HomeFragment[1];
        idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && ((HomeFragment) f).getPosition() == position && f.getView() != null) {
                    found[0] = (HomeFragment) f;
                }
            }
            return found[0] != null && found[0].alerts != null;
        });
        assertNotNull("page " + position + " loaded", found[0] == null ? null : found[0].alerts);
        return found[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsServerWeatherOfItsCityAndTwoCitiesDiffer() throws Exception {
        Area beijing = AdcodeDbHelper.getInstance().getHotCities().get(0);
        Area cold = coldCity();
        MainActivity main = openMain(beijing, cold);

        HomeFragment first = page(main, 0);
        View header = first.headerView;
        org.json.JSONObject server = realtime(beijing);
        assertEquals(String.valueOf(Math.round(server.getDouble("temperature"))), text(header, R.id.tv_temperature));
        assertTrue(text(header, R.id.tv_quality).contains(String.valueOf(server.getJSONObject("air_quality").getJSONObject("aqi").getInt("chn"))));
        assertEquals(24, first.recyclerOneDay.getAdapter().getItemCount());
        assertEquals(15, ((RecyclerView) first.mLl15daysLayout.findViewById(R.id.recycler_trend)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, first.mLlLifeIndexLayout.getChildAt(0).getVisibility());

        main.viewPager.setCurrentItem(1);
        HomeFragment second = page(main, 1);
        assertEquals(String.valueOf(Math.round(realtime(cold).getDouble("temperature"))), text(second.headerView, R.id.tv_temperature));
        assertNotEquals(text(header, R.id.tv_temperature), text(second.headerView, R.id.tv_temperature));
    }

    @Test
    public void pullDownReloadsTheWeather() throws Exception {
        MainActivity main = openMain(AdcodeDbHelper.getInstance().getHotCities().get(1));
        HomeFragment page = page(main, 0);
        TextView temperature = page.headerView.findViewById(R.id.tv_temperature);
        String shown = temperature.getText().toString();
        temperature.setText("");
        page.alerts = null;

        long t = SystemClock.uptimeMillis();
        page.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        page.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        page.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 900, 0));
        page.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 900, 0));
        idleUntil(() -> page.alerts != null);
        assertEquals(shown, temperature.getText().toString());
    }

    @Test
    public void alertOpensWarningAndLifeIndexOpensItsDialog() throws Exception {
        MainActivity main = openMain(coldCity());
        HomeFragment page = page(main, 0);
        View chip = page.headerView.findViewById(R.id.tv_alert);
        assertEquals(View.VISIBLE, chip.getVisibility());
        chip.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomeEarlyWarningDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        View tile = ((android.view.ViewGroup) page.mLlLifeIndexLayout.findViewById(R.id.ll_life_index_grid)).getChildAt(0);
        tile.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LifeIndexDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerListsCitiesPagesDeletesAndKeepsTheDefault() throws Exception {
        Area first = AdcodeDbHelper.getInstance().getHotCities().get(0);
        Area second = AdcodeDbHelper.getInstance().getHotCities().get(2);
        MainActivity main = openMain(first, second);
        page(main, 0);
        DrawerChildLayout drawer = main.drawerChildLayout;
        RecyclerView list = drawer.findViewById(R.id.rv_city_list);
        idleUntil(() -> list.getChildCount() == 2 && !"--".equals(text(list.getChildAt(0), R.id.tv_city_weather)));
        assertEquals(2, list.getChildCount());
        assertTrue(text(list.getChildAt(0), R.id.tv_city_weather).endsWith(text(page(main, 0).headerView, R.id.tv_temperature) + "℃"));

        list.getChildAt(1).performClick();
        idleUntil(() -> main.viewPager.getCurrentItem() == 1);
        assertEquals(1, main.viewPager.getCurrentItem());

        CityService cities = AppServiceLocator.getInstance().createInstance(CityService.class);
        assertEquals(first.getCode(), cities.getDefaultCity().getCode());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_city_delete).getVisibility());
        list.getChildAt(1).findViewById(R.id.iv_city_delete).performClick();
        idleUntil(() -> main.pagerAdapter.getCount() == 1);
        assertEquals(1, main.pagerAdapter.getCount());
        assertEquals(1, cities.getCityList().size());
        assertEquals(1, drawer.getCityList().size());
        assertEquals(first.getCode(), cities.getDefaultCity().getCode());
    }
}
