/*
 * Cancelable loading dialog that animates trailing dots after a localized "locating" string.
 * onCreate binds the text view and starts an endless one-second animator. onStart sizes the window
 * and restarts the animator if it is not running, and onStop cancels it, so the dots only move
 * while the dialog is visible.
 */
package com.weather.app.main.location;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.UtilsSize;
import cm.lib.view.CMDialog;

import com.weather.app.R;

public class LocationDialog extends CMDialog {
    @BindView(R.id.tv_location_text)
    public TextView mTvLocationText;

    public ValueAnimator dotAnimator;
    /**
     * Frames for animator values 0 to 3. Each frame is five characters long, so the text keeps the
     * same length as the dots change.
     */
    public String[] dotFrames = {"     ", ".    ", ". .  ", ". . ."};

    public LocationDialog(AppCompatActivity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_location);
        ButterKnife.bind(this);
        startAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int mw = (int) (UtilsSize.getScreenWidth(window.getContext()) * 0.9F);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            params.width = mw;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        if (dotAnimator != null && !dotAnimator.isStarted()) {
            dotAnimator.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
    }

    private void startAnimation() {
        String loading = getContext().getString(R.string.dialog_location_ing);
        if (dotAnimator == null) {
            // ofInt(0, 4) yields values 0 through 4 over each 1000 ms cycle. The value 4 falls
            // outside dotFrames and is skipped by the length check below, which leaves the last
            // frame on screen.
            dotAnimator = ValueAnimator.ofInt(0, 4).setDuration(1000);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.addUpdateListener(animation -> {
                int index = (int) animation.getAnimatedValue();
                if (index < dotFrames.length) {
                    mTvLocationText.setText(String.valueOf(loading + dotFrames[index]));
                }
            });
        }
        dotAnimator.start();
    }
}
