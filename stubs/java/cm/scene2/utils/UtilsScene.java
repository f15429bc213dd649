// Stand-in for the scene SDK's scene helpers (cm.scene2.utils.UtilsScene).
package cm.scene2.utils;

public class UtilsScene {
    /** Pull scenes are the ones the app pulls itself up for: "pull_install", "pull_uninstall", ... */
    public static boolean isPullScene(String scene) {
        return scene != null && scene.startsWith("pull_");
    }
}
