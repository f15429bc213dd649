package com.weather.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Bitmaps for the share image: a view drawn into a bitmap, two stacked into one, scaled copies.
 */
public class ShareUtils {

    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The info bitmap goes below the share bitmap, on a white ground as wide as the wider one.
     */
    public static Bitmap createShareBitmap(Bitmap shareBitmap, Bitmap infoBitmap) {
        int width = Math.max(shareBitmap.getWidth(), infoBitmap.getWidth());
        Bitmap result = Bitmap.createBitmap(width, shareBitmap.getHeight() + infoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(shareBitmap, 0, 0, null);
        canvas.drawBitmap(infoBitmap, 0, shareBitmap.getHeight(), null);
        return result;
    }

    public static Bitmap compressBitmapByWidthAndHeight(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
