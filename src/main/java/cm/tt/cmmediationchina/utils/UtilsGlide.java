/*
 * Loads ad images into ImageViews with Glide, logging and swallowing any exception thrown while
 * starting the request.
 */
package cm.tt.cmmediationchina.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class UtilsGlide {
    /**
     * 按指定宽高加载图片
     *
     * @param defaultImage 宽度
     * @param errImage     高度
     */
    public static void showAdImage(Context context, final ImageView view, String url,
                                   int defaultImage, int errImage) {
        try {
            // defaultImage and errImage go to override as the target width and height in pixels,
            // so they are sizes, not drawable ids.
            RequestBuilder builder = Glide.with(context)
                    .load(url)
                    .override(defaultImage, errImage);
            builder.into(view);
        } catch (Exception e) {
            Log.i("wangyu","error:"+e.getMessage());
        }
    }

    public static void showAdImage(ImageView view, String url) {
        try {
            Glide.with(view)
                    .load(url)
                    .into(view);
        } catch (Exception e) {
            Log.i("wangyu","error:"+e.getMessage());
        }

    }
}
