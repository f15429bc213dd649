package com.quameza.app.main;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import cm.lib.R;

import app.tools.NotificationHelper;
import f.d.a.k.AppContext;

public class ForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public MediaPlayer mediaPlayer;

    /**
     * Uses the application context, so no activity is needed. Any exception from startService is
     * only logged, so callers cannot tell that the start failed.
     */
    public static void start() {
        try {
            Intent intent = new Intent(AppContext.getApplication(), ForegroundService.class);
            AppContext.getApplication().startService(intent);
        } catch (Exception e) {
            Log.d("xiaolog", "startService: " + e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("xiaolog", "onCreate: ");
        NotificationHelper.show();
        if (mediaPlayer == null) {
            // 静音循环播放，保持服务存活
            mediaPlayer = MediaPlayer.create(this, R.raw.mm);
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setLooping(true);
        }
        startPlayback();

    }

    private void startPlayback() {
        // Skips start while already playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        NotificationHelper.cancelNotification(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("xiaolog", "onStartCommand: ");
        NotificationHelper.show();
        // START_STICKY asks the system to recreate the service after it is killed. The
        // notification is re-shown on every start request.
        return START_STICKY;
    }
}
