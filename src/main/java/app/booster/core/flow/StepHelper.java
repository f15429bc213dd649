package app.booster.core.flow;

/**
 * Calls the listener method of a result page type: 0 clean, 1 boost, 2 cool, 3 battery,
 * 4 deep clean, 5 deep boost, 6 WeChat, 7 video, 9 security; other types get onWeChatInfo (the
 * cleaned size).
 */
public class StepHelper {

    public interface Listener {
        void onBoostDone();

        void onCleanDone();

        void onBatteryDone();

        void onCooldownDone();

        void onWeChatDone();

        void onVideoDone();

        void onSelmeVioDone();

        void onDeepBoostDone();

        void onWeChatInfo();

        void onSecurityDone();
    }

    public static void run(int type, Listener listener) {
        switch (type) {
            case 0:
                listener.onCleanDone();
                break;
            case 1:
                listener.onBoostDone();
                break;
            case 2:
                listener.onCooldownDone();
                break;
            case 3:
                listener.onBatteryDone();
                break;
            case 4:
                listener.onSelmeVioDone();
                break;
            case 5:
                listener.onDeepBoostDone();
                break;
            case 6:
                listener.onWeChatDone();
                break;
            case 7:
                listener.onVideoDone();
                break;
            case 9:
                listener.onSecurityDone();
                break;
            default:
                listener.onWeChatInfo();
                break;
        }
    }
}
