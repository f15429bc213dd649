/*
 * Shows the current weather on the lock screen and opens the app when that view is tapped.
 * onCreate registers this object as a lifecycle observer. ON_CREATE then attaches weatherListener
 * and marks the activity as showable over the lock. onCreateView finds or inflates the weather
 * view, hides its siblings and requests weather for the current or default area. The listener
 * fills in the icon and text and sets the click handler, which dismisses or disables the keyguard
 * and starts the splash activity. ON_DESTROY detaches the listener and releases the view.
 */
package com.weather.app.core.lock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.utils.UtilsEnv;
import cm.lib.utils.UtilsLog;
import cm.scene2.core.lock.ChangeUICallback;

import com.weather.app.R;
import com.weather.app.bean.AlertBean;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;

import app.weather.city.CityManager;
import app.weather.city.CityService;
import f.t.a.n.AppServiceLocator;
import module.weather.app.core.home.WeatherPresenter;
import lib.weather.app.core.weather.WeatherService;
import lib.weather.app.core.weather.WeatherSource;
import com.weather.app.core.weather.Skycon;

public class LockScreenCallback implements ChangeUICallback, LifecycleEventObserver {

    /**
     * Null before onCreateView and after ON_DESTROY; the weather listener and changeUI return
     * early while it is null.
     */
    public View rootView;

    public WeatherPresenter areaManager = AppServiceLocator.getInstance().createInstance(WeatherPresenter.class);

    public WeatherService weatherManager = AppServiceLocator.getInstance().createInstance(WeatherService.class, WeatherSource.class);

    /**
     * Set only on versions below O when a tap disables the keyguard, and kept until the next
     * ON_CREATE re-enables it.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    private void setShowOnLockScreen(Activity activity) {
        // From API 27 the Activity method replaces the window flags. Below that,
        // FLAG_DISMISS_KEYGUARD is added as well, which asks the system to dismiss a non-secure
        // keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Adding the observer replays the events up to the owner's current state, so ON_CREATE
        // reaches onStateChanged and wires the weather listener.
        owner.getLifecycle().addObserver(this);
    }

    private void refreshArea() {
        Area area = areaManager.getCurrentArea();
        // Falls back to the city service's default city when the home presenter has no area; if
        // neither yields an area, no request is made.
        if (area == null) {
            CityService cityManger = AppServiceLocator.getInstance().createInstance(CityService.class, CityManager.class);
            area = cityManger.getDefaultCity();
        }
        if (area != null) {
            weatherManager.requestWeather(area);
        }
    }

    private void registerWeatherListener() {
        weatherManager.addListener(weatherListener);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                registerWeatherListener();
                if (source instanceof Activity) {
                    setShowOnLockScreen((Activity) source);
                }
                // A keyguard disabled by an earlier tap is enabled again when the lock screen
                // shows next; doing so at destroy would bring it back over the opened app.
                if (keyguardLock != null) {
                    keyguardLock.reenableKeyguard();
                    keyguardLock = null;
                }
                break;
            case ON_DESTROY:
                if (weatherManager != null) {
                    weatherManager.removeListener(weatherListener);
                }
                source.getLifecycle().removeObserver(this);
                // Cleared so that a late weather result or changeUI call does nothing for the
                // destroyed screen.
                rootView = null;
                break;
        }
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Reusing a weather view already present in the parent keeps repeated calls from adding a
        // second copy.
        rootView = parent.findViewById(R.id.rl_weather_content);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lock_weather_layout, parent, false);
            parent.addView(rootView);
        }
        int count = parent.getChildCount();
        // Leaves only the weather view visible among the parent's children.
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child != rootView) {
                child.setVisibility(View.GONE);
            } else {
                child.setVisibility(View.VISIBLE);
            }
        }
        // The result of this request arrives in weatherListener.
        refreshArea();
    }

    private boolean isOppoPacm00Device() {
        // Matches one specific brand and model pair by string; a match selects the delayed-start
        // path in dismissKeyguardAndOpen.
        return "OPPO".equals(UtilsEnv.getAndroidBrand()) && "PACM00".equals(UtilsEnv.getAndroidModel());
    }

    private void startSplashActivity(Context ctx, boolean withRemove) {
        // Builds an implicit intent whose action is the package name plus ".action.splash".
        // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK clears the target
        // task first.
        Intent intent = new Intent(ctx.getPackageName() + ".action.splash");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
        // The lock screen activity is finished so it is not left behind the opened app.
        if (ctx instanceof Activity) {
            ((Activity) ctx).finish();
        }
    }

    private void onRootClicked(View v, boolean remove) {
        Context ctx = v.getContext();
        KeyguardManager keyguardManager = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        // A locked keyguard has to be dismissed before the app can be seen; otherwise the splash
        // starts at once.
        if (keyguardManager.isKeyguardLocked()) {
            dismissKeyguardAndOpen(ctx, keyguardManager, remove);
        } else {
            startSplashActivity(ctx, remove);
        }
    }

    private void dismissKeyguardAndOpen(Context ctx, KeyguardManager keyguardManager, boolean remove) {
        // Dismissal needs an Activity, so a tap from any other context does nothing.
        if (!(ctx instanceof Activity)) return;
        Activity activity = (Activity) ctx;
        setShowOnLockScreen(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On the matched device, the activity is finished and the splash start is posted 1.5 s
            // later. The dismiss request is still made, and onDismissSucceeded skips its own start
            // there, so the splash is launched once.
            if (isOppoPacm00Device()) {
                activity.finish();
                new Handler().postDelayed(() -> startSplashActivity(ctx, remove), 1500);
            }
            // The system may ask for credentials here; only success starts the splash, while
            // cancel and error are just logged.
            keyguardManager.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissCancelled() {
                    super.onDismissCancelled();
                    UtilsLog.logD("aaaa", "onDismissCancelled");
                }

                @Override
                public void onDismissError() {
                    super.onDismissError();
                    UtilsLog.logD("aaaa", "onDismissError");
                }

                @Override
                public void onDismissSucceeded() {
                    super.onDismissSucceeded();
                    UtilsLog.logD("aaaa", "onDismissSucceeded");
                    if (!isOppoPacm00Device()) {
                        startSplashActivity(ctx, remove);
                    }
                }
            });
        } else {
            // Before O, a single KeyguardLock is created and reused, and ON_CREATE later
            // re-enables it.
            if (keyguardLock == null) {
                keyguardLock = keyguardManager.newKeyguardLock("unlock");
            }
            keyguardLock.disableKeyguard();
            startSplashActivity(ctx, remove);
        }
    }

    public WeatherService.WeatherListener weatherListener = new WeatherService.WeatherListener() {
        @Override
        public void onWeatherLoaded(double latitude, double longitude, HourlyBean hourlyBean, DailyBean dailyBean, AlertBean alertBean, MinutelyBean minutelyBean, RealTimeBean realTimeBean, long timeLocal, int code) {
            // Ignores results that carry no real-time data or that arrive after the view was
            // released.
            if (realTimeBean == null) return;
            if (rootView == null) return;
            Skycon skycon = Skycon.parse(realTimeBean.getSkycon());
            ImageView icon = rootView.findViewById(R.id.image_skycon);
            icon.setImageResource(skycon.getIconRes());
            // Adding 0.5 and truncating rounds half up for non-negative values: 21.5 gives 22 and
            // 21.4 gives 21. Negative values move toward zero, so -3.7 gives -3.
            int temperature = (int) (realTimeBean.getTemperature() + 0.5f);
            StringBuilder textStatus = new StringBuilder(skycon.getDescription(true));
            // The text is the sky condition, two spaces, then the temperature formatted through a
            // string resource.
            textStatus.append("  ").append(rootView.getResources().getString(R.string.temperature_with_unit, temperature));
            TextView textTemperature = rootView.findViewById(R.id.tv_temperature_skycon);
            textTemperature.setText(textStatus);
            textTemperature.setTextColor(Color.WHITE);
            // This class sets the click handler only after weather has loaded.
            rootView.setOnClickListener(v -> onRootClicked(v, false));
        }
    };

    @Override
    public boolean changeUI(int key, int clickAction) {
        if (rootView == null) return false;
        switch (key) {
            case 1000:
            case 1001:
                rootView.setVisibility(View.VISIBLE);
                return true;
        }
        return false;
    }
}
