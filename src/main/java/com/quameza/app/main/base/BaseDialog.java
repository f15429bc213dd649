/*
 * Provides a base dialog with a title, a content area and cancel and confirm buttons. Subclasses
 * supply the title text and the layout that is inflated into the content area. onCreate sets the
 * shared frame layout, inflates the subclass layout into it, binds the title and button fields,
 * and then passes the content view to onContentInflated. A click on either button dismisses the
 * dialog and reports DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE to an optional
 * ResultListener, with confirm gated by canConfirm. onStart sizes the window to a fixed share of
 * the screen width.
 */
package com.quameza.app.main.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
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

public abstract class BaseDialog extends CMDialog {

    @BindView(R.id.tv_dialog_title)
    public TextView tvDialogTitle;
    @BindView(R.id.btn_dialog_action_cancel)
    public Button btnDialogActionCancel;
    @BindView(R.id.btn_dialog_action_confirm)
    public Button btnDialogActionConfirm;

    /**
     * Holds the activity given to the constructor for subclasses; nothing in this class reads it.
     */
    public Activity activity;
    /**
     * May stay null, in which case button clicks still dismiss the dialog but report no result.
     */
    public ResultListener listener;

    public BaseDialog(AppCompatActivity activity) {
        this(activity, R.style.AppTheme_CustomDialog);
    }

    public BaseDialog(AppCompatActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    /**
     * Override to veto confirm: returning false keeps the dialog open and sends no result, while
     * cancel is never vetoed.
     */
    public boolean canConfirm() {
        return true;
    }

    /**
     * A title for which CommonUtils.isBlank is true hides the title view instead of showing empty
     * text.
     */
    public abstract String getTitle();

    public abstract int getLayoutId();

    /**
     * Runs once in onCreate, after the content view is attached and the fields are bound, so
     * subclasses can set up their own views here.
     */
    public void onContentInflated(View view) {

    }

    /**
     * This method and the other button setters and hide methods use fields that ButterKnife.bind
     * fills only in onCreate, so they must run after the dialog is created, or they throw
     * NullPointerException.
     */
    public void setCancelBackground(Drawable drawable) {
        btnDialogActionCancel.setBackground(drawable);
    }

    public void setCancelText(String text) {
        btnDialogActionCancel.setText(text);
    }

    public void setCancelTextColor(int color) {
        btnDialogActionCancel.setTextColor(color);
    }

    public void hideCancel() {
        btnDialogActionCancel.setVisibility(View.GONE);
    }

    public void setConfirmBackground(Drawable drawable) {
        btnDialogActionConfirm.setBackground(drawable);
    }

    public void setConfirmText(String text) {
        btnDialogActionConfirm.setText(text);
    }

    public void setConfirmTextColor(int color) {
        btnDialogActionConfirm.setTextColor(color);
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
        setContentView(R.layout.dialog_base);

        FrameLayout flyContent = findViewById(R.id.fly_dialog_content);
        // attachToRoot is false so the content view gets FrameLayout params; it is attached by the
        // explicit addView below.
        View contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), flyContent, false);
        flyContent.addView(contentView);
        // Binding must follow setContentView and the inflation, because BaseDialog_ViewBinding
        // looks the views up in the window's decor view.
        ButterKnife.bind(this);

        String title = getTitle();
        if (CommonUtils.isBlank(title)) {
            tvDialogTitle.setVisibility(View.GONE);
        } else {
            tvDialogTitle.setText(title);
        }

        onContentInflated(contentView);
        // Both buttons get their own ButtonClickListener, which tells them apart by view id.
        findViewById(R.id.btn_dialog_action_cancel).setOnClickListener(new ButtonClickListener());
        findViewById(R.id.btn_dialog_action_confirm).setOnClickListener(new ButtonClickListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // getWindow can return null, and then no sizing is applied.
        if (null == window) return;
        // A 1080 px wide screen gives 1080 * 0.83 = 896.4, which the int cast truncates to 896 px;
        // the height wraps the content.
        WindowManager.LayoutParams params = window.getAttributes();
        // dialog takes 83% of the screen width
        params.width = (int) (ScreenUtils2.getScreenWidth(window.getContext()) * 0.83f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Receives DialogInterface.BUTTON_NEGATIVE (-2) for cancel or BUTTON_POSITIVE (-1) for
     * confirm.
     */
    public interface ResultListener {
        void onResult(int result);
    }

    public class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_dialog_action_cancel) {
                // The dialog is dismissed before the callback runs, so the listener always sees it
                // closed.
                dismiss();
                if (null != listener) {
                    listener.onResult(DialogInterface.BUTTON_NEGATIVE);
                }
            } else if (id == R.id.btn_dialog_action_confirm) {
                if (!canConfirm())
                    return;
                dismiss();
                if (null != listener) {
                    listener.onResult(DialogInterface.BUTTON_POSITIVE);
                }
            }
        }
    }

}
