/*
 * Shows a dialog that guides the user to one of two system settings screens, chosen by the type
 * passed in: the accessibility settings list or the draw-over-other-apps permission page. The
 * static entry point checks the activity, then builds and shows the dialog. onCreate inflates the
 * layout, binds the views, restyles them for the overlay case and wires the two buttons. Confirm
 * opens the matching settings screen for a result that goes to the host activity, shows a guide
 * toast and dismisses.
 */
package com.quameza.app.main.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.R;

import app.tools.GuideToast;

public class GuidanceDialog extends CMDialog {

    public @BindView(R.id.iv_guidance_close)
    ImageView mIvClose;
    public @BindView(R.id.tv_guidance_confirm)
    TextView mTvConfirm;
    public @BindView(R.id.iv_item_one)
    ImageView mIvItemOne;
    public @BindView(R.id.tv_guidance_text1)
    TextView mTvText1;
    public @BindView(R.id.iv_item_two)
    ImageView mIvItemTwo;
    public @BindView(R.id.tv_guidance_text2)
    TextView mTvText2;
    public @BindView(R.id.iv_item_three)
    ImageView mIvItemThree;
    public @BindView(R.id.tv_guidance_text3)
    TextView mTvText3;
    public @BindView(R.id.tv_guidance_text4)
    TextView mTvText4;

    /**
     * Host activity, kept to launch settings for a result and to read color resources; results
     * come back to its onActivityResult with one of the request codes below.
     */
    public Activity mActivity;

    public static final int REQUEST_CODE_ACCESSIBILITY = 0x111;
    public static final int REQUEST_CODE_OVERLAY = 0x112;
    /**
     * Values for mType. Any other value keeps the default layout, and confirm then launches
     * nothing.
     */
    public static final int TYPE_ACCESSIBILITY = 1;
    public static final int TYPE_OVERLAY = 2;

    public int mType;


    public GuidanceDialog(AppCompatActivity appCompatActivity, int type) {
        super(appCompatActivity);
        this.mActivity = appCompatActivity;
        this.mType = type;
    }

    /**
     * The settings page is only opened on API 23 and up; below that the method does nothing. From
     * API 26 the intent carries no package URI. On 23 to 25 it adds package:<this app> so the page
     * opens on this app's entry. If starting the activity throws, the error is printed and
     * swallowed.
     */
    private void requestOverlayPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns without a dialog when the activity is null or finishing, so nothing is shown on a
     * window that is going away. It also returns when the activity is not an AppCompatActivity,
     * because the constructor requires one.
     */
    public static void showGuidanceDialog(final Activity activity, int type) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            GuidanceDialog guidanceDialog = new GuidanceDialog((AppCompatActivity) activity, type);
            guidanceDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guidance);
        // Must follow setContentView, because the bound views are looked up in the dialog's decor
        // view.
        ButterKnife.bind(this);
        setCancelable(true);

        // The layout defaults to the accessibility steps. The overlay case recolors the first and
        // third texts, hides the second, reveals the fourth and swaps all three step icons.
        if (mType == TYPE_OVERLAY) {
            mTvText1.setTextColor(ResourcesCompat.getColor(mActivity.getResources(), R.color.more_function_text, null));
            mTvText2.setVisibility(View.GONE);
            mTvText3.setTextColor(ResourcesCompat.getColor(mActivity.getResources(), R.color.blueMain, null));
            mTvText4.setVisibility(View.VISIBLE);
            mIvItemOne.setImageResource(R.drawable.icon_dui);
            mIvItemTwo.setImageResource(R.drawable.xuxianhui);
            mIvItemThree.setImageResource(R.drawable.icon_2lan);
        }

        mIvClose.setOnClickListener(v -> {
            dismiss();
        });

        // The toast and dismiss run after either branch, even when starting the settings screen
        // threw, so the dialog closes on every confirm tap.
        mTvConfirm.setOnClickListener(v -> {

            if (mType == TYPE_ACCESSIBILITY) {
                try {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    mActivity.startActivityForResult(intent, REQUEST_CODE_ACCESSIBILITY);
                } catch (Exception exception) {

                }
            } else  if (mType == TYPE_OVERLAY) {
                requestOverlayPermission(mActivity);
            }
            GuideToast.showGuideToast(mActivity, GuideToast.TYPE_DEEP_CLEAN);
            dismiss();
        });
    }
}
