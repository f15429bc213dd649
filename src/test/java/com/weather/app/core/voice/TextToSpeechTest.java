package com.weather.app.core.voice;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import app.adcode.AdcodeDbHelper;
import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;
import lib.weather.app.core.weather.WeatherService;
import lib.weather.core.logic.store.CityDeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TextToSpeechMgr as HApplication starts it: once the engine is ready it reads the default city's stored weather. */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Test
    public void speaksTheDefaultCitysWeather() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        List<Area> hot = AdcodeDbHelper.getInstance().getHotCities();
        Area city = hot.get(2);
        assertTrue(AdcodeDbHelper.getInstance().insertMyCity(city));
        CityService cities = AppServiceLocator.getInstance().createInstance(CityService.class);
        cities.setDefaultCity(city);

        // the weather the city page stores after loading it
        WeatherService weather = AppServiceLocator.getInstance().createInstance(WeatherService.class);
        RealTimeBean[] now = new RealTimeBean[1];
        weather.addListener(new WeatherService.WeatherListener() {
            @Override
            public void onWeatherLoaded(double lng, double lat, HourlyBean hourly, DailyBean daily, AlertBean alert,
                                        MinutelyBean minutely, RealTimeBean realTime, long time, int code) {
                AppServiceLocator.getInstance().createInstance(CityDeleter.class).updateWeather(city.getAddress(), daily, realTime, time);
                now[0] = realTime;
            }
        });
        weather.requestWeather(city);
        for (int i = 0; i < 100 && now[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull(now[0]);

        // HApplication made the engine at start; once the engine reports ready, the manager speaks
        TextToSpeech tts = TextToSpeechMgr.getInstance().textToSpeech;
        assertEquals(ShadowTextToSpeech.getLastTextToSpeechInstance(), tts);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        String spoken = shadowOf(tts).getLastSpokenText();
        assertNotNull(spoken);
        assertTrue(spoken, spoken.startsWith(city.getAddress() + "，"));
        assertTrue(spoken, spoken.contains("气温" + Math.round(now[0].getTemperature()) + "度"));
        assertEquals(Locale.CHINA, shadowOf(tts).getCurrentLanguage());
    }
}
