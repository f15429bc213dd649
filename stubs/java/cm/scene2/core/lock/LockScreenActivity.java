// Stand-in for the scene SDK's lock screen: a plain screen shown over the keyguard that calls the app's
// ChangeUICallback as the SDK does (onCreate with the screen as owner, onCreateView with its inflater and
// a container, then changeUI for the header).
// Manifest: <activity android:name="cm.scene2.core.lock.LockScreenActivity" />
package cm.scene2.core.lock;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class LockScreenActivity extends FragmentActivity {
    /** The key of the lock screen's header area. */
    public static final int KEY_HEADER = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // Dark, as a lock screen is, so the callback's white text reads.
        container.setBackgroundColor(Color.rgb(0x20, 0x26, 0x30));
        setContentView(container);
        ChangeUICallback callback = ChangeUI.sCallback;
        if (callback != null) {
            callback.onCreate(this);
            callback.onCreateView(getLayoutInflater(), container);
            callback.changeUI(KEY_HEADER, 0);
        }
    }
}
