/*
 * Shows scanned image files as a selectable grid and lets the user delete or save the selected
 * ones. On view creation it reads the last scan result from FileDataManager, builds FileItem rows
 * through an IMediaFileManager and hands them to ImageAdapter. Per-cell checkboxes and the
 * select-all box record choices in the manager's selected-file list. selectListener mirrors each
 * change into selectedCount, selectedSize and the two counter labels. The delete and save buttons
 * act on that list and then reset the selection to zero.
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
import f.d.a.k.wechat.CleanContract;
import app.tools.SizeFormatter;
import app.ui.base.BaseFragment;
import com.bumptech.glide.Glide;
import app.lib.scan.FileDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridViewChatImgFragment extends BaseFragment {
    @BindView(R.id.grid_fragment)
    public GridView gridFragment;
    @BindView(R.id.checkbox_all)
    public CheckBox checkboxAll;
    @BindView(R.id.tv_detail_delete)
    public TextView tvDetailDelete;
    @BindView(R.id.tv_detail_save)
    public TextView tvDetailSave;
    /**
     * Created only when the scan found images; it stays null otherwise, which onDestroyView checks
     * before detaching.
     */
    public IMediaFileManager fileManager;
    @BindView(R.id.tv_size_select)
    public TextView tvSizeSelect;
    @BindView(R.id.tv_select_size)
    public TextView tvSelectSize;
    @BindView(R.id.grid_fragment_null)
    public RelativeLayout gridFragmentNull;
    @BindView(R.id.lin_bottom)
    public LinearLayout linBottom;

    public GridViewChatImgFragment() {
    }

    /**
     * Stores the given list and total, but onViewCreated overwrites both from the latest scan
     * result.
     */
    public GridViewChatImgFragment(List<File> files, long totalSize) {
        this.files = files;
        this.totalSize = totalSize;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gridview;
    }

    public ImageAdapter adapter;

    /**
     * Running count and byte total of the current selection; selectListener, selectAll,
     * deselectAll and the dialog handlers keep them in step with the labels.
     */
    public long selectedCount = 0;
    public long selectedSize = 0;

    /**
     * Byte total of all files still listed; selectAll copies it into selectedSize and delete
     * subtracts each removed file.
     */
    public long totalSize;
    public List<File> files;
    public List<FileItem> imageItems;

    @Override
    public void onDestroyView() {
        // The listener is removed first so later manager changes no longer reach this fragment's
        // views; the selection is then emptied and the counters reset for the next view.
        if (fileManager != null) {
            fileManager.removeListener(selectListener);
            fileManager.clearApkFiles();
        }

        selectedCount = 0;
        selectedSize = 0;
        super.onDestroyView();
    }

    /**
     * view 创建完成时
     *
     * @param view               view
     * @param savedInstanceState 实例
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing scan result is treated like an empty one: files becomes null and totalSize 0,
        // which picks the empty-state branch below.
        FileDataManager.ScanResult result = FileDataManager.getInstance().getLastResult();
        files = result == null ? null : result.getImageFiles();
        totalSize = result == null ? 0L : result.getImageSize();

        if (files != null && files.size() > 0) {
            fileManager = AppContext.getInstance().createInstance(IMediaFileManager.class);
            fileManager.addListener(selectListener);
            List<FileItem> items = fileManager.buildItems(files);
            adapter = new ImageAdapter(getContext(), items);
            gridFragment.setAdapter(adapter);
            // Unchecking clears every item and writes the zero labels here; checking lets
            // selectAll fill both labels.
            checkboxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (tvSizeSelect == null || tvSelectSize == null) return;
                if (isChecked) {
                    adapter.selectAll();
                } else {
                    adapter.deselectAll();
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                }
            });

            tvDetailDelete.setOnClickListener(v -> {
                // With nothing selected the button does nothing and no dialog is shown.
                if (selectedCount == 0) return;

                DeleteDialog dialog = DeleteDialog.create(getActivity());
                if (dialog != null) {
                    dialog.setListener(which -> {
                        // Only a result of -1 runs the delete; any other value just closes the
                        // dialog.
                        if (-1 == which) {
                            // Each selected file is taken out of files and its size subtracted
                            // while it is still on disk, since deleteFiles runs further down.
                            // files.remove returns false for a file not in the list, so such a
                            // file is not subtracted. Example: totalSize 5000 with selected files
                            // of 1200 and 800 leaves 3000.
                            List<File> list = fileManager.getApkFiles();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) != null && files.remove(list.get(i))) totalSize -= UtilsFile.getSize(list.get(i).getPath());
                            }
                            CleanContract cleanContract = AppContext.getInstance().createInstance(CleanContract.class);
                            cleanContract.refresh();
                            // The grid is rebuilt from the shortened list on the UI thread before
                            // the files themselves are deleted.
                            List<FileItem> list1 = fileManager.buildItems(files);
                            getActivity().runOnUiThread(() -> adapter.replaceData(list1));
                            // Deletion runs only while the manager still reports a selection;
                            // afterwards the selection, labels and counters are all reset to zero.
                            if (fileManager.getApkFiles().size() > 0) {
                                fileManager.deleteFiles(list);
                                fileManager.clearApkFiles();
                            }
                            adapter.deselectAll();
                            if (tvSizeSelect != null && tvSelectSize != null) {
                                tvSizeSelect.setText("0");
                                tvSelectSize.setText("0KB");
                            }
                            selectedCount = 0;
                            selectedSize = 0;
                        }
                    });
                    dialog.show();
                }
            });

            tvDetailSave.setOnClickListener(v -> {
                if (selectedCount == 0) return;
                // The long count is narrowed to int for the dialog.
                SaveDialog dialog = SaveDialog.create(getActivity(), (int) selectedCount);
                if (dialog != null) {
                    // The selection is cleared on dismiss, whichever way the dialog closes.
                    dialog.setOnDismissListener(dialog1 -> {
                        adapter.deselectAll();
                        if (tvSelectSize != null && tvSizeSelect != null) {
                            tvSizeSelect.setText("0");
                            tvSelectSize.setText("0KB");
                        }
                        selectedCount = 0;
                        selectedSize = 0;
                    });

                    dialog.show();
                }
                //保存文件
                if (fileManager.getApkFiles().size() > 0) {
                    fileManager.copyFilesToCamera(fileManager.getApkFiles());
                }
            });

            gridFragmentNull.setVisibility(View.GONE);
            gridFragment.setVisibility(View.VISIBLE);
        } else {
            // With no images the empty view replaces the grid and both buttons get the gray
            // background; no click listeners are attached, so the buttons do nothing.
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);

            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
        }
    }

    /**
     * Receives the full selected list plus the file that changed, and infers whether that file was
     * added or removed by comparing the list size with selectedCount. With selectedCount 2, a list
     * of 3 means an add, so the file's size is added; a list of 1 means a removal, so it is
     * subtracted. An empty list resets everything to zero directly.
     */
    public MediaFileListener selectListener = new MediaFileListener() {
        @Override
        public void onApkChanged(List<File> list, File file) {
            // Returns early while the labels are unbound or no list is given.
            if (tvSizeSelect == null || tvSelectSize == null || list == null) return;

            if (list.size() == 0) {
                selectedCount = 0;
                selectedSize = 0;
                tvSizeSelect.setText("0");
                tvSelectSize.setText("0KB");

                return;
            }

            tvSizeSelect.setText(list.size() + "");
            if (list.size() > selectedCount) {
                selectedCount += 1;
                selectedSize += UtilsFile.getSize(file.getPath());
            } else {
                selectedCount -= 1;
                selectedSize -= UtilsFile.getSize(file.getPath());
            }

            tvSelectSize.setText(SizeFormatter.formatSize(selectedSize));
        }
    };

    /**
     * Grid adapter over FileItem rows; it writes the enclosing fragment's selection counters and
     * labels directly.
     */
    public class ImageAdapter extends BaseAdapter {

        public List<FileItem> items;
        public LayoutInflater inflater;
        public Context context;
        public CheckBox checkBox;
        public ImageView imagePreview;
        public ImageView centerImage;
        public TextView sizeText;
        public IMediaFileManager fileManager;

        /**
         * A null list returns before any field is set, leaving the adapter without an inflater or
         * manager.
         */
        public ImageAdapter(Context c, @NonNull List<FileItem> items) {
            if (items == null) return;
            context = c;
            this.items = items;
            inflater = LayoutInflater.from(context);
            fileManager = AppContext.getInstance().createInstance(IMediaFileManager.class);
        }

        /**
         * 替换一组数据
         *
         * @param list 数据
         */
        public void replaceData(List<FileItem> list) {
            // items is cleared and refilled in place, so the list object passed to the constructor
            // changes too.
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * 全选当前列表中的所有图片
         */
        public void selectAll() {
            // The manager's selection is replaced by a copy of every listed file instead of being
            // added to one by one. The counters are set from the list size and totalSize rather
            // than being summed.
            fileManager.clearApkFiles();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null)
                    items.get(i).setSelected(true);
            }
            selectedCount = items.size();
            selectedSize = totalSize;
            fileManager.setApkFiles(new ArrayList<>(files));

            tvSizeSelect.setText(items.size() + "");
            tvSelectSize.setText(SizeFormatter.formatSize(totalSize));
            notifyDataSetChanged();
        }

        /**
         * 取消全选当前列表中的所有图片
         */
        public void deselectAll() {
            // The labels are not touched here; callers write the zero labels themselves.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null)
                    items.get(i).setSelected(false);
            }
            fileManager.clearApkFiles();
            selectedCount = 0;
            selectedSize = 0;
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

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call with no view reuse, which is why the lint
            // warning is suppressed; the adapter's view fields hold only the last cell built.
            View view = inflater.inflate(R.layout.gridview_item, null);
            if (items == null) return view;

            FileItem item = items.get(position);
            imagePreview = view.findViewById(R.id.img_preview);
            checkBox = view.findViewById(R.id.checkbox_gridview);
            sizeText = view.findViewById(R.id.tv_file_size);
            centerImage = view.findViewById(R.id.img_center);
            centerImage.setVisibility(View.GONE);
            //默认是是否选中
            checkBox.setChecked(item.isSelected());
            checkBox.setOnCheckedChangeListener((buttonView, isChecked1) -> {
                // set check listener
                item.setSelected(isChecked1);
                notifyDataSetChanged();
                if (isChecked1) {
                    fileManager.addApkFile(item.getFile());
                } else {
                    fileManager.removeApkFile(item.getFile());
                }
            });
            Glide.with(context).load(Uri.fromFile(item.getFile())).into(imagePreview);
            sizeText.setText(SizeFormatter.formatFileSize(item.getFile().getPath()));
            // Tapping the preview opens the file in an external viewer only when its size is above
            // zero; otherwise a toast is shown.
            imagePreview.setOnClickListener(v -> {
                // 打开图片查看大图查看
                if (item.getFile() == null) return;
                if (UtilsFile.getSize(item.getFile().getPath()) > 0L) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        // The file itself is viewed through the app's FileProvider, so nothing is
                        // added to the gallery. Any failure is only printed.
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

    /**
     * Unlike the preview tap, this opens a plain file Uri in a new task, with read and write
     * grants and a fixed JPEG type; a missing file shows a toast.
     */
    public void openImage(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Uri imgUri = Uri.fromFile(file);
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            it.setDataAndType(imgUri, "image/jpeg");
            startActivity(it);
        } else {
            ToastUtils.show("图片不存在");
        }
    }
}
