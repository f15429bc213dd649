package app.tools;

import android.content.Context;

/**
 * Shows the torch state on the quick-action bar's flashlight icon.
 */
public class TorchUtils {

    public static void updateState(Context context, boolean isOn) {
        NotificationHelper.updateIcons(NotificationHelper.SCENE_FLASHLIGHT, isOn, context, false);
    }
}
