package module.weather.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

public class ImageSaver {

    /**
     * Adds the bitmap to the gallery as a JPEG. False when the context is gone or the write fails.
     */
    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        if (context == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "weather_share_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            boolean saved;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (!saved) {
                deleteQuietly(resolver, uri);
            }
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                deleteQuietly(resolver, uri);
            }
            return false;
        }
    }

    private static void deleteQuietly(ContentResolver resolver, Uri uri) {
        try {
            resolver.delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
