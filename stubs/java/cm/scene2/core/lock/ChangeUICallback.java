// Stand-in for the scene SDK's lock screen customisation hook (cm.scene2.core.lock.ChangeUICallback).
package cm.scene2.core.lock;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public interface ChangeUICallback {
    void onCreate(LifecycleOwner owner);

    void onCreateView(LayoutInflater inflater, ViewGroup parent);

    boolean changeUI(int key, int clickAction);
}
