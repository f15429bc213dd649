package com.weather.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.weather.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Drawing of the share card: views into bitmaps, the card and the app info stacked into one image,
 * and the card's date and background.
 */
public class ShareUtils {

    /**
     * For example "5月1日 星期三".
     */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * The card background for a weather text such as "小雨" or "晴".
     */
    public static int getSkyconDrawableRes(String skycon) {
        if (skycon == null) {
            return R.drawable.bg_share_place_l;
        } else if (skycon.contains("雨")) {
            return R.drawable.bg_share_rain;
        } else if (skycon.contains("雪")) {
            return R.drawable.bg_share_snow;
        } else if (skycon.contains("霾") || skycon.contains("雾") || skycon.contains("沙") || skycon.contains("尘")) {
            return R.drawable.bg_share_haze;
        } else if (skycon.contains("云") || skycon.contains("阴")) {
            return R.drawable.bg_share_cloudy;
        }
        return R.drawable.bg_share_sunny;
    }

    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return getBitmapFromView(view);
    }

    /**
     * The second image below the first, on white, as wide as the wider one.
     */
    public static Bitmap createShareBitmap(Bitmap top, Bitmap bottom) {
        Bitmap result = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()), top.getHeight() + bottom.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }

    public static Bitmap mergeBitmaps(Bitmap top, Bitmap bottom) {
        return createShareBitmap(top, bottom);
    }

    public static Bitmap compressBitmapByWidthAndHeight(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }
}
