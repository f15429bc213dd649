/*
 * Contract for the weather notification manager: it renders the foreground notification, starts
 * its service, posts alerts, and caches per-page weather so the foreground notification follows
 * the selected page.
 */
package com.weather.app.core.notification;

import android.app.Notification;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.weather.app.bean.NotificationBean;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;

public interface INotificationMgr extends ICMMgr, ICMObserver {
    Notification createNotification();

    void startForegroundService(NotificationBean bean);

    void sendNotification(NotificationBean bean);

    void setCurrentPage(int currentPage);

    /**
     * 设置当前页面天气数据
     */
    void setCurrentWeatherData(int index, RealTimeBean realTimeBean, DailyBean dailyBean);

    /**
     * 切换城市或天气更新数据变化
     */
    void updateWeatherData();
}
