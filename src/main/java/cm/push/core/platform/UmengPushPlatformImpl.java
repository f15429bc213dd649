/*
 * Push platform backed by the PushAgent SDK. Registration is asynchronous: init only starts it,
 * and the outcome arrives later in the callback. On success, onAppStart runs on the agent for the
 * application context that CMPushFactory holds; on failure, only a log line is written.
 */
package cm.push.core.platform;

import android.content.Context;
import android.util.Log;

import cm.push.CMPushFactory;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class UmengPushPlatformImpl implements IPushPlatformMgr {

    private static final String TAG = "UmengPush";
    private static final String KEY_UMENG_APP_KEY = "UMENG_APP_KEY";
    private static final String KEY_UEMNG_MESSAGE_SECRET = "UEMNG_MESSAGE_SECRET";
    private static final String KEY_UEMNG_CHANNEL_NAME = "UEMNG_CHANNEL_NAME";

    @Override
    public void init(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // register returns at once; neither callback has run by the time init returns.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.d(TAG, "register success,deviceId: " + deviceToken);
                // Uses the application stored in CMPushFactory instead of the init context,
                // because the callback may fire after that context's caller is gone.
                PushAgent.getInstance(CMPushFactory.getApplication()).onAppStart();
            }

            @Override
            public void onFailure(String s, String s1) {
                // The two failure values are joined with no separator, so for example "a" and "b"
                // log as "ab".
                Log.d(TAG, "onFailure: " + s + s1);
            }
        });
    }
}
