/*
 * Contract for the ongoing weather notification: refresh it from real-time and daily weather, or
 * build one from a bean.
 */
package f.t.a.n.notify;

import android.app.Notification;

import cm.lib.core.in.ICMMgr;

import com.weather.app.bean.DailyBean;
import com.weather.app.bean.NotificationBean;
import com.weather.app.bean.RealTimeBean;

public interface NotificationMgr extends ICMMgr {

    void updateNotification(RealTimeBean realTimeBean, DailyBean dailyData);

    Notification createNotification(NotificationBean data);

}
