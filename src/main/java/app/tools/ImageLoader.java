/*
 * Loads images into views through Glide in two ways. An instance from with() holds a
 * RequestManager and returns request builders that the caller finishes with into(). The static
 * helpers build and start the whole request in a single call: center crop with optional rounded
 * corners, or a fixed decode size.
 */
package app.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载工具
 * 简单封装
 */
public class ImageLoader {

    /**
     * Glide.with ties requests from this manager to the lifecycle of the context it was given.
     */
    public final RequestManager requestManager;

    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * with(context).load(path | uri).into(imageView)
     */
    public static ImageLoader with(Context context) {
        // Each call creates a new wrapper; nothing is cached between calls.
        return new ImageLoader(Glide.with(context));
    }

    public static ImageLoader withActivity(Activity activity) {
        return with(activity);
    }

    public RequestBuilder<Drawable> load(String path) {
        return requestManager.load(path);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return requestManager.load(uri);
    }

    public RequestBuilder<Drawable> loadUrl(String url) {
        return load(url);
    }

    public RequestBuilder<Drawable> loadUri(Uri uri) {
        return load(uri);
    }

    /**
     * Loads a drawable resource (Integer) or a path or URL (String), cropped to the view, with the
     * corners rounded by radius pixels (0 for square corners).
     */
    public static void load(Activity activity, ImageView imageView, Object source, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the bitmap already
        // cropped to fill the view. A radius of 12 gives 12-pixel arcs on the cropped result.
        if (radius > 0) {
            Glide.with(activity).load(source).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
        } else {
            // A radius of zero or below gives a plain center crop with square corners.
            Glide.with(activity).load(source).centerCrop().into(imageView);
        }
    }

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
        // Returns silently when the context or the view is null.
        if (context == null || imageView == null) return;
        // override decodes the image at width by height whatever the view's size, e.g. 200 by 200;
        // dontAnimate drops Glide's default fade-in.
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
        RoundedCorners roundedCorners = new RoundedCorners(cornerRadius);
        // Crop first, then round, both applied at the overridden size.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), roundedCorners)
                .override(width, height);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
