package app.tools;

import android.content.Context;
import android.widget.ImageView;

import f.e.a.d_2;
import f.e.a.r.q.c.j_2;
import f.e.a.r.q.c.y;
import f.e.a.v.h_2;

/**
 * 图片加载工具
 * 简单封装
 */
public class ImageLoader {

    /**
     * 加载 URL 图片到 ImageView
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        d_2.D(context)
                .m(url)
                .j1(imageView);
    }

    /**
     * 加载 URL 图片到 ImageView（带宽高限制）
     */
    public static void loadImageSized(Context context, ImageView imageView, String url, int width, int height) {
        // Returns without loading when the context or the view is null. loadImage has no such
        // check.
        if (context == null || imageView == null) return;
        d_2.D(context)
                .m(url)
                .a(new h_2().i().w0(width, height))
                .t()
                .j1(imageView);
    }

    /**
     * 加载 URL 图片到 ImageView（带宽高限制 + 圆角）
     */
    public static void loadRoundedImage(Context context, ImageView imageView, String url, int width, int height, int cornerRadius) {
        if (context == null || imageView == null) return;
        // cornerRadius is passed through as given, with no unit conversion here.
        y roundedCorners = new y(cornerRadius);
        h_2 options = new h_2()
                .P0(new j_2(), roundedCorners)
                .w0(width, height);
        d_2.D(context)
                .m(url)
                .a(options)
                .j1(imageView);
    }
}
