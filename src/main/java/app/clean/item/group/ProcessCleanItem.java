/*
 * Clean entry that wraps a process node. bind copies the node's app name, package, icon and total
 * size, marks the entry selected and keeps the node; execute then calls the node's openApp with
 * the application context.
 */
package app.clean.item.group;

import f.d.a.k.AppContext;

import app.clean.item.process.ProcessNode;

import app.tools.StorageUtils;

public class ProcessCleanItem extends SelectableItem<ProcessNode> {

    public ProcessNode node;

    @Override
    public void execute() {
        // Does nothing until bind has stored a node.
        if (node == null) return;

        node.openApp(AppContext.getApplication());
    }

    @Override
    public void bind(ProcessNode data) {
        ProcessNode appProcessNode = data;
        setLabel(appProcessNode.getAppName(AppContext.getApplication()));
        setPackageName(appProcessNode.getPackageName());
        setIcon(appProcessNode.getIcon());
        setSelected(true);
        setSize(appProcessNode.getTotalSize(AppContext.getApplication()));
        StorageUtils.formatSizeParts(getSize());
        node = appProcessNode;
    }
}
