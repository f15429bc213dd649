package lib.image.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载入口: with(context).load(path | uri).into(imageView), backed by Glide.
 */
public class ImageLoader {

    public final RequestManager requestManager;

    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public static ImageLoader withActivity(Activity activity) {
        return new ImageLoader(Glide.with(activity));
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
}
