package cm.scene.main;

public class SceneConstants {

    public static final String SCENE_ACCELERATE = "accelerate";   // 加速完成
    public static final String SCENE_CHARGE = "charge";       //充电页面
    public static final String SCENE_CHARING_COMPLETE = "charing_completed"; //充电完成
    public static final String SCENE_CLEAR = "clear";     //清理完成
    public static final String SCENE_COOLING = "cooling";      //手机降温
    public static final String SCENE_WIFI = "wifi";            //WIFI安全加固
    public static final String SCENE_BATTERY = "battery";       //省电完成

}
