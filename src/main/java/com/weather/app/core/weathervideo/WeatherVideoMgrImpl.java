/*
 * Finds a daily weather broadcast video. A background task reads a listing from the video server
 * and picks the first entry whose title matches a month-day pattern. It then scrapes that entry's
 * page for an mp4 link and stores the entry in HttpCache. Readers take the entry from that cache,
 * and getVideoUrl accepts it only within a time window tied to 21:00; needReFetch starts a fetch
 * when none is running and no acceptable video is cached.
 */
package com.weather.app.core.weathervideo;

import android.text.TextUtils;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMHttp;
import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMHttp;
import cm.lib.core.in.ICMHttpResult;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsLog;

import com.weather.app.core.http.HttpCache;
import com.weather.app.utils.GsonUtils;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherVideoMgrImpl extends CMObserverIntelligence<IWeatherVideoMgr.OnFetchWeatherVideoListener> implements IWeatherVideoMgr {

    /**
     * The video pages' server, from the "weather.video.server" setting, which points at 127.0.0.1.
     */
    private final static String BASE_URL = System.getProperty("weather.video.server", "http://127.0.0.1:8781");
    /**
     * First page only, up to 20 entries.
     */
    private final static String URL_VIDEO_SOURCE = BASE_URL + "/weather/video/weather_video_retrieval?page=1&per_num=20";
    private final static String KEY_CACHE = "weather_video_cache_key";

    /**
     * Set by getVideoUrl when it accepts an entry and by getVideoImage from whatever the cache
     * holds, which can be null; getWeatherData just returns it.
     */
    private WeatherData mWeatherData;
    private final ICMThreadPool mThreadPool;
    /**
     * True from fetchVideo until the task ends; written only through the synchronized setFetching.
     */
    private boolean isFetching;

    public WeatherVideoMgrImpl() {
        mThreadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
    }

    @Override
    public boolean hasVideoFetched() {
        return !TextUtils.isEmpty(getVideoUrl());
    }

    @Override
    public String getVideoUrl() {
        WeatherData cacheData = getWeatherDataFromCache();
        if (cacheData == null) {
            return null;
        }
        String date = cacheData.getDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        try {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            Date formatDate = sdf.parse(date);
            Date nowDate = new Date();
            // Compared as calendar days, so yesterday is also right on the first of a month.
            SimpleDateFormat daySdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String day = daySdf.format(formatDate);
            // Together with the next check this makes the window: before 21:00 an entry is
            // accepted only if dated yesterday, and from 21:00 on only if dated today. At 20:00 on
            // the 5th an entry of the 4th passes and one of the 5th gives null; at 21:30 it is the
            // reverse.
            if (day.equals(daySdf.format(nowDate)) || hour < 21) {
            } else {
                return null;
            }

            if (day.equals(daySdf.format(new Date(nowDate.getTime() - 86400000L))) || hour >= 21) {
            } else {
                return null;
            }

        } catch (ParseException e) {
            // An unparseable date gives null and leaves mWeatherData unchanged.
            e.printStackTrace();
            return null;
        }

        mWeatherData = cacheData;

        return mWeatherData.getVideoUrl();
    }

    @Override
    public void fetchVideo() {
        // Marked before the task is queued, so a needReFetch call in the meantime does not queue a
        // second one.
        setFetching(true);

        mThreadPool.run(new ICMThreadPoolListener() {

            @Override
            public void onRun() {
                ICMHttp mICMHttp = CMLibFactory.getInstance().createInstance(ICMHttp.class, CMHttp.class);
                ICMHttpResult result = mICMHttp.requestToBufferByGetSync(URL_VIDEO_SOURCE, null, null, 20000, 20000, false);

                if (result.isSuccess()) {
                    byte[] buffer = result.getBuffer();
                    String json = new String(buffer, StandardCharsets.UTF_8);
                    WeatherVideoData data = GsonUtils.getGson().fromJson(json, WeatherVideoData.class);
                    // Any other status, or a listing with no matching title, saves nothing, and
                    // onComplete still runs.
                    if (data.getStatus() == 200) {
                        for (WeatherData weatherData : data.getData().getArr()) {
                            String title = weatherData.getTitle();
                            // Accepts one or two digits for month and day before the fixed suffix,
                            // and the first matching entry in list order wins.
                            String regex = "[\\d]{1,2}月[\\d]{1,2}日联播天气";
                            Pattern pattern = Pattern.compile(regex);
                            Matcher matcher = pattern.matcher(title);
                            if (matcher.find()) {
                                String contenturl = weatherData.getContenturl();
                                // A second request fetches the entry's content page. The entry is
                                // saved even when no link is found, leaving a null video URL that
                                // hasVideoFetched treats as not fetched.
                                String videoUrl = parseHtml(mICMHttp, contenturl);
                                UtilsLog.logD("aaaa", "onRun: videoUrl" + videoUrl);
                                weatherData.setVideoUrl(videoUrl);
                                saveWeatherData(weatherData);
                                setFetching(false);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                // Also after a failed fetch, so needReFetch can start another one.
                setFetching(false);
                // Listeners are called even when nothing was saved, so hasVideoFetched is how they
                // learn whether a video exists.
                notifyListener(OnFetchWeatherVideoListener::onFetchVideoSuccess);
            }

        });
    }

    @Override
    public String getVideoImage() {
        // Reads the cache without the time window, so it can return the photo of an entry that
        // getVideoUrl rejects.
        mWeatherData = getWeatherDataFromCache();
        if (mWeatherData != null) {
            return mWeatherData.getPhoto();
        }
        return null;
    }

    @Override
    public WeatherData getWeatherData() {
        return mWeatherData;
    }

    private String parseHtml(ICMHttp mICMHttp, String contenturl) {
        String url = BASE_URL + contenturl;

        ICMHttpResult result = mICMHttp.requestToBufferByGetSync(url, null, null, 20000, 20000, false);
        if (!result.isSuccess()) {
            return null;
        }
        // Decoded with the platform default charset, unlike the UTF-8 listing.
        String html = new String(result.getBuffer());
        // Takes the first link under the server with 30 to 70 characters between "video" and
        // "mp4". Returns null when none is found.
        String regex = BASE_URL + "/video[\\s\\S]{30,70}.mp4";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(html);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    /**
     * This method, saveWeatherData and setFetching share the manager's lock with needReFetch.
     */
    private synchronized WeatherData getWeatherDataFromCache() {
        return (WeatherData) HttpCache.fetchCache(KEY_CACHE);
    }

    private synchronized void saveWeatherData(WeatherData data) {
        HttpCache.cache(KEY_CACHE, data);
    }

    private synchronized void setFetching(boolean fetching) {
        isFetching = fetching;
    }

    @Override
    public synchronized boolean needReFetch() {
        boolean hasVideoFetched = hasVideoFetched();
        boolean check = !isFetching && !hasVideoFetched;
        if (check) {
            fetchVideo();
        }
        return check;
    }

}
