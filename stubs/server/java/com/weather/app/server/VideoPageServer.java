// Stand-in for the weather-video site that com.weather.app.core.weathervideo.WeatherVideoMgrImpl scrapes,
// on the JDK's com.sun.net.httpserver. Everything is computed from the date of the request:
//   GET /weather/video/weather_video_retrieval?page=1&per_num=20 -> {"status":200,"data":{"arr":[...]}}:
//       the daily "M月d日联播天气" videos, newest first (today's once it is 21:00, else yesterday's),
//       with an outlook video between them that the app's title check skips;
//   GET /weather/video/<yyyyMMdd>.shtml -> the page of that day's video, holding its .mp4 link;
//   GET /video/...mp4, /photo/<yyyyMMdd>.png -> a small stand-in video body and a 1x1 cover image.
// The app finds it through the system property weather.video.server.
package com.weather.app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

public class VideoPageServer {
    public static final String KEY_SERVER_URL = "weather.video.server";
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static HttpServer sServer;
    private static String sBase;

    /** Starts on a free port of 127.0.0.1, points the app at it (weather.video.server) and returns the port. */
    public static synchronized int start() throws IOException {
        stop();
        sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sServer.createContext("/weather/video/", VideoPageServer::handlePages);
        sServer.createContext("/video/", exchange -> send(exchange, 200, "video/mp4", new byte[16]));
        sServer.createContext("/photo/", exchange -> send(exchange, 200, "image/png", PNG));
        sServer.start();
        int port = sServer.getAddress().getPort();
        sBase = "http://127.0.0.1:" + port;
        System.setProperty(KEY_SERVER_URL, sBase);
        return port;
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    private static void handlePages(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/weather_video_retrieval")) {
            send(exchange, 200, "application/json; charset=utf-8", list(LocalDateTime.now()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.matches("\\d{8}\\.shtml")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String day = name.substring(0, 8);
        String html = "<html><head><title>" + day + "联播天气</title></head><body>"
                + "<div class=\"player\"><video src=\"" + sBase + "/video/lianbo/" + day + "/lianbotianqi_" + day
                + "_1080p.mp4\" poster=\"" + sBase + "/photo/" + day + ".png\"></video></div></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Three daily videos back from the newest broadcast one, which is today's from 21:00 on. */
    static String list(LocalDateTime now) {
        LocalDate newest = now.getHour() >= 21 ? now.toLocalDate() : now.toLocalDate().minusDays(1);
        StringBuilder arr = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            LocalDate day = newest.minusDays(i);
            if (i == 1) {
                arr.append(item("一周天气展望", newest.format(DAY), newest + " 10:00")).append(',');
            }
            arr.append(item(day.getMonthValue() + "月" + day.getDayOfMonth() + "日联播天气", day.format(DAY), day + " 19:30"));
            if (i < 2) {
                arr.append(',');
            }
        }
        return "{\"status\":200,\"data\":{\"arr\":[" + arr + "]}}";
    }

    private static String item(String title, String day, String date) {
        return "{\"title\":\"" + title + "\",\"contenturl\":\"/weather/video/" + day + ".shtml\",\"date\":\"" + date
                + "\",\"photo\":\"" + sBase + "/photo/" + day + ".png\"}";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
