/*
 * Minimal BaseActivity screen that shows activity_test and does nothing in init.
 */
package com.weather.app;

import f.t.a.p.d.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_test;
    }

    @Override
    public void init() {

    }
}
