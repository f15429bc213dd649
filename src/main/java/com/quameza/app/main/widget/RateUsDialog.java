/*
 * Rating prompt that sends a top rating to the store page and any lower rating to a toast.
 * onCreate binds the views, logs the show event and registers a star listener. A chosen rating is
 * logged after a short delay; the dialog then opens the store listing or shows a toast, and
 * closes. The confirm text opens an email draft instead, and onStart sizes the window. The star
 * bar is released and dropped both in dismiss and on detach, with null checks so only the first of
 * these releases it.
 */
package com.quameza.app.main.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;
import cm.lib.utils.UtilsSize;
import cm.lib.view.CMDialog;
import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.view.StarRatingBar;

import org.json.JSONObject;

public class RateUsDialog extends CMDialog {

    public @BindView(R.id.rating_bar)
    StarRatingBar ratingBar;
    public @BindView(R.id.iv_rate_us_close)
    ImageView mIvRateUsClose;
    public @BindView(R.id.tv_rate_us_confirm)
    TextView bTvRateUs;


    public Activity mActivity;
    /**
     * Last star count received from the listener; it is only written here.
     */
    public int rating;

    public RateUsDialog(AppCompatActivity appCompatActivity) {
        super(appCompatActivity, R.style.RateDialog);
        this.mActivity = appCompatActivity;
    }

    /**
     * Opens a mail app with a mailto: URI. If no app handles it, the exception is printed, and the
     * caller still closes the dialog.
     */
    private void sendFeedbackEmail() {
        if (mActivity == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String uriText = "mailto:" + "feedback@support.example";
            intent.setData(Uri.parse(uriText));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a market: URI for this app's package, and NEW_TASK opens the store in its own task. A
     * failure is printed and ignored.
     */
    private void openAppStore() {
        if (mActivity == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same guard as the guidance dialog: a null, finishing or non-AppCompat activity gets
     * no dialog.
     */
    public static void showRateUsDialog(final Activity activity) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            RateUsDialog rateUsDialog = new RateUsDialog((AppCompatActivity) activity);
            rateUsDialog.show();
        }
    }

    @Override
    public void dismiss() {
        // release runs before super.dismiss and the field is nulled after it, so
        // onDetachedFromWindow sees null and does not release the bar a second time.
        if (null != ratingBar) {
            ratingBar.release();
        }
        super.dismiss();
        ratingBar = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_us);
        UtilsLog.log("rate", "show", null);
        ButterKnife.bind(this);

        ratingBar.init();

        ratingBar.setListener((int rating) -> {
            this.rating = rating;
            // The 200 ms delay keeps the chosen stars visible before the dialog closes. The rating
            // is logged under the star key; 5 opens the store, and 1 to 4 show a toast.
            ratingBar.postDelayed(() -> {
                JSONObject jsonObject = new JSONObject();
                UtilsJson.JsonSerialization(jsonObject, "star", Integer.valueOf(rating));
                UtilsLog.log("rate", "star", jsonObject);
                // Full rating goes to the store page, anything lower just thanks the user
                if (rating == 5) {
                    openAppStore();
                    dismiss();
                } else {
                    ToastUtils.show("感谢评价！");
                    dismiss();
                }
            }, 200);
        });

        mIvRateUsClose.setOnClickListener(v -> {
            dismiss();
        });

        bTvRateUs.setOnClickListener(v -> {
            sendFeedbackEmail();
            dismiss();
        });

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != ratingBar) {
            ratingBar.release();
            ratingBar = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Width is 90% of the screen width; for example, a 1080 px wide screen gives 972 px.
            // Height wraps the content, and the transparent background lets the layout's own shape
            // show.
            params.width = (int) (UtilsSize.getScreenWidth(window.getContext()) * 0.9f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
