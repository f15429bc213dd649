/*
 * Shared keys and codes for the app. It holds string keys for first-run flags and counts, request
 * codes, intent extra keys, support contact details, and labels for the source or stage from which
 * a feature was reached. Most members are final constants. cachedPath and enabledFlag are mutable
 * statics shared across the process.
 */
package app.core;

public class AppConstants {

    /**
     * Keys for passing the scene, a size value and the origin of a result.
     */
    public static final String sceneKey = "scene";
    public static final String sizeKey = "size";
    public static final String resultFrom = "result_from";

    /**
     * First-run and counter keys: the first_* names mark one-time events, and clean_count holds a
     * count.
     */
    public static final String firstNotification = "first_notification";
    public static final String firstNotificationTips = "first_notification_tips";
    public static final String firstNotificationBar = "first_notification_bar";
    public static final String firstOpen = "first_open";
    public static final String firstTime = "first_time";
    public static final String firstClean = "first_clean";
    public static final String cleanCount = "clean_count";
    public static final String firstSecurity = "first_security";

    /**
     * The three request codes are distinct values, so a result handler can tell usage-access,
     * notification and other requests apart by code.
     */
    public static final int requestCodeUsage = 21;
    public static final int requestCodeOther = 22;
    public static final int requestCodeNotification = 23;

    /**
     * Not final: a path set at run time, null until something assigns it.
     */
    public static String cachedPath;

    /************************** intent key **********************************/
    public static final String intentExtraType = "intent_extra_type";
    public static final String resultKey = "result";
    public static final String fromKey = "from";
    public static final String listKey = "list";
    public static final String firstCleanSize = "first_clean_size";

    /************************** custom contact **********************************/
    /**
     * 客服的邮箱
     */
    public static final String supportEmail = "support@mail.example";
    /**
     * 隐私政策地址
     */
    public static final String privacyUrl = "http://h5.app.example/h5/app/privacy.html";
    /**
     * 用户协议地址
     */
    public static final String userAgreementUrl = "http://h5.app.example/h5/app/user.html";
    /**
     * 更新地址
     */
    public static final String upgradeApiPath = "/api/v7/upgrade/com.quameza.app";


    /************************** from statistics **********************************/

    public static final String pullBoost = "pull_boost";
    /**
     * Source labels in the pull_* family, except page_charge, which marks a page rather than a
     * pull.
     */
    public static final String pullBattery = "pull_battery";
    public static final String pullCool = "pull_cool";
    public static final String pullClean = "pull_clean";
    public static final String pullUninstall = "pull_uninstall";
    public static final String pullInstall = "pull_install";
    public static final String pageCharge = "page_charge";
    public static final String pullBaidu = "pull_baidu";
    public static final String pullFlashlight = "pull_flashlight";

    /**
     * Labels for launch points and outcomes such as cancel, complete and back, kept separate from
     * the source labels above.
     */
    public static final String splash = "splash";
    public static final String application = "application";
    public static final String mainCreate = "main_create";
    public static final String animationCreate = "animation_create";
    public static final String notificationCreate = "notification_create";
    public static final String main = "main";
    public static final String cancel = "cancel";
    public static final String complete = "complete";
    public static final String back = "back";
    public static final String impression = "impression";
    public static final String resultCreate = "result_create";

    /**
     * Mutable and not volatile; starts false and is shared by all code in the process.
     */
    public static boolean enabledFlag;
}
