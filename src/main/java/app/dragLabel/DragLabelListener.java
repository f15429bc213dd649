package app.dragLabel;

public class DragLabelListener {

    public void onDraggingChanged(boolean dragging) {
    }

    public void onDragLabelVisibilityChanged(boolean visibility) {
    }

    public void onDragEnd() {
    }
}
