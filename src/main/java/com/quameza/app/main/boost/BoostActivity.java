/*
 * Lists the apps that AppScanApi reports as ProcessNode items, each with a checkbox and its size,
 * and keeps totalSize, the sum of the selected sizes, which drives the size readout and enables
 * the boost button. init() builds the list, header and ad manager, then either starts the scan or,
 * while scene 1 is in cooldown, opens CourseAnimActivity at once. The scan calls back through
 * AppScanListener to add or remove rows, and each change ends in updateSummary. Row checkboxes and
 * the header's select-all button recount totalSize through computeTotal. After onScanComplete, the
 * button starts loading details and hands off to CourseAnimActivity.
 */
package com.quameza.app.main.boost;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.utils.UtilsLog;
import cm.scene2.core.CMSceneFactory;
import cm.scene2.core.store.ISceneDataStore;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import com.quameza.app.R;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.view.AlignTopTextView;
import com.quameza.app.view.ScanView;

import f.d.a.k.AppContext;
import app.scan.AppScanApi;
import app.scan.AppScanListener;
import app.clean.item.process.ProcessNode;
import f.d.a.k.scene.SceneRecordMgr;
import app.tools.AdUtils;
import app.tools.StorageUtils;
import app.ui.base.AnimatedBaseActivity;
import app.booster.lib.ui.base.adapter.BaseRecyclerAdapter;
import com.weather.app.main.base.adapter.BaseViewHolder;
import app.booster.lib.ui.base.adapter.SelectionListener;

import java.util.List;

public class BoostActivity extends AnimatedBaseActivity implements AppScanListener {

    /**
     * Grows by each found node's size in onAppFound and is replaced by the sum over selected nodes
     * in computeTotal.
     */
    public long totalSize = 0;

    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_symbol_percent)
    public AlignTopTextView tvSymbolPercent;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.button)
    public Button button;

    @BindView(R.id.scan_view)
    public ScanView scanView;
    @BindView(R.id.fl_item_container)
    public FrameLayout flItemContainer;

    @BindView(R.id.cl_root)
    public ConstraintLayout clRoot;
    public TextView tvCount;
    /**
     * Select-all checkbox in the list header; it is set up in init(), not bound by id.
     */
    public ImageView ivSelectAll;
    public BoostAdapter adapter;
    public IMediationMgr mediationMgr;
    public boolean adShown; // 是否已展示插屏广告
    public AppScanApi boostTask;

    @Override
    public int getTitleResId() {
        return R.string.boost_text;
    }

    @Override
    public long getTargetProgress() {
        // Hands totalSize to the base class as the target value; setProgress below shows whatever
        // value it is given.
        return totalSize;
    }

    @Override
    public void setProgress(long progress) {
        super.setProgress(progress);
        // formatSizeParts splits a size into the number (index 0) and the unit (index 1), so they
        // can be styled in two views.
        String[] memoryStr = StorageUtils.formatSizeParts(progress);
        tvValue.setText(memoryStr[0]);
        tvSymbolPercent.setText(memoryStr[1]);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_boost;
    }

    @Override
    public void init() {
        super.init();
        CMSceneFactory.getInstance().createInstance(ISceneDataStore.class)
                .setSceneTime("pull_boost", System.currentTimeMillis());
        setStatusBarColor2(R.color.blueMain);

        tvSymbolPercent.setAlignTextTop(R.id.tv_value);
        mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        AdUtils.requestAdWithCheck("interstitial_result", "animation_create");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BoostAdapter();

        // Passing false for attachToRoot leaves the header detached, so the adapter can add it as
        // its own row.
        View header = getLayoutInflater().inflate(R.layout.header_boost, recyclerView, false);
        tvCount = header.findViewById(R.id.tv_count);
        ivSelectAll = header.findViewById(R.id.iv_check_box);
        ivSelectAll.setSelected(true);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, the notifyItemChanged that follows each checkbox toggle
        // redraws the row without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(adapter);
        adapter.setAllChecked(true);
        adapter.addHeaderView(header);
        adapter.setSelectionListener(new SelectionListener() {
            @Override
            public void onAllDeselected() {
                getSelectAllView(BoostActivity.this).setSelected(false);
            }

            @Override
            public void onAllSelected() {
                getSelectAllView(BoostActivity.this).setSelected(true);
            }

        });
        // Flips the header box, applies that state to every item, redraws all rows and recounts
        // the total. For example, with two rows checked, one click unchecks both and sets
        // totalSize to 0.
        ivSelectAll.setOnClickListener(v -> {
            boolean selected = !ivSelectAll.isSelected();
            adapter.setAllChecked(selected);
            ivSelectAll.setSelected(selected);
            adapter.notifyDataSetChanged();
            refreshTotal(BoostActivity.this);
        });

        boostTask = AppContext.getInstance().createInstance(AppScanApi.class);
        // The listener is registered before startScan so that no onAppFound callback is missed.
        boostTask.addListener(this);
        // Runs before any item exists, so the count shows 0 and the button starts disabled.
        updateSummary();
        SceneRecordMgr sceneRecordMgr = AppContext.getInstance().createInstance(SceneRecordMgr.class);
        // During cooldown the scan is skipped completely and this screen finishes right away.
        if (sceneRecordMgr.isInCooldown(1)) {
            CourseAnimActivity.launch(this, 1);
            finish();
        } else {
            boostTask.startScan();
            scanView.start();
        }
    }

    /**
     * Static helpers that let the selection listener and lambdas reach this activity's header view
     * and total.
     */
    public static ImageView getSelectAllView(BoostActivity activity) {
        return activity.ivSelectAll;
    }

    public static void refreshTotal(BoostActivity activity) {
        activity.computeTotal();
    }

    private void updateSummary() {
        tvCount.setText(String.valueOf(adapter.getDataCount()));
        animateProgress();
        // The button is usable only when something with a nonzero size is selected.
        button.setEnabled(totalSize > 0);
    }

    @Override
    public void onAppFound(ProcessNode node) {
        // Inserted at index 0, so the newest app appears at the top of the list.
        adapter.addItem(0, node);

        // Added whether or not the node is selected. For example, finding sizes 100 and 50 gives
        // 150, and unchecking the second row then recounts it to 100.
        totalSize += node.getTotalSize(this);
        updateSummary();
    }

    private void computeTotal() {
        long total = 0;
        List<ProcessNode> target = adapter.getData();
        // A null list returns early, leaving totalSize and the summary as they were.
        if (target == null) {
            return;
        }
        for (ProcessNode node : target) {
            // Null entries and unchecked entries add nothing to the sum.
            if (node == null || !node.isSelected()) {
                continue;
            }
            total += node.getTotalSize(this);
        }
        totalSize = total;
        updateSummary();
    }

    @Override
    public void onDetailsComplete() {
    }

    @Override
    public void onDetailsLoaded(ProcessNode node) {
        // Drops the node from the list, then refreshes the count, progress and button state.
        adapter.removeItem(node);
        updateSummary();
    }

    @Override
    public void onScanComplete() {
        UtilsLog.log("boost", "search", null);
        scanView.stop();
        button.setText(R.string.text_boost);
        // Re-checked here because selections may have changed while the scan ran.
        button.setEnabled(totalSize > 0);
        button.setOnClickListener(v -> {
            UtilsLog.log("boost", "button_click", null);
            // Clicking starts detail loading, opens the animation screen and closes this one.
            boostTask.startLoadingDetails();
            CourseAnimActivity.launch(this, 1);
            finish();
        });
        startScanEndAnimation(clRoot, scanView, true);
    }

    public class BoostAdapter extends BaseRecyclerAdapter<ProcessNode> {

        @Override
        public BaseViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public int getItemLayoutResId(int viewType) {
            return R.layout.item_boost;
        }

        @Override
        public void onBindItem(BaseViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            ProcessNode node = getItem(position);
            vh.ivAppIcon.setImageDrawable(node.getIcon());
            vh.tvAppName.setText(node.getAppName(BoostActivity.this));
            // Size text for the row, number and unit joined without a space.
            String totalSize = StorageUtils.formatSizeParts(node.getTotalSize(BoostActivity.this))[0]
                    + StorageUtils.formatSizeParts(node.getTotalSize(BoostActivity.this))[1];
            vh.tvSize.setText(totalSize);
            vh.ivCheckBox.setSelected(node.isSelected());
            vh.ivCheckBox.setOnClickListener(v -> {
                node.setSelected(!node.isSelected());
                // getAdapterPosition is read at click time because later inserts at index 0 shift
                // the row away from the position it was bound at.
                notifyItemChanged(vh.getAdapterPosition());
                // Lets the adapter report all-selected or all-deselected, which the listener set
                // in init applies to the header box, before the total is recounted.
                notifySelectionChanged();
                refreshTotal(BoostActivity.this);
            });
            // The spacer shows only under the last data row. For example, with 3 items it is
            // visible at position 2 and hidden at 0 and 1.
            if (position == getDataCount() - 1) {
                vh.mViewSpace.setVisibility(View.VISIBLE);
            } else {
                vh.mViewSpace.setVisibility(View.GONE);
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_app_icon)
        public ImageView ivAppIcon;
        @BindView(R.id.tv_app_name)
        public TextView tvAppName;
        @BindView(R.id.tv_size)
        public TextView tvSize;
        @BindView(R.id.iv_check_box)
        public ImageView ivCheckBox;
        @BindView(R.id.view_space)
        public View mViewSpace;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind here fills the annotated fields through
            // BoostActivity$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is tried on back until showAdPage reports it was shown, so it appears
        // at most once per activity. Another ad is requested after each try.
        if (!adShown) {
            adShown = mediationMgr.showAdPage(this, "interstitial_result", "cancel");
            AdUtils.requestAdWithCheck("interstitial_result", "impression");
        }

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Detaching the listener stops scan callbacks from reaching this activity after it is
        // destroyed.
        boostTask.removeListener(this);
        if (scanView.isRunning()) {
            scanView.stop();
        }
        super.onDestroy();
    }
}
