package app.clean.item.group;

import app.clean.item.BaseItem;

/**
 * A {@link CleanNode} that keeps its selection state in its own field,
 * read and written by {@link #isSelected()} and {@link #setSelected(boolean)}.
 */
public abstract class SelectableItem<T> extends BaseItem implements CleanNode<T> {

    /**
     * Separate from BaseItem.selected, which isSelected here never reads.
     */
    public boolean checked;

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public void setSelected(boolean checked) {
        this.checked = checked;
    }
}
