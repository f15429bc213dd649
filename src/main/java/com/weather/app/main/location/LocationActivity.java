/*
 * Drives a locate-on-launch screen: init reads a mode flag from the intent, registers a callback
 * with the location service and, through a posted task, either starts locating behind a loading
 * dialog or shows the failure dialog. Success opens MainActivity with "skip_to_home" and finishes.
 * Failure sets FLAG_PERMISSION and shows the failure dialog, whose retry button calls loadLocation
 * and whose confirm button opens CityManagerAddActivity.
 */
package com.weather.app.main.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weather.app.MainActivity;
import com.weather.app.R;
import com.weather.app.bean.LocationBean;
import com.weather.app.main.city.CityManagerAddActivity;

import f.t.a.n.AppServiceLocator;
import lib.weather.core.logic.location.LocationCallback;
import lib.weather.core.logic.location.LocationService;
import f.t.a.p.d.BaseActivity;

public class LocationActivity extends BaseActivity {

    public static final int FLAG_LOADING = 0;
    public static final int FLAG_PERMISSION = 1;

    public LocationService locationService;
    public LocationCallback locationListener;
    public View locationView;
    public LocationDialog loadingDialog;
    public LocationFiledDialog permissionDialog;
    public int flag;

    /**
     * Flags other than the two constants make dispatchByFlag do nothing. A non-Activity context
     * needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra("flag", flag);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_location;
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public void init() {
        locationView = findViewById(R.id.view_location);

        Intent intent = getIntent();
        // A missing extra falls back to FLAG_LOADING, so a plain intent starts locating.
        flag = intent.getIntExtra("flag", FLAG_LOADING);
        loadingDialog = new LocationDialog(this);

        locationService = AppServiceLocator.getInstance().createInstance(LocationService.class);
        locationListener = new LocationCallback() {
            @Override
            public void onLocated(LocationBean loc) {
                loadingDialog.dismiss();
                Intent intent = new Intent(LocationActivity.this, MainActivity.class);
                intent.putExtra("skip_to_home", true);
                LocationActivity.this.startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(String errorMsg) {
                // The loading dialog is closed before the failure dialog appears, so the two never
                // overlap.
                loadingDialog.dismiss();
                LocationActivity.this.flag = FLAG_PERMISSION;
                // Only one failure dialog at a time
                if (permissionDialog == null) {
                    showFiledDialog();
                }
            }
        };
        locationService.addListener(locationListener);
        dispatchByFlag();
    }

    private void dispatchByFlag() {
        if (flag == FLAG_LOADING) {
            // Posting runs the step on a later pass of the main thread's queue, after init has
            // returned.
            locationView.post(() -> {
                loadLocation();
            });
        } else if (flag == FLAG_PERMISSION) {
            locationView.post(this::showFiledDialog);
        }
    }

    private void showFiledDialog() {
        permissionDialog = new LocationFiledDialog(this);
        permissionDialog.setConfirmListener(() -> {
            CityManagerAddActivity.start(this);
            finish();
        });
        permissionDialog.show();
    }

    public void loadLocation() {
        // Cleared so that a later onFailed can show a new failure dialog; the retry button reaches
        // here after dismissing the old one.
        permissionDialog = null;
        loadingDialog.show();
        locationService.startLocation();
        locationService.setRequester(LocationActivity.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationService != null){
            // Undoes the addListener from init, so results no longer reach this activity.
            locationService.removeListener(locationListener);
        }
    }
}
