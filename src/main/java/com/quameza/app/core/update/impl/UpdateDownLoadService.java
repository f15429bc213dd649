package com.quameza.app.core.update.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.update.api.UpdateApi;
import f.d.a.k.AppContext;

/**
 * Downloads the new APK (extra "downloadUrl") in the background for an optional update; the update
 * manager opens the installer once the file is complete.
 */
public class UpdateDownLoadService extends Service {

    public static final String EXTRA_DOWNLOAD_URL = "downloadUrl";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        AppContext.getInstance().createInstance(UpdateApi.class).download(url, progress -> {
            if (progress >= 1f) {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
