package app.tools;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.automation.AppEntry;
import app.automation.NotificationRecord;
import f.d.a.k.AppContext;

/**
 * Keeps the apps whose notifications are intercepted and the intercepted notification records,
 * as JSON in the "notification_store" preferences.
 */
public class NotificationStore {

    private static final String KEY_APPS = "apps";
    private static final String KEY_RECORDS = "records";

    private static SharedPreferences getPrefs() {
        return AppContext.getApplication().getSharedPreferences("notification_store", Context.MODE_PRIVATE);
    }

    private static synchronized JSONArray read(String key) {
        try {
            return new JSONArray(getPrefs().getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static synchronized void write(String key, JSONArray array) {
        getPrefs().edit().putString(key, array.toString()).apply();
    }

    public static synchronized List<AppEntry> getApps() {
        List<AppEntry> apps = new ArrayList<>();
        JSONArray array = read(KEY_APPS);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            AppEntry entry = new AppEntry();
            entry.setPackageName(object.optString("packageName"));
            entry.setLabel(object.optString("label"));
            apps.add(entry);
        }
        return apps;
    }

    public static synchronized void addApp(AppEntry item) {
        List<AppEntry> apps = getApps();
        if (apps.contains(item)) {
            return;
        }
        JSONArray array = read(KEY_APPS);
        try {
            array.put(new JSONObject().put("packageName", item.getPackageName()).put("label", item.getLabel()));
        } catch (JSONException ignored) {
        }
        write(KEY_APPS, array);
    }

    public static synchronized void removeApp(AppEntry item) {
        JSONArray array = read(KEY_APPS);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (!object.optString("packageName").equals(item.getPackageName())) {
                kept.put(object);
            }
        }
        write(KEY_APPS, kept);
    }

    public static synchronized boolean containsApp(String packageName) {
        for (AppEntry entry : getApps()) {
            if (entry.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static synchronized List<NotificationRecord> getRecords() {
        List<NotificationRecord> records = new ArrayList<>();
        JSONArray array = read(KEY_RECORDS);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            NotificationRecord record = new NotificationRecord();
            record.setKey(object.optString("key"));
            record.setTitle(object.optString("title"));
            record.setMessage(object.optString("message"));
            record.setSubtitle(object.optString("subtitle"));
            record.setPostTime(object.optLong("postTime"));
            records.add(record);
        }
        return records;
    }

    public static synchronized void addRecord(NotificationRecord record) {
        JSONArray array = read(KEY_RECORDS);
        try {
            array.put(new JSONObject().put("key", record.getKey()).put("title", record.getTitle())
                    .put("message", record.getMessage()).put("subtitle", record.getSubtitle())
                    .put("postTime", record.getPostTime()));
        } catch (JSONException ignored) {
        }
        write(KEY_RECORDS, array);
    }

    /**
     * A dismissed (cleaned) record leaves the store; any other record stays as it is.
     */
    public static synchronized void updateRecord(NotificationRecord record) {
        if (!record.isDismissed()) {
            return;
        }
        JSONArray array = read(KEY_RECORDS);
        JSONArray kept = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (!(object.optString("key").equals(record.getKey()) && object.optLong("postTime") == record.getPostTime())) {
                kept.put(object);
            }
        }
        write(KEY_RECORDS, kept);
    }

    public static synchronized void clearRecords() {
        write(KEY_RECORDS, new JSONArray());
    }
}
