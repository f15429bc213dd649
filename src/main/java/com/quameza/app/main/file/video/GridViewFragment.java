/*
 * Shows the short-video files from the last scan in a grid where the user checks files, then
 * deletes them or passes them to copyFilesToCamera. The selection is kept in a media file
 * manager's scanned-file list. Item check boxes add or remove files there, select-all replaces the
 * list, and selectionListener turns single changes into the count and byte total shown at the
 * bottom. The fragment and its inner adapter share selectedCount, selectedSize, selectedFiles and
 * sizeLimit, and the adapter writes them directly. When the scan holds no files, the empty view is
 * shown and the two buttons are greyed and get no listeners.
 */
package com.quameza.app.main.file.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import cm.lib.utils.UtilsFile;

import com.quameza.app.R;
import com.quameza.app.main.file.dialog.DeleteDialog;
import com.quameza.app.main.file.dialog.SaveDialog;

import app.automation.FileItem;
import f.d.a.k.AppContext;
import app.media.files.IMediaFileManager;
import app.media.files.MediaFileListener;
import app.tools.SizeFormatter;
import app.ui.base.BaseFragment;

import app.lib.scan.FileDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewFragment extends BaseFragment {

    @BindView(R.id.grid_fragment)
    public GridView gridFragment;
    @BindView(R.id.tv_size_select)
    public TextView tvSizeSelect;
    @BindView(R.id.tv_select_size)
    public TextView tvSelectSize;
    @BindView(R.id.checkbox_all)
    public CheckBox checkboxAll;
    @BindView(R.id.tv_detail_delete)
    public TextView tvDetailDelete;
    @BindView(R.id.tv_detail_save)
    public TextView tvDetailSave;
    @BindView(R.id.lin_bottom)
    public LinearLayout linBottom;
    @BindView(R.id.grid_fragment_null)
    public RelativeLayout gridFragmentNull;

    public GridAdapter gridAdapter;

    public IMediaFileManager fileService;

    /**
     * Number of checked files. It is reset to 0 after delete, save or deselect, and both buttons
     * do nothing while it is 0.
     */
    public long selectedCount = 0;

    /**
     * Byte total of the checked files, changed by one file's size on each single check or uncheck.
     */
    public long selectedSize = 0;

    /**
     * Every file shown in the grid; delete removes entries from this list in place.
     */
    public List<File> selectedFiles;
    public List<FileItem> files;

    /**
     * Byte total of all files in selectedFiles; select-all shows it as the selected size and
     * delete subtracts each removed file's size.
     */
    public long sizeLimit;


    public GridViewFragment() {
    }

    /**
     * onViewCreated overwrites both fields from the last scan result, so values passed here are
     * replaced before the grid is built.
     */
    public GridViewFragment(List<File> selectedFiles, long sizeLimit) {
        this.selectedFiles = selectedFiles;
        this.sizeLimit = sizeLimit;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gridview;
    }

    @Override
    public void onDestroyView() {
        // fileService is set only when the scan had files, hence the null check; the listener is
        // detached and the scanned list emptied so the selection does not outlive the view.
        if (fileService != null) {
            fileService.removeListener(selectionListener);
            fileService.clearScannedFiles();
        }
        super.onDestroyView();
    }

    // Keeps the selected count and total size in step as single files are checked or unchecked.
    public MediaFileListener selectionListener = new MediaFileListener() {
        @Override
        public void onScannedChanged(List<File> scannedFiles, File changedFile) {
            // A null list is ignored and leaves counters and labels as they were.
            if (scannedFiles != null) {
                // An empty list resets both totals at once, which also covers clears that remove
                // many files in one step.
                if (scannedFiles.size() == 0) {
                    selectedCount = 0;
                    selectedSize = 0;
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                } else {
                    tvSizeSelect.setText(scannedFiles.size() + "");
                    // The direction is inferred by comparing the new list size with the old count:
                    // with count 2, a list of 3 means changedFile was added and its size is added,
                    // while a list of 1 means it was removed. This holds only when each event
                    // changes the list by exactly one file.
                    if (scannedFiles.size() > selectedCount) {
                        selectedCount++;
                        selectedSize = selectedSize + UtilsFile.getSize(changedFile.getPath());
                    } else {
                        selectedCount--;
                        selectedSize = selectedSize - UtilsFile.getSize(changedFile.getPath());
                    }
                    tvSelectSize.setText(SizeFormatter.formatSize(selectedSize));
                }
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no scan result, selectedFiles stays null and sizeLimit 0, which leads to the
        // empty-state branch below.
        FileDataManager.ScanResult scan = FileDataManager.getInstance().getLastResult();
        selectedFiles = scan == null ? null : scan.getShortVideoFiles();
        sizeLimit = scan == null ? 0 : scan.getShortVideoSize();
        if (selectedFiles != null && selectedFiles.size() > 0) {
            fileService = AppContext.getInstance().createInstance(IMediaFileManager.class);
            fileService.addListener(selectionListener);
            List<FileItem> fileItems = fileService.buildItems(selectedFiles);
            gridAdapter = new GridAdapter(getContext(), fileItems);
            gridFragment.setAdapter(gridAdapter);
            // The unchecked branch resets the two labels here because deselectAll resets only the
            // counters and item flags.
            checkboxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    gridAdapter.selectAll();
                } else {
                    gridAdapter.deselectAll();
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                }
            });


            tvDetailDelete.setOnClickListener(v -> {
                if (selectedCount == 0) {
                    return;
                }
                DeleteDialog dialog = DeleteDialog.create(getActivity());
                if (dialog != null) {
                    dialog.setListener(result -> {
                        if (DialogInterface.BUTTON_POSITIVE == result) {
                            // Every checked file is subtracted from sizeLimit and removed from
                            // selectedFiles before the grid list is rebuilt from the remaining
                            // files.
                            final List<File> changed = fileService.getScannedFiles();
                            for (int i = 0; i < changed.size(); i++) {
                                if (changed.get(i) != null) {
                                    sizeLimit -= UtilsFile.getSize(changed.get(i).getPath());
                                    selectedFiles.remove(changed.get(i));
                                }
                            }
                            final List<FileItem> gridList = fileService.buildItems(selectedFiles);
                            getActivity().runOnUiThread(() -> gridAdapter.replaceItems(gridList));
                            // Files are deleted only when the scanned list is not empty, and that
                            // list is then cleared so the next selection starts from nothing.
                            if (fileService.getScannedFiles().size() > 0) {
                                fileService.deleteFiles(changed);
                                fileService.clearScannedFiles();
                            }
                            // Afterwards all check boxes, both labels and both counters are back
                            // at zero.
                            gridAdapter.deselectAll();
                            tvSizeSelect.setText("0");
                            tvSelectSize.setText("0KB");
                            selectedCount = 0;
                            selectedSize = 0;
                        }
                    });
                    dialog.show();
                }

            });
            tvDetailSave.setOnClickListener(v -> {
                if (selectedCount == 0) {
                    return;
                }
                // The dialog gets the checked count narrowed to an int.
                SaveDialog saveDialog = SaveDialog.create(getActivity(), (int) selectedCount);
                if (saveDialog != null) {
                    // The selection is reset only when the dialog is dismissed, whichever way it
                    // closes.
                    saveDialog.setOnDismissListener(dialog -> {
                        gridAdapter.deselectAll();
                        tvSizeSelect.setText("0");
                        tvSelectSize.setText("0KB");

                        selectedCount = 0;
                        selectedSize = 0;
                    });

                    saveDialog.show();
                }

                // The copy starts right after the dialog is shown and does not wait for it to
                // close; it runs only when the scanned list holds files.
                if (fileService.getScannedFiles().size() > 0) {
                    fileService.copyFilesToCamera(fileService.getScannedFiles());
                }
            });
            gridFragmentNull.setVisibility(View.GONE);
            gridFragment.setVisibility(View.VISIBLE);
        } else {
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);
            // Grey backgrounds mark the buttons as inactive; no click listeners are set in this
            // branch.
            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
        }
    }

    /**
     * Backs the grid with one cell per FileItem and writes the fragment's counters and labels
     * directly, keeping each item's checked state both in its flag and in a media manager's
     * scanned-file list.
     */
    public class GridAdapter extends BaseAdapter {
        public Context context;

        public List<FileItem> items;

        /**
         * These fields hold only the cell bound most recently, since each getView call overwrites
         * them.
         */
        public ImageView preview, centerIcon;
        public CheckBox checkBox;
        public TextView sizeText;
        /**
         * Obtained by the adapter's own createInstance call; every selection change made by the
         * adapter goes through this manager.
         */
        public IMediaFileManager fileService;
        public LayoutInflater inflater;

        public GridAdapter(Context context, @NonNull List<FileItem> items) {
            if (items == null) {
                return;
            }
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.fileService = AppContext.getInstance().createInstance(IMediaFileManager.class);
        }

        /**
         * Clears and refills the list handed to the constructor, so the caller's list object is
         * changed as well.
         */
        public void replaceItems(List<FileItem> fileItems) {
            items.clear();
            items.addAll(fileItems);
            notifyDataSetChanged();
        }

        /**
         * Count and size are taken from items.size() and sizeLimit instead of being summed: 5
         * items with a sizeLimit of 12 MB show 5 and the formatted 12 MB. The scanned list is
         * replaced by a copy of every file in selectedFiles.
         */
        public void selectAll() {
            fileService.clearScannedFiles();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelected(true);
                }
            }
            selectedCount = items.size();
            selectedSize = sizeLimit;
            fileService.setScannedFiles(new ArrayList<>(selectedFiles));
            tvSizeSelect.setText(items.size() + "");
            tvSelectSize.setText(SizeFormatter.formatSize(sizeLimit));
            notifyDataSetChanged();
        }

        /**
         * Resets the item flags, the scanned list and both counters, but not the labels, which
         * callers set to 0 themselves.
         */
        public void deselectAll() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelected(false);
                }
            }
            fileService.clearScannedFiles();
            selectedCount = 0;
            selectedSize = 0;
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
            // The position serves as the id, so ids do not stay with a file after replaceItems.
            return i;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new cell is inflated on every call instead of reusing convertView, so the
            // check-box listener below is always attached to a new view and never to a recycled
            // one.
            convertView = inflater.inflate(R.layout.gridview_item, null);
            List<FileItem> data = items;
            if (data == null) {
                return convertView;
            }
            final FileItem item = data.get(i);
            preview = convertView.findViewById(R.id.img_preview);
            checkBox = convertView.findViewById(R.id.checkbox_gridview);
            sizeText = convertView.findViewById(R.id.tv_file_size);
            centerIcon = convertView.findViewById(R.id.img_center);

            centerIcon.setVisibility(View.VISIBLE);
            // The saved state is applied before the listener is attached, so restoring it does not
            // add the file to the scanned list a second time.
            checkBox.setChecked(item.isSelected());
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelected(isChecked);
                // The item flag drives the check box on the next redraw, while the scanned list
                // below is what the fragment's selection is built from.
                notifyDataSetChanged();
                if (isChecked) {
                    fileService.addScannedFile(item.getFile());
                } else {
                    fileService.removeScannedFile(item.getFile());
                }
            });

            // Glide decodes the preview straight from the file URI into this cell's image view.
            com.bumptech.glide.Glide.with(context).load(Uri.fromFile(item.getFile())).into(preview);

            sizeText.setText(SizeFormatter.formatFileSize(item.getFile().getPath()));

            preview.setOnClickListener(v -> {
                // A cell without a file opens nothing.
                if (item.getFile() == null) return;
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Opens the file as a video. Any failure, such as no matching activity, is
                    // caught and ignored.
                    intent.setDataAndType(FileProvider.getUriForFile(context, "com.quameza.app.fileprovider", item.getFile()), "video/*");
                    // The read grant lets the receiving player open the content URI from
                    // FileProvider, whose authority string must match the provider declared in the
                    // manifest.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            });
            return convertView;
        }
    }

}
