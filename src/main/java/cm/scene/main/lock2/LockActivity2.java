package cm.scene.main.lock2;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;
import cm.scene.R;
import cm.scene.core.SceneFactory;
import cm.scene.core.scene.ISceneMgr;
import cm.scene.main.BaseSceneActivity;
import cm.scene.main.OutCommonActivity;
import cm.scene.receiver.TimePowerReceiver;
import cm.scene.utils.UtilsNotification;
import cm.scene.utils.UtilsSys;
import cm.scene.utils.UtilsTime;
import cm.scene.view.SlideTextView;
import cm.scene.view.SlidingLayout;

import java.util.Locale;

public class LockActivity2 extends BaseSceneActivity {
    /**
     * Set true in init and false in onDestroy, so it tells other code whether this screen is
     * currently up.
     */
    public static boolean sIsLockOn = false;
    /**
     * Reset to false on every init; the slide callback reads it when the slide happens, not when
     * init runs.
     */
    public static boolean sShouldStartActive = false;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_memory)
    TextView tvMemory;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_slide)
    SlidingLayout mSlidingLayout;
    @BindView(R.id.tv_slide)
    SlideTextView tvSlide;
    private Handler mHandler = new Handler();
    private TimePowerReceiver mTimePowerReceiver;

    /**
     * A null context is ignored. A context that is not an Activity has no task of its own, so
     * NEW_TASK is added.
     */
    public static void start(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, LockActivity2.class);
        intent.putExtra("scene_key", "lock");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }

        // Fixed request code 3 with FLAG_UPDATE_CURRENT means repeated calls reuse one
        // PendingIntent and replace its extras.
        PendingIntent pi = PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pi.send();
            // Send the pending intent once more after one second.
            CMLibFactory.getInstance().createInstance(ICMTimer.class).start(1000, 0, i -> {
                try {
                    pi.send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(intent);
        }
        // Runs on both paths, whether the send worked or the fallback was used.
        UtilsNotification.showNotification(context, intent);
    }

    @Override
    public void init(String msg) {
        setOnClickListener();

        setBackGround();

        sIsLockOn = true;
        sShouldStartActive = false;

        // Calls finish first, then triggers the "active" scene only if the flag was set while this
        // screen was showing.
        mSlidingLayout.setCallback(() -> {
            finish();
            if (LockActivity2.sShouldStartActive) {
                SceneFactory.getInstance().createInstance(ISceneMgr.class).trigger("active", 0);
            }
        });

        mTimePowerReceiver = TimePowerReceiver.getInstance();
        mTimePowerReceiver.register(this, new TimePowerReceiver.TimeListener() {
            @Override
            public void onTimeTick() {
                updateTime();
            }

            @Override
            public void onPowerProgress(boolean isCharging, int progress) {
            }

            @Override
            public void onPowerChange(int celsius) {
                tvTemperature.setText(String.format(Locale.CHINA, "%d℃", celsius));
            }
        });

        updateTime();
        // Treats the memory rate as a fraction, so 0.637 becomes 63.7 and is truncated to "63%".
        // %% prints a literal percent sign.
        tvMemory.setText(String.format(Locale.CANADA, "%d%%", (int) (UtilsSys.getMemRate(this) * 100)));
    }

    /**
     * Posts to mHandler so the text updates run on the thread that built the activity. A null view
     * or an empty string keeps the previous text.
     */
    private void updateTime() {
        mHandler.post(() -> {
            String date = UtilsTime.getDate(LockActivity2.this);
            String time = UtilsTime.getTime();
            String week = UtilsTime.getWeek(LockActivity2.this);
            if (null != tvTime && !TextUtils.isEmpty(time)) {
                tvTime.setText(time);
            }
            if (null != tvDate && !TextUtils.isEmpty(date)) {
                tvDate.setText(String.format("%s %s", date, week));
            }
        });
    }

    @Override
    public ViewGroup getAdContainer() {
        return flAd;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock2;
    }

    /**
     * A null wallpaper leaves the window background as it was. Only an exception switches it to
     * black.
     */
    private void setBackGround() {
        Window window = getWindow();
        try {
            Drawable wallpaperDrawable = WallpaperManager.getInstance(this).getDrawable();
            if (null != wallpaperDrawable) {
                window.setBackgroundDrawable(wallpaperDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    private void setOnClickListener() {
        tvTime.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
            startActivity(intent);
        });

        findViewById(R.id.ll_temperature).setOnClickListener(v -> OutCommonActivity.launch(this, "cooling", "active"));

        findViewById(R.id.ll_memory).setOnClickListener(v -> OutCommonActivity.launch(this, "accelerate", "active"));

        findViewById(R.id.ll_clean).setOnClickListener(v -> OutCommonActivity.launch(this, "clear", "active"));
    }

    /**
     * The back key does nothing, so the slide callback is how this screen finishes itself.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Cleanup is wrapped so that a throw here cannot escape onDestroy. Removing the handler
     * callbacks drops pending updateTime posts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            sIsLockOn = false;
            mTimePowerReceiver.unRegister(this);
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception ignored) {
        }
    }
}
