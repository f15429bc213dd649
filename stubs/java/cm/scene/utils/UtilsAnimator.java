// Stand-in for the old scene SDK's animation helpers (cm.scene.utils.UtilsAnimator): the same as the
// newer scene SDK's.
package cm.scene.utils;

public class UtilsAnimator extends cm.scene2.utils.UtilsAnimator {
}
