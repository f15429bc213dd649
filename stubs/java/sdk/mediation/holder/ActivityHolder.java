// Stand-in for the ad SDK's current-activity holder (sdk.mediation.holder.ActivityHolder).
package sdk.mediation.holder;

import android.app.Activity;

public class ActivityHolder {
    public static Activity activity;
}
