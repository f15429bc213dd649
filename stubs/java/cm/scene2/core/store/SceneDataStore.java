// Stand-in for the scene SDK's scene record store (implementation of ISceneDataStore): the last
// time of each scene, kept in the "scene_data" preferences.
package cm.scene2.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import cm.scene2.core.CMSceneFactory;

public class SceneDataStore implements ISceneDataStore {
    private SharedPreferences prefs() {
        return CMSceneFactory.getApplication().getSharedPreferences("scene_data", Context.MODE_PRIVATE);
    }

    @Override
    public void setSceneTime(String scene, long time) {
        prefs().edit().putLong(scene, time).apply();
    }
}
