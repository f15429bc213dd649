package app.automation;

/**
 * One intercepted status-bar notification. The title holds the posting app's package name,
 * message and subtitle hold the notification's title and text; dismissed marks the row as checked.
 */
public class NotificationRecord {

    public String key;
    public String title;
    public String message;
    public String subtitle;
    public long postTime;
    public boolean dismissed;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getPostTime() {
        return postTime;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
