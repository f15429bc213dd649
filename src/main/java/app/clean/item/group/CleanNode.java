/*
 * Clean item that takes its data through bind and performs its action in execute.
 */
package app.clean.item.group;

import app.clean.item.CleanItem;

import app.lib.common.ui.base.model.AppInfoBase;

public interface CleanNode<T> extends CleanItem, AppInfoBase {
    void bind(T data);

    void execute();
}
