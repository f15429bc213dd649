package app.clean.ui;

import com.quameza.app.R;

public class CleanIcons {

    public static int getExpandIcon(boolean expanded) {
        return expanded ? R.drawable.ic_unexpanded_clean : R.drawable.ic_expand_clean;
    }

    // select states: 0 all, 1 none, anything else partly
    public static int getSelectStateIcon(int selectState) {
        switch (selectState) {
            case 0:
                return R.drawable.ic_select_all;
            case 1:
                return R.drawable.ic_select_none;
            default:
                return R.drawable.ic_select_part;
        }
    }
}
