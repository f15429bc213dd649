package cm.scene;

/**
 * Ad keys per scene: app, charge, wifi, active and call all share one value, while lock and
 * uninstall each have their own.
 */
public class SceneAdKey {

    public static final String VIEW_AD_SCENE_APP = "view_alert";
    public static final String VIEW_AD_SCENE_CHARGE = VIEW_AD_SCENE_APP;
    public static final String VIEW_AD_SCENE_WIFI = VIEW_AD_SCENE_APP;
    public static final String VIEW_AD_SCENE_ACTIVE = VIEW_AD_SCENE_APP;
    public static final String VIEW_AD_SCENE_LOCK = "view_lock";
    public static final String VIEW_AD_SCENE_UNINSTALL = "view_alert2";
    public static final String VIEW_AD_SCENE_CALL = VIEW_AD_SCENE_APP;

}
