/*
 * Shows the image files from the last scan result as a checkable grid, keeps a running count and
 * total size of the checked files, and lets the user delete the checked files or copy them to the
 * camera folder. onViewCreated reads the scan result, builds FileItem rows through an
 * IMediaFileManager and wires up the grid, the select-all box and both action buttons. Checked
 * files are held in the manager's "large files" list, and selectListener turns each change to that
 * list into updated counters and labels. The delete and save flows both read that list, then clear
 * it and reset the counters, so the labels return to zero.
 */
package com.quameza.app.main.file.img;

import android.annotation.SuppressLint;
import android.content.Context;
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
import app.tools.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewTakedImgFragment extends BaseFragment {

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

    /**
     * Unused here: the rows shown live in GridAdapter.items.
     */
    public List<FileItem> items;
    /**
     * Image files currently listed; delete removes entries from it, and selectAll copies it as the
     * full selection.
     */
    public List<File> files;
    /**
     * Sum of the sizes of files; selectAll uses it directly as the selected size instead of adding
     * up each file.
     */
    public long totalSize = 0;
    public GridAdapter gridAdapter;
    public IMediaFileManager fileManager;
    /**
     * Running byte total and count of checked files, kept in step with the manager's list by
     * selectListener and reset to 0 by every clear path.
     */
    public long selectedSize = 0;
    public long selectedCount = 0;

    public GridViewTakedImgFragment() {
    }

    /**
     * The values stored here are replaced in onViewCreated by the scan result.
     */
    public GridViewTakedImgFragment(List<File> files, long totalSize) {
        this.files = files;
        this.totalSize = totalSize;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gridview;
    }

    @Override
    public void onDestroyView() {
        // fileManager is only created when the scan found files, hence the null check; clearing
        // the marked list stops a selection from carrying over to the next view.
        if (fileManager != null) {
            fileManager.removeListener(selectListener);
            fileManager.clearLargeFiles();
        }
        super.onDestroyView();
    }

    /**
     * Infers whether the changed file was added or removed by comparing the new list size with
     * selectedCount: if selectedCount is 2 and the list now holds 3 files, the count becomes 3 and
     * that file's size is added; if the list holds 1, the count becomes 1 and its size is
     * subtracted. An empty list resets both counters outright instead of subtracting.
     */
    public MediaFileListener selectListener = new MediaFileListener() {
        @Override
        public void onLargeChanged(List<File> largeFiles, File file) {
            if (tvSizeSelect != null && tvSelectSize != null && largeFiles != null) {
                if (largeFiles.size() == 0) {
                    selectedCount = 0;
                    selectedSize = 0;
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                } else {
                    tvSizeSelect.setText(largeFiles.size() + "");
                    if (largeFiles.size() > selectedCount) {
                        selectedCount += 1;
                        selectedSize += UtilsFile.getSize(file.getPath());

                    } else {
                        selectedCount -= 1;
                        selectedSize -= UtilsFile.getSize(file.getPath());
                    }
                    tvSelectSize.setText(SizeFormatter.formatSize(selectedSize));
                }
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FileDataManager.ScanResult scanResult = FileDataManager.getInstance().getLastResult();
        // A missing scan result is treated as an empty list, so the page falls through to the
        // empty-state branch.
        files = scanResult == null ? new ArrayList<>() : scanResult.getImageCacheFiles();
        totalSize = scanResult == null ? 0 : scanResult.getImageCacheSize();
        if (files != null && files.size() > 0) {
            fileManager = AppContext.getInstance().createInstance(IMediaFileManager.class);
            fileManager.addListener(selectListener);
            List<FileItem> items = fileManager.buildItems(files);
            gridAdapter = new GridAdapter(getContext(), items);
            gridFragment.setAdapter(gridAdapter);
            // Unchecking only clears the adapter and labels; the same reset also appears after
            // delete and save.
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
                // With nothing checked the button does nothing and no dialog opens.
                if (selectedCount == 0) {
                    return;
                }
                DeleteDialog deleteDialog = DeleteDialog.create(getActivity());
                if (deleteDialog != null) {
                    deleteDialog.setListener(which -> {
                        // Only a listener result of -1 runs the deletion; any other result leaves
                        // files and the selection untouched.
                        if (-1 == which) {
                            // Captured before clearLargeFiles so the same list can still be passed
                            // to deleteFiles below.
                            List<File> files1 = fileManager.getLargeFiles();
                            for (int i = 0; i < files1.size(); i++) {
                                // totalSize drops only for files actually removed from files, so a
                                // null or unlisted entry does not lower the total twice.
                                if (files1.get(i) != null && files.remove(files1.get(i))) {
                                    totalSize -= UtilsFile.getSize(files1.get(i).getPath());
                                }
                            }
                            // The grid is rebuilt from the reduced list before the files are
                            // deleted from storage.
                            List<FileItem> list = fileManager.buildItems(files);
                            getActivity().runOnUiThread(() -> gridAdapter.updateItems(list));

                            if (fileManager.getLargeFiles().size() > 0) {
                                fileManager.deleteFiles(files1);
                                fileManager.clearLargeFiles();
                            }
                            gridAdapter.deselectAll();
                            tvSizeSelect.setText("0");
                            tvSelectSize.setText("0KB");
                            selectedCount = 0;
                            selectedSize = 0;
                        }
                    });
                    deleteDialog.show();
                }
            });
            tvDetailSave.setOnClickListener(v -> {
                if (selectedCount == 0) {
                    return;
                }
                // The dialog is sized by the current count; the counters are reset only when it is
                // dismissed, while the copy below starts right away.
                SaveDialog saveDialog = SaveDialog.create(getActivity(), (int) selectedCount);
                if (saveDialog != null) {
                    saveDialog.setOnDismissListener(dialog -> {
                        gridAdapter.deselectAll();
                        tvSizeSelect.setText("0");
                        tvSelectSize.setText("0KB");
                        selectedCount = 0;
                        selectedSize = 0;
                    });
                    saveDialog.show();
                }
                if (fileManager.getLargeFiles().size() > 0) {
                    fileManager.copyFilesToCamera(fileManager.getLargeFiles());
                }
            });
            gridFragmentNull.setVisibility(View.GONE);
            gridFragment.setVisibility(View.VISIBLE);
        } else {
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);
            // With no files, neither button gets a click listener and both are shown with a gray
            // background.
            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
        }
    }

    /**
     * Adapter for the image grid; it also updates the fragment's counters and labels directly when
     * everything is selected.
     */
    public class GridAdapter extends BaseAdapter {
        public List<FileItem> items;
        public LayoutInflater inflater;
        public Context context;

        public ImageView gifImage;
        public CheckBox itemCheckBox;
        public TextView fileSizeText;
        public ImageView centerImage;

        public IMediaFileManager fileManager;

        public GridAdapter(Context context, @NonNull List<FileItem> items) {
            // A null list returns before any field is set, leaving items, inflater and fileManager
            // null.
            if (items == null) {
                return;
            }
            this.context = context;
            this.items = items;
            inflater = LayoutInflater.from(context);
            fileManager = AppContext.getInstance().createInstance(IMediaFileManager.class);
        }

        public void updateItems(List<FileItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Clears the manager's list first, then sets it to a copy of files, so later removals from
         * files do not change the marked list.
         */
        public void selectAll() {
            fileManager.clearLargeFiles();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelected(true);
                }
            }
            selectedCount = items.size();
            selectedSize = totalSize;
            fileManager.setLargeFiles(new ArrayList<>(files));
            tvSizeSelect.setText(items.size() + "");
            tvSelectSize.setText(SizeFormatter.formatSize(totalSize));
            notifyDataSetChanged();
        }

        public void deselectAll() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelected(false);
                }
            }
            fileManager.clearLargeFiles();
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
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new view is inflated for every call and convertView is not reused, which is why
            // the ViewHolder lint warning is suppressed.
            view = inflater.inflate(R.layout.gridview_item, null);
            if (items == null) {
                return view;
            }
            final FileItem item = items.get(i);
            gifImage = view.findViewById(R.id.img_preview);
            itemCheckBox = view.findViewById(R.id.checkbox_gridview);
            fileSizeText = view.findViewById(R.id.tv_file_size);
            centerImage = view.findViewById(R.id.img_center);
            centerImage.setVisibility(View.GONE);
            // The checkbox is set before its listener is attached, so showing a row's stored state
            // does not add or remove files in the manager.
            itemCheckBox.setChecked(item.isSelected());
            itemCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelected(isChecked);
                notifyDataSetChanged();
                if (isChecked) {
                    fileManager.addLargeFile(item.getFile());
                } else {
                    fileManager.removeLargeFile(item.getFile());
                }
            });
            ImageLoader.with(context).loadUri(Uri.fromFile(item.getFile())).into(gifImage);
            fileSizeText.setText(SizeFormatter.formatFileSize(item.getFile().getPath()));
            gifImage.setOnClickListener(v -> {
                if (item.getFile() == null) {
                    return;
                }
                // A size of 0 is treated as a missing file and only shows a toast message.
                if (UtilsFile.getSize(item.getFile().getPath()) > 0) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The file itself is viewed through the app's FileProvider, so nothing is
                        // added to the gallery.
                        intent.setDataAndType(FileProvider.getUriForFile(context, "com.quameza.app.fileprovider", item.getFile()), "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show("文件不存在");
                }
            });
            return view;
        }

    }
}
