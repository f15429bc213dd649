package app.accessibility.feature;

import java.util.List;

import app.automation.PermissionItem;

public interface FeatureListener {

    /**
     * The permissions the cleaner still lacks.
     */
    void onFeaturesLoaded(List<PermissionItem> items);

    void onFeaturesChecked();
}
