package com.weather.app.main.home;

import android.app.Application;
import android.os.Looper;

import com.weather.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video pages can't be reached: the screen says there is no video, and the next open fetches again. */
@RunWith(RobolectricTestRunner.class)
public class WeatherVideoFailedFetchTest {

    @BeforeClass
    public static void noServer() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) { // a port that nothing listens on once closed
            System.setProperty("weather.video.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    @Test
    public void aFailedFetchShowsNoVideoAndDoesNotBlockTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherVideoPlayActivity.start(app);
        WeatherVideoPlayActivity screen = Robolectric.buildActivity(WeatherVideoPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        String none = app.getString(R.string.weather_video_none);
        for (int i = 0; i < 100 && !none.equals(screen.tvTip.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(none, screen.tvTip.getText().toString());
        assertTrue(screen.videoMgr.needReFetch());
    }
}
