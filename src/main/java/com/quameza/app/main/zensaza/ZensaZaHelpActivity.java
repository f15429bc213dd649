/*
 * Opens a static help screen: start launches it from any non-null context, getLayoutResId supplies
 * the layout, and init needs no setup because the layout alone forms the screen.
 */
package com.quameza.app.main.zensaza;

import android.content.Context;
import android.content.Intent;

import app.ui.base.BaseActivity;

import com.quameza.app.R;

public class ZensaZaHelpActivity extends BaseActivity {

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ZensaZaHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_private_photo_help;
    }

    @Override
    public void init() {

    }
}
