/*
 * Contract for sharing an image to WeChat or QQ and for a today and next-day weather summary shown
 * with the share. Results and events are pushed to Listener observers rather than returned. The
 * implementation expects init before share and loadWeatherData, and destroy when done.
 */
package com.weather.app.core.share;

import android.app.Activity;
import android.view.View;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.weather.app.bean.ShareWeatherInfoBean;

import java.util.List;

public interface IShareManager extends ICMMgr, ICMObserver<IShareManager.Listener>
{
    IWXAPI getIWXApi();

    void init();

    boolean share(Activity activity, View shareView, View infoView, int type);

    List<String> getShareContentList();

    String getShowShareContent();

    boolean isContainsContent(String location);

    void loadWeatherData(double longitude, double latitude);

    void destroy();

    ShareWeatherInfoBean getShareWeatherInfo(boolean this_day);

    /**
     * The methods are empty, so subclasses override only the events they need. Here type is the
     * share target code passed to share.
     */
    abstract class Listener
    {
        /**
         * 分享完成
         */
        public void shareComplete(int type)
        {
        }

        /**
         * 分享失败
         */
        public void shareFail(int type, String msg)
        {
        }

        /**
         * 获取分享天气
         */
        public void shareWeatherInfo()
        {
        }
    }
}
