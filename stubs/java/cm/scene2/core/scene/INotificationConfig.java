// Stand-in for the scene SDK's notification look (cm.scene2.core.scene.INotificationConfig); the app supplies none.
package cm.scene2.core.scene;

public interface INotificationConfig {
}
