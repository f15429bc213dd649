// Stand-in for the scene SDK's shown-alert record (cm.scene2.core.alert.AlertInfoBean).
package cm.scene2.core.alert;

public class AlertInfoBean {
    public String scene;
}
