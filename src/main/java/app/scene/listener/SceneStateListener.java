/*
 * Callback reporting a scene's boolean outcome and, separately, its dismissal.
 */
package app.scene.listener;

public interface SceneStateListener {

    void onResult(boolean result);

    void onDismiss();
}
