package app.scene.api;

/**
 * Listener for a start notice and a boolean change result.
 */
public interface SceneChangeListener {

    void onStart();

    void onChanged(boolean changed);
}
