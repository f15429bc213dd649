/*
 * Screen that lists notifications in a DetailFragment and asks for notification-listener access
 * when it is missing. init builds the toolbar, adds the fragment, shows a one-time tip overlay and
 * wires the start button, which opens the system access settings. onResume then checks the
 * permission each time the screen returns, including from those settings. It shows or hides the
 * linStub prompt and sets the status bar colour to match. The bound fields must be set before init
 * runs, because init reads tvStart.
 */
package com.quameza.app.main.notificatoin;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;

import com.quameza.app.R;
import com.quameza.app.main.notificatoin.applist.AppListActivity;

import f.d.a.k.AppContext;
import app.notification.NotificationManager2;
import app.tools.NotificationStore;
import app.report.NotificationLogger;
import app.ui.base.BaseActivity;
import app.tools.GuideToast;
import app.tools.NotificationUtils;

public class NotificationListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.block_list_tip_view)
    public ViewStub blockListTipView;
    @BindView(R.id.block_list_menu)
    public AppCompatImageView blockListMenu;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.lin_stub)
    public RelativeLayout linStub;
    @BindView(R.id.image_back)
    public ImageView imageBack;
    @BindView(R.id.tv_start)
    public TextView tvStart;

    /**
     * Created in init and started on each tap of tvStart to hide the permission prompt.
     */
    public ICMTimer timer;

    /**
     * Overlay holding the first-run tip; hidden by the first touch on it or on the inflated tip.
     */
    public View notificationTipContainer;

    /**
     * Does nothing for a null toolbar. The colour filter with SRC_ATOP turns the overflow icon's
     * visible pixels into the given colour and keeps its transparency.
     */
    public static void tintOverflowIcon(Toolbar toolbar, @ColorRes int color) {
        if (toolbar == null)
            return;
        Drawable overflowIcon = ContextCompat.getDrawable(toolbar.getContext(), R.drawable.abc_ic_menu_overflow_material);
        if (overflowIcon != null) {
            overflowIcon.setColorFilter(ContextCompat.getColor(toolbar.getContext(), color), PorterDuff.Mode.SRC_ATOP);
            toolbar.setOverflowIcon(overflowIcon);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notification_list;
    }

    @Override
    public void init() {
        // Logs where the screen was opened from, taken from the "from" extra, which may be absent.
        NotificationLogger.logShow(getIntent().getStringExtra("from"));
        timer = CMLibFactory.getInstance().createInstance(ICMTimer.class);
        setStatusBarColor2(R.color.blueMain);
        Toolbar toolbar = findViewById(R.id.toolbar);
        tintOverflowIcon(toolbar, R.color.white);
        toolbar.setTitle("通知管理");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_fanhui));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager already holds the tagged fragment, so this check
        // stops a second DetailFragment from being stacked in the container.
        if (fm.findFragmentByTag("fragment_notification") == null) {
            DetailFragment fragment = new DetailFragment();
            fm.beginTransaction()
                    .add(R.id.fl_container, fragment, "fragment_notification")
                    .commitNowAllowingStateLoss();
        }
        notificationTipContainer = findViewById(R.id.notification_block_tip_container);
        // The flag is written as soon as the tip is shown, so the tip appears only on the first
        // visit, even if it is never dismissed.
        if (!PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).getBoolean("first_notification", false)) {
            notificationTipContainer.setVisibility(View.VISIBLE);
            PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication())
                    .edit().putBoolean("first_notification", true).apply();
        }
        // A ViewStub can be inflated only once and is replaced by its layout, so this must not run
        // twice on the same view tree.
        final View blockListTipInflated = ((ViewStub) findViewById(R.id.block_list_tip_view)).inflate();
        notificationTipContainer.setBackgroundColor(getResources().getColor(R.color.notification_block_list_tip_bg));

        final View blockListMenuView = findViewById(R.id.block_list_menu);

        // Hides the tip; touches inside the block list menu bounds are passed through
        notificationTipContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                notificationTipContainer.setVisibility(View.GONE);
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Example: with the menu at left 0, right 100, top 0, bottom 40, a touch at (50,
                // 20) returns false and the touch is not consumed, while a touch at (150, 20)
                // returns true and consumes it.
                return !(x >= blockListMenuView.getLeft() && x <= blockListMenuView.getRight() &&
                        y >= blockListMenuView.getTop() && y <= blockListMenuView.getBottom());
            }
        });

        // Never consumes the touch, so the tip's own views still get it after the overlay hides.
        blockListTipInflated.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                notificationTipContainer.setVisibility(View.GONE);
                return false;
            }
        });
        // Logs the tap and shows a guide toast, then tries to open the notification access
        // settings.
        tvStart.setOnClickListener(view -> {
            NotificationLogger.logAskPermission("click");
            GuideToast.showGuideToast(this, GuideToast.TYPE_NOTIFICATION);
            try {
                // The standard settings action comes first. If starting it throws, an explicit
                // settings component is tried instead, and a failure there is only printed.
                Intent settingsIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(settingsIntent);
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName("com.android.settings",
                            "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                    intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                    startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // The callback hides the prompt later. The null check covers a callback that runs
            // after the bound views were cleared.
            timer.start(1000L, 0,
                    unuse -> {
                        if (linStub != null) {
                            linStub.setVisibility(View.GONE);
                        }
                    });
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The block list item carries the id onOptionsItemSelected checks.
        menu.add(Menu.NONE, 3935, Menu.NONE, R.string.notification_block_list).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the item added in onCreateOptionsMenu opens the block-list app picker; any other
        // item goes to the superclass.
        if (item.getItemId() == 3935) {
            startActivity(new Intent(this, AppListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断通知是否开启
        if (!NotificationUtils.isNotificationListenerEnabled(this)) {
            // While access is missing, the prompt is shown with a purple status bar and the
            // request is logged as shown.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPurples));
            linStub.setVisibility(View.VISIBLE);
            NotificationLogger.logAskPermission("show");
        } else {
            linStub.setVisibility(View.GONE);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blueMain));
            // After access is granted, the stored records are sent as notifications once. The
            // preference flag keeps later resumes from sending them again.
            if (!PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication()).getBoolean("first_notification_bar", false)) {
                PreferenceManager.getDefaultSharedPreferences(AppContext.getApplication())
                        .edit().putBoolean("first_notification_bar", true).apply();
                AppContext.getInstance().createInstance(NotificationManager2.class).sendNotifications(NotificationStore.getRecords());
            }
        }
    }
    
}
