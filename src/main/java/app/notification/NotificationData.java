/*
 * Holds the settings for one alert posted through NotificationHelper: texts, icons, channel
 * identity and importance, an optional fragment to open on tap, and a full-screen flag. Every
 * field is public and also reachable through plain getters and setters, so callers fill an
 * instance and hand it over.
 */
package app.notification;

import android.app.Fragment;
import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import java.util.Random;

public class NotificationData {

    @DrawableRes
    public int smallIconRes;
    public Bitmap largeIcon;
    public String title; // title content
    public String content; // text content
    public String subtitle;

    /**
     * Random default, so an instance that never calls setNotificationId still has an id; two
     * instances can get the same value by chance.
     */
    public int notificationId = new Random().nextInt();

    public String channelId;
    public String channelName;
    /**
     * -1 means "not set": createNotificationChannel replaces it with IMPORTANCE_HIGH, so a caller
     * that wants another level must set one explicitly.
     */
    public int channelImportance = -1;

    /**
     * When set, buildNotification routes a tap to this fragment through ActivityRouter; when null,
     * the notification gets no tap intent at all.
     */
    public Fragment targetFragment;
    /**
     * Read only when targetFragment is set: true attaches the tap intent as a full-screen intent,
     * false as the ordinary content intent.
     */
    public boolean fullScreen = false;

    public String getSubtitle() {
        return subtitle;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public Fragment getTargetFragment() {
        return targetFragment;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getChannelImportance() {
        return channelImportance;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public int getSmallIconRes() {
        return smallIconRes;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setTargetFragment(Fragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setChannelImportance(int channelImportance) {
        this.channelImportance = channelImportance;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setSmallIconRes(int smallIconRes) {
        this.smallIconRes = smallIconRes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
