package app.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载工具
 * 简单封装
 */
public class ImageLoader {

    /**
     * 加载 URL 图片到 ImageView
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载 URL 图片到 ImageView（带宽高限制）
     */
    public static void loadImageSized(Context context, ImageView imageView, String url, int width, int height) {
        // Returns without loading when the context or the view is null. loadImage has no such
        // check.
        if (context == null || imageView == null) return;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().centerCrop().override(width, height))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载 URL 图片到 ImageView（带宽高限制 + 圆角）
     */
    public static void loadRoundedImage(Context context, ImageView imageView, String url, int width, int height, int cornerRadius) {
        if (context == null || imageView == null) return;
        // cornerRadius is passed through as given, with no unit conversion here.
        RoundedCorners roundedCorners = new RoundedCorners(cornerRadius);
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), roundedCorners)
                .override(width, height);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
