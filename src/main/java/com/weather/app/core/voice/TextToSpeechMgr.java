package com.weather.app.core.voice;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.weather.Skycon;

import java.util.Locale;

import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;
import lib.weather.core.logic.store.CityDeleter;

/**
 * Reads the default city's weather aloud through the system text-to-speech engine, first when it is
 * ready after init.
 */
public class TextToSpeechMgr {

    private static final TextToSpeechMgr INSTANCE = new TextToSpeechMgr();

    public TextToSpeech textToSpeech;
    public boolean ready;

    public static TextToSpeechMgr getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS
                    && textToSpeech.setLanguage(Locale.CHINA) >= TextToSpeech.LANG_AVAILABLE;
            // Once the engine is ready, the default city's weather is read out.
            speakWeather();
        });
    }

    /**
     * The text for the default city from its last loaded weather, or null when there is none.
     */
    public String getWeatherText() {
        Area area = AppServiceLocator.getInstance().createInstance(CityService.class).getDefaultCity();
        if (area == null) {
            return null;
        }
        CityDeleter store = AppServiceLocator.getInstance().createInstance(CityDeleter.class);
        RealTimeBean realTime = store.getRealTime(area.getAddress());
        if (realTime == null) {
            return null;
        }
        StringBuilder text = new StringBuilder(area.getAddress()).append("，")
                .append(Skycon.from(realTime.getSkycon()).getDesc(true))
                .append("，气温").append(Math.round(realTime.getTemperature())).append("度");
        DailyBean daily = store.getDaily(area.getAddress());
        if (daily != null && daily.getTemperature() != null && !daily.getTemperature().isEmpty()) {
            DailyBean.TemperatureBean today = daily.getTemperature().get(0);
            text.append("，今天").append(Math.round(today.getMin())).append("到")
                    .append(Math.round(today.getMax())).append("度");
        }
        return text.toString();
    }

    /**
     * False when the engine is not ready or there is no weather to read.
     */
    public boolean speakWeather() {
        String text = getWeatherText();
        if (!ready || text == null) {
            return false;
        }
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "weather");
        return true;
    }

    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
