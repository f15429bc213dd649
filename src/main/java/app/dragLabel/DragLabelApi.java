package app.dragLabel;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

/**
 * The drag label of the pulled cleaner scenes: whether it shows, whether it is being dragged.
 */
public interface DragLabelApi extends ICMMgr, ICMObserver<DragLabelListener> {

    void showDragLabel();

    void hideDragLabel();

    boolean isDragLabelShown();

    boolean isDragLabelSupported();

    void endDrag();
}
