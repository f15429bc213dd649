/*
 * Holds app-wide key names, scene tags, notification ids, addresses and an asset path that other
 * classes read as shared values; one field is mutable state rather than a constant.
 */
package com.weather.app;

/**
 * 描述   : 常量配置
 */
public class Constants {
    public static final String RESULT_FROM = "result_from";
    public static final String PRIVACY_POLICY_URI = "http://h5.app.example/h5/policy/privacy.html";
    public static final String TERMS_OF_SERVICE_URI = "http://h5.app.example/h5/policy/user.html";

    public static final String EMAIL_FOR_FEEDBACK = "feedback@mail.example";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * The only non-final field here, so any class can change it at run time and every reader sees
     * the same process-wide value; it starts as false each time the process starts.
     */
    public static boolean isRequestNotificationPermission = false;
    public static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    //通知栏id
    public static final int NOTIFICATION_ONGOING_BAR_ID = 21;
    /**
     * The ids 21, 22 and 23 are distinct because Android replaces a posted notification with any
     * newer one that has the same id.
     */
    public static final int NOTIFICATION_ONGOING_SIZE_BAR_ID = 22;
    public static final int NOTIFICATION_ONGOING_SIZE_BAR_IDS = 23;
    public static final String VALUE_LIST_FILE = "list";
    public static final String VALUE_LONG_SIZE = "size";

    public static final String VALUE_STRING_FROM = "from";
    public static final String VALUE_STRING_INTENT_EXTRA_TYPE = "intent_extra_type";

    /**
     * Ad request scene tags, each naming a point where an ad load starts: application start,
     * splash, main screen, animation, result screen and notification.
     */
    public static final String VALUE_STRING_AD_REQUEST_SCENE_APPLICATION = "application";

    public static final String VALUE_STRING_AD_REQUEST_SCENE_SPLASH = "splash";
    public static final String VALUE_STRING_AD_REQUEST_SCENE_MAIN_CREATE = "main_create";
    public static final String VALUE_STRING_AD_REQUEST_SCENE_ANIMATION_START = "animation_create";

    public static final String VALUE_STRING_AD_REQUEST_SCENE_TEST_RESULT = "result_create";
    /**
     * Ad show scene tags for how a result screen ends (completed, backed out of or cancelled),
     * plus the main-screen exit and an impression event.
     */
    public static final String VALUE_STRING_AD_SHOW_SCENE_RESULT_COMPLETE = "complete";
    public static final String VALUE_STRING_AD_SHOW_SCENE_RESULT_BACK = "back";
    public static final String VALUE_STRING_AD_SHOW_SCENE_RESULT_CANCEL = "cancel";
    public static final String VALUE_STRING_AD_SHOW_SCENE_EXIT = "main";
    public static final String VALUE_STRING_AD_REQUEST_SCENE_NOTIFICATION_CREATE = "notification_create";
    public static final String VALUE_STRING_AD_SHOW_SCENE_IMPRESSION = "impression";
    public static final String VALUE_STRING_AD_REQUEST_SCENE_SHOW_TEST_RESULT = "result";
    /**
     * Joined at compile time, so the path ends with BuildConfig.APPLICATION_ID; it is a relative
     * path with no host.
     */
    public static final String VALUE_STRING_APP_VERSION_URL = "/api/v7/upgrade/" + BuildConfig.APPLICATION_ID;
    /**
     * Keys for flags that record first-time events such as first open, first clean and first
     * notification.
     */
    public static final String VALUE_STRING_FIRST_OPEN = "first_open";
    public static final String VALUE_STRING_FIRST_TIME = "first_time";
    public static final String VALUE_STRING_FIRST_CLEAN = "first_clean";
    public static final String VALUE_STRING_FIRST_CLEAN_SIZE = "first_clean_size";
    public static final String VALUE_STRING_FIRST_NOTIFICATION = "first_notification";
    public static final String VALUE_STRING_FIRST_SECURITY = "first_security";
    public static final String VALUE_STRING_FIRST_NOTIFICATION_BAR = "first_notification_bar";
    public static final String VALUE_STRING_FIRST_NOTIFICATION_TIPS = "first_notification_tips";
    public static final String VALUE_STRING_PULL_CLEAN = "pull_clean";
    public static final String VALUE_STRING_PULL_INSTALL = "pull_install";
    public static final String VALUE_STRING_PULL_UNINSTALL = "pull_uninstall";
    public static final String VALUE_STRING_PULL_COOL = "pull_cool";
    public static final String VALUE_STRING_PULL_CHANGE = "pull_change";
    public static final String VALUE_STRING_PULL_BOOST = "pull_boost";
    public static final String VALUE_STRING_PULL_BAIDU = "pull_baidu";
    public static final String VALUE_STRING_PULL_BATTERY = "pull_battery";
    public static final String VALUE_STRING_SCENE = "scene";

    public static final String SHARE_APK_URL = "http://d.share.example/app";

    /**
     * Path relative to the app's assets folder, pointing at a CSV file.
     */
    public static final String ASSET_CONFIG_FILE_CITY = "config/hot_city.csv";
}
