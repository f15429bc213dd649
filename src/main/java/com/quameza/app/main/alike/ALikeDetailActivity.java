/*
 * Lists the similar-photo groups so the user can select and delete them. init pulls the "alike"
 * groups from the scanner and shows an empty state if there are none. Otherwise it fills an outer
 * list whose rows each host a three-column grid of that group's photos. Selection lives in the
 * scanner: taps, select-all and the delete dialog change it there. The screen redraws from the
 * onSelectionChanged callback, from onActivityResult, or right after a delete, and the button
 * label and enabled state are set only in updateDeleteButton.
 */
package com.quameza.app.main.alike;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.R;
import com.quameza.app.main.evmelix.dialog.DeleteDialog;

import app.cache.bean.FileItem;
import f.d.a.k.AppContext;
import app.torredor.ScanApi;
import app.torredor.ScanListener;
import app.report.SimilarReport;
import app.tools.SizeFormatter;
import app.ui.alike.AlikeAdapter;
import app.ui.alike.AlikeClickDispatcher;
import app.ui.base.BaseActivity;

import java.util.List;

public class ALikeDetailActivity extends BaseActivity implements AlikeAdapter.OnAlikeActionListener {
    /**
     * Request code checked in onActivityResult; results with any other code are ignored here.
     */
    public static final int REQUEST_CODE = 546;

    @BindView(R.id.ll_center_none)
    public LinearLayout mLlCenterNone;
    @BindView(R.id.iv_select_all)
    public ImageView mIvSelectAll;
    @BindView(R.id.view_recycler)
    public RecyclerView mViewRecycler;
    @BindView(R.id.bt_alike_item_clean)
    public Button mBtAlikeItemClean;
    @BindView(R.id.tv_cache_text)
    public TextView mTvCacheText;

    public ScanApi dataManager;
    public ScanListener dataListener;
    /**
     * Created only when there is at least one group, so a null adapter tells the callbacks and
     * handlers below that the screen is in its empty state.
     */
    public ALikeDetailAdapter adapter;
    public boolean allSelected;
    /**
     * List the scanner returned for "alike"; the outer adapter reads it through getItems on every
     * bind and count.
     */
    public List<FileItem> alikeItems;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_alike_detail;
    }

    public static void start(Context context) {
        // Each entry into this screen is logged, whether from the summary row or its thumbnail
        // strip.
        SimilarReport.reportMappedAction("alike");
        Intent intent = new Intent(context, ALikeDetailActivity.class);
        context.startActivity(intent);
    }

    public static ALikeDetailAdapter getAdapter(ALikeDetailActivity activity) {
        return activity.adapter;
    }

    public static void refreshDeleteButton(ALikeDetailActivity activity, long selectedBytes, int selectedCount) {
        activity.updateDeleteButton(selectedBytes, selectedCount);
    }

    public static List getItems(ALikeDetailActivity activity) {
        return activity.alikeItems;
    }

    @Override
    public void init() {
        dataManager = AppContext.get().createInstance(ScanApi.class);
        // Registered before anything is drawn; on the empty path it stays registered but returns
        // at once because adapter is null.
        dataListener = new ScanListener() {
            @Override
            public void onSelectionChanged(long selectedBytes, int selectedCount) {
                if (adapter == null) {
                    return;
                }
                adapter.notifyDataSetChanged();
                updateDeleteButton(selectedBytes, selectedCount);
            }
        };
        dataManager.addListener(dataListener);

        alikeItems = dataManager.getItems("alike");
        // With no groups only the empty view shows. The method returns before the adapter, the
        // select-all handler and the delete dialog are set up, so the clean button keeps its
        // layout defaults.
        if (alikeItems == null || alikeItems.size() == 0) {
            mTvCacheText.setVisibility(View.GONE);
            mViewRecycler.setVisibility(View.GONE);
            mIvSelectAll.setVisibility(View.GONE);
            mLlCenterNone.setVisibility(View.VISIBLE);
            return;
        }

        mTvCacheText.setVisibility(View.VISIBLE);
        mViewRecycler.setVisibility(View.VISIBLE);
        mIvSelectAll.setVisibility(View.VISIBLE);
        // The select-all icon starts selected only when the selected bytes equal all bytes of the
        // type; for example 8 MB selected of 8 MB turns it on, while 8 MB of 10 MB leaves it off.
        boolean isAllSelected = dataManager.getSelectedSize("alike") == dataManager.getSize("alike");
        mIvSelectAll.setSelected(isAllSelected);
        mLlCenterNone.setVisibility(View.GONE);
        adapter = new ALikeDetailAdapter();
        mViewRecycler.setLayoutManager(new LinearLayoutManager(this));
        mViewRecycler.setAdapter(adapter);

        mIvSelectAll.setOnClickListener(view -> {
            if (dataManager == null) {
                return;
            }
            // The new state is the opposite of the icon, so the icon, not a fresh count, decides
            // whether this click selects or clears everything.
            dataManager.setSelected("alike", !mIvSelectAll.isSelected());
            // The icon is flipped locally instead of re-reading the sizes.
            mIvSelectAll.setSelected(!mIvSelectAll.isSelected());
        });
        // The initial label and enabled state come from the scanner's alike size and selected
        // count.
        updateDeleteButton(dataManager.getAlikeSize(), dataManager.getAlikeSelectedCount());
        DeleteDialog deleteDialog = DeleteDialog.newInstanceWithType(this, 0);
        // Only which == -1 deletes; any other value leaves the selection unchanged. The dialog is
        // built once here and reused for every press of the clean button.
        deleteDialog.setListener(which -> {
            if (dataManager == null) {
                return;
            }
            if (which == -1) {
                SimilarReport.reportCleanType("alike");
                // Deletion happens in the scanner, then the list and the button are redrawn from
                // its new totals.
                dataManager.deleteSelected("alike");
                adapter.notifyDataSetChanged();
                updateDeleteButton(dataManager.getAlikeSize(), dataManager.getAlikeSelectedCount());
            }
        });
        mBtAlikeItemClean.setOnClickListener(v -> deleteDialog.show());
    }

    @Override
    public void onItemSelect(FileItem item, int position) {
        // Handled entirely by AlikeClickDispatcher, with this activity passed as context.
        AlikeClickDispatcher.dispatchItemSelect(this, item, position);
    }

    @Override
    public void onAlikeItemClick(FileItem item, int childIndex, int groupIndex) {
        if (dataManager == null || adapter == null) {
            return;
        }
        // Only the scanner is updated here; redrawing is left to the onSelectionChanged callback
        // registered in init.
        dataManager.toggleSelected("alike", childIndex, groupIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter == null || dataManager == null) {
            return;
        }
        if (REQUEST_CODE == requestCode) {
            // The bytes are summed again, because the viewer changes selections directly.
            updateDeleteButton(dataManager.getSelectedSize("alike"), dataManager.getAlikeSelectedCount());
            adapter.notifyDataSetChanged();
        }
    }

    private void updateDeleteButton(long selectedBytes, int selectedCount) {
        // Returns when alikeItems is null or the button is unbound.
        if (alikeItems == null || mBtAlikeItemClean == null) {
            return;
        }
        // A positive count enables the button with the formatted bytes in its label. Zero or less
        // disables it and fills the same template with an empty string.
        if (selectedCount > 0) {
            String text = String.format(getString(R.string.alike_item_delete_select), SizeFormatter.format(selectedBytes));
            mBtAlikeItemClean.setText(text);
            mBtAlikeItemClean.setEnabled(true);
        } else {
            String text = String.format(getString(R.string.alike_item_delete_select), "");
            mBtAlikeItemClean.setText(text);
            mBtAlikeItemClean.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        // Only the listener is removed; unlike the summary screen, this one does not reset the
        // scanner, so its selection state stays as it is.
        super.onDestroy();
        if (dataManager != null) {
            dataManager.removeListener(dataListener);
        }
    }

    /**
     * Outer list with one row per similar group; each row holds a title and a nested grid.
     */
    public class ALikeDetailAdapter extends RecyclerView.Adapter<ALikeDetailViewHolder> {

        @NonNull
        @Override
        public ALikeDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ALikeDetailActivity.this).inflate(R.layout.item_alike_detail, parent, false);
            return new ALikeDetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ALikeDetailViewHolder holder, final int position) {
            // Reads through getItems, so each row reflects the current alikeItems field.
            FileItem fileGroup = (FileItem) getItems(ALikeDetailActivity.this).get(position);
            if (fileGroup == null) {
                return;
            }
            List<FileItem> fileItems = fileGroup.getChildren();
            int selectCount = 0;
            // Counts the selected children; a group of 5 with 2 picked gives the template the
            // values 2 and 5.
            for (int i = 0; i < fileItems.size(); i++) {
                if (fileItems.get(i).isSelect()) {
                    selectCount++;
                }
            }
            String titleText = String.format(getString(R.string.alike_item_alike_title), selectCount, fileItems.size());
            SpannableString spanString = new SpannableString(titleText);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0F7FE7"));
            // The colour span covers only the character at index 0.
            spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//需注意区间
            holder.mTvItemTitle.setText(spanString);

            // A new layout manager and child adapter are built on every bind, so a recycled row
            // does not keep the previous group's grid.
            holder.mViewRecycler.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
            AlikeAdapter adapter = new AlikeAdapter(fileItems, "alike");
            adapter.setListener(ALikeDetailActivity.this);
            // The row position reaches the child adapter through setSourceType, and this activity
            // becomes the listener for its taps and selections.
            adapter.setSourceType(position);
            holder.mViewRecycler.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            // Zero rows while the list is null.
            return getItems(ALikeDetailActivity.this) == null ? 0 : getItems(ALikeDetailActivity.this).size();
        }
    }

    public class ALikeDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_title)
        public TextView mTvItemTitle;
        @BindView(R.id.view_recycler)
        public RecyclerView mViewRecycler;

        public ALikeDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds through the generated ALikeDetailActivity$ALikeDetailViewHolder_ViewBinding,
            // searching only inside this row's view.
            ButterKnife.bind(this, itemView);
        }
    }
}
