// Stand-in for the scene SDK's lock screen news list adapter (cm.scene2.ui.lock.LockAdapter2):
// only its native-ad switch is used.
package cm.scene2.ui.lock;

public class LockAdapter2 {
    public static boolean isNativeAdEnable = false;
}
