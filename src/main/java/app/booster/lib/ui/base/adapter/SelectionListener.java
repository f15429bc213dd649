package app.booster.lib.ui.base.adapter;

/**
 * Told when the rows end up all selected or all deselected.
 */
public interface SelectionListener {

    void onAllSelected();

    void onAllDeselected();
}
