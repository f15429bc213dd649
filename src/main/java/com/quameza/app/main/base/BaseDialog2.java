/*
 * Builds a dialog from the dialog_base2 frame: a title, a content area filled from the subclass
 * layout, and cancel and confirm buttons. onCreate inflates the subclass content, binds the views,
 * applies or hides the title, and calls onContentInflated. Clicks dismiss the dialog and pass
 * BUTTON_NEGATIVE or BUTTON_POSITIVE to an optional ResultListener, with confirm gated by
 * canConfirm. onStart sets the window width to 83% of the screen.
 */
package com.quameza.app.main.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.R;

import app.tools.CommonUtils;
import app.tools.ScreenUtils2;

public abstract class BaseDialog2 extends CMDialog {

    @BindView(R.id.tv_dialog_title)
    public TextView tvDialogTitle;
    @BindView(R.id.btn_dialog_action_cancel)
    public Button btnDialogActionCancel;
    @BindView(R.id.btn_dialog_action_confirm)
    public Button btnDialogActionConfirm;

    /**
     * Stores the constructor's activity for subclasses; this class never reads it.
     */
    public Activity activity;
    public ResultListener listener;

    public BaseDialog2(AppCompatActivity activity) {
        this(activity, R.style.AppTheme_CustomDialog);
    }

    public BaseDialog2(AppCompatActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    /**
     * Returning false blocks the confirm button entirely: the dialog stays open and the listener
     * is not called.
     */
    public boolean canConfirm() {
        return true;
    }

    public abstract String getTitle();

    public abstract int getLayoutId();

    /**
     * Called after the content is added and views are bound, so subclass views can be found here.
     */
    public void onContentInflated(View view) {

    }

    /**
     * The button fields are null until onCreate binds them, so these setters only work once the
     * dialog has been created.
     */
    public void setCancelText(String text) {
        btnDialogActionCancel.setText(text);
    }

    public void hideCancel() {
        btnDialogActionCancel.setVisibility(View.GONE);
    }

    public void setConfirmText(String text) {
        btnDialogActionConfirm.setText(text);
    }

    public void hideConfirm() {
        btnDialogActionConfirm.setVisibility(View.GONE);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog_base2 must contain the title, content frame and button ids used below, or the
        // lookups and binding fail.
        setContentView(R.layout.dialog_base2);

        FrameLayout flyContent = findViewById(R.id.fly_dialog_content);
        // Inflated with attachToRoot false so it takes FrameLayout params, then attached once by
        // addView.
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), flyContent, false);
        flyContent.addView(contentView);
        // Must come after the content is in place, since binding searches the window's decor view.
        ButterKnife.bind(this);

        String title = getTitle();
        if (CommonUtils.isBlank(title)) {
            tvDialogTitle.setVisibility(View.GONE);
        } else {
            tvDialogTitle.setText(title);
        }

        onContentInflated(contentView);
        findViewById(R.id.btn_dialog_action_cancel).setOnClickListener(new ButtonClickListener());
        findViewById(R.id.btn_dialog_action_confirm).setOnClickListener(new ButtonClickListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no window, sizing is skipped.
        Window window = getWindow();
        if (null == window) return;
        // For example, a 720 px wide screen gives 720 * 0.83 = 597.6, stored as 597 px.
        WindowManager.LayoutParams params = window.getAttributes();
        // dialog takes 83% of the screen width
        params.width = (int) (ScreenUtils2.getScreenWidth(window.getContext()) * 0.83f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public interface ResultListener {
        void onResult(int result);
    }

    public class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_dialog_action_cancel:
                    dismiss();
                    if (null != listener) {
                        listener.onResult(DialogInterface.BUTTON_NEGATIVE);
                    }
                    break;
                case R.id.btn_dialog_action_confirm:
                    // Returns before dismiss, so a false canConfirm leaves the dialog showing.
                    if (!canConfirm())
                        return;
                    dismiss();
                    if (null != listener) {
                        listener.onResult(DialogInterface.BUTTON_POSITIVE);
                    }
                    break;
            }
        }
    }

}
