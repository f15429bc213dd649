/*
 * Full-screen activity that loads one image from the "url" intent extra into imgDetail.
 */
package com.quameza.app.main.file.img;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.quameza.app.R;

import app.ui.base.BaseActivity;
import app.tools.ImageLoader;

public class ImgAcitivity extends BaseActivity {

    @BindView(R.id.img_detail)
    public ImageView imgDetail;

    /**
     * A null context makes this a no-op; otherwise the url is passed as the "url" extra that init
     * reads.
     */
    public static void start(Context context, String url) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ImgAcitivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_img;
    }

    @Override
    public void init() {
        String url = getIntent().getStringExtra("url");
        // Without a url the image view is left empty.
        if (url != null) {
            ImageLoader.withActivity(this).loadUrl(url).into(imgDetail);
        }
    }

}
