/*
 * Asks the user to update the app, using fields of a StepConfig: getFlags selects forced or
 * optional mode, getAction gives the release notes, getExtraData gives the version label and
 * getDataUri gives the download address. The constructor runs setupDialog, which binds views
 * through ButterKnife, logs a show event and sizes the window. When the user taps update,
 * onViewClicked logs the click. In forced mode it then downloads through UpdateApi and feeds
 * progress through handler into a ProgressDialog. In optional mode it closes the dialog and hands
 * the URL to UpdateDownLoadService.
 */
package com.quameza.app.main.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.lib.utils.UtilsApp;
import cm.lib.view.CMDialog;
import cm.logic.utils.ScreenUtils;

import com.quameza.app.R;
import com.quameza.app.core.update.impl.UpdateDownLoadService;
import com.quameza.app.main.widget.ProgressDialog;

import app.automation.StepConfig;
import f.d.a.k.AppContext;
import app.update.api.UpdateApi;
import app.update.log.UpdateDialogLogger;

public class UpdateAppDialog extends CMDialog {
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.view_vertical)
    public View viewVertical;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Stays null when the constructor gets no info; setupDialog is then skipped and the bound
     * views stay unassigned.
     */
    public StepConfig updateInfo;
    /**
     * True only when getFlags() returns 1; it hides the cancel controls and blocks dismissal by
     * the back key and by touching outside.
     */
    public boolean forceUpdate;
    /**
     * Set on the first handled update tap and never reset here, so later update taps on the same
     * dialog are ignored.
     */
    public boolean downloading=false;

    public UpdateAppDialog(AppCompatActivity context, StepConfig info) {
        super(context, R.style.dialog);
        this.context = context;
        // Null info dismisses the dialog at once and returns before any setup.
        if (info == null) {
            dismiss();
            return;
        }
        setupDialog(context, info);
    }

    /**
     * 点击取消
     * 点击升级
     */
    @OnClick({R.id.tv_cancel, R.id.tv_update})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel) {
            UpdateDialogLogger.logVersionEvent("close", updateInfo.getFlags() + "",
                    String.valueOf(UtilsApp.getMyAppVersionCode(AppContext.getApplication())),
                    updateInfo.getExtraData());
            dismiss();
        } else if (view.getId() == R.id.tv_update) {
            if (updateInfo == null) return;
            if (downloading) {
                return;
            }
            downloading = true;
            UpdateDialogLogger.logVersionEvent("click", updateInfo.getFlags() + "",
                    String.valueOf(UtilsApp.getMyAppVersionCode(AppContext.getApplication())),
                    updateInfo.getExtraData());
            // Forced mode downloads inside the app and shows progress; optional mode closes the
            // dialog and passes the download to a service.
            if (forceUpdate) {
                AppContext.getInstance().createInstance(UpdateApi.class).download(updateInfo.getDataUri(), progress -> {
                    // The first progress callback closes this dialog and drops pending progress
                    // messages; removeMessages(0) matches them because each is sent with the
                    // default what of 0.
                    if (UpdateAppDialog.this.isShowing()) {
                        UpdateAppDialog.this.dismiss();
                        handler.removeMessages(0);
                    }
                    if (handler == null) return;

                    Message message = new Message();
                    // Progress is taken as a fraction. For example, 0.42 becomes arg1 42, and the
                    // int cast truncates, so 0.999 becomes 99.
                    message.arg1 = (int) (progress * 100);
                    handler.sendMessage(message);
                });
            } else {
                dismiss();
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, UpdateDownLoadService.class);
                intent.putExtra("downloadUrl", updateInfo.getDataUri());
                context.startService(intent);
            }
        }
    }

    /**
     * A no-argument Handler uses the looper of the thread that builds the dialog. The first
     * message creates the progress dialog, and every message sets it to arg1.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext(), R.style.dialog);
            }
            progressDialog.setProgress(message.arg1);
        }
    };

    private void setupDialog(Context context, final StepConfig info) {
        updateInfo = info;
        View view = View.inflate(context, R.layout.dialog_update_app, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        UpdateDialogLogger.logVersionEvent("show", info.getFlags() + "",
                String.valueOf(UtilsApp.getMyAppVersionCode(AppContext.getApplication())),
                info.getExtraData());

        // A flag of 1 means forced; any other value means optional.
        forceUpdate = (info.getFlags() == 1);

        // 305 dp converted to pixels, used as the fixed window width.
        int width = ScreenUtils.dip2px(context, 305);// Window的宽度

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setCanceledOnTouchOutside(!forceUpdate);
        setCancelable(!forceUpdate);

        String content = info.getAction();
        if (!TextUtils.isEmpty(content)) {
            // The regex matches a literal backslash followed by n, so escaped newlines in the
            // notes become HTML line breaks; e.g. text a\nb shows as two lines.
            content = content.replaceAll("\\\\n", "<br>");
            tvContent.setText(Html.fromHtml(content));
        }

        // Fills the version string resource's placeholder with getExtraData().
        tvVersion.setText(String.format(tvVersion.getResources().getString(R.string.version),
                info.getExtraData()));

        tvCancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        viewVertical.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
    }


}
