// Stand-in for the maker SDK's cm.logic.utils.CMInitConfig: the app's start settings for the SDK. The
// backend host, app secret, tag and last switch are taken but not used here: the backend URL is the
// "cm.server.url" setting (see cm.lib.utils.UtilsNetwork).
package cm.logic.utils;

public class CMInitConfig {
    private final boolean mDebug;
    private final String mChannel;
    private final String mCampaign;

    public CMInitConfig(boolean debug, String host, String appSecret, String channel, String campaign, String tag, boolean extra) {
        mDebug = debug;
        mChannel = channel;
        mCampaign = campaign;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getCampaign() {
        return mCampaign;
    }
}
