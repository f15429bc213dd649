/*
 * Shows a full-screen system overlay window on top of other apps, filled with a rotating icon view
 * made from the icons of the given process nodes, and removes it again. showOverlay inflates the
 * layout and adds it to the WindowManager through createOverlayView, which sizes it to the screen
 * width and to the real display height. Each node icon is drawn into a 150x150 bitmap with rounded
 * corners and handed to the rotating view. When the animation ends, or when the close icon is
 * tapped, the deep boost screen opens and the rotation stops. overlayView is the shared state:
 * removeOverlay acts on whatever view it last held, and any exception in showOverlay leads to
 * removeOverlay.
 */
package app.boost.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import cm.lib.core.im.CMObserver;
import cm.scene2.utils.UtilsScreen;

import com.quameza.app.R;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.view.RotateIconView;

import app.clean.item.process.ProcessNode;
import f.d.a.k.AppContext;
import app.tools.ScreenUtils2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BoostOverlay extends CMObserver<IOverlayListener> implements IBoostOverlay {
    public View overlayView;

    /**
     * The window type depends on the SDK: TYPE_APPLICATION_OVERLAY from O on, TYPE_SYSTEM_ALERT
     * before it. The view is inflated and added through the application context rather than the
     * activity, so the window does not hang on the activity's window token.
     */
    private View createOverlayView(Activity a, @LayoutRes int layoutRes) {

        View view = LayoutInflater.from(AppContext.getApplication()).inflate(layoutRes, null);

        WindowManager.LayoutParams overlayParam = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            overlayParam.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            overlayParam.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        overlayParam.width = ScreenUtils2.getScreenWidth(a);
        overlayParam.height = getScreenHeight(a);

        // With FLAG_NOT_FOCUSABLE, key events, including back, go to the window behind the overlay
        // instead of to the overlay.
        overlayParam.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        WindowManager wm = ((WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE));
        wm.addView(view, overlayParam);

        return view;
    }

    /**
     * Display.getRealMetrics is called by reflection and gives the full height, including system
     * bar areas. On any exception the height falls back to UtilsScreen height plus status bar
     * height. A null activity throws inside the try and ends in the catch, where the null check
     * leaves the result at 0.
     */
    private int getScreenHeight(Activity activty) {

        int dpi = 0;
        Display display;

        try {

            display = activty.getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();

            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);


            dpi = dm.heightPixels;
            Log.d(BoostOverlay.class.getSimpleName(), "getHasVirtualKey: dpi=" + dpi);
        } catch (Exception e) {
            e.printStackTrace();
            dpi = 0;

            if (activty != null) {
                dpi = UtilsScreen.getScreenHeight(activty) + UtilsScreen.getStatusBarHeight(activty);
            }
        }


        return dpi;
    }

    /**
     * Every icon becomes 150x150, whatever its own size. ARGB_8888 keeps alpha for drawables that
     * are not opaque, and RGB_565 is used for opaque ones. The radius of 30 rounds each corner by
     * a fifth of the side.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(150, 150,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, 150, 150);
        drawable.draw(canvas);
        return roundBitmap(bitmap, 30.0f);
    }

    /**
     * An opaque rounded rect is drawn on a transparent canvas, then the input is drawn with
     * SRC_IN, so input pixels survive only inside the rect and the corners stay transparent. The
     * output is always ARGB_8888, so this works even for an RGB_565 input. Only the alpha of the
     * paint color matters.
     */
    private Bitmap roundBitmap(Bitmap inputBitmap, float cornerRadius) {
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(),
                inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(outputBitmap);

        final Paint paint = new Paint();

        final Rect rect = new Rect(0, 0,
                inputBitmap.getWidth(),
                inputBitmap.getHeight());

        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(0xff424242);

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(inputBitmap, rect, rect, paint);

        return outputBitmap;
    }

    /**
     * The field is not cleared, and the exception is swallowed. This covers removeView throwing
     * when the view is null or is no longer attached.
     */
    @Override
    public void removeOverlay() {
        try {
            WindowManager wm = ((WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE));
            wm.removeView(overlayView);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A null or finishing activity returns before any window is added. A null node list throws in
     * the loop and goes to the catch.
     */
    @Override
    public void showOverlay(Activity a, @LayoutRes int layoutRes, List<ProcessNode> nodes) {
        if (a == null || a.isFinishing())
            return;

        try {
            // The view is added to the window before the steps below. If a later step throws, the
            // overlay is removed again through this field.
            overlayView = createOverlayView(a, layoutRes);
            overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            RotateIconView riv = overlayView.findViewById(R.id.riv);
            ImageView iv_close = overlayView.findViewById(R.id.iv_close);

            List<Bitmap> bitmaps = new ArrayList<>();

            // One bitmap is made per node, in node order. A node with a null icon throws and so
            // removes the overlay.
            for (int i = 0; i < nodes.size(); i++) {
                bitmaps.add(drawableToBitmap(nodes.get(i).getIcon()));
            }

            riv.setBitmapList(bitmaps);
            riv.startRotation();
            // Both callbacks keep the activity. The animation end opens the screen with true and
            // the close tap with false. Neither callback removes the overlay window itself.
            riv.setAnimListener(() -> {
                DeepBoostActivity.launchFromFloatWindow(a, true);
                riv.stopRotation();
            });
            iv_close.setOnClickListener(v -> {
                DeepBoostActivity.launchFromFloatWindow(a, false);
                riv.stopRotation();
            });
        } catch (Exception e) {
            e.printStackTrace();
            removeOverlay();
        }


    }
}
