/*
 * A content provider used only for its onCreate, which Android runs during process start. There it
 * saves the context in CMPushFactory and registers the factory with UtilsJson. Every data method
 * is a no-op, so the provider serves no data.
 */
package cm.push.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cm.lib.utils.UtilsJson;
import cm.push.CMPushFactory;

public class CMPushInitProvider extends ContentProvider {

    public CMPushInitProvider() {
    }

    @Override
    public boolean onCreate() {
        // getContext is non-null once onCreate runs, so the factory has a context before any other
        // code in the process asks for it.
        CMPushFactory.setApplication(getContext());
        UtilsJson.addFactory(CMPushFactory.getInstance());
        return false;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Every data operation below returns 0 or null: nothing is stored or queried.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
