// Stand-in for the weather API (Caiyun v2.5) that com.weather.app.core.http.WeatherHttp /
// core.weather.WeatherMgrImpl call, on the JDK's com.sun.net.httpserver:
//   GET /v2.5/<token>/<lng>,<lat>/{weather|realtime|minutely|hourly|daily}.json[?hourlysteps=&dailysteps=&alert=]
//   -> {"status":"ok","server_time":<s>,"location":[lat,lng],"result":{realtime, minutely, hourly, daily, alert}}
// Nothing is canned: every value is computed from the requested coordinates and the current time
// (China time, +08:00). Temperature follows latitude, season and hour of the day; sky, humidity, wind,
// rain and air come from a noise that is fixed per place and hour, so two places differ while one place
// answers the same for the same hour. Alerts follow the computed weather (heat, cold, rain, wind, haze).
// The app finds it through the system property weather.server (HttpConstants.SERVER).
package com.weather.app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {
    public static final String KEY_SERVER_URL = "weather.server";
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    private static HttpServer sServer;

    /** Starts on a free port of 127.0.0.1, points the app at it (weather.server) and returns the port. */
    public static synchronized int start() throws IOException {
        stop();
        sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sServer.createContext("/v2.5/", WeatherServer::handle);
        sServer.start();
        int port = sServer.getAddress().getPort();
        System.setProperty(KEY_SERVER_URL, "http://127.0.0.1:" + port);
        return port;
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // /v2.5/<token>/<lng>,<lat>/<kind>.json
        String[] parts = exchange.getRequestURI().getPath().split("/");
        double lng;
        double lat;
        try {
            String[] coords = parts[3].split(",");
            lng = Double.parseDouble(coords[0]);
            lat = Double.parseDouble(coords[1]);
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"status\":\"failed\",\"error\":\"bad location\"}");
            return;
        }
        String kind = parts.length > 4 ? parts[4] : "";
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        send(exchange, 200, answer(kind, lng, lat, query, ZonedDateTime.now(ZONE)));
    }

    /** The JSON answer for one request, or an error status for an unknown kind. */
    static String answer(String kind, double lng, double lat, Map<String, String> query, ZonedDateTime now) {
        Place place = new Place(lng, lat);
        int hourlySteps = intParam(query, "hourlysteps", 48, 1, 360);
        int dailySteps = intParam(query, "dailysteps", 5, 1, 15);
        StringBuilder result = new StringBuilder("{");
        switch (kind) {
            case "realtime.json":
                result.append("\"realtime\":").append(place.realtime(now));
                break;
            case "minutely.json":
                result.append("\"minutely\":").append(place.minutely(now));
                break;
            case "hourly.json":
                result.append("\"hourly\":").append(place.hourly(now, hourlySteps));
                break;
            case "daily.json":
                result.append("\"daily\":").append(place.daily(now, dailySteps));
                break;
            case "weather.json":
                result.append("\"realtime\":").append(place.realtime(now))
                        .append(",\"minutely\":").append(place.minutely(now))
                        .append(",\"hourly\":").append(place.hourly(now, hourlySteps))
                        .append(",\"daily\":").append(place.daily(now, dailySteps));
                if ("true".equals(query.get("alert"))) {
                    result.append(",\"alert\":").append(place.alert(now));
                }
                result.append(",\"primary\":0");
                break;
            default:
                return "{\"status\":\"failed\",\"error\":\"unknown api\"}";
        }
        result.append('}');
        return String.format(Locale.US, "{\"status\":\"ok\",\"api_version\":\"v2.5\",\"unit\":\"metric\",\"tzshift\":28800,"
                + "\"timezone\":\"Asia/Shanghai\",\"server_time\":%d,\"location\":[%.4f,%.4f],\"result\":%s}",
                now.toEpochSecond(), lat, lng, result);
    }

    /** The weather of one place; every value is a function of the place and the hour asked for. */
    static class Place {
        final double lng;
        final double lat;
        final long seed;

        Place(double lng, double lat) {
            this.lng = lng;
            this.lat = lat;
            this.seed = Math.round(lng * 100) * 1_000_003L + Math.round(lat * 100);
        }

        /** A value in [0, 1) fixed for this place, the given key and the given slot. */
        double noise(String key, long slot) {
            long h = seed * 31 + key.hashCode();
            h = h * 6364136223846793005L + slot * 1442695040888963407L;
            h ^= h >>> 29;
            h *= 0xBF58476D1CE4E5B9L;
            h ^= h >>> 32;
            return (h >>> 11) / (double) (1L << 53);
        }

        /** Noise that changes smoothly from hour to hour (mixed over 6-hour steps). */
        double smooth(String key, ZonedDateTime time) {
            long hours = time.toEpochSecond() / 3600;
            long step = Math.floorDiv(hours, 6);
            double f = (hours - step * 6) / 6.0;
            return noise(key, step) * (1 - f) + noise(key, step + 1) * f;
        }

        double temperature(ZonedDateTime time) {
            double absLat = Math.abs(lat);
            double mean = 28 - 0.75 * Math.max(0, absLat - 15);
            double seasonal = (3 + 0.35 * Math.max(0, absLat - 15)) * Math.cos(2 * Math.PI * (time.getDayOfYear() - 200) / 365.0);
            if (lat < 0) {
                seasonal = -seasonal;
            }
            double hour = time.getHour() + time.getMinute() / 60.0;
            double daily = 4.5 * Math.sin(2 * Math.PI * (hour - 9) / 24);
            double place = (noise("place", 0) - 0.5) * 4;
            double weather = (smooth("temp", time) - 0.5) * 5;
            return round1(mean + seasonal + daily + place + weather - 3 * rain(time));
        }

        double cloud(ZonedDateTime time) {
            return smooth("cloud", time);
        }

        /** Rain intensity from 0 (dry) up; it rains only under heavy cloud. */
        double rain(ZonedDateTime time) {
            double c = cloud(time);
            return c < 0.72 ? 0 : (c - 0.72) / 0.28 * (0.5 + noise("rain", time.toEpochSecond() / 3600));
        }

        double humidity(ZonedDateTime time) {
            return round2(Math.min(0.98, 0.35 + 0.45 * cloud(time) + 0.2 * rain(time)));
        }

        int aqi(ZonedDateTime time) {
            double base = 25 + 140 * noise("air", 0);
            return (int) Math.max(5, Math.round(base * (0.6 + 0.8 * smooth("aqi", time)) * (1 - 0.5 * Math.min(1, rain(time)))));
        }

        double windSpeed(ZonedDateTime time) {
            return round1(2 + 30 * smooth("wind", time) * smooth("gust", time) + 10 * rain(time));
        }

        double windDirection(ZonedDateTime time) {
            return round1(360 * smooth("dir", time));
        }

        String skycon(ZonedDateTime time) {
            boolean day = time.getHour() >= 6 && time.getHour() < 18;
            double t = temperature(time);
            double r = rain(time);
            if (r > 0) {
                String[] levels = t < 0 ? new String[]{"LIGHT_SNOW", "MODERATE_SNOW", "HEAVY_SNOW", "STORM_SNOW"}
                        : new String[]{"LIGHT_RAIN", "MODERATE_RAIN", "HEAVY_RAIN", "STORM_RAIN"};
                return levels[(int) Math.min(3, r * 3)];
            }
            double c = cloud(time);
            int aqi = aqi(time);
            if (aqi > 200) {
                return aqi > 300 ? "HEAVY_HAZE" : "MODERATE_HAZE";
            }
            if (c > 0.6) {
                return "CLOUDY";
            }
            if (c > 0.4 && windSpeed(time) > 28) {
                return "WIND";
            }
            if (c > 0.3) {
                return day ? "PARTLY_CLOUDY_DAY" : "PARTLY_CLOUDY_NIGHT";
            }
            return day ? "CLEAR_DAY" : "CLEAR_NIGHT";
        }

        String realtime(ZonedDateTime now) {
            double t = temperature(now);
            double h = humidity(now);
            int aqi = aqi(now);
            return String.format(Locale.US, "{\"status\":\"ok\",\"temperature\":%.1f,\"humidity\":%.2f,\"cloudrate\":%.2f,"
                            + "\"skycon\":\"%s\",\"visibility\":%.1f,\"apparent_temperature\":%.1f,"
                            + "\"wind\":{\"speed\":%.1f,\"direction\":%.1f},\"pressure\":%.1f,"
                            + "\"precipitation\":{\"local\":{\"status\":\"ok\",\"intensity\":%.2f}},"
                            + "\"air_quality\":{\"pm25\":%d,\"pm10\":%d,\"o3\":%d,\"so2\":%d,\"no2\":%d,\"co\":%.1f,"
                            + "\"aqi\":{\"chn\":%d,\"usa\":%d},\"description\":{\"chn\":\"%s\",\"usa\":\"%s\"}},"
                            + "\"life_index\":{\"ultraviolet\":{\"index\":%d,\"desc\":\"%s\"},\"comfort\":{\"index\":%d,\"desc\":\"%s\"}}}",
                    t, h, round2(cloud(now)), skycon(now), round1(30 - 25 * cloud(now)), round1(t + (h - 0.5) * 4 - windSpeed(now) / 20),
                    windSpeed(now), windDirection(now), round1(1013 - 8 * cloud(now) + (noise("press", 0) - 0.5) * 10),
                    rain(now), (int) (aqi * 0.7), (int) (aqi * 1.1), 40 + aqi / 4, 3 + aqi / 30, 10 + aqi / 6, round1(0.3 + aqi / 200.0),
                    aqi, usaAqi(aqi), aqiDesc(aqi), aqiDesc(usaAqi(aqi)), ultraviolet(now), ULTRAVIOLET[ultraviolet(now)],
                    comfort(t), COMFORT[comfort(t)]);
        }

        /** Rain chance over the next two hours, one value per half hour. */
        String minutely(ZonedDateTime now) {
            StringBuilder probability = new StringBuilder();
            StringBuilder precipitation = new StringBuilder();
            double max = 0;
            for (int i = 0; i < 4; i++) {
                double r = rain(now.plusMinutes(30L * i));
                double p = round2(r > 0 ? Math.min(1, 0.4 + r) : Math.max(0, (cloud(now.plusMinutes(30L * i)) - 0.55) * 1.5));
                max = Math.max(max, p);
                probability.append(i == 0 ? "" : ",").append(p);
            }
            for (int i = 0; i < 120; i++) {
                precipitation.append(i == 0 ? "" : ",").append(round2(rain(now.plusMinutes(i))));
            }
            String description = max >= 0.5 ? "未来两小时有雨，出门记得带伞" : "未来两小时不会下雨，放心出门吧";
            return String.format(Locale.US, "{\"status\":\"ok\",\"datasource\":\"radar\",\"precipitation_2h\":[%s],"
                    + "\"probability\":[%s],\"description\":\"%s\"}", precipitation, probability, description);
        }

        String hourly(ZonedDateTime now, int steps) {
            ZonedDateTime start = now.truncatedTo(ChronoUnit.HOURS);
            StringBuilder temperature = new StringBuilder();
            StringBuilder skycon = new StringBuilder();
            StringBuilder precipitation = new StringBuilder();
            StringBuilder humidity = new StringBuilder();
            StringBuilder wind = new StringBuilder();
            StringBuilder air = new StringBuilder();
            for (int i = 0; i < steps; i++) {
                ZonedDateTime time = start.plusHours(i);
                String dt = "\"datetime\":\"" + time.toLocalDateTime().toString().substring(0, 16) + "+08:00\"";
                String sep = i == 0 ? "" : ",";
                temperature.append(sep).append(String.format(Locale.US, "{%s,\"value\":%.1f}", dt, temperature(time)));
                skycon.append(sep).append(String.format(Locale.US, "{%s,\"value\":\"%s\"}", dt, skycon(time)));
                precipitation.append(sep).append(String.format(Locale.US, "{%s,\"value\":%.2f}", dt, rain(time)));
                humidity.append(sep).append(String.format(Locale.US, "{%s,\"value\":%.2f}", dt, humidity(time)));
                wind.append(sep).append(String.format(Locale.US, "{%s,\"speed\":%.1f,\"direction\":%.1f}", dt, windSpeed(time), windDirection(time)));
                int aqi = aqi(time);
                air.append(sep).append(String.format(Locale.US, "{%s,\"value\":{\"chn\":%d,\"usa\":%d}}", dt, aqi, usaAqi(aqi)));
            }
            return String.format(Locale.US, "{\"status\":\"ok\",\"description\":\"%s\",\"temperature\":[%s],\"skycon\":[%s],"
                            + "\"precipitation\":[%s],\"humidity\":[%s],\"wind\":[%s],\"air_quality\":{\"aqi\":[%s]}}",
                    rain(start) > 0 || rain(start.plusHours(3)) > 0 ? "未来几小时有降水" : "未来几小时无降水",
                    temperature, skycon, precipitation, humidity, wind, air);
        }

        String daily(ZonedDateTime now, int steps) {
            LocalDate today = now.toLocalDate();
            StringBuilder temperature = new StringBuilder();
            StringBuilder skycon = new StringBuilder();
            StringBuilder skyconDay = new StringBuilder();
            StringBuilder skyconNight = new StringBuilder();
            StringBuilder humidity = new StringBuilder();
            StringBuilder precipitation = new StringBuilder();
            StringBuilder wind = new StringBuilder();
            StringBuilder aqi = new StringBuilder();
            StringBuilder astro = new StringBuilder();
            StringBuilder ultraviolet = new StringBuilder();
            StringBuilder carWashing = new StringBuilder();
            StringBuilder dressing = new StringBuilder();
            StringBuilder comfort = new StringBuilder();
            StringBuilder coldRisk = new StringBuilder();
            for (int d = 0; d < steps; d++) {
                LocalDate day = today.plusDays(d);
                ZonedDateTime midnight = day.atStartOfDay(ZONE);
                Day stats = new Day(midnight);
                String date = "\"date\":\"" + day + "T00:00+08:00\"";
                String sep = d == 0 ? "" : ",";
                temperature.append(sep).append(String.format(Locale.US, "{%s,\"max\":%.1f,\"min\":%.1f,\"avg\":%.1f}", date, stats.maxT, stats.minT, stats.avgT));
                skycon.append(sep).append(String.format("{%s,\"value\":\"%s\"}", date, stats.skycon));
                skyconDay.append(sep).append(String.format("{%s,\"value\":\"%s\"}", date, skycon(midnight.plusHours(14))));
                skyconNight.append(sep).append(String.format("{%s,\"value\":\"%s\"}", date, skycon(midnight.plusHours(26))));
                humidity.append(sep).append(String.format(Locale.US, "{%s,\"max\":%.2f,\"min\":%.2f,\"avg\":%.2f}", date, stats.maxH, stats.minH, stats.avgH));
                precipitation.append(sep).append(String.format(Locale.US, "{%s,\"max\":%.2f,\"min\":0.0,\"avg\":%.2f}", date, stats.maxRain, stats.avgRain));
                wind.append(sep).append(String.format(Locale.US, "{%s,\"max\":{\"speed\":%.1f,\"direction\":%.1f},\"min\":{\"speed\":%.1f,\"direction\":%.1f},"
                                + "\"avg\":{\"speed\":%.1f,\"direction\":%.1f}}", date, stats.maxWind, windDirection(midnight.plusHours(15)),
                        stats.minWind, windDirection(midnight.plusHours(3)), stats.avgWind, windDirection(midnight.plusHours(12))));
                aqi.append(sep).append(String.format("{%s,\"max\":{\"chn\":%d,\"usa\":%d},\"avg\":{\"chn\":%d,\"usa\":%d},\"min\":{\"chn\":%d,\"usa\":%d}}",
                        date, stats.maxAqi, usaAqi(stats.maxAqi), stats.avgAqi, usaAqi(stats.avgAqi), stats.minAqi, usaAqi(stats.minAqi)));
                // Sunrise and sunset move with season and latitude.
                double dayLength = 12 + Math.toDegrees(Math.asin(Math.max(-1, Math.min(1,
                        Math.tan(Math.toRadians(lat)) * Math.tan(Math.toRadians(23.44 * Math.sin(2 * Math.PI * (day.getDayOfYear() - 81) / 365.0))))))) * 2 / 15;
                double noon = 12 - (lng - 120) / 15;
                astro.append(sep).append(String.format("{%s,\"sunrise\":{\"time\":\"%s\"},\"sunset\":{\"time\":\"%s\"}}",
                        date, clock(noon - dayLength / 2), clock(noon + dayLength / 2)));
                int uv = ultraviolet(midnight.plusHours(13));
                ultraviolet.append(sep).append(String.format("{%s,\"index\":\"%d\",\"desc\":\"%s\"}", date, uv, ULTRAVIOLET[uv]));
                int wash = stats.maxRain > 0 ? 4 : d + 1 < steps && new Day(midnight.plusDays(1)).maxRain > 0 ? 3 : stats.maxWind > 25 ? 2 : 1;
                carWashing.append(sep).append(String.format("{%s,\"index\":\"%d\",\"desc\":\"%s\"}", date, wash, CAR_WASHING[wash]));
                int dress = dressing(stats.avgT);
                dressing.append(sep).append(String.format("{%s,\"index\":\"%d\",\"desc\":\"%s\"}", date, dress, DRESSING[dress]));
                int comf = comfort(stats.avgT);
                comfort.append(sep).append(String.format("{%s,\"index\":\"%d\",\"desc\":\"%s\"}", date, comf, COMFORT[comf]));
                int cold = coldRisk(stats.maxT - stats.minT, stats.avgT);
                coldRisk.append(sep).append(String.format("{%s,\"index\":\"%d\",\"desc\":\"%s\"}", date, cold, COLD_RISK[cold]));
            }
            return "{\"status\":\"ok\",\"astro\":[" + astro + "],\"precipitation\":[" + precipitation + "],\"temperature\":[" + temperature
                    + "],\"wind\":[" + wind + "],\"humidity\":[" + humidity + "],\"skycon\":[" + skycon + "],\"skycon_08h_20h\":[" + skyconDay
                    + "],\"skycon_20h_32h\":[" + skyconNight + "],\"air_quality\":{\"aqi\":[" + aqi + "]},\"life_index\":{\"ultraviolet\":["
                    + ultraviolet + "],\"carWashing\":[" + carWashing + "],\"dressing\":[" + dressing + "],\"comfort\":[" + comfort
                    + "],\"coldRisk\":[" + coldRisk + "]}}";
        }

        /** Alerts for today's computed weather: heat, cold, rainstorm, gale and haze, each with its level. */
        String alert(ZonedDateTime now) {
            Day today = new Day(now.toLocalDate().atStartOfDay(ZONE));
            StringBuilder content = new StringBuilder();
            addAlert(content, now, "07", "高温", today.maxT >= 35 ? (today.maxT >= 40 ? 4 : today.maxT >= 37 ? 3 : 2) : 0,
                    String.format(Locale.US, "预计今天最高气温将达%.0f℃，请注意防暑降温。", today.maxT));
            addAlert(content, now, "04", "寒潮", today.minT <= -10 ? (today.minT <= -20 ? 3 : 1) : 0,
                    String.format(Locale.US, "预计今天最低气温将降至%.0f℃，请注意防寒保暖。", today.minT));
            addAlert(content, now, "02", "暴雨", today.maxRain >= 0.9 ? (today.maxRain >= 1.3 ? 3 : 1) : 0,
                    "预计今天将出现强降水，请注意防范城市内涝和山洪。");
            addAlert(content, now, "05", "大风", today.maxWind >= 30 ? (today.maxWind >= 38 ? 2 : 1) : 0,
                    String.format(Locale.US, "预计今天最大风速可达%.0f公里每小时，请注意防范。", today.maxWind));
            addAlert(content, now, "13", "霾", today.maxAqi > 200 ? (today.maxAqi > 300 ? 3 : 2) : 0,
                    "预计今天将出现霾，空气质量较差，请减少户外活动。");
            return "{\"status\":\"ok\",\"content\":[" + content + "]}";
        }

        private void addAlert(StringBuilder content, ZonedDateTime now, String type, String name, int level, String text) {
            if (level == 0) {
                return;
            }
            String[] colors = {"", "蓝色", "黄色", "橙色", "红色"};
            if (content.length() > 0) {
                content.append(',');
            }
            String title = "气象台发布" + name + colors[level] + "预警";
            content.append(String.format("{\"title\":\"%s\",\"description\":\"%s\",\"code\":\"%s0%d\",\"status\":\"预警中\","
                            + "\"source\":\"国家预警信息发布中心\",\"pubtimestamp\":%d}", title, text, type, level,
                    now.toLocalDate().atStartOfDay(ZONE).plusHours(6).toEpochSecond()));
        }

        int ultraviolet(ZonedDateTime time) {
            int hour = time.getHour();
            if (hour < 7 || hour > 18) {
                return 0;
            }
            double sun = Math.sin(Math.PI * (hour - 6) / 13.0) * (1 - cloud(time)) * (1.2 - Math.abs(lat) / 90);
            return (int) Math.max(1, Math.min(5, Math.round(sun * 5)));
        }

        /** One day's figures, taken hour by hour. */
        class Day {
            double maxT = -100, minT = 100, avgT, maxH, minH = 1, avgH, maxRain, avgRain, maxWind, minWind = 1000, avgWind;
            int maxAqi, minAqi = 1000, avgAqi;
            String skycon;

            Day(ZonedDateTime midnight) {
                Map<String, Integer> votes = new HashMap<>();
                for (int h = 0; h < 24; h++) {
                    ZonedDateTime time = midnight.plusHours(h);
                    double t = temperature(time);
                    maxT = Math.max(maxT, t);
                    minT = Math.min(minT, t);
                    avgT += t / 24;
                    double hu = humidity(time);
                    maxH = Math.max(maxH, hu);
                    minH = Math.min(minH, hu);
                    avgH += hu / 24;
                    double r = rain(time);
                    maxRain = Math.max(maxRain, r);
                    avgRain += r / 24;
                    double w = windSpeed(time);
                    maxWind = Math.max(maxWind, w);
                    minWind = Math.min(minWind, w);
                    avgWind += w / 24;
                    int a = aqi(time);
                    maxAqi = Math.max(maxAqi, a);
                    minAqi = Math.min(minAqi, a);
                    avgAqi += a;
                    if (h >= 8 && h < 20) {
                        votes.merge(skycon(time), 1, Integer::sum);
                    }
                }
                avgAqi /= 24;
                // The day's sky is the one seen most in daytime, rain or snow winning when it falls for 3 hours or more.
                skycon = votes.entrySet().stream().max((a, b) -> Integer.compare(weight(a), weight(b))).get().getKey();
            }

            private int weight(Map.Entry<String, Integer> entry) {
                boolean wet = entry.getKey().endsWith("_RAIN") || entry.getKey().endsWith("_SNOW");
                return entry.getValue() + (wet && entry.getValue() >= 3 ? 12 : 0);
            }
        }
    }

    static final String[] ULTRAVIOLET = {"无", "最弱", "弱", "中等", "强", "很强"};
    static final String[] CAR_WASHING = {"", "适宜", "较适宜", "较不宜", "不宜"};
    static final String[] DRESSING = {"极热", "很热", "热", "温暖", "温凉", "凉爽", "冷", "寒冷", "极冷"};
    static final String[] COMFORT = {"闷热", "酷热", "很热", "热", "温暖", "舒适", "凉爽", "冷", "很冷", "寒冷", "极冷", "刺骨的冷", "湿冷", "干冷"};
    static final String[] COLD_RISK = {"", "少发", "较易发", "易发", "极易发"};

    static int dressing(double t) {
        double[] limits = {35, 30, 26, 22, 18, 12, 5, -5};
        for (int i = 0; i < limits.length; i++) {
            if (t >= limits[i]) {
                return i;
            }
        }
        return 8;
    }

    static int comfort(double t) {
        double[] limits = {34, 32, 30, 28, 24, 18, 14, 8, 3, -3, -10};
        for (int i = 0; i < limits.length; i++) {
            if (t >= limits[i]) {
                return i;
            }
        }
        return 11;
    }

    static int coldRisk(double range, double avg) {
        int risk = range > 12 ? 3 : range > 8 ? 2 : 1;
        return Math.min(4, risk + (avg < 5 ? 1 : 0));
    }

    static int usaAqi(int chn) {
        return (int) Math.round(chn * 1.15 + 5);
    }

    static String aqiDesc(int aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : aqi <= 300 ? "重度污染" : "严重污染";
    }

    static String clock(double hours) {
        double h = ((hours % 24) + 24) % 24;
        int minutes = (int) Math.round(h * 60) % (24 * 60);
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static int intParam(Map<String, String> query, String key, int def, int min, int max) {
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(query.get(key))));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
