/*
 * Starts a short-lived activity whose only work is to store itself in ActivityHolder.activity and
 * then finish at once.
 */
package cm.tt.cmmediationchina.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import sdk.mediation.holder.ActivityHolder;

public class TransparentActivity extends Activity {

    /**
     * A null context is ignored; FLAG_ACTIVITY_NEW_TASK lets the start go through from a context
     * that is not an activity, such as an application or service.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TransparentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The field is written before finish(), so it keeps pointing at this finishing instance
        // until something else overwrites it.
        ActivityHolder.activity = this;
        finish();
    }
}
