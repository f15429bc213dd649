package com.weather.app.core.http;

public class HttpConstants {

    /**
     * The weather API's base address comes from the "weather.server" setting, which points at
     * the local server by default.
     */
    public static final String SERVER = System.getProperty("weather.server", "http://127.0.0.1:8780") + "/v2.5/";
    public static final String TOKEN = "YOUR_CAIYUN_TOKEN";

    /**
     * Arguments one and two go in as %f with six decimals, e.g. 116.4, 39.9 gives
     * "116.400000,39.900000".
     */
    public static final String URL_WEATHER_COMMON = SERVER + TOKEN + "/%1$f,%2$f/weather.json";
    public static final String URL_WEATHER_REALTIME = SERVER + TOKEN + "/%1$f,%2$f/realtime.json";
    public static final String URL_WEATHER_MINUTELY = SERVER + TOKEN + "/%1$f,%2$f/minutely.json";
    public static final String URL_WEATHER_HOURLY = SERVER + TOKEN + "/%1$f,%2$f/hourly.json";
    public static final String URL_WEATHER_DAILY = SERVER + TOKEN + "/%1$f,%2$f/daily.json";

}
