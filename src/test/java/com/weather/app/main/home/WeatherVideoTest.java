package com.weather.app.main.home;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.weather.app.Servers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather video screen, opened by its intent (nothing in the program opens it): the newest broadcast found on the video pages plays. */
@RunWith(RobolectricTestRunner.class)
public class WeatherVideoTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Test
    public void playsTheNewestBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalDateTime now = LocalDateTime.now();
        // the evening broadcast is out from 21:00; before that yesterday's is the newest
        LocalDateTime day = now.getHour() >= 21 ? now : now.minusDays(1);

        WeatherVideoPlayActivity.start(app);
        WeatherVideoPlayActivity screen = Robolectric.buildActivity(WeatherVideoPlayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowVideoView video = shadowOf(screen.videoView);
        for (int i = 0; i < 100 && video.getVideoURIString() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(day.getMonthValue() + "月" + day.getDayOfMonth() + "日联播天气", screen.tvTip.getText().toString());
        String ymd = day.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        assertTrue(video.getVideoURIString(), video.getVideoURIString().endsWith("/video/lianbo/" + ymd + "/lianbotianqi_" + ymd + "_1080p.mp4"));
        assertTrue(screen.videoMgr.getVideoImage().endsWith("/photo/" + ymd + ".png"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, screen.ivCover.getVisibility());
        // the found video is kept: the next screen plays it without fetching again
        assertFalse(screen.videoMgr.needReFetch());
    }
}
