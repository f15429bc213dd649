/*
 * Shows a short interim screen between the notification list and the result screen. init reads the
 * cleaned count, requests a native ad and starts a timer. When the timer fires, it opens
 * CompleteNotificaionActivity with the same count and finishes this screen. The back image
 * finishes the screen and stops the timer, and onDestroy stops it as well.
 */
package com.quameza.app.main.notificatoin;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;

import com.quameza.app.R;

import app.tools.AdUtils;
import app.ui.base.BaseActivity;

public class NotificationEndActivity extends BaseActivity {


    @BindView(R.id.rl_first)
    public RelativeLayout rlFirst;
    @BindView(R.id.image_back)
    public ImageView imageBack;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notification_end;
    }


    public ICMTimer timer;
    public int cleanSize = 0;
    /**
     * Same string as CompleteNotificaionActivity's key, so the count travels under one name across
     * both screens.
     */
    public static final String EXTRA_CLEAN_SIZE = "clean_size";

    /**
     * Called from DetailFragment; overridePendingTransition follows startActivity so the slide
     * animations apply to this launch.
     */
    public static void start2(Activity activity, int cleanSize) {
        Intent starter = new Intent(activity, NotificationEndActivity.class);
        starter.putExtra(EXTRA_CLEAN_SIZE, cleanSize);
        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.anim_slide_right, R.anim.anim_slide_left);
    }

    @Override
    public void init() {
        AdUtils.requestNativeAd(this,"animation_create");
        // An absent extra reads as 0.
        cleanSize = getIntent().getIntExtra(EXTRA_CLEAN_SIZE, 0);
        timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
        // after two seconds move on to the result page
        timer.start(2000, 0, tick -> {
            // Passes the count on unchanged; for example, 5 here becomes the 5 shown on the result
            // page.
            CompleteNotificaionActivity.start(NotificationEndActivity.this, cleanSize);
            // Finishes so that back from the result page does not return to this screen.
            finish();
        });
    }

    /**
     * Bound to the back image; the timer is stopped here as well as in onDestroy.
     */
    @OnClick(R.id.image_back)
    public void onViewClicked() {
        finish();
        timer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is assigned only in init, so it may still be null here.
        if (timer != null) {
            timer.stop();
        }
    }
}
