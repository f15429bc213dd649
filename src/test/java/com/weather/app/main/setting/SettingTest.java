package com.weather.app.main.setting;

import android.app.Application;
import android.widget.CompoundButton;

import com.weather.app.R;
import com.weather.app.core.MyFactory;
import com.weather.app.core.setting.ISettingMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings as MainActivity opens them (TO_SETTING): the switches show SettingMgr's values and save changes. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void switchesShowAndSaveTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        ISettingMgr mgr = MyFactory.getInstance().createInstance(ISettingMgr.class);
        mgr.setAirAdminSwitch(false);
        // MainActivity opens it (TO_SETTING extra, drawer)
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        SettingActivity.start(host);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        CompoundButton air = screen.findViewById(R.id.switch_air);
        CompoundButton anim = screen.findViewById(R.id.switch_anim);
        assertEquals(false, air.isChecked());
        assertEquals(mgr.getAnimSwitch(), anim.isChecked());

        boolean animBefore = anim.isChecked();
        air.performClick();
        anim.performClick();
        assertTrue(mgr.getAirAdminSwitch());
        assertEquals(!animBefore, mgr.getAnimSwitch());
        // saved in the "setting" preferences
        android.content.SharedPreferences saved = app.getSharedPreferences("setting", android.content.Context.MODE_PRIVATE);
        assertTrue(saved.getBoolean("air_admin", false));
        assertEquals(!animBefore, saved.getBoolean("anim", animBefore));
    }
}
