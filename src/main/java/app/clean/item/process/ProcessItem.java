/*
 * App entry in a process tree that stores its pid and own size, collects child nodes, and reports
 * a total of its own size plus its children's sizes. Two entries count as equal when their package
 * names match. Its name lookup and open action both go through the package name.
 */
package app.clean.item.process;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cm.lib.utils.UtilsApp;

import app.clean.item.BaseItem;

import app.tools.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class ProcessItem extends BaseItem implements ProcessNode {

    public boolean selectedFlag;
    public int pid;
    public long ownSize;
    /**
     * Starts as an empty list, so getTotalSize needs no null check.
     */
    public List<ProcessNode> children = new ArrayList<>();

    @Override
    public long getTotalSize(Context context) {
        long childSize = 0L;
        if (!children.isEmpty()) {
            for (ProcessNode childNode : children) {
                // Adds each child's getSize, not its getTotalSize, and ignores the context: an own
                // size of 100 with children of 20 and 30 gives 150.
                childSize += childNode.getSize();
            }
        }
        return ownSize + childSize;
    }

    @Override
    public void addChild(ProcessNode child) {
        children.add(child);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ProcessNode) {
            ProcessNode app = (ProcessNode) obj;
            // TextUtils.equals treats two null package names as equal; objects that are not
            // ProcessNodes fall back to identity through Object.equals.
            return TextUtils.equals(getPackageName(), app.getPackageName());
        }
        return super.equals(obj);
    }

    @Override
    public boolean isSelected() {
        return selectedFlag;
    }

    @Override
    public int getPid() {
        return pid;
    }

    @Override
    public void setPid(int pid) {
        this.pid = pid;
    }

    @Override
    public void setSelected(boolean checked) {
        this.selectedFlag = checked;
    }

    @Override
    public void openApp(Context context) {
        if (context == null) return;
        if (!TextUtils.isEmpty(getPackageName())) {
            AppSettings.openAppDetails(context, getPackageName());
        }
    }

    @Override
    public String getAppName(Context context) {
        // Returns the literal Null when there is no package name, and again when there is no
        // context.
        if (TextUtils.isEmpty(getPackageName())) return "Null";

        if (context != null) {
            return UtilsApp.getAppName(context, getPackageName());
        }
        return "Null";
    }

    @Override
    public void setOwnSize(long size) {
        this.ownSize = size;
    }
}
