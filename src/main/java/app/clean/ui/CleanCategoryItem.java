/*
 * Top-level row of the clean list tree. It names a category, shows its clean size against its
 * total, toggles expansion and the selection of its subtree, and sums the clean sizes of its
 * CleanLevelItem children. attachChildren links the subtree to its parents. calculateCleanSize
 * recomputes sizes from the leaves up after each selection change.
 */
package app.clean.ui;

import com.quameza.app.R;

import f.d.a.k.AppContext;

import app.scan2.ScanManager;

import app.tools.StorageUtils;

import app.lib.common.ui.base.tree.BaseListAdapter;
import app.lib.common.ui.base.tree.ItemHolder;
import app.lib.common.ui.base.tree.TreeNode;

public class CleanCategoryItem extends BaseListAdapter {
    /**
     * Type codes stored in CleanLevelItem.type; they pick that row's icon, its label and how it
     * reacts to a click.
     */
    public static final int KIND_APP = 0;
    public static final int KIND_FILE = 1;
    public static final int KIND_DIR = 2;
    public static final int KIND_MEDIA = 3;
    public static final int KIND_PACKAGE = 4;

    public String title;
    public int level;
    public long totalSize;
    /**
     * Size of the selected part; setTotalSize sets it equal to the total until calculateCleanSize
     * recomputes it.
     */
    public long cleanSize;
    public boolean completed;


    public CleanCategoryItem(String title, int level) {
        this.title = title;
        this.level = level;
    }

    @Override
    public void setChecked(boolean checked, boolean updateChildren) {
        super.setChecked(checked, updateChildren);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_clean_level_0;
    }

    @Override
    public void bindView(ItemHolder viewHolder) {
        viewHolder.setText(R.id.tv_name, title);
        String[] cleanSize = StorageUtils.formatSizeParts(getCleanSize());
        String[] totalSize = StorageUtils.formatSizeParts(getTotalSize());
        // Each formatted size comes back as two parts that are joined here, giving text of the
        // form clean/total.
        viewHolder.setText(R.id.tv_size, cleanSize[0] + cleanSize[1] + "/" + totalSize[0] + totalSize[1]);

        viewHolder.setImageResource(R.id.iv_arrow, CleanIcons.getExpandIcon(isExpanded()));
        viewHolder.setImageResource(R.id.iv_select_state, CleanIcons.getSelectStateIcon(getSelectState()));

        ScanManager scanManager = AppContext.getInstance().createInstance(ScanManager.class);
        // While the scan is cancelled the row is still drawn, but this bind sets no click or
        // select listeners.
        if (scanManager.isCancelled()) {
            return;
        }
        viewHolder.itemView.setOnClickListener(v -> {
            setExpanded(!isExpanded());
        });

        viewHolder.setClickListener(R.id.iv_select_state, v -> {
            // select states: 0 all, 1 none, 2 partly; only a fully selected group gets cleared
            int state = getSelectState();
            if (state == 2) {
                setChecked(true, true);
            } else if (state == 0) {
                setChecked(false, true);
            } else {
                setChecked(true, true);
            }

            // Recomputes clean sizes for the subtree after the checks change, then redraws the
            // whole list.
            calculateCleanSize();
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void calculateCleanSize() {
        long childCleanSize = 0L;
        // Each child recomputes its own clean size first, and only children whose state is not 1
        // (none) are added: children at 30 all, 20 partly and 10 none give 50.
        for (TreeNode childItem : getChildNodes()) {
            childItem.calculateCleanSize();
            if (childItem.getSelectState() != 1) {
                childCleanSize += childItem.getCleanSize();
            }
        }
        cleanSize = childCleanSize;
    }

    @Override
    public void setLevelValue(int levelValue) {
        super.setLevelValue(levelValue);
    }

    public void addChild(CleanLevelItem item) {
        getChildNodes().add(item);
    }

    @Override
    public void attachChildren() {
        // Sets each non-null child's parent to this row and recurses, so every row in the subtree
        // is linked to its parent.
        for (TreeNode childItem : getChildNodes()) {
            if (childItem == null) continue;
            childItem.setParent(this);
            childItem.attachChildren();
        }
    }

    @Override
    public long getCleanSize() {
        return cleanSize;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public boolean isCompleted() {
        return completed;
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Empties the category for a new run: children, both sizes, level value, completion and
     * expansion all go back to their starting values.
     */
    public void reset() {
        getChildNodes().clear();
        totalSize = 0;
        cleanSize = 0;
        setLevelValue(0);
        completed = false;
        setExpandState(false);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        cleanSize = totalSize;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
