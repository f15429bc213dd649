/*
 * Lists the video cache files from FileDataManager's last scan result in a grid, lets the user
 * pick some, and deletes them or copies them to the camera folder. onViewCreated reads the cache
 * file list and its size, builds FileItems through an IMediaFileManager, and wires the select-all
 * checkbox and the delete and save buttons. Each cell's checkbox adds or removes its file in the
 * manager's duplicate-file list, and the registered listener turns those changes into
 * selectedCount, selectedSize and the two counter labels. The adapter's selectAll and deselectAll
 * write the same fields. onDestroyView unregisters the listener and clears the duplicate list.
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
import app.ui.base.BaseFragment;
import app.tools.SizeFormatter;
import app.tools.ImageLoader;
import app.lib.scan.FileDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the tasked files from FileDataManager's last scan result, with select-all, delete and save
 * actions. selectedCount and selectedSize follow the manager's duplicate-file list, and the
 * adapter writes the same fields directly.
 */
public class GridViewTaskedFragment extends BaseFragment {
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
     * Cache files shown in the grid; onViewCreated overwrites any list given to the constructor,
     * and the delete handler removes deleted entries.
     */
    public List<File> files;
    /**
     * Byte total of files from the scan result; reduced for each deleted file and used as
     * selectedSize by selectAll.
     */
    public long totalSize;
    public TaskedVideoAdapter adapter;
    /**
     * Null when the scan found no cache files, since onViewCreated returns before creating it.
     */
    public IMediaFileManager fileManager;
    public List<FileItem> fileItems;
    public long selectedSize = 0;
    /**
     * Follows the manager's duplicate list one file per callback, and is reset to zero by every
     * bulk action.
     */
    public long selectedCount = 0;

    public GridViewTaskedFragment() {
    }

    /**
     * onViewCreated replaces both values with those from the scan result.
     */
    public GridViewTaskedFragment(List<File> files, long totalSize) {
        this.files = files;
        this.totalSize = totalSize;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gridview;
    }

    public MediaFileListener listener = new MediaFileListener() {

        // Receives the manager's duplicate list after a change and the file that changed. Example:
        // selectedCount 4 and a 3-item list count as a removal, giving count 3 and selectedSize
        // minus that file's size.
        @Override
        public void onDuplicateChanged(List<File> files, File file) {
            if (files != null) {
                if (files.size() == 0) {
                    selectedCount = 0;
                    selectedSize = 0;
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                } else {
                    tvSizeSelect.setText("" + files.size());
                    // a grown list means the file was added to the selection, otherwise removed
                    if (files.size() > selectedCount) {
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
    public void onDestroyView() {
        // A null manager means the empty branch ran and no listener was registered.
        if (fileManager != null) {
            fileManager.removeListener(listener);
            fileManager.clearDuplicateFiles();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FileDataManager.ScanResult apkt = FileDataManager.getInstance().getLastResult();
        // Both values come from FileDataManager here. A missing result counts as no files and zero
        // size.
        files = apkt == null ? null : apkt.getVideoCacheFiles();
        totalSize = apkt == null ? 0 : apkt.getVideoCacheSize();
        // An empty result returns before the manager, adapter and click listeners are set up, so
        // the grayed buttons stay inactive.
        if (files == null || files.size() <= 0) {
            gridFragmentNull.setVisibility(View.VISIBLE);
            gridFragment.setVisibility(View.GONE);
            tvDetailDelete.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            tvDetailSave.setBackground(getResources().getDrawable(R.drawable.bg_fun_btn_gray));
            return;
        }
        fileManager = AppContext.getFactory().createInstance(IMediaFileManager.class);
        // Must be matched by the removeListener call in onDestroyView.
        fileManager.addListener(listener);
        List<FileItem> items = fileManager.buildItems(files);
        adapter = new TaskedVideoAdapter(getContext(), items);
        gridFragment.setAdapter(adapter);

        // The labels are reset here on uncheck because deselectAll leaves them unchanged.
        checkboxAll.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                adapter.selectAll();
            } else {
                adapter.deselectAll();
                tvSizeSelect.setText("0");
                tvSelectSize.setText("0KB");
            }
        });

        tvDetailDelete.setOnClickListener(view1 -> {

            // No selection means no dialog.
            if (selectedCount == 0) {
                return;
            }
            DeleteDialog dialog = DeleteDialog.create(getActivity());
            if (dialog != null) {
                dialog.setListener(position -> {
                    if (DialogInterface.BUTTON_POSITIVE == position) {

                        // Only files still present in files reduce totalSize. Example: files [p,
                        // q] with selection [q, q] removes q once and subtracts its size once.
                        List<File> files1 = fileManager.getDuplicateFiles();
                        for (int i = 0; i < files1.size(); i++) {
                            if (files1.get(i) != null) {
                                if (files.remove(files1.get(i))) {
                                    totalSize -= UtilsFile.getSize(files1.get(i).getPath());
                                }
                            }
                        }

                        List<FileItem> temp = fileManager.buildItems(files);
                        // The grid shows the shortened list once replaceItems copies temp into the
                        // adapter's list.
                        getActivity().runOnUiThread(() -> adapter.replaceItems(temp));

                        if (fileManager.getDuplicateFiles().size() > 0) {
                            // Deletes the selection read before the loop, the same files just
                            // removed from the grid.
                            fileManager.deleteFiles(files1);
                            fileManager.clearDuplicateFiles();
                        }
                        // Checkboxes, manager selection, labels and counters are all cleared after
                        // the delete.
                        adapter.deselectAll();
                        tvSizeSelect.setText("0");
                        tvSelectSize.setText("0KB");
                        selectedCount = 0;
                        selectedSize = 0;
                    }
                });
                dialog.show();
            }
        });

        tvDetailSave.setOnClickListener(view12 -> {

            if (selectedCount == 0) {
                return;
            }

            // selectedCount is passed to the dialog as an int.
            SaveDialog saveDialog = SaveDialog.create(getActivity(), (int) selectedCount);
            if (saveDialog != null) {
                // The selection is cleared only on dismissal, so the copy below, which runs right
                // after show returns, still sees it.
                saveDialog.setOnDismissListener(dialog -> {
                    adapter.deselectAll();
                    tvSizeSelect.setText("0");
                    tvSelectSize.setText("0KB");
                    selectedCount = 0;
                    selectedSize = 0;
                });
                saveDialog.show();
            }

            // Runs even when no dialog was created.
            if (fileManager.getDuplicateFiles().size() > 0) {
                fileManager.copyFilesToCamera(fileManager.getDuplicateFiles());
            }

        });


        gridFragmentNull.setVisibility(View.GONE);
        gridFragment.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one cell per FileItem and updates the enclosing fragment's counters, labels, files
     * and totalSize.
     */
    public class TaskedVideoAdapter extends BaseAdapter {


        public Context context;
        public LayoutInflater inflater;
        public List<FileItem> items;
        /**
         * These view fields end up pointing at the last cell built.
         */
        public ImageView previewView;
        public CheckBox checkBox;
        public TextView sizeView;
        public ImageView centerIcon;
        /**
         * Created separately through the factory; cell toggles and bulk selection act on its
         * duplicate list.
         */
        public IMediaFileManager fileManager;

        public TaskedVideoAdapter(Context context, @NonNull List<FileItem> items) {
            // A null list stops the constructor before any field is set.
            if (items == null) {
                return;
            }
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            fileManager = AppContext.getFactory().createInstance(IMediaFileManager.class);
        }

        /**
         * data must not be the same object as items, or clearing would empty the source before it
         * is copied.
         */
        public void replaceItems(List<FileItem> data) {
            this.items.clear();
            this.items.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Replaces the duplicate list with a copy of files in one call and takes the totals from
         * items and totalSize.
         */
        public void selectAll() {
            fileManager.clearDuplicateFiles();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelected(true);
                }
            }
            selectedCount = items.size();
            selectedSize = totalSize;
            fileManager.setDuplicateFiles(new ArrayList<>(files));
            tvSizeSelect.setText("" + items.size());
            tvSelectSize.setText(SizeFormatter.formatSize(totalSize));
            notifyDataSetChanged();
        }

        /**
         * Labels are not reset here; callers do it.
         */
        public void deselectAll() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    items.get(i).setSelected(false);
                }
            }
            fileManager.clearDuplicateFiles();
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
            // The id is the position, so it shifts after replaceItems.
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            // Every call inflates a new cell without reusing convertView, so listeners always bind
            // to the current FileItem.
            view = inflater.inflate(R.layout.gridview_item, null);
            if (items == null) {
                return view;
            }
            FileItem files = items.get(position);
            previewView = view.findViewById(R.id.img_preview);
            checkBox = view.findViewById(R.id.checkbox_gridview);
            sizeView = view.findViewById(R.id.tv_file_size);
            centerIcon = view.findViewById(R.id.img_center);
            centerIcon.setVisibility(View.VISIBLE);

            // Restoring the state before attaching the listener keeps it from adding or removing
            // the file.
            checkBox.setChecked(files.isSelected());

            // Changes only the item and the manager's duplicate list; counters and labels follow
            // through the fragment's listener.
            checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                files.setSelected(b);
                notifyDataSetChanged();
                if (b) {
                    fileManager.addDuplicateFile(files.getFile());
                } else {
                    fileManager.removeDuplicateFile(files.getFile());
                }
            });
            ImageLoader.with(context).load(Uri.fromFile(files.getFile())).into(previewView);
            sizeView.setText(SizeFormatter.formatFileSize(files.getFile().getPath()));
            // Plays the file in another app through a FileProvider content URI with read access
            // granted; if building the URI or starting the activity throws, the tap does nothing.
            previewView.setOnClickListener(view1 -> {
                if (files.getFile() == null) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(FileProvider.getUriForFile(context, "com.quameza.app.fileprovider", files.getFile()), "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            });
            return view;
        }

    }
}
