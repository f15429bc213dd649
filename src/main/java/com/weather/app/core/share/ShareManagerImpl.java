/*
 * Builds a shareable weather image from two views and sends it to a WeChat chat, the WeChat
 * timeline or QQ. Separately, it prepares a today and next-day weather summary for the share
 * screen. init creates the WeChat API object and registers a daily-weather listener.
 * loadWeatherData then triggers a fetch, and the listener turns the result into two
 * ShareWeatherInfoBean entries, announces them through shareWeatherInfo, and keeps them for
 * getShareWeatherInfo. share renders and sends the image on a pooled thread. Outcomes reach
 * Listener observers as shareComplete or shareFail, and QQ results arrive through this class's own
 * IUiListener callbacks.
 */
package com.weather.app.core.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.logic.utils.DateUtil;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.weather.app.HApplication;
import com.weather.app.R;
import com.weather.app.bean.ShareWeatherInfoBean;
import com.weather.app.core.MyFactory;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.core.weather.IWeatherMgr;
import com.weather.app.core.weather.Skycon;
import app.tools.FileUtils;
import com.weather.app.utils.ShareUtils;
import com.weather.app.utils.WeatherUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ShareManagerImpl extends CMObserverIntelligence<IShareManager.Listener> implements IShareManager, IUiListener
{
    /**
     * Pool that runs each share task's onRun away from the caller. Its onComplete then reads the
     * result flag set in onRun.
     */
    private ICMThreadPool icmThreadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
    /**
     * Created on the first QQ share and reused afterwards.
     */
    private Tencent tencent;
    private IWXAPI iwxapi;
    private IWeatherMgr iWeatherMgr;
    private IWeatherMgr.WeatherListener weatherListener;
    /**
     * Filled from the share_content_array resource by getShareContentList, and empty until that
     * call.
     */
    private List<String> shareContentList = new ArrayList<>();

    //处理天气数据
    private List<ShareWeatherInfoBean> shareWeatherInfoBeanList = new ArrayList<>();

    /**
     * Creates the weather manager on first use. destroy checks the field instead of calling this,
     * so it does nothing if no manager was ever made.
     */
    private IWeatherMgr getWeatherMgr()
    {
        if (iWeatherMgr == null)
        {
            iWeatherMgr = MyFactory.getInstance().createInstance(IWeatherMgr.class);
        }
        return iWeatherMgr;
    }

    @Override
    public IWXAPI getIWXApi()
    {
        // Creating the object also registers the app with the SDK, so registration happens once
        // per instance.
        if (iwxapi == null)
        {
            iwxapi = WXAPIFactory.createWXAPI(HApplication.getInstance(), "YOUR_WEIXIN_APP_ID", true);
            iwxapi.registerApp("YOUR_WEIXIN_APP_ID");
        }
        return iwxapi;
    }

    @Override
    public void init()
    {
        // init must run before share with a WeChat type, because share reads the iwxapi field
        // directly rather than through getIWXApi.
        getIWXApi();
        // The listener is kept in a field so destroy can remove the same instance. Only the daily
        // callback does any work.
        getWeatherMgr().addListener(weatherListener = new IWeatherMgr.WeatherListener()
        {
            @Override
            public void onGetWeatherRealtime(double longitude, double latitude, RealTimeBean weatherBean)
            {
            }

            @Override
            public void onGetWeatherHourly(double longitude, double latitude, HourlyBean weatherBean)
            {
            }

            @Override
            public void onGetWeatherDaily(double longitude, double latitude, DailyBean weatherBean)
            {
                // Entry dates are matched as substrings, so each entry's date must contain this
                // YMD form. Adding 86,400,000 ms (24 hours) to now gives the next day's string.
                String today = DateUtil.getYMDString(System.currentTimeMillis());
                String nextDay = DateUtil.getYMDString(System.currentTimeMillis() + 86400000L);

                // Clearing first makes each daily result replace the previous pair instead of
                // appending to it.
                shareWeatherInfoBeanList.clear();
                ShareWeatherInfoBean todayBean = new ShareWeatherInfoBean();
                ShareWeatherInfoBean nextDayBean = new ShareWeatherInfoBean();

                try
                {
                    //气温
                    List<DailyBean.TemperatureBean> temperature = weatherBean.getTemperature();
                    if (temperature != null && !temperature.isEmpty())
                    {
                        for (DailyBean.TemperatureBean b : temperature)
                        {
                            // Fractions are truncated; for example, min 18.7 and max 26.2 give
                            // "18-26".
                            String temp = (int) b.getMin() + "-" + (int) b.getMax();
                            // Entries matching neither today nor the next day are ignored.
                            if (b.getDate().contains(today))
                            {
                                todayBean.setHeat(temp);
                            }
                            else if (b.getDate().contains(nextDay))
                            {
                                nextDayBean.setHeat(temp);
                            }
                        }
                    }

                    //天气现象转换文字
                    List<DailyBean.SkyconBean> skycon = weatherBean.getSkycon();
                    if (skycon != null && !skycon.isEmpty())
                    {
                        for (DailyBean.SkyconBean b : skycon)
                        {
                            // Skycon.valueOf throws for a value with no matching constant. The
                            // catch below then stops parsing, leaving later fields of both beans
                            // unset.
                            String skyconDesc = Skycon.valueOf(b.getValue()).getDesc(true);
                            if (b.getDate().contains(today))
                            {
                                todayBean.setSkycon(skyconDesc);
                            }
                            else if (b.getDate().contains(nextDay))
                            {
                                nextDayBean.setSkycon(skyconDesc);
                            }
                        }
                    }

                    //空气质量
                    DailyBean.AirQualityBean airQuality = weatherBean.getAir_quality();
                    if (airQuality != null)
                    {
                        List<DailyBean.AirQualityBean.AqiBean> qualityList = airQuality.getAqi();
                        if (qualityList != null && !qualityList.isEmpty())
                        {
                            for (DailyBean.AirQualityBean.AqiBean b : qualityList)
                            {
                                // The maximum chn index is truncated to an int before it is mapped
                                // to a description.
                                String airDesc = WeatherUtil.getAQIDesc((int) b.getMax().getChn());
                                if (b.getDate().contains(today))
                                {
                                    todayBean.setAirDesc(airDesc);
                                }
                                else if (b.getDate().contains(nextDay))
                                {
                                    nextDayBean.setAirDesc(airDesc);
                                }
                            }
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Both beans are added even after an exception, so index 0 is today and index 1
                // the next day, possibly with unset fields.
                shareWeatherInfoBeanList.add(todayBean);
                shareWeatherInfoBeanList.add(nextDayBean);

                // Observers are told new data is ready and read it through getShareWeatherInfo.
                notifyListener(iShareManagerListener -> iShareManagerListener.shareWeatherInfo());
            }

            @Override
            public void onGetWeatherMinutely(double longitude, double latitude, MinutelyBean weatherBean)
            {
            }

            @Override
            public void onFetchFail(int code, String msg)
            {
            }
        });
    }

    @Override
    public boolean share(Activity activity, View shareView, View infoView, int type)
    {
        // Returns false only for these input checks. Every other outcome returns true, and any
        // failure is reported through listeners.
        if (activity == null || activity.isFinishing() || shareView == null)
        {
            Log.d(getClass().getSimpleName(), "share fail activity or view is null");
            return false;
        }
        // 2 是QQ分享，其余需要微信客户端
        if (type != 2 && !iwxapi.isWXAppInstalled())
        {
            // Reported at once on the calling thread. True is still returned because the failure
            // has already been delivered to listeners.
            notifyListener(iShareManagerListener -> iShareManagerListener.shareFail(type, "您还没安装微信客户端"));
            return true;
        }
        // Each task keeps its own result, which starts false, so any path in onRun that returns
        // without setting it (no bitmap, no file, an unknown type) makes onComplete report shareFail.
        icmThreadPool.run(new ICMThreadPoolListener()
        {
            private boolean shareResult = false;

            @Override
            public void onRun()
            {
                //生成图片
                Bitmap bitmap = createBitmap(shareView, infoView);
                if (bitmap == null)
                {
                    Log.d(getClass().getSimpleName(), "share fail bitmap null");
                    shareResult = false;
                    return;
                }
                // Halves both dimensions with integer division to keep the saved file smaller; for
                // example, 1080x1921 becomes 540x960.
                Bitmap compress = ShareUtils.compressBitmapByWidthAndHeight(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                //保存图片
                String filePath = saveBitmapToFile(compress);
                if (TextUtils.isEmpty(filePath))
                {
                    Log.d(getClass().getSimpleName(), "share fail filePath null");
                    return;
                }
                //下面根据类型来分享图片
                switch (type)
                {
                    case 0:
                        // These return true once the request has been handed off, so true means
                        // sent, not confirmed. For QQ, confirmation arrives later through
                        // onComplete, onError or onCancel.
                        shareResult = shareWeChat(filePath);
                        break;
                    case 1:
                        shareResult = shareFriend(filePath);
                        break;
                    case 2:
                        shareResult = shareQQ(activity, filePath);
                        break;
                }
            }

            @Override
            public void onComplete()
            {
                super.onComplete();
                // Only failure is reported here. This class announces shareComplete only for QQ.
                if (!shareResult)
                {
                    notifyListener(iShareManagerListener -> iShareManagerListener.shareFail(type, "分享失败"));
                }
            }
        });
        return true;
    }

    private Bitmap createBitmap(View shareView, View infoView)
    {
        try
        {
            // Any exception while rendering or combining the views yields null, which makes the
            // caller report failure.
            Bitmap shareBitmap = ShareUtils.getBitmapFromView(shareView);
            Bitmap infoBitmap = ShareUtils.getBitmapFromView(infoView);
            return ShareUtils.createShareBitmap(shareBitmap, infoBitmap);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 分享QQ
     */
    private boolean shareQQ(Activity activity, String filePath)
    {
        // Checked again because the activity may have started finishing while the image was built
        // on the pool thread.
        if (activity == null || activity.isFinishing())
        {
            return false;
        }
        if (tencent == null)
        {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", HApplication.getInstance());
        }
        Bundle params = new Bundle();
        // 5 为纯图片分享
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", filePath);
        params.putString("appName", activity.getString(R.string.app_name));
        // This class is passed as the IUiListener, so the QQ outcome arrives in the callbacks
        // below, all tagged with type 2.
        tencent.shareToQQ(activity, params, this);
        return true;
    }

    /**
     * 分享微信
     */
    private boolean shareWeChat(String filePath)
    {
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = filePath;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // This is the only difference from shareFriend: the session scene targets a chat, while
        // shareFriend targets the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The current time in milliseconds serves as the transaction id that tells this request
        // apart from others.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        getIWXApi().sendReq(req);
        return true;
    }

    /**
     * 分享微信朋友圈
     */
    private boolean shareFriend(String filePath)
    {
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = filePath;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        getIWXApi().sendReq(req);
        return true;
    }

    private String saveBitmapToFile(Bitmap bitmap)
    {
        return FileUtils.saveBitmapToFile(bitmap, getShareBasePath());
    }

    private String getShareBasePath()
    {
        File dcim = HApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // When the app's DCIM directory is available, images go into its share_img subfolder.
        // Otherwise the external storage root is used directly, without that subfolder.
        return dcim == null ? Environment.getExternalStorageDirectory().getAbsolutePath() : dcim.getAbsolutePath() + "/share_img";
    }

    @Override
    public void onComplete(Object response)
    {
        // The response content is ignored, and any completion counts as a successful QQ share.
        notifyListener(iShareManagerListener -> iShareManagerListener.shareComplete(2));
    }

    @Override
    public void onError(UiError e)
    {
        notifyListener(iShareManagerListener -> iShareManagerListener.shareFail(2, e.errorMessage));
    }

    @Override
    public void onCancel()
    {
        notifyListener(iShareManagerListener -> iShareManagerListener.shareFail(2, "用户取消QQ分享"));
    }

    @Override
    public List<String> getShareContentList()
    {
        // Loads only while the list is empty, so an empty resource array is read again on every
        // call.
        if (shareContentList.isEmpty())
        {
            String[] array = HApplication.getInstance().getResources().getStringArray(R.array.share_content_array);
            shareContentList.addAll(Arrays.asList(array));
        }
        return shareContentList;
    }

    @Override
    public String getShowShareContent()
    {
        List<String> list = getShareContentList();
        // Returns the first configured entry, or an empty string when there are none.
        return list.isEmpty() ? "" : list.get(0);
    }

    @Override
    public boolean isContainsContent(String location)
    {
        // Reads the field directly, so it returns false for every input until getShareContentList
        // has loaded the list.
        return shareContentList.contains(location);
    }

    @Override
    public void loadWeatherData(double longitude, double latitude)
    {
        Log.d(getClass().getSimpleName(), "loadWeatherData longitude=" + longitude + ",latitude=" + latitude);
        HashMap<String, String> paramsMap = new HashMap<>();
        // Requests two daily steps, matching the today and next-day beans. The result arrives only
        // through the listener registered in init, so without init nothing reaches
        // getShareWeatherInfo.
        paramsMap.put("dailysteps", String.valueOf(2));
        getWeatherMgr().getWeatherDaily(longitude, latitude, paramsMap);
    }

    @Override
    public void destroy()
    {
        if (iWeatherMgr != null)
        {
            iWeatherMgr.removeListener(weatherListener);
            // Clearing the field means a second destroy passes null to removeListener.
            weatherListener = null;
        }
    }

    @Override
    public ShareWeatherInfoBean getShareWeatherInfo(boolean this_day)
    {
        // Returns null until a daily result has been parsed.
        if (shareWeatherInfoBeanList == null || shareWeatherInfoBeanList.isEmpty())
        {
            return null;
        }
        if (this_day)
        {
            //今天
            return shareWeatherInfoBeanList.get(0);
        }
        else
        {
            // The size check returns null rather than throwing if only one entry is present.
            return shareWeatherInfoBeanList.size() >= 2 ? shareWeatherInfoBeanList.get(1) : null;
        }
    }
}
