/*
 * Non-cancelable dialog shown when locating fails. Its message embeds three tappable phrases: one
 * opens system location settings, one opens the general settings screen, and one requests fine
 * location permission. Opening either settings screen records a pending flag and the switch state
 * at that moment; on the next resume, onStateChanged checks the state again and logs the result.
 * The "know" button dismisses and calls the confirm listener. The reset button dismisses and, when
 * the host is LocationActivity, restarts location loading.
 */
package com.weather.app.main.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.UtilsPermissions;
import cm.lib.utils.UtilsSize;
import cm.lib.view.CMDialog;

import com.weather.app.HApplication;
import com.weather.app.R;

import foundation.tools.app.util.SwitchLogger;

public class LocationFiledDialog extends CMDialog {
    @BindView(R.id.tv_know)
    public TextView mTvKnow;
    @BindView(R.id.tv_filed_info)
    public TextView mTvFiledInfo;
    @BindView(R.id.tv_reset)
    public TextView mTvReset;

    public OnKnowListener confirmListener;
    public final AppCompatActivity activity;
    /**
     * The pending flags mark which settings screen was opened from this dialog. The "before"
     * values hold the GPS provider state and network state captured at that moment, for comparison
     * on resume.
     */
    public boolean gpsSettingPending = false,
            networkSettingPending = false,
            gpsEnabledBefore, networkEnabledBefore;

    public interface OnKnowListener {
        void onClick();
    }

    public LocationFiledDialog(AppCompatActivity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close it; its two buttons dismiss it.
        setCancelable(false);
        setContentView(R.layout.dialog_location_filed);
        ButterKnife.bind(this);
        setupInfoText();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 85% of the screen width: 1080 px gives 918 px.
            int mw = (int) (UtilsSize.getScreenWidth(window.getContext()) * 0.85F);
            window.setBackgroundDrawable(new ColorDrawable(0));
            params.width = mw;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    // On return from a settings screen, report whether the switch was changed
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);
        // Network is checked first, so if both flags were set, only the network result is logged
        // on this resume and the GPS one waits for the next. A changed state logs "open" or
        // "close" for the new value, and an unchanged one logs "null", each together with the
        // state before.
        if (event == Lifecycle.Event.ON_RESUME && networkSettingPending) {
            networkSettingPending = false;
            boolean now = isNetworkConnected(getContext());
            if (now != networkEnabledBefore) {
                SwitchLogger.logNetworkSwitch(isNetworkConnected(getContext()) ? "open" : "close", networkEnabledBefore);
            } else {
                SwitchLogger.logNetworkSwitch("null", networkEnabledBefore);
            }
        } else if (event == Lifecycle.Event.ON_RESUME && gpsSettingPending) {
            gpsSettingPending = false;
            boolean now = isGpsEnabled(getContext());
            if (now != gpsEnabledBefore) {
                SwitchLogger.logLocationSwitch(isGpsEnabled(getContext()) ? "open" : "close", gpsEnabledBefore);
            } else {
                SwitchLogger.logLocationSwitch("null", gpsEnabledBefore);
            }
        }
    }

    private void setupInfoText() {
        String location = getContext().getString(R.string.location_filed_location);
        String net = getContext().getString(R.string.location_filed_net);
        String permission = getContext().getString(R.string.location_filed_permission);
        String template = getContext().getString(R.string.location_filed_info);
        // Arguments go in the order location, permission, net. The spans below find each phrase by
        // searching the formatted text, not by placeholder position.
        String content = String.format(template, location, permission, net);
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);

        ClickableSpan locationSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLocationSettings(getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the color is set. Because super is not called, the span gets no default
                // link underline or link color.
                ds.setColor(ContextCompat.getColor(HApplication.getInstance(), R.color.colorSet));
            }
        };

        ClickableSpan netSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openAppSettings(getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(HApplication.getInstance(), R.color.colorSet));
            }
        };

        ClickableSpan permissionSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The permission result callback is empty, so this dialog does not react to a
                // grant or a denial.
                UtilsPermissions.requestPermission(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, (granted, deniedForever, denied) -> {
                });
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(HApplication.getInstance(), R.color.colorSet));
            }
        };

        try {
            // Each span starts at the phrase's first occurrence in the formatted text and covers
            // exactly four characters, whatever the phrase length: a phrase found at index 12
            // spans characters 12 to 15. If a phrase is absent, indexOf returns -1 and setSpan
            // throws. The catch then leaves that span and any later ones unset, while the earlier
            // ones stay.
            int locationStart = content.indexOf(location);
            spannable.setSpan(locationSpan, locationStart, locationStart + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int netStart = content.indexOf(net);
            spannable.setSpan(netSpan, netStart, netStart + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int permissionStart = content.indexOf(permission);
            spannable.setSpan(permissionSpan, permissionStart, permissionStart + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it, their
        // onClick never runs.
        mTvFiledInfo.setMovementMethod(LinkMovementMethod.getInstance());
        mTvFiledInfo.setText(spannable);

        mTvKnow.setOnClickListener(v -> {
            // Dismisses before calling the listener. LocationActivity's listener opens
            // CityManagerAddActivity and finishes the activity.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick();
            }
        });
        mTvReset.setOnClickListener(v -> {
            dismiss();
            // The retry path reaches loadLocation only when the dialog is hosted by
            // LocationActivity. There it clears the activity's dialog reference and shows the
            // loading dialog again, so another failure can reopen this dialog.
            if (activity instanceof LocationActivity) {
                (((LocationActivity) activity)).loadLocation();
            }
        });
    }

    private boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as disconnected rather than failing.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private void openLocationSettings(Context context) {
        gpsSettingPending = true;
        // Captured before the settings screen opens, so the resume check compares against the
        // state the user started from.
        gpsEnabledBefore = isGpsEnabled(getContext());
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private void openAppSettings(Context context) {
        networkSettingPending = true;
        networkEnabledBefore = isNetworkConnected(getContext());
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    public void setConfirmListener(OnKnowListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
