/*
 * Confirmation dialog for cleaning. Cancel dismisses it, while the clean button only forwards to
 * the CleanListener if one is set and leaves dismissing to that listener. setCleanCount writes the
 * count into the title and colours part of it.
 */
package com.quameza.app.main.download_clean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.R;

public class DownloadCleanDialog extends CMDialog {

    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_clean)
    public TextView mTvClean;
    @BindView(R.id.tv_dialog_title)
    public TextView mTvDialogTitle;

    public CleanListener cleanListener;

    public DownloadCleanDialog(AppCompatActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_download_clean);
        ButterKnife.bind(this);

        mTvCancel.setOnClickListener(v -> dismiss());
        mTvClean.setOnClickListener(v -> {
            if (cleanListener != null) {
                cleanListener.onClean();
            }
        });
    }

    public void setCleanListener(CleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }

    /**
     * Does nothing when the title view is unbound. The characters at index 3 and 4 of the
     * formatted title get a fixed colour through setSpan, so the formatted text must be at least
     * five characters long.
     */
    public void setCleanCount(int count) {
        if (mTvDialogTitle != null) {
            SpannableString spannableString = new SpannableString(String.format(
                    getContext().getString(R.string.download_clean_dialog_title),
                    count));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D94446")),
                    3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvDialogTitle.setText(spannableString);
        }
    }

    public interface CleanListener {
        void onClean();
    }
}
