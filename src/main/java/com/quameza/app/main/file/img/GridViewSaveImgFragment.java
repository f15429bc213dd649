/*
 * Shows the image thumbnails from the last file scan in a grid, lets the user tick items, and
 * deletes or copies the ticked files. onViewCreated loads the file list from FileDataManager, gets
 * an IMediaFileManager, registers selectListener and wires up the grid, the select-all box and the
 * delete and save buttons. Ticking a cell adds or removes its file in the manager's junk list, and
 * the manager reports each change through selectListener, which keeps selectedCount and
 * selectedBytes in step with the labels. Delete and save act on that junk list, then clear the
 * selection and set the counters back to zero.
 */
package com.quameza.app.main.file.img;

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
import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.main.file.dialog.DeleteDialog;
import com.quameza.app.main.file.dialog.SaveDialog;

import app.automation.FileItem;
import f.d.a.k.AppContext;
import app.media.files.IMediaFileManager;
import app.media.files.MediaFileListener;
import app.ui.base.BaseFragment;
import app.tools.SizeFormatter;
import app.lib.scan.FileDataManager;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewSaveImgFragment extends BaseFragment {

    /**
     * onViewCreated overwrites whatever the constructor stored here with the last scan result, and
     * deletion removes entries from this list in place.
     */
    public List<File> filePaths;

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

    public List<FileItem> images;
    public GridAdapter gridAdapter;

    /**
     * Sum of the sizes of the files in filePaths; select-all copies it into selectedBytes, and
     * deletion subtracts each removed file's size.
     */
    public long totalBytes;
    /**
     * Running totals for the ticked files. Both must return to zero whenever the junk list is
     * cleared, or the labels and the zero-count checks on the buttons fall out of step.
     */
    public long selectedBytes = 0;
    public long selectedCount = 0;
    /**
     * Created only when the scan returned at least one file, so it stays null in the empty case,
     * which onDestroyView checks for.
     */
    public IMediaFileManager fileManager = null;

    public GridViewSaveImgFragment() {}

    public GridViewSaveImgFragment(List<File> filePaths, long totalBytes) {
        this.filePaths = filePaths;
        this.totalBytes = totalBytes;
    }

    /**
     * Receives the manager's whole junk list plus the file that changed, and works out the
     * direction by comparing the list size with selectedCount. For example, with selectedCount 2
     * and a list of 3 the file was added, so the count becomes 3 and its size is added; a list of
     * 1 means a removal, so the count drops to 1 and the size is subtracted. An empty list resets
     * both totals, and nothing happens while the labels are unbound.
     */
    public MediaFileListener selectListener = new MediaFileListener() {
        @Override
        public void onJunkChanged(List<File> fileList, File currentFile) {
            if (tvSizeSelect != null && tvSelectSize != null && fileList != null) {
                if (fileList.size() == 0) {
                    selectedCount = 0;
                    selectedBytes = 0;
                    tvSizeSelect.setText("" + 0);
                    tvSelectSize.setText("0KB");
                } else {
                    tvSizeSelect.setText("" + fileList.size());
                    if (fileList.size() > selectedCount) {
                        selectedCount = selectedCount + 1;
                        selectedBytes = selectedBytes + UtilsFile.getSize(currentFile.getPath());
                    } else {
                        selectedCount = selectedCount - 1;
                        selectedBytes = selectedBytes - UtilsFile.getSize(currentFile.getPath());
                    }
                    tvSelectSize.setText(SizeFormatter.formatSize(selectedBytes));
                }
            }
        }
    };


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gridview;
    }

    @Override
    public void onDestroyView() {
        // Detaches the listener and empties the junk list so that no callbacks reach the old
        // labels and a new view starts with nothing ticked.
        if (fileManager != null) {
            fileManager.removeListener(selectListener);
            fileManager.clearJunkFiles();
        }
        selectedBytes = 0;
        selectedCount = 0;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The last result may be absent, in which case the else branch shows the empty
        // placeholder.
        FileDataManager.ScanResult instance = FileDataManager.getInstance().getLastResult();
        filePaths = instance == null ? null : instance.getThumbFiles();
        totalBytes = instance == null ? 0 : instance.getThumbSize();


        if (filePaths != null && filePaths.size() > 0) {
            fileManager = AppContext.getInstance().createInstance(IMediaFileManager.class);
            fileManager.addListener(selectListener);
            // The adapter gets its own list of items built from filePaths; the grid reads from
            // those items, not from filePaths.
            List<FileItem> imageItems = fileManager.buildItems(filePaths);
            gridAdapter = new GridAdapter(getContext(), imageItems);
            gridFragment.setAdapter(gridAdapter);
            // Unticking the box clears every item flag and the junk list, and sets the labels to
            // zero directly.
            checkboxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    gridAdapter.selectAll();
                } else {
                    gridAdapter.clearSelection();
                    tvSizeSelect.setText("" + 0);
                    tvSelectSize.setText("0KB");
                }
            });
            tvDetailDelete.setOnClickListener(v -> {
                // Does nothing until at least one file is ticked.
                if (selectedCount == 0) {
                    return;
                }
                DeleteDialog deleteDialog = DeleteDialog.create(getActivity());
                if (deleteDialog != null) {
                    deleteDialog.setListener(position -> {
                        if (DialogInterface.BUTTON_POSITIVE == position) {
                            // On confirm, the ticked files are removed from filePaths and their
                            // sizes taken off totalBytes before deleteFiles runs below. The grid
                            // is then rebuilt from the shortened list.
                            List<File> junkFiles = fileManager.getJunkFiles();
                            for (int i = 0; i < junkFiles.size(); i++) {
                                if (junkFiles.get(i) != null) {
                                    filePaths.remove(junkFiles.get(i));
                                    totalBytes = totalBytes - UtilsFile.getSize(junkFiles.get(i).getPath());
                                }
                            }
                            List<FileItem> addItems = fileManager.buildItems(filePaths);
                            getActivity().runOnUiThread(() -> gridAdapter.replaceItems(addItems));
                            // junkFiles is the list read above; deletion runs only if the manager
                            // still holds ticked files.
                            if (fileManager.getJunkFiles().size() > 0) {
                                fileManager.deleteFiles(junkFiles);
                                fileManager.clearJunkFiles();
                            }
                            // Resets the selection and labels after deleting, the same way
                            // unticking the select-all box does.
                            gridAdapter.clearSelection();
                            tvSizeSelect.setText("" + 0);
                            tvSelectSize.setText("0KB");
                            selectedCount = 0;
                            selectedBytes = 0;
                        }
                    });
                    deleteDialog.show();
                }
            });
            tvDetailSave.setOnClickListener(v -> {
                if (selectedCount == 0) {
                    return;
                }
                //弹出保存提示弹框
                SaveDialog saveDialog = SaveDialog.create(getActivity(), (int) selectedCount);
                if (saveDialog != null) {
                    // The selection is cleared only when the dialog is dismissed, so the copy
                    // below still sees the ticked files.
                    saveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            gridAdapter.clearSelection();
                            tvSizeSelect.setText("" + 0);
                            tvSelectSize.setText("0KB");
                            selectedCount = 0;
                            selectedBytes = 0;
                        }
                    });
                    saveDialog.show();
                }
                // The copy starts right after show() and does not wait for the dialog, using the
                // manager's current junk list.
                if (fileManager.getJunkFiles().size() > 0) {
                    fileManager.copyFilesToCamera(fileManager.getJunkFiles());
                }
            });
            gridFragmentNull.setVisibility(View.GONE);
            gridFragment.setVisibility(View.VISIBLE);
        } else {
            // Empty state: no manager is created, no listeners are attached, and both buttons get
            // a grey background.
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);
            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
        }


    }

    /**
     * Grid adapter that reads and writes the fragment's selectedCount, selectedBytes, totalBytes,
     * filePaths and labels, so it relies on being an inner class of the fragment.
     */
    public class GridAdapter extends BaseAdapter {

        public Context context;
        public List<FileItem> items;
        /**
         * These hold the views of the cell built most recently; each getView call overwrites them,
         * so they keep no per-cell state.
         */
        public ImageView previewImage;
        public LayoutInflater inflater;
        public CheckBox checkBox;
        public TextView fileSizeText;
        public ImageView centerIcon;
        /**
         * Obtained through AppContext.createInstance separately from the fragment's fileManager;
         * every selection change in this adapter goes through this reference.
         */
        public IMediaFileManager fileManager;


        public GridAdapter(Context context, @NonNull List<FileItem> items) {
            if (items == null) {
                return;
            }
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
            fileManager = AppContext.getInstance().createInstance(IMediaFileManager.class);
        }

        /**
         * Clears and refills the existing list so the adapter keeps the same list object.
         */
        public void replaceItems(List<FileItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        /**
         * Marks every item and sets the counters straight from items.size() and totalBytes rather
         * than summing the files, then loads the junk list with a copy of filePaths.
         */
        public void selectAll() {
            fileManager.clearJunkFiles();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelected(true);
                }
            }
            selectedCount = items.size();
            selectedBytes = totalBytes;
            // A new ArrayList, so the junk list is a different object from filePaths, which
            // deletion edits in place.
            fileManager.setJunkFiles(new ArrayList<>(filePaths));
            tvSizeSelect.setText("" + items.size());
            tvSelectSize.setText(SizeFormatter.formatSize(totalBytes));
            notifyDataSetChanged();
        }

        /**
         * Clears the item flags and the junk list and zeroes the counters; updating the labels is
         * left to the caller.
         */
        public void clearSelection() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelected(false);
                }
            }
            fileManager.clearJunkFiles();
            selectedCount = 0;
            selectedBytes = 0;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A fresh cell is inflated on every call instead of reusing convertView, so each checkbox
         * listener is tied only to its own item.
         */
        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.gridview_item, null);
            if (items == null) return view;
            FileItem item = items.get(position);


            previewImage = view.findViewById(R.id.img_preview);
            checkBox = view.findViewById(R.id.checkbox_gridview);
            fileSizeText = view.findViewById(R.id.tv_file_size);
            centerIcon = view.findViewById(R.id.img_center);
            centerIcon.setVisibility(View.GONE);

            // The checked state is set before the listener is attached, so restoring it does not
            // fire the listener.
            checkBox.setChecked(item.isSelected());
            // The junk-list change reports back through selectListener, and notifyDataSetChanged
            // rebuilds the cells from the item flags.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelected(isChecked);
                notifyDataSetChanged();
                if (isChecked) {
                    fileManager.addJunkFile(item.getFile());
                } else {
                    fileManager.removeJunkFile(item.getFile());
                }
            });
            Glide.with(context).load(Uri.fromFile(item.getFile())).into(previewImage);
            fileSizeText.setText(SizeFormatter.formatFileSize(item.getFile().getPath()));

            previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getFile() == null) {
                        return;
                    }
                    // A viewer is opened only when the file size is above zero; otherwise a toast
                    // is shown. Any failure to start the viewer is printed and ignored.
                    if (UtilsFile.getSize(item.getFile().getPath()) > 0) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // The file itself is viewed through the app's FileProvider, so
                            // nothing is added to the gallery.
                            intent.setDataAndType(FileProvider.getUriForFile(context, "com.quameza.app.fileprovider", item.getFile()), "image/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.show("文件不存在");
                    }
                }
            });
            return view;
        }
    }
}
