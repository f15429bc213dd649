package com.weather.app.main.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.weather.app.R;
import com.weather.app.core.MyFactory;
import com.weather.app.core.weathervideo.IWeatherVideoMgr;

import f.t.a.p.d.BaseActivity;

/**
 * Plays the weather broadcast video that IWeatherVideoMgr found, fetching it first when the cached
 * one is missing or out of date.
 */
public class WeatherVideoPlayActivity extends BaseActivity {

    public IWeatherVideoMgr videoMgr;
    public IWeatherVideoMgr.OnFetchWeatherVideoListener fetchListener;
    public VideoView videoView;
    public ImageView ivCover;
    public TextView tvTip;

    public static void start(Context context) {
        Intent intent = new Intent(context, WeatherVideoPlayActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_weather_video_play;
    }

    @Override
    public void init() {
        videoView = findViewById(R.id.video_view);
        ivCover = findViewById(R.id.iv_cover);
        tvTip = findViewById(R.id.tv_tip);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        videoMgr = MyFactory.getInstance().createInstance(IWeatherVideoMgr.class);
        videoMgr.addListener(fetchListener = this::play);
        // needReFetch starts a fetch only when there is no valid video and none is running.
        if (!videoMgr.needReFetch()) {
            play();
        }
    }

    private void play() {
        if (!videoMgr.hasVideoFetched()) {
            tvTip.setText(R.string.weather_video_none);
            return;
        }
        tvTip.setText(videoMgr.getWeatherData().getTitle());
        String image = videoMgr.getVideoImage();
        if (image != null) {
            Glide.with(this).load(image).into(ivCover);
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoMgr.getVideoUrl()));
        videoView.setOnPreparedListener(mp -> ivCover.setVisibility(View.GONE));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        if (videoMgr != null) {
            videoMgr.removeListener(fetchListener);
        }
        videoView.stopPlayback();
        super.onDestroy();
    }
}
