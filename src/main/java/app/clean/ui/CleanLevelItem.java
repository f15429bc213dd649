/*
 * Row below a category in the clean list tree, or a nested file row when child is set; its icon,
 * name and click behavior depend on its KIND type code. It shows its clean size against its
 * original size and flips the selection of its subtree, then calls updateParent. A leaf opens a
 * detail dialog whose actions are handled by ItemListener. calculateCleanSize gives a leaf its own
 * size unless it is unselected, and gives a parent the sum of its children.
 */
package app.clean.ui;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.utils.UtilsApp;

import com.quameza.app.R;
import com.quameza.app.main.new_clean.CleanDetailDialog;

import app.tools.ApkHelper;
import app.tools.StorageUtils;

import app.lib.common.ui.base.tree.BaseListAdapter;
import app.lib.common.ui.base.tree.ItemHolder;
import app.lib.common.ui.base.tree.TreeNode;

import java.util.List;

public class CleanLevelItem extends BaseListAdapter {

    /**
     * One of the CleanCategoryItem KIND codes; it defaults to 0, which is KIND_APP, until setType
     * is called.
     */
    public int type;
    public String fileName;
    public String path;
    public String packageName;
    /**
     * Full size fixed at construction and reported as the total; every constructor starts
     * cleanSize equal to it.
     */
    public long originalSize;
    public long cleanSize;
    public boolean visible = true;
    /**
     * Marks a nested file row, which uses the second-level layout and always shows a file icon and
     * fileName.
     */
    public boolean child;
    public ApplicationInfo appInfo;

    public CleanLevelItem(String path, String fileName, long size) {
        this.path = path;
        this.fileName = fileName;
        this.originalSize = size;
        this.cleanSize = originalSize;
    }

    public CleanLevelItem(String path, ApplicationInfo info, long size) {
        this.path = path;
        this.appInfo = info;
        this.originalSize = size;
        this.cleanSize = originalSize;
    }

    public CleanLevelItem(String packageName, long size) {
        this.packageName = packageName;
        this.originalSize = size;
        this.cleanSize = originalSize;
    }


    /**
     * Builds a parent row whose children go to setChildren; the given size is taken as is, not
     * derived from the children.
     */
    public CleanLevelItem(String packageName, List<CleanLevelItem> children, long size) {
        this.packageName = packageName;
        this.originalSize = size;
        this.cleanSize = originalSize;
        setChildren(children);
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    @Override
    public int getLayoutId() {
        return child ? R.layout.item_clean_level_2 : R.layout.item_clean_level_1;
    }

    @Override
    public void bindView(ItemHolder holder) {
        if (child) {
            holder.setImageResource(R.id.iv_icon, R.drawable.icon_file);
            holder.setText(R.id.tv_name, fileName);

        } else {
            if (type == CleanCategoryItem.KIND_APP) {
                // Falls back to a default icon when the app's icon cannot be loaded, and to a
                // stock string when the app name is empty.
                Drawable drawable = UtilsApp.getAppIcon(holder.itemView.getContext(), getPackageName());
                if (drawable != null) {
                    holder.setImageDrawable(R.id.iv_icon, drawable);
                } else {
                    holder.setImageResource(R.id.iv_icon, R.drawable.virus_default);
                }
                String appName = UtilsApp.getAppName(holder.itemView.getContext(), getPackageName());
                if (!TextUtils.isEmpty(appName)) {
                    holder.setText(R.id.tv_name, appName);
                } else {
                    holder.setTextRes(R.id.tv_name, R.string.unknow);
                }
            } else if (type == CleanCategoryItem.KIND_FILE) {
                holder.setImageResource(R.id.iv_icon, R.drawable.icon_file);
                holder.setText(R.id.tv_name, fileName);
            } else if (type == CleanCategoryItem.KIND_DIR) {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_dir);
                holder.setText(R.id.tv_name, fileName);
            } else if (type == CleanCategoryItem.KIND_MEDIA) {
                // Icon and label are both read from the package archive file at path.
                holder.setImageDrawable(R.id.iv_icon, ApkHelper.loadApkIcon(holder.itemView.getContext(), getPath()));
                holder.setText(R.id.tv_name, ApkHelper.loadApkLabel(holder.itemView.getContext(), getPath()));
            } else if (type == CleanCategoryItem.KIND_PACKAGE) {
                // A package row with no package name is given no icon or name here.
                if (!TextUtils.isEmpty(getPackageName())) {
                    holder.setImageDrawable(R.id.iv_icon, UtilsApp.getAppIcon(holder.itemView.getContext(), getPackageName()));
                    holder.setText(R.id.tv_name, UtilsApp.getAppName(holder.itemView.getContext(), getPackageName()));
                }
            }
        }

        // Sizes are shown as clean/total, each built from its two formatted parts.
        String[] cleanSizes = StorageUtils.formatSizeParts(getCleanSize());
        String[] sizes = StorageUtils.formatSizeParts(getTotalSize());
        holder.setText(R.id.tv_size, cleanSizes[0] + cleanSizes[1] + "/" + sizes[0] + sizes[1]);
        holder.setImageResource(R.id.iv_select_state, CleanIcons.getSelectStateIcon(getSelectState()));
        holder.setClickListener(R.id.iv_select_state, v -> {
            // select states: 0 all, 1 none, 2 partly; only a fully selected item gets cleared
            int state = getSelectState();
            if (state == 2) {
                setChecked(true, true);
            } else if (state == 0) {
                setChecked(false, true);
            } else {
                setChecked(true, true);
            }
            // After this row and its children change, updateParent is called and then the whole
            // list is redrawn.
            updateParent();
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        });

        holder.itemView.setOnClickListener(v -> {

            // A row with children only expands or collapses, and a KIND_PACKAGE leaf does nothing
            // on click.
            if (hasChildren()) {
                setExpanded(!isExpanded());
            } else {
                if (getType() == CleanCategoryItem.KIND_PACKAGE) {

                } else {
                    // Every other leaf opens the detail dialog, passing false for KIND_MEDIA rows
                    // and true otherwise; the view's context must be an AppCompatActivity for the
                    // cast to work.
                    CleanDetailDialog dialog = new CleanDetailDialog((AppCompatActivity) v.getContext(), this.type == CleanCategoryItem.KIND_MEDIA ? false : true, this);
                    dialog.show();

                    // Dialog actions go to an ItemListener that holds this row and the clicked
                    // view.
                    dialog.setOnActionListener(new ItemListener(this, v));
                }
            }
        });
    }

    @Override
    public void setChecked(boolean checked, boolean updateChildren) {
        super.setChecked(checked, updateChildren);
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public long getCleanSize() {
        return cleanSize;
    }

    @Override
    public void calculateCleanSize() {
        long childCleanSize = 0L;
        // a child row or a row without children counts its own size
        if (child || getChildCount() == 0) {
            // A leaf counts its full original size unless its state is 1 (none).
            if (getSelectState() != 1) childCleanSize += getTotalSize();
        } else {
            // A parent recomputes each child first and sums those not in state 1, so file children
            // of 40 and 60, with the 60 one unselected, give 40.
            for (TreeNode childItem : getChildNodes()) {
                childItem.calculateCleanSize();
                if (childItem.getSelectState() != 1) {
                    childCleanSize += childItem.getCleanSize();
                }
            }
        }
        cleanSize = childCleanSize;
    }

    @Override
    public void updateParent() {
        super.updateParent();
    }

    @Override
    public void attachChildren() {
        // Uses the same linking as the category row: each non-null child gets this row as its
        // parent, recursively.
        for (TreeNode childItem : getChildNodes()) {
            if (childItem == null) continue;
            childItem.setParent(this);
            childItem.attachChildren();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public long getTotalSize() {
        return originalSize;
    }

    public int getType() {
        return type;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Static accessor for the row's path, used by ItemListener.
     */
    public static String pathOf(CleanLevelItem it) {
        return it.path;
    }
}
