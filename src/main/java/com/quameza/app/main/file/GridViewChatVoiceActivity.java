/*
 * Lists the chat audio files from the last scan in a grid, lets the user tick single files or all
 * of them, and deletes the ticked files after a confirmation dialog. init reads the scan result
 * through loadFiles, builds FileItems through an IMediaFileManager, registers selectionListener on
 * that manager and wires the select-all box and delete button. The activity fields selectedCount
 * and selectedBytes are written by the listener and by the adapter's select-all and deselect-all
 * methods, and they drive the two counter views and the delete guard. onDestroy unregisters the
 * listener and clears the manager's ticked files.
 */
package com.quameza.app.main.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import cm.lib.utils.UtilsFile;
import cm.lib.view.CMDialog;

import com.quameza.app.R;
import com.quameza.app.main.file.dialog.DeleteDialog;
import com.quameza.app.main.file.dialog.VoiceDialog;

import app.automation.FileItem;
import f.d.a.k.AppContext;
import app.media.files.IMediaFileManager;
import app.media.files.MediaFileListener;
import app.tools.SizeFormatter;
import app.ui.base.BaseActivity;
import app.lib.scan.FileDataManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;

public class GridViewChatVoiceActivity extends BaseActivity {
    public IMediaFileManager fileService;
    /**
     * Holds the scan's audio files; deletion removes entries from this list, and selectAll gives
     * the manager a copy of it.
     */
    public List<File> files;
    public List<FileItem> items;
    /**
     * Ticked-file count; the delete button does nothing while it is 0.
     */
    public long selectedCount = 0;
    public long selectedBytes = 0;
    /**
     * Byte total of the files still listed; it drops as files are deleted and becomes
     * selectedBytes on select-all.
     */
    public long totalSize;
    public ChatVoiceAdapter adapter;

    @BindView(R.id.grid_fragment)
    public GridView gridFragment;
    @BindView(R.id.tv_size_select)
    public TextView tvSizeSelect;
    @BindView(R.id.tv_select_size)
    public TextView tvSelectSize;
    @BindView(R.id.checkbox_all)
    public CheckBox checkboxAll;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_detail_delete)
    public TextView tvDetailDelete;
    @BindView(R.id.grid_fragment_null)
    public RelativeLayout gridFragmentNull;
    @BindView(R.id.lin_bottom)
    public LinearLayout linBottom;

    /**
     * Receives the current ticked list and the file that changed but not the direction, so it
     * compares the list size with selectedCount: a bigger list means a tick, and the file's size
     * is added, otherwise it is subtracted. For example, with selectedCount 2 and a list of 3 the
     * count becomes 3.
     */
    public MediaFileListener selectionListener = new MediaFileListener() {
        @Override
        public void onVideoChanged(List<File> files, File item) {
            // Returns quietly while the counter views are not bound or after they are cleared.
            if (tvSizeSelect == null || tvSelectSize == null || files == null) {
                return;
            }
            // An empty list sets both totals straight to zero instead of subtracting the last
            // file.
            if (files.size() == 0) {
                selectedCount = 0;
                selectedBytes = 0;
                tvSizeSelect.setText(0 + "");
                tvSelectSize.setText(0 + "KB");
            } else {
                tvSizeSelect.setText(files.size() + "");
                if (files.size() > selectedCount) {
                    selectedCount += 1;
                    selectedBytes += UtilsFile.getSize(item.getPath());
                } else {
                    selectedCount -= 1;
                    selectedBytes -= UtilsFile.getSize(item.getPath());
                }
                tvSelectSize.setText(SizeFormatter.formatSize(selectedBytes));
            }
        }
    };

    @Override
    @RequiresApi(api = 23)
    public void init() {
        tvBarTitle.setText(getResources().getString(R.string.chat_voice));
        // Reuses the previous scan's result rather than scanning again; a null result leaves files
        // null and shows the empty state.
        FileDataManager.ScanResult result = FileDataManager.getInstance().getLastResult();
        loadFiles(result);
        ivClose.setOnClickListener(v -> finish());

        if (files != null && files.size() > 0) {
            fileService = AppContext.getInstance().createInstance(IMediaFileManager.class);
            fileService.addListener(selectionListener);
            List<FileItem> itemList = fileService.buildItems(files);
            adapter = new ChatVoiceAdapter(this, itemList);
            gridFragment.setAdapter(adapter);

            //全选
            checkboxAll.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {
                    adapter.selectAll();
                } else {
                    adapter.deselectAll();
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                }
            });
            //删除
            tvDetailDelete.setOnClickListener(v -> {
                // With nothing ticked no dialog is opened.
                if (selectedCount == 0) {
                    return;
                }
                DeleteDialog dialog = DeleteDialog.create(GridViewChatVoiceActivity.this);
                if (dialog != null) {
                    dialog.setListener(which -> {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            // A file's size is subtracted only when remove actually found it in
                            // files, so a file listed twice in the ticked list lowers totalSize
                            // once.
                            List<File> videoFiles = fileService.getVideoFiles();
                            for (int i = 0; i < videoFiles.size(); i++) {
                                if (videoFiles.get(i) != null && files.remove(videoFiles.get(i))) {
                                    totalSize -= UtilsFile.getSize(videoFiles.get(i).getPath());
                                }
                            }
                            // The grid is refilled from the files that remain before anything is
                            // deleted on disk.
                            List<FileItem> newItems = fileService.buildItems(files);
                            runOnUiThread(() -> {
                                adapter.replaceItems(newItems);
                            });
                            // The manager deletes the ticked files and empties its ticked list, so
                            // later ticks start from nothing.
                            if (fileService.getVideoFiles().size() > 0) {
                                fileService.deleteFiles(videoFiles);
                                fileService.clearVideoFiles();
                            }
                            adapter.deselectAll();
                            tvSizeSelect.setText("0");
                            tvSelectSize.setText("0KB");
                            selectedCount = 0;
                            selectedBytes = 0;
                        }
                    });
                    dialog.show();
                }
            });
            gridFragmentNull.setVisibility(View.GONE);
            gridFragment.setVisibility(View.VISIBLE);
        } else {
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);
            // With no files the delete button gets a gray background and no click listener, so
            // taps on it do nothing.
            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
        }
    }

    /**
     * The scan's chat audio files and their total size.
     */
    public void loadFiles(FileDataManager.ScanResult result) {
        // A null result gives a size of 0 and a null list, which init treats as having no files.
        totalSize = result == null ? 0 : result.getVoiceSize();
        files = result == null ? null : result.getVoiceFiles();
    }

    public int getItemIcon() {
        return R.drawable.icon_yinpin;
    }

    /**
     * A tap on a file tells that chat audio can't be played.
     */
    public void onItemClick() {
        // The dialog is shown only when create returned one.
        CMDialog dialog = VoiceDialog.create(GridViewChatVoiceActivity.this);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Adapter that draws each FileItem as a grid cell and records ticks both on the item and in
     * its own IMediaFileManager instance; select-all and deselect-all also write the enclosing
     * activity's counters.
     */
    public class ChatVoiceAdapter extends BaseAdapter {
        public Context context;
        public List<FileItem> items;
        public LayoutInflater inflater;
        public IMediaFileManager fileService;
        public RelativeLayout background;
        public TextView timeText;
        public TextView titleText;
        public CheckBox checkBox;
        public TextView sizeText;
        public ImageView centerImage;

        public ChatVoiceAdapter(Context context, @NonNull List<FileItem> items) {
            // A null list makes the constructor return early and leaves all fields null.
            if (items == null) {
                return;
            }
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.fileService = AppContext.getInstance().createInstance(IMediaFileManager.class);
        }

        /**
         * Clears and refills the existing list object in place instead of replacing the reference.
         */
        public void replaceItems(List<FileItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Clears the manager first so that files are not listed twice. Counters come from the item
         * count and totalSize rather than a sum of item sizes, and the manager gets a copy of
         * files, so later removals from files leave that copy unchanged.
         */
        public void selectAll() {
            fileService.clearVideoFiles();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelected(true);
                }
            }
            selectedCount = items.size();
            selectedBytes = totalSize;
            fileService.setVideoFiles(new ArrayList<>(files));
            tvSizeSelect.setText(items.size() + "");
            tvSelectSize.setText(SizeFormatter.formatSize(totalSize));
            notifyDataSetChanged();
        }

        /**
         * Leaves the counter texts to the caller, which both callers in this activity update.
         */
        public void deselectAll() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelected(false);
                }
            }
            fileService.clearVideoFiles();
            selectedCount = 0;
            selectedBytes = 0;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            convertView = inflater.inflate(R.layout.gridview_activity_item,null);
            GridView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 210);
            convertView.setLayoutParams(param);
            if (items == null) {
                return convertView;
            }
            final FileItem item = items.get(i);
            if (item == null) {
                return convertView;
            }
            background = convertView.findViewById(R.id.rl_main_bg);
            titleText = convertView.findViewById(R.id.tv_title);
            timeText = convertView.findViewById(R.id.tv_time);
            checkBox = convertView.findViewById(R.id.checkbox_gridview);
            sizeText = convertView.findViewById(R.id.tv_file_size);
            centerImage = convertView.findViewById(R.id.img_center);
            centerImage.setImageDrawable(context.getResources().getDrawable(getItemIcon()));

            // The checked state is restored before the listener is attached, so showing an
            // already-ticked item does not add its file to the manager again.
            checkBox.setChecked(item.isSelected());
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelected(isChecked);
                notifyDataSetChanged();
                if (isChecked) {
                    fileService.addVideoFile(item.getFile());
                } else {
                    fileService.removeVideoFile(item.getFile());
                }
            });

            titleText.setText(item.getFile().getName());
            // Shows the file's last-modified time as year-month-day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String time = format.format(new Date(item.getFile().lastModified()));
            timeText.setText(time);
            sizeText.setText(SizeFormatter.getFormattedSize(item.getFile().getPath()));
            // A tap on the cell body, not the box, opens the can't-play dialog.
            background.setOnClickListener(v -> onItemClick());
            return convertView;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gridview;
    }

    @Override
    public void onDestroy() {
        // The null check is needed because fileService is created only when the scan returned
        // files.
        if (fileService != null) {
            fileService.removeListener(selectionListener);
            fileService.clearVideoFiles();
        }
        super.onDestroy();
    }
}
