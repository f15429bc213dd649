/*
 * Groups unrelated helpers: a once-per-day launch check kept in default shared preferences, string
 * trimming and blank tests, drawable-to-bitmap conversion, color blending, manifest channel
 * lookup, weight conversions, and intents that open policy pages, a feedback email or a video. The
 * intent helpers print failures and swallow them, so callers get no signal when nothing opens.
 */
package app.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import androidx.core.content.FileProvider;
import android.widget.ImageView;

import com.quameza.app.main.WebViewActivity;

import java.io.File;
import java.util.Calendar;

public class CommonUtils {

    /**
     * Compares only the day-of-year number. The first call on a new day number stores it and
     * returns true; later calls with the same number return false.
     */
    public static boolean isFirstLaunchToday(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentDaysIndex = calendar.get(Calendar.DAY_OF_YEAR);
        // The default of -1 never equals a real day of year (1 to 366), so the very first call
        // returns true.
        int dayCheckIndex = pref.getInt("day_index_wall", -1);
        if (currentDaysIndex != dayCheckIndex) {
            pref.edit().putInt("day_index_wall", currentDaysIndex).apply();
            return true;
        } else {
            return false;
        }
    }

    public static String trimToEmpty(String env) {
        if (env == null) {
            return "";
        }
        return env.trim();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Non-opaque drawables get an alpha-capable ARGB_8888 bitmap, and opaque ones use the
        // smaller RGB_565. The bitmap takes the drawable's intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    public static String getChannel(Context context) {
        String result = "";
        try {
            // Reads the manifest meta-data entry named CHANNEL. If the package lookup fails, the
            // error is printed and an empty string is returned.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai == null) {
                return "";
            }
            result = ai.metaData.getString("CHANNEL");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Interpolates each ARGB channel separately and truncates. With ratio 0.25, a red channel
     * going from 0 to 200 becomes 50.
     */
    public static int blendColor(float ratio, int startColor, int endColor) {
        int startRed = Color.red(startColor);
        int startBlue = Color.blue(startColor);
        int startGreen = Color.green(startColor);
        int startAlpha = Color.alpha(startColor);
        int endRed = Color.red(endColor);
        int endBlue = Color.blue(endColor);
        int endGreen = Color.green(endColor);
        int endAlpha = Color.alpha(endColor);
        float deltaRed = (endRed - startRed) * ratio;
        float deltaGreen = (endGreen - startGreen) * ratio;
        float deltaBlue = (endBlue - startBlue) * ratio;
        float deltaAlpha = (endAlpha - startAlpha) * ratio;
        return Color.argb((int) (startAlpha + deltaAlpha), (int) (startRed + deltaRed), (int) (startGreen + deltaGreen), (int) (startBlue + deltaBlue));
    }

    public static boolean hasDecimalPart(float value) {
        // Relies on the float's decimal text. For 2.5 the digits after the point are 5, so the
        // result is true; for 3.0 they are 0, so it is false.
        String valueStr = Float.valueOf(value).toString();
        int indexOfPoint = valueStr.indexOf(".");
        return indexOfPoint >= 0 && Integer.parseInt(valueStr.substring(indexOfPoint + 1)) != 0;
    }

    public static boolean isHuawei() {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) { //判断手机是否为华为
            return true;
        }
        return false;
    }

    /**
     * Pounds per kilogram. lbToKg divides by it, so 10 lb becomes about 4.536 kg.
     */
    public static final float KG_TO_LB = 2.2046225f;

    /**
     * toMassUnit and fromMassUnit multiply and divide by the same factor, so each undoes the other
     * up to float rounding.
     */
    public static float toMassUnit(float v) {
        return v * 0.0341647f;
    }

    public static float lbToKg(float v) {
        return v / KG_TO_LB;
    }

    public static float kgToLb(float value) {
        value *= KG_TO_LB;
        return value;
    }

    public static float fromMassUnit(float v) {
        return v / 0.0341647f;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static void openPrivacyPolicy(Context context) {
        try {
            // Opens the bundled asset page in the in-app web view. If launching throws, the same
            // page is opened from the remote site in a browser; openUserAgreement does the same
            // for the terms page.
            WebViewActivity.launch(context, "file:///android_asset/privacy.html", "隐私协议", true);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("http://h5.cleaner-site.example/h5/app/privacy.html");
            Intent intentBrowser = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intentBrowser);
        }
    }

    public static void openUserAgreement(Context context) {
        try {
            WebViewActivity.launch(context, "file:///android_asset/user.html", "服务条款", true);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("http://h5.cleaner-site.example/h5/app/user.html");
            Intent intentBrowser = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intentBrowser);
        }
    }

    // 视频缩略图获取
    public static void loadVideoThumb(String path, ImageView img) {
        // The retriever is released in finally so its native resources are freed even when the
        // path can't be read. A failure in setDataSource still propagates to the caller.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Takes the sync frame closest to time 0.
            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            img.setImageBitmap(bitmap);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendFeedbackEmail(Context context) {
        try {
            // ACTION_SENDTO with a mailto URI targets only email apps. When none is installed, the
            // start throws and the error is only printed.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:feedback@support.example"));
            context.startActivity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openVideo(Context context, String path) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(path);
            Uri uri;
            // From API 24 the file is shared as a content URI from the hard-coded provider
            // authority, with read permission granted. Older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.quameza.app.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            // Starts the player in a fresh, cleared task, which also lets a non-activity context
            // launch it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "video/*");
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
