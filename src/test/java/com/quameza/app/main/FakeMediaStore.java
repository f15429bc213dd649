package com.quameza.app.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Test stand-in for the system media index ("media" authority): each query indexes the files now on
 * the Robolectric external storage into an in-memory "files" table and runs the query on it; the
 * images/video/audio tables are that table filtered by MIME type.
 */
public class FakeMediaStore extends ContentProvider {

    public static void install() {
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        return true;
    }

    private void index() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
        }
        db.execSQL("DROP TABLE IF EXISTS files");
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, title TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, date_modified INTEGER, date_added INTEGER, datetaken INTEGER,"
                + " bucket_display_name TEXT, bucket_id TEXT, width INTEGER, height INTEGER, duration INTEGER)");
        walk(Environment.getExternalStorageDirectory());
        walk(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)); // Robolectric keeps it apart
    }

    private void walk(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                walk(f);
                continue;
            }
            String name = f.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String mime = ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : ext.equals("png") ? "image/png"
                    : ext.equals("mp4") ? "video/mp4" : ext.equals("mp3") ? "audio/mpeg"
                    : ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
            ContentValues v = new ContentValues();
            v.put("_data", f.getAbsolutePath());
            v.put("_size", f.length());
            v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            v.put("_display_name", name);
            v.put("mime_type", mime);
            v.put("media_type", mime.startsWith("image") ? 1 : mime.startsWith("audio") ? 2 : mime.startsWith("video") ? 3 : 0);
            v.put("date_modified", f.lastModified() / 1000);
            v.put("date_added", f.lastModified() / 1000);
            v.put("datetaken", f.lastModified());
            v.put("bucket_display_name", f.getParentFile().getName());
            v.put("bucket_id", String.valueOf(f.getParent().hashCode()));
            v.put("duration", 0);
            db.insert("files", null, v);
        }
    }

    private static String table(Uri uri) {
        String p = uri.getPath();
        String mime = p.contains("/images/") ? "image/" : p.contains("/video/") ? "video/" : p.contains("/audio/") ? "audio/" : null;
        return mime == null ? "files" : "(SELECT * FROM files WHERE mime_type LIKE '" + mime + "%')";
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        index();
        String sql = "SELECT " + (projection == null ? "*" : String.join(",", projection)) + " FROM " + table(uri)
                + (selection == null ? "" : " WHERE " + selection) + (sortOrder == null ? "" : " ORDER BY " + sortOrder);
        // copied out, so a later query's re-index can't change a cursor still being read
        try (Cursor c = db.rawQuery(sql, selectionArgs)) {
            MatrixCursor out = new MatrixCursor(c.getColumnNames());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i) : c.getString(i);
                }
                out.addRow(row);
            }
            return out;
        }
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
