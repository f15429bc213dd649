package com.quameza.app.main.new_clean;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseDialog;

import app.clean.ui.CleanLevelItem;
import app.tools.SizeFormatter;

/**
 * Details of one junk row (name, path, size) with delete, and install for an APK row.
 */
public class CleanDetailDialog extends BaseDialog {

    public CleanLevelItem item;
    /**
     * True for rows that are not APKs: they have nothing to install.
     */
    public boolean hideOpen;
    public OnActionListener actionListener;

    public CleanDetailDialog(AppCompatActivity activity, boolean hideOpen, CleanLevelItem item) {
        super(activity);
        this.hideOpen = hideOpen;
        this.item = item;
        setListener(result -> {
            if (result == DialogInterface.BUTTON_POSITIVE && actionListener != null) {
                actionListener.delete();
            }
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public String getTitle() {
        return TextUtils.isEmpty(item.getFileName()) ? item.getPackageName() : item.getFileName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clean_detail;
    }

    @Override
    public void onContentInflated(View view) {
        setConfirmText(getContext().getString(R.string.clean_detail_delete));
        ((TextView) view.findViewById(R.id.tv_path)).setText(item.getPath());
        ((TextView) view.findViewById(R.id.tv_size)).setText(SizeFormatter.formatSize(item.getTotalSize()));
        TextView openView = view.findViewById(R.id.tv_open);
        openView.setVisibility(hideOpen ? View.GONE : View.VISIBLE);
        openView.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) {
                actionListener.openFile();
            }
        });
    }

    public interface OnActionListener {
        void openFile();

        void delete();
    }
}
