package com.quameza.app.main;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import cm.lib.utils.UtilsLog;
import cm.logic.tool.CMExitActivity;

import com.quameza.app.R;

public class ExitActivity extends CMExitActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        UtilsLog.log("exit", "create", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does not reach the superclass, so this screen is not closed by the
        // back key. Other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
