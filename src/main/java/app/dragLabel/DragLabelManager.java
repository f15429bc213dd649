package app.dragLabel;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cm.lib.core.im.CMObserver;

import f.d.a.k.AppContext;

/**
 * Keeps the drag label's shown state in the default preferences ("drag_label_shown") and tells the
 * listeners when it changes or a drag ends.
 */
public class DragLabelManager extends CMObserver<DragLabelListener> implements DragLabelApi {

    public static final String KEY_SHOWN = "drag_label_shown";

    public boolean dragging;

    private SharedPreferences prefs() {
        Context context = AppContext.getApplication();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void showDragLabel() {
        setShown(true);
    }

    @Override
    public void hideDragLabel() {
        setShown(false);
    }

    private void setShown(boolean shown) {
        if (shown == isDragLabelShown()) {
            return;
        }
        prefs().edit().putBoolean(KEY_SHOWN, shown).apply();
        notifyListener(listener -> listener.onDragLabelVisibilityChanged(shown));
    }

    @Override
    public boolean isDragLabelShown() {
        return prefs().getBoolean(KEY_SHOWN, false);
    }

    @Override
    public boolean isDragLabelSupported() {
        return dragging;
    }

    @Override
    public void endDrag() {
        if (dragging) {
            dragging = false;
            notifyListener(listener -> listener.onDraggingChanged(false));
        }
        notifyListener(DragLabelListener::onDragEnd);
    }
}
