/*
 * Groups static entry points shaped like the adapter listener's two callbacks, taking the
 * listener, the item and the indexes.
 */
package app.ui.alike;

import app.cache.bean.FileItem;

public final class AlikeClickDispatcher {

    public static void dispatchItemSelect(AlikeAdapter.OnAlikeActionListener listener, FileItem fileItem, int groupIndex) {
    }

    public static void dispatchAlikeClick(AlikeAdapter.OnAlikeActionListener listener, FileItem fileItem, int sourceType, int groupIndex) {
    }
}
