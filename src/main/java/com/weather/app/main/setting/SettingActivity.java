package com.weather.app.main.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.weather.app.R;
import com.weather.app.core.MyFactory;
import com.weather.app.core.setting.ISettingMgr;

import f.t.a.p.d.BaseActivity;

/**
 * The switches of ISettingMgr; each change is saved at once.
 */
public class SettingActivity extends BaseActivity {

    public ISettingMgr settingMgr;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        settingMgr = MyFactory.getInstance().createInstance(ISettingMgr.class);
        bind(R.id.switch_notification, settingMgr.getNotificationSwitch(), settingMgr::setNotificationSwitch);
        bind(R.id.switch_warning, settingMgr.getDisasterAdminSwitch(), settingMgr::setDisasterAdminSwitch);
        bind(R.id.switch_today, settingMgr.getTodayAdminSwitch(), settingMgr::setTodayAdminSwitch);
        bind(R.id.switch_tomorrow, settingMgr.getTomorrowAdminSwitch(), settingMgr::setTomorrowAdminSwitch);
        bind(R.id.switch_air, settingMgr.getAirAdminSwitch(), settingMgr::setAirAdminSwitch);
        bind(R.id.switch_anim, settingMgr.getAnimSwitch(), settingMgr::setAnimSwitch);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    private void bind(int id, boolean checked, Setter setter) {
        CompoundButton button = findViewById(id);
        button.setChecked(checked);
        button.setOnCheckedChangeListener((b, isChecked) -> setter.set(isChecked));
    }

    private interface Setter {
        void set(boolean enable);
    }
}
