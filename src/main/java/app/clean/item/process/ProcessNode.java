package app.clean.item.process;

import android.content.Context;

import app.clean.item.CleanItem;

import app.lib.common.ui.base.model.AppInfoBase;

/**
 * An app entry that may collect child nodes;
 * its total size is its own size plus the sizes of its children.
 */
public interface ProcessNode extends CleanItem, AppInfoBase {

    void addChild(ProcessNode child);

    void openApp(Context context);

    String getAppName(Context context);

    /**
     * The context is part of the contract, but ProcessItem ignores it when summing.
     */
    long getTotalSize(Context context);

    int getPid();

    void setPid(int pid);

    /**
     * Sets only this node's own share, without its children.
     */
    void setOwnSize(long size);
}
