package com.weather.app.main.city;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.weather.app.MainActivity;
import com.weather.app.R;
import com.weather.app.Servers;
import static com.weather.app.ServerWeather.idleUntil;
import com.weather.app.bean.Area;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.adcode.AdcodeDbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a city as the drawer opens the screen: hot cities, provinces -> their areas, search; the chosen city gets a page. */
@RunWith(RobolectricTestRunner.class)
public class AddCityTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }


    private static void tap(CityManagerAddActivity screen, int position) {
        ListView list = screen.findViewById(R.id.lv_city);
        list.performItemClick(null, position, position);
    }

    @Test
    public void listsSearchesAndAddsACity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Area saved = AdcodeDbHelper.getInstance().getHotCities().get(0);
        assertTrue(AdcodeDbHelper.getInstance().insertMyCity(saved));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("splash_from", "icon")).setup().get();
        idleUntil(() -> main.pagerAdapter.getCount() == 1);

        CityManagerAddActivity.start(app);
        CityManagerAddActivity screen = Robolectric.buildActivity(CityManagerAddActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(() -> !screen.shown.isEmpty());
        assertEquals(AdcodeDbHelper.getInstance().getHotCities().size(), screen.shown.size());

        // provinces, then the areas of one
        screen.findViewById(R.id.tv_provinces).performClick();
        idleUntil(() -> screen.shown.stream().allMatch(a -> a.getCode() % 10000 == 0));
        Area province = null;
        for (Area a : screen.shown) {
            if (a.getAddress().startsWith("广东")) province = a;
        }
        tap(screen, screen.shown.indexOf(province));
        idleUntil(() -> screen.shown.stream().noneMatch(a -> a.getCode() % 10000 == 0));
        assertEquals(2, screen.shown.size());
        for (Area a : screen.shown) {
            assertEquals(province.getCode() / 10000, a.getCode() / 10000);
        }

        // search by name, then choose the first result
        ((EditText) screen.findViewById(R.id.et_search)).setText("南山");
        idleUntil(() -> !screen.shown.isEmpty() && screen.shown.get(0).getAddress().contains("南山"));
        Area chosen = screen.shown.get(0);
        assertTrue(chosen.getAddress(), chosen.getAddress().contains("南山"));
        tap(screen, 0);
        idleUntil(() -> main.pagerAdapter.getCount() == 2);
        assertTrue(screen.isFinishing());
        assertEquals(2, main.pagerAdapter.getCount());
        assertTrue(AdcodeDbHelper.getInstance().getMyCityCodes().contains(chosen.getCode()));
        assertEquals(2, main.cityMgrView.getCityList().size());
    }
}
