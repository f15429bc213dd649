/*
 * Dialog showing the details of one FileRecord. It inflates its layout, binds its views with
 * Butter Knife, then fills the name, date, size and path texts from the record through format
 * string resources. The icon is chosen from the record's getStatus value, and for status 2 the
 * file itself may be loaded as the image.
 */
package com.quameza.app.main.download_clean;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.R;

import app.tools.SizeFormatter;
import app.main.core.module.file.record.FileRecord;
import app.tools.ImageLoader;

public class DownloadCleanDetailDialog extends CMDialog {

    @BindView(R.id.tv_file_name)
    public TextView mTvFileName;
    @BindView(R.id.iv_file_icon)
    public ImageView mIvFileIcon;
    @BindView(R.id.tv_file_size)
    public TextView mTvFileSize;
    @BindView(R.id.tv_file_date)
    public TextView mTvFileDate;
    @BindView(R.id.tv_file_path)
    public TextView mTvFilePath;

    /**
     * All setup runs in the constructor, so the record must be non-null and the layout must hold
     * every bound view before the texts are set.
     */
    public DownloadCleanDetailDialog(AppCompatActivity activity, FileRecord model) {
        super(activity);
        setContentView(R.layout.dialog_download_clean_detail);
        ButterKnife.bind(this);

        mTvFileName.setText(model.getPath());
        mTvFileDate.setText(String.format(activity.getString(R.string.download_clean_dialog_file_date), model.getTitle()));
        long fileSize = model.getSize();
        mTvFileSize.setText(String.format(activity.getString(R.string.download_clean_dialog_file_size),
                SizeFormatter.formatSize(fileSize)));
        mTvFilePath.setText(String.format(activity.getString(R.string.download_clean_dialog_file_path), model.getUrl()));

        // file type
        int fileType = model.getStatus();
        // Statuses 5, 3 and 4 each map to a fixed icon. Any status other than these and 2 leaves
        // the layout's default icon.
        if (fileType == 5) {
            mIvFileIcon.setImageResource(R.drawable.ic_item_apk);
        } else if (fileType == 3) {
            mIvFileIcon.setImageResource(R.drawable.ic_item_doc);
        } else if (fileType == 4) {
            mIvFileIcon.setImageResource(R.drawable.ic_item_zip);
        } else if (fileType == 2) {
            // For status 2, priority 6 or 7 loads the file through ImageLoader from a file Uri.
            // Other priorities, or an exception while starting the load, fall back to ic_item_waw.
            if (model.getPriority() == 6 || model.getPriority() == 7) {
                try {
                    ImageLoader.with(activity)
                            .load(Uri.fromFile(model.getFile()))
                            .into(mIvFileIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                    mIvFileIcon.setImageResource(R.drawable.ic_item_waw);
                }
            } else {
                mIvFileIcon.setImageResource(R.drawable.ic_item_waw);
            }

        }
    }
}
