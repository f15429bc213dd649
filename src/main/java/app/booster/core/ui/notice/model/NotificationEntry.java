/*
 * Holds one notification entry: a string key, an integer id and an enabled flag, all public fields
 * with plain getters and setters.
 */
package app.booster.core.ui.notice.model;

/**
 * NotificationEntry Entity.
 */
public class NotificationEntry {
    public int id;
    public String key;
    /**
     * Starts true, so each new entry counts as enabled until setEnabled(false) is called.
     */
    public boolean enabled = true;


    public NotificationEntry(String key, int id) {
        this.key = key;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
