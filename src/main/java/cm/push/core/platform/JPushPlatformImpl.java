/*
 * Push platform that starts JPushInterface with debug logging switched on.
 */
package cm.push.core.platform;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushPlatformImpl implements IPushPlatformMgr {

    @Override
    public void init(Context context) {
        //开启JPush日志，可关闭该功能以避免打印过多日志
        JPushInterface.setDebugMode(true);
        // Called after setDebugMode, so the debug setting is already in place when the SDK starts.
        JPushInterface.init(context);
    }
}
