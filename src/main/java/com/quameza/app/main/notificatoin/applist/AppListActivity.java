/*
 * Hosts an AppListFragment in its container, adding it only when no fragment with that tag is
 * already present.
 */
package com.quameza.app.main.notificatoin.applist;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quameza.app.R;

import app.ui.base.BaseActivity;

public class AppListActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_applist;
    }

    @Override
    public void init() {
        setStatusBarColor2(R.color.blueMain);
        FragmentManager fm = getSupportFragmentManager();
        // The tag check means a recreated activity reuses the restored fragment and does not add a
        // second one.
        if (fm.findFragmentByTag("fragment_notification") == null) {
            AppListFragment fragment = new AppListFragment();
            fm.beginTransaction()
                    .add(R.id.container, fragment, "fragment_notification")
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
