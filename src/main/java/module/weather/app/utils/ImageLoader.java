package module.weather.app.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageLoader {

    /**
     * Loads a drawable resource (Integer) or a path or URL (String), cropped to the view, with the
     * corners rounded by radius pixels (0 for square corners).
     */
    public static void load(Activity activity, ImageView imageView, Object source, int radius) {
        if (radius > 0) {
            Glide.with(activity).load(source).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
        } else {
            Glide.with(activity).load(source).centerCrop().into(imageView);
        }
    }
}
