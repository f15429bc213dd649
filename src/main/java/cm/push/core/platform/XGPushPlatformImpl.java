package cm.push.core.platform;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class XGPushPlatformImpl implements IPushPlatformMgr {

    private static final String TAG = "XGPush";

    @Override
    public void init(Context context) {
        // Registration is asynchronous; the token only arrives in the callback.
        XGPushManager.registerPush(context, new XGIOperateCallback() {

            @Override
            public void onSuccess(Object data, int flag) {
                Log.d(TAG, "register success, token: " + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d(TAG, "onFail: " + errCode + msg);
            }
        });
    }
}
