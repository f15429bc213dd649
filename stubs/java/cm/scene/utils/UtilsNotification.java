// Stand-in for the old scene SDK's screen launcher notification (cm.scene.utils.UtilsNotification):
// the newer scene SDK's, plus taking it down once the screen is up.
package cm.scene.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

public class UtilsNotification extends cm.scene2.utils.UtilsNotification {
    public static void clearNotification(Activity activity) {
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
