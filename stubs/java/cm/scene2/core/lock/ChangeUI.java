// Stand-in for the scene SDK's lock screen customisation (implementation of IChangeUI): keeps the app's
// callback and, each time the screen turns off, shows LockScreenActivity, a plain lock screen of its own
// that hands the callback to the app's weather view.
package cm.scene2.core.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cm.scene2.core.CMSceneFactory;

public class ChangeUI implements IChangeUI {
    static ChangeUICallback sCallback;
    private BroadcastReceiver mScreenOffReceiver;

    @Override
    public void enableNewHeader() {
    }

    @Override
    public void setChangeUICallback(ChangeUICallback callback) {
        sCallback = callback;
        Context context = CMSceneFactory.getApplication();
        if (mScreenOffReceiver != null || context == null) {
            return;
        }
        mScreenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (sCallback != null) {
                    context.startActivity(new Intent(context, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        };
        context.registerReceiver(mScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }
}
