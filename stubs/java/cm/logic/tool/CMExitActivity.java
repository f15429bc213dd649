// Stand-in for the maker SDK's cm.logic.tool.CMExitActivity: the screen shown while the app exits; it
// closes the app's task once it has been shown for a moment.
package cm.logic.tool;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.CMLibFactory;
import cm.lib.core.in.ICMTimer;

public class CMExitActivity extends AppCompatActivity {
    private static final long VALUE_LONG_EXIT_DELAY = 1000L;
    private final ICMTimer mTimer = CMLibFactory.getInstance().createInstance(ICMTimer.class);

    @Override
    protected void onResume() {
        super.onResume();
        mTimer.start(VALUE_LONG_EXIT_DELAY, 0, count -> finishAndRemoveTask());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTimer.stop();
    }
}
