package com.weather.app.main.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.weather.app.R;

import f.t.a.p.d.BaseActivity;

/**
 * Switches of the weather app, saved in the "setting" preferences.
 */
public class SettingActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        SharedPreferences prefs = getSharedPreferences("setting", MODE_PRIVATE);
        bind(prefs, R.id.switch_notification, "notification_switch");
        bind(prefs, R.id.switch_warning, "disaster_admin_switch");
        bind(prefs, R.id.switch_today, "today_admin_switch");
        bind(prefs, R.id.switch_tomorrow, "tomorrow_admin_switch");
        bind(prefs, R.id.switch_air, "air_admin_switch");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    private void bind(SharedPreferences prefs, int id, String key) {
        CompoundButton button = findViewById(id);
        button.setChecked(prefs.getBoolean(key, true));
        button.setOnCheckedChangeListener((b, checked) -> prefs.edit().putBoolean(key, checked).apply());
    }
}
