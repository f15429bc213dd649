package app.ui.base.check;

/**
 * 勾选状态变化
 */
public interface CheckedChangeListener {

    void onCheckedChanged(boolean checked);
}
