/*
 * Non-cancelable, centered dialog that shows a progress bar with a percentage label. The
 * constructor inflates the layout, sizes the window to 300 by 120 dp and blocks cancelling by back
 * or outside touch. It then binds the views and shows itself, so creating an instance is enough to
 * display it, and callers then feed setProgress.
 */
package com.quameza.app.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cm.logic.utils.ScreenUtils;

import com.quameza.app.R;

public class ProgressDialog extends Dialog {

    public ProgressBar progressBar;
    public TextView progressText;

    public ProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.update_progress_layout, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dip2px(context, 300.0F);
        params.height = ScreenUtils.dip2px(context, 120.0F);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindViews(view);
    }


    private void bindViews(View view) {
        progressBar = view.findViewById(R.id.update_progress_progressbar);
        progressText = view.findViewById(R.id.update_progress_tv);
        // Because show() is called here, the dialog appears as soon as the constructor finishes,
        // with no separate call.
        show();
    }


    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // For example, 42 gives the label "42 %". The value goes to the bar unchanged, so its
            // range follows the bar's max from the layout.
            progressText.setText(progress + " %");
        }
    }
}
