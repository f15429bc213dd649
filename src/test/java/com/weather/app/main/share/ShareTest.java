package com.weather.app.main.share;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.weather.app.R;
import com.weather.app.Servers;
import com.weather.app.bean.AlertBean;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import app.adcode.AdcodeDbHelper;
import f.t.a.n.AppServiceLocator;
import lib.weather.app.core.weather.WeatherService;
import lib.weather.core.logic.store.CityDeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share screen as MainActivity's share button opens it: the city's cards, gallery save and the text editor. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /** Loads and stores the city's weather as its page does after a refresh. */
    private static void loadWeather(Area city) throws InterruptedException {
        WeatherService weather = AppServiceLocator.getInstance().createInstance(WeatherService.class);
        boolean[] done = new boolean[1];
        weather.addListener(new WeatherService.WeatherListener() {
            @Override
            public void onWeatherLoaded(double lng, double lat, HourlyBean hourly, DailyBean daily, AlertBean alert,
                                        MinutelyBean minutely, RealTimeBean realTime, long time, int code) {
                if (lng == city.getLng() && lat == city.getLat()) {
                    AppServiceLocator.getInstance().createInstance(CityDeleter.class).updateWeather(city.getAddress(), daily, realTime, time);
                    done[0] = true;
                }
            }
        });
        weather.requestWeather(city);
        for (int i = 0; i < 100 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done[0]);
    }

    private static ShareActivity open(Activity host, Area city) {
        ShareActivity.start(host, city);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static ShareFragment page(ShareActivity screen, int i) {
        return (ShareFragment) screen.fragments.get(i);
    }

    @Test
    public void showsTheCitysCardsSavesAndEditsTheText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Area> hot = AdcodeDbHelper.getInstance().getHotCities();
        Area a = hot.get(0);
        Area b = hot.get(hot.size() - 1);
        loadWeather(a);
        loadWeather(b);
        Activity host = Robolectric.setupActivity(Activity.class);
        ShareActivity sa = open(host, a);
        ShareActivity sb = open(host, b);

        // today's and tomorrow's cards of each city
        assertEquals(2, sa.fragments.size());
        String todayA = page(sa, 0).tvHeat.getText().toString();
        DailyBean.TemperatureBean tomorrow = AppServiceLocator.getInstance().createInstance(CityDeleter.class)
                .getDaily(a.getAddress()).getTemperature().get(1);
        assertTrue(page(sa, 1).tvHeat.getText().toString().contains((int) tomorrow.getMin() + "-" + (int) tomorrow.getMax()));
        assertNotEquals(todayA + page(sa, 0).tvAddress.getText(),
                page(sb, 0).tvHeat.getText().toString() + page(sb, 0).tvAddress.getText());
        assertEquals(todayA, page(sa, 0).tvHeatShare.getText().toString());

        // save the card to the gallery
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentResolver resolver = app.getContentResolver();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), image);
        sa.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(resolver).getInsertStatements().size());
        assertTrue(image.size() > 100);
        assertEquals(0xFF, image.toByteArray()[0] & 0xFF);   // a JPEG
        assertEquals(0xD8, image.toByteArray()[1] & 0xFF);
        // a write that fails (a full disk) leaves no empty entry in the gallery
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        sa.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(resolver).getDeleteStatements().size());

        // the preset-text editor writes the chosen text to the card
        page(sa, 0).ivEdit.performClick();
        PopupWindow editor = shadowOf(app).getLatestPopupWindow();
        ((EditText) editor.getContentView().findViewById(R.id.et_content)).setText("今天适合出门");
        editor.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("今天适合出门", page(sa, 0).tvContent.getText().toString());
        assertEquals("今天适合出门", page(sa, 0).tvContentShare.getText().toString());
    }

    @Test
    public void afterARotationSaveReachesTheShownPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Area a = AdcodeDbHelper.getInstance().getHotCities().get(0);
        loadWeather(a);
        Activity host = Robolectric.setupActivity(Activity.class);
        ShareActivity.start(host, a);
        ActivityController<ShareActivity> screen = Robolectric.buildActivity(ShareActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContentResolver resolver = app.getContentResolver();
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), image);
        // through the bound handler: ButterKnife's static click debounce may still be off from an earlier test
        screen.get().onViewClicked(screen.get().findViewById(R.id.tv_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(resolver).getInsertStatements().size());
        assertTrue(image.size() > 100);
    }
}
