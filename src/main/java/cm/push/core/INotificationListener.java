/*
 * Callback that the push services invoke as they start, so the host app can put them in the
 * foreground.
 */
package cm.push.core;

public interface INotificationListener {

    void startForegroundNotification();
}
