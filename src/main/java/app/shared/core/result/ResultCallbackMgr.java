package app.shared.core.result;

/**
 * Calls the callback method of a result page type: 0 storage, 1 boost, 2 cool, 3 battery,
 * 4 deep clean, 5 deep boost, 6 WeChat, 7 video, 8 download clean, 9 security.
 */
public class ResultCallbackMgr {

    public interface ResultCallback {
        void onBoost();

        void onStorage();

        void onBattery();

        void onCooldown();

        void onWechat();

        void onVideo();

        void onSelmeVio();

        void onDeepBoost();

        void onDownloadClean();

        void onSecurity();
    }

    public static void setCallback(int type, ResultCallback callback) {
        switch (type) {
            case 0:
                callback.onStorage();
                break;
            case 1:
                callback.onBoost();
                break;
            case 2:
                callback.onCooldown();
                break;
            case 3:
                callback.onBattery();
                break;
            case 4:
                callback.onSelmeVio();
                break;
            case 5:
                callback.onDeepBoost();
                break;
            case 6:
                callback.onWechat();
                break;
            case 7:
                callback.onVideo();
                break;
            case 8:
                callback.onDownloadClean();
                break;
            case 9:
                callback.onSecurity();
                break;
        }
    }
}
