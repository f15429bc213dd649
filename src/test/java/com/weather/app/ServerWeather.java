package com.weather.app;

import android.os.Looper;

import com.weather.app.bean.Area;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the weather tests share: waiting on the app's background work and asking the stand-in server directly. */
public final class ServerWeather {

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** The server's realtime answer for the area's coordinates. */
    public static JSONObject realtime(Area area) throws Exception {
        return result(area, "realtime.json").getJSONObject("realtime");
    }

    /** The alerts the server has today for the area's coordinates. */
    public static JSONArray alerts(Area area) throws Exception {
        return result(area, "weather.json?alert=true").getJSONObject("alert").getJSONArray("content");
    }

    private static JSONObject result(Area area, String api) throws Exception {
        URL url = new URL(System.getProperty("weather.server") + "/v2.5/token/" + area.getLng() + "," + area.getLat() + "/" + api);
        try (InputStream in = url.openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return new JSONObject(s.next()).getJSONObject("result");
        }
    }
}
