package com.quameza.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One row of the security scan: icon, title, the package being checked, and a spinner that turns
 * into "安全" or "风险" when the row completes.
 */
public class CustomScanItemView extends LinearLayout {

    public interface OnCompleteListener {
        void onComplete(CustomScanItemView view, boolean secured);
    }

    public TextView titleView;
    public TextView packageView;
    public TextView resultView;
    public ProgressBar progressBar;
    public OnCompleteListener completeListener;
    public boolean scanning;
    public boolean completed;
    public boolean secured;
    public int progress;

    public CustomScanItemView(Context context, String title, Drawable icon) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        addView(iconView, new LayoutParams(padding * 2, padding * 2));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        packageView = new TextView(context);
        packageView.setTextColor(0xCCFFFFFF);
        packageView.setTextSize(12);
        packageView.setVisibility(GONE);
        texts.addView(titleView);
        texts.addView(packageView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(INVISIBLE);
        addView(progressBar, new LayoutParams(padding * 2, padding * 2));
        resultView = new TextView(context);
        resultView.setVisibility(GONE);
        addView(resultView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    public void setPackageTextView(String packageName) {
        packageView.setText(packageName);
        packageView.setVisibility(packageName == null || packageName.isEmpty() ? GONE : VISIBLE);
    }

    public void startScan() {
        scanning = true;
        progressBar.setVisibility(VISIBLE);
    }

    public boolean isSecured() {
        return secured;
    }

    /**
     * Ends the row at once with the given progress; secured picks the result text.
     */
    public void completeScan(int progress, boolean secured) {
        if (completed) {
            return;
        }
        completed = true;
        scanning = false;
        this.progress = progress;
        this.secured = secured;
        progressBar.setVisibility(GONE);
        resultView.setVisibility(VISIBLE);
        resultView.setText(secured ? "安全" : "风险");
        resultView.setTextColor(secured ? Color.WHITE : 0xFF700000);
        if (completeListener != null) {
            completeListener.onComplete(this, secured);
        }
    }

    /**
     * Runs the progress up to the given value over delay milliseconds, then ends the row.
     */
    public void completeScanAnimated(int progress, boolean secured, int delay) {
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(delay);
        animator.addUpdateListener(a -> this.progress = (int) a.getAnimatedValue());
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                completeScan(progress, secured);
            }
        });
        animator.start();
    }
}
