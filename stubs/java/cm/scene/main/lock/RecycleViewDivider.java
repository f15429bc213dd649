// Stand-in for the old scene SDK's list divider (cm.scene.main.lock.RecycleViewDivider): the same
// divider as the newer SDK's sdk.news.ui.list.DividerItemDecoration.
package cm.scene.main.lock;

import android.content.Context;

import sdk.news.ui.list.DividerItemDecoration;

public class RecycleViewDivider extends DividerItemDecoration {
    public RecycleViewDivider(Context context, int orientation, int height, int color, int padding) {
        super(context, orientation, height, color, padding);
    }
}
