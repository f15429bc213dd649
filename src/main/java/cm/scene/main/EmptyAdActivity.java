package cm.scene.main;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.lib.utils.UtilsLog;
import cm.scene.utils.UtilsNotification;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

public class EmptyAdActivity extends AppCompatActivity {

    private ICMTimer timer;

    public static void startOutAd(Context context, String key, String scene) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EmptyAdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key", key);
        intent.putExtra("scene", scene);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        UtilsNotification.showNotification(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsLog.log("scene", "starter", null);
        String key = getIntent().getStringExtra("key");
        String scene = getIntent().getStringExtra("scene");
        IMediationMgr mgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        if (mgr.showAdPage(this, key, scene)) {
            UtilsLog.log("scene", "ad_show", null);
            timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
            timer.start(3000, 0, tick -> finish());
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.stop();
        }
    }
}
