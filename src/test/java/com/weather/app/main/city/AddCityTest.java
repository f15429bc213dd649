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

/** Adding a city as the drawer opens the screen: hot cities, province -> city -> district, search; the chosen area gets a page. */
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

    private static CityManagerAddActivity open(Application app) throws InterruptedException {
        CityManagerAddActivity.start(app);
        CityManagerAddActivity screen = Robolectric.buildActivity(CityManagerAddActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(() -> !screen.shown.isEmpty());
        return screen;
    }

    private static java.util.List<Long> codes(CityManagerAddActivity screen) {
        return screen.shown.stream().map(Area::getCode).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void listsSearchesAndAddsACity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Area saved = AdcodeDbHelper.getInstance().getHotCities().get(0);
        assertTrue(AdcodeDbHelper.getInstance().insertMyCity(saved));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("splash_from", "icon")).setup().get();
        idleUntil(() -> main.pagerAdapter.getCount() == 1);

        CityManagerAddActivity screen = open(app);
        assertEquals(AdcodeDbHelper.getInstance().getHotCities().size(), screen.shown.size());

        // provinces, then the cities of one, then a city's districts: a district is added
        screen.findViewById(R.id.tv_provinces).performClick();
        idleUntil(() -> screen.shown.stream().allMatch(a -> a.getCode() % 10000 == 0));
        tap(screen, codes(screen).indexOf(440000L));
        idleUntil(() -> codes(screen).contains(440100L));
        assertEquals(java.util.Arrays.asList(440100L, 440300L), codes(screen));
        tap(screen, 0);
        idleUntil(() -> codes(screen).contains(440106L));
        assertEquals(java.util.Collections.singletonList(440106L), codes(screen));
        tap(screen, 0);
        idleUntil(() -> main.pagerAdapter.getCount() == 2);
        assertTrue(screen.isFinishing());
        assertTrue(AdcodeDbHelper.getInstance().getMyCityCodes().contains(440106L));

        // a prefecture-level city found by search is added
        CityManagerAddActivity search = open(app);
        // a search cleared before its answer is shown leaves the hot cities
        java.util.List<Long> hot = codes(search);
        ((EditText) search.findViewById(R.id.et_search)).setText("广州");
        Thread.sleep(500);
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(hot, codes(search));
        ((EditText) search.findViewById(R.id.et_search)).setText("深圳");
        idleUntil(() -> codes(search).contains(440300L));
        tap(search, codes(search).indexOf(440300L));
        idleUntil(() -> main.pagerAdapter.getCount() == 3);
        assertTrue(search.isFinishing());
        assertTrue(AdcodeDbHelper.getInstance().getMyCityCodes().contains(440300L));
        assertEquals(3, main.cityMgrView.getCityList().size());
    }
}
