package com.weather.app;

import com.weather.app.server.VideoPageServer;
import com.weather.app.server.WeatherServer;

import java.io.IOException;

import server.maker.MakerServer;

/** Starts the stand-in servers of stubs/server once; each sets the System property the app reads its URL from. */
public final class Servers {
    private static boolean started;

    public static synchronized void start() throws IOException {
        if (started) return;
        new MakerServer().start();
        WeatherServer.start();
        VideoPageServer.start();
        started = true;
    }
}
