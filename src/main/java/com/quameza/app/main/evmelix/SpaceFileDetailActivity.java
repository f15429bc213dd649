/*
 * Lists the files of one type and lets the user select and delete them. start puts the type code
 * in the intent, and init reads it to choose the title, empty-state icon, layout manager and
 * adapter, then hooks the select and delete buttons to the file manager. The manager reports back
 * through the listener: selected-size changes relabel the delete button, select-all changes swap
 * icons, and released space resets the button and re-checks the empty state. onDestroy detaches
 * the listener and deselects the type.
 */
package com.quameza.app.main.evmelix;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cm.logic.utils.ToastUtils;

import com.quameza.app.R;
import com.quameza.app.main.evmelix.dialog.DeleteDialog;
import com.quameza.app.view.FixBugGridLayoutManager;
import com.quameza.app.view.FixBugLinearLayoutManager;
import com.quameza.app.view.MyToolbar;

import f.d.a.k.AppContext;
import f.d.a.k.photo.PhotoPageListener;
import f.d.a.k.photo.PhotoPageMgr;
import app.report.EvmeLixReport;
import app.ui.base.BaseActivity;
import app.evmelix.detail.adapter.BaseSpaceAdapter;
import app.evmelix.detail.adapter.ImageDetailAdapter;
import app.evmelix.detail.adapter.OtherDetailAdapter;
import app.tools.SizeFormatter;
import app.tools.ScreenUtils2;

public class SpaceFileDetailActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "type";
    public RecyclerView recyclerView;
    public BaseSpaceAdapter adapter;
    public PhotoPageMgr fileManager;
    public TextView deleteButton;
    public TextView selectButton;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public ImageView emptyImage;
    public TextView emptyText;
    // Type codes: 0 picture, 1 video, 2 audio, 3 document, 4 rarely used file
    public int type;
    /**
     * The last selected byte count passed to updateDeleteButton. The delete click checks it for
     * zero before opening the dialog.
     */
    public long selectedSize;

    /**
     * Callbacks from the file manager. They null-check the adapter and buttons because the
     * listener is added before init assigns the adapter.
     */
    public PhotoPageListener listener = new PhotoPageListener() {
        @Override
        public void onSizeReleased(long size) {
            super.onSizeReleased(size);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            updateDeleteButton(0);
            updateEmptyState();
        }

        @Override
        public void onSelectAllChanged(boolean isSelectAll) {
            super.onSelectAllChanged(isSelectAll);
            if (selectButton != null) {
                // When everything is selected, the select button shows the selected icon on top
                // and the delete button gets the highlighted background. Otherwise both revert to
                // normal.
                Drawable drawable = getDrawable(isSelectAll ? R.drawable.icon_page_selected : R.drawable.icon_page_unselected);
                selectButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            if (deleteButton != null) {
                deleteButton.setBackgroundResource(isSelectAll ? R.drawable.bg_btn_selected_space_list : R.drawable.bg_btn_normal_space_list);
            }
        }

        @Override
        public void onSelectedSizeChanged(long size) {
            super.onSelectedSizeChanged(size);
            updateDeleteButton(size);
        }
    };

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SpaceFileDetailActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_space_file_detail;
    }


    @Override
    public void init() {
        recyclerView = findViewById(R.id.recyclerView);
        deleteButton = findViewById(R.id.tv_delete);
        selectButton = findViewById(R.id.tv_select);
        emptyLayout = findViewById(R.id.ll_empty);
        contentLayout = findViewById(R.id.ll_content);
        emptyImage = findViewById(R.id.iv_empty);
        emptyText = findViewById(R.id.tv_empty);

        MyToolbar toolbar = findViewById(R.id.my_toolbar);

        fileManager = AppContext.getFactory().createInstance(PhotoPageMgr.class);
        fileManager.addListener(listener);

        Intent intent = getIntent();
        // A missing extra defaults to type 0. A code outside 0 to 4 leaves the adapter null, the
        // title empty and the icon at the file fallback, so updateEmptyState later returns early.
        type = intent.getIntExtra(EXTRA_TYPE, 0);

        String title = getTypeTitle(type);
        toolbar.setTitle(title);
        emptyText.setText("未发现" + title);
        int icon = getTypeIcon(type);
        emptyImage.setImageResource(icon);

        // Types 0 and 1 use a three-column grid with the image adapter: type 0 is fed by
        // getImageList and type 1 by getSimilarItems. Types 2 to 4 use a vertical list with the
        // other-detail adapter, each backed by its own manager list.
        switch (type) {
            case 1:
            case 0:
                recyclerView.setLayoutManager(new FixBugGridLayoutManager(this, 3));
                adapter = new ImageDetailAdapter(this, type == 0 ? fileManager.getImageList() : fileManager.getSimilarItems(), type);
                updateListStyle(false);
                break;
            case 2:
                adapter = new OtherDetailAdapter(fileManager.getBlurryItems(), this, type);
                recyclerView.setLayoutManager(new FixBugLinearLayoutManager(this));
                updateListStyle(true);
                break;
            case 3:
                adapter = new OtherDetailAdapter(fileManager.getScreenshotItems(), this, type);
                recyclerView.setLayoutManager(new FixBugLinearLayoutManager(this));
                updateListStyle(true);
                break;
            case 4:
                adapter = new OtherDetailAdapter(fileManager.getLargeItems(), this, type);
                recyclerView.setLayoutManager(new FixBugLinearLayoutManager(this));
                updateListStyle(true);
                break;
        }

        recyclerView.setAdapter(adapter);

        selectButton.setOnClickListener(view -> {
            // Acts as a toggle: if everything is already selected it passes false to clear the
            // selection, otherwise true to select every item of the type.
            fileManager.setTypeSelected(type, !fileManager.isSelectAllDone());
        });
        deleteButton.setOnClickListener(view -> {
            // updateDeleteButton keeps selectedSize current, so zero here means nothing is
            // selected. A toast then asks the user to choose files instead of opening the dialog.
            if (selectedSize == 0) {
                ToastUtils.showShortToast(this, "请选择要删除的" + title);
                return;
            }
            // newInstanceWithType may return null, and in that case the click does nothing.
            DeleteDialog dialog = DeleteDialog.newInstanceWithType(this, type);
            if (dialog == null) {
                return;
            }
            dialog.setListener(which -> {
                // -1 confirms the deletion
                if (which == -1) {
                    fileManager.cleanSelected(type);
                    EvmeLixReport.reportCleanType(type);
                }

            });
            dialog.show();
        });

        // Sets the initial state: a zero-size label with the normal background, then content or
        // empty visibility from the adapter's starting count.
        updateDeleteButton(0);
        updateEmptyState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fileManager != null) {
            fileManager.removeListener(listener);
            // The listener is removed first, so callbacks raised by deselecting the type do not
            // reach this destroyed screen.
            fileManager.deselectType(type);
        }
    }

    /**
     * Supplies the title for the toolbar, the empty text and the toast. Unknown codes yield an
     * empty string.
     */
    private String getTypeTitle(int type) {
        switch (type) {
            case 1:
                return "视频";
            case 0:
                return "图片";
            case 2:
                return "音频";
            case 3:
                return "文档";
            case 4:
                return "不常用文件";
        }
        return "";
    }

    private int getTypeIcon(int type) {
        switch (type) {
            case 1:
                return R.drawable.icon_space_video;
            case 0:
                return R.drawable.icon_space_picture;
            case 2:
                return R.drawable.icon_space_audio;
            case 3:
                return R.drawable.icon_space_word;
            case 4:
                return R.drawable.icon_space_file;
        }
        return R.drawable.icon_space_file;
    }

    /**
     * The grid (false) gets no background and 5dp side margins, and the list (true) gets a
     * line-colour background with zero margins. The cast requires the parent's layout params to
     * carry margins.
     */
    private void updateListStyle(boolean isLargeItem) {
        if (!isLargeItem) {
            recyclerView.setBackground(null);
        } else {
            recyclerView.setBackgroundResource(R.color.space_list_bottom_line_color);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = ScreenUtils2.dp2px(this, isLargeItem ? 0.0F : 5.0F);
        layoutParams.rightMargin = ScreenUtils2.dp2px(this, isLargeItem ? 0.0F : 5.0F);
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * The visibility change is posted, so it runs later on the UI thread and reads the item count
     * at that moment. A non-empty adapter shows the content layout and an empty one shows the
     * empty layout.
     */
    private void updateEmptyState() {
        if (adapter == null || emptyLayout == null || contentLayout == null) {
            return;
        }
        contentLayout.post(() -> {
            contentLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        });

    }


    /**
     * Stores the size first so the delete click sees it, then relabels the button for the type and
     * refreshes the list so selection marks redraw. Example: type 0 with 2048 bytes gets the
     * picture-specific label with the formatted size in brackets and the selected background,
     * while size 0 gets the normal background. Types 2 to 4 share a shorter label.
     */
    private void updateDeleteButton(long selectedSize) {
        this.selectedSize = selectedSize;
        switch (type) {
            case 0: {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (deleteButton != null) {
                    deleteButton.setText("删除选中的图片(" + SizeFormatter.formatSize(selectedSize) + ")");
                }
            }
            break;
            case 1: {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (deleteButton != null) {
                    deleteButton.setText("删除选中的视频(" + SizeFormatter.formatSize(selectedSize) + ")");
                }
            }
            break;
            case 3:
            case 2:
            case 4: {
                if (deleteButton != null) {
                    deleteButton.setText("删除(" + SizeFormatter.formatSize(selectedSize) + ")");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            break;
        }
        // Unknown types match no case, yet still update the field and, below, the background.
        if (deleteButton == null) {
            return;
        }
        deleteButton.setBackgroundResource(selectedSize > 0 ? R.drawable.bg_btn_selected_space_list : R.drawable.bg_btn_normal_space_list);
    }
}
