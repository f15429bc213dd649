/*
 * Plays a frame-by-frame sequence: one bitmap per sweep tips away while an icon spins, a progress
 * arc grows and a translucent shade moves. ObjectAnimators drive it through reflected setters.
 * rotateBitmap turns the icon forever, degrees runs from 0 to 1 once per sweep with frameIndex
 * advancing on each repeat, and ratio drives the shade. setBitmapList supplies the frames and
 * starts the sweeps; after the last frame the degrees animator cancels itself and tells
 * animListener. onMeasure sets the centre and radius that every draw step uses.
 */
package com.quameza.app.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.quameza.app.R;

import java.util.ArrayList;
import java.util.List;

public class RotateIconView extends View {
    /**
     * Length of one sweep, which shows one frame; degreesAnimator and ratioAnimator both use it,
     * so their values advance together.
     */
    public static final long SWEEP_DURATION = 2800;
    /**
     * Period of one full icon turn, independent of the frame sweeps.
     */
    public static final long ROTATE_DURATION = 2200;


    public List<Bitmap> bitmapList;
    public Bitmap iconBitmap;
    public Paint bitmapPaint;
    public Paint arcPaint;
    public Paint shadowPaint;
    public RectF arcRect;
    /**
     * Progress through the current frame's sweep, from 0 to 1, written by degreesAnimator through
     * setDegrees.
     */
    public float degrees;
    /**
     * Sweep progress from ratioAnimator, read only by drawShadow.
     */
    public float ratio = 1.0F;
    public int rotateAngle = 0;
    /**
     * Index of the current frame; each repeat of degreesAnimator adds one, and reaching
     * bitmapList.size() ends the sequence.
     */
    public int frameIndex = 0;
    public Path bitmapClipPath;
    public Path ringClipPath;
    public Rect dstRect;
    public float radius;
    public float centerX;
    public float centerY;
    public float bitmapLeft;
    public float bitmapTop;
    public ColorMatrixColorFilter grayFilter;
    public OnAnimFinishListener animListener;
    public ObjectAnimator degreesAnimator;
    public ObjectAnimator rotateAnimator;
    public ObjectAnimator ratioAnimator;

    /**
     * Fractions of a sweep: the frame tips between phaseOne and phaseTwo, and the arc extends from
     * phaseTwo.
     */
    public double phaseOne = 0.28;
    public double phaseTwo = 0.46;
    public double phaseThree = 0.68;
    /**
     * Pixels by which the arc's radius exceeds the frame circle's radius.
     */
    public int arcPadding = 70;

    public interface OnAnimFinishListener {
        void onAnimationFinished();
    }

    public RotateIconView(Context context) {
        super(context);
        init(context, null);
    }


    public RotateIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void drawShadow(Canvas canvas) {
        canvas.save();
        // 按 ratio 计算遮罩矩形顶部的下移量
        double offsetY = 0;
        // The shade's top slides down through the inner circle, stays off until phaseTwo, then
        // slides back up. With radius 100 and ratio 0.14, offsetY is 50 and only the lower half is
        // shaded. Ratios exactly on a boundary, or at phaseThree and above, keep offsetY at 0 and
        // shade the whole inner circle.
        if (ratio < phaseOne) {
            offsetY = radius * (ratio / phaseOne);
        } else if (ratio > phaseOne && ratio < phaseTwo) {
            offsetY = radius;
        } else if (ratio > phaseTwo && ratio < phaseThree) {
            offsetY = radius * (1 - (ratio - phaseTwo) / phaseOne);
        }

        ringClipPath.reset();
        // The shade is clipped to a circle of radius / 2, so it covers only the middle of the
        // frame.
        ringClipPath.addCircle(centerX, centerY, radius / 2, Path.Direction.CCW);
        canvas.clipPath(ringClipPath);
        dstRect.set((int) (centerX - radius / 2), (int) (centerY - radius / 2 + offsetY), (int) (centerX + radius / 2), (int) (centerY + radius / 2));
        canvas.drawRect(dstRect, shadowPaint);
        canvas.restore();
    }

    private void drawProgressArc(Canvas canvas) {
        // 画弧度, degrees 小于 phaseTwo 或不小于 1 时不增加
        float arcAlpha = 0;
        // Computes arcAlpha, the fraction of the next frame's share of the arc that is already
        // drawn.
        if (degrees < phaseTwo) {
            arcAlpha = 0;
        } else if (degrees >= phaseTwo && degrees < phaseThree) {
            // For example, degrees 0.57 gives (0.57 - 0.46) / 0.28 ≈ 0.39; just before phaseThree
            // this reaches about 0.79, and the next branch then sets 1.
            arcAlpha = (float) ((degrees - phaseTwo) / (phaseOne));
        } else if (degrees >= phaseThree && degrees < 1) {
            arcAlpha = 1;
        }

        // +arcAlpha 表示弧度随着图片的出现而变化 起到动画效果而已
        float arcAngle = (360f / bitmapList.size()) * (frameIndex + arcAlpha);
        arcRect.set((int) (centerX - radius - arcPadding), (int) (centerY - radius - arcPadding),
                (int) (centerX + radius + arcPadding), (int) (centerY + radius + arcPadding));
        // With 4 frames, frameIndex 1 and arcAlpha 0.5, the arc spans 90 × 1.5 = 135 degrees,
        // starting at -90, which is the top of the circle.
        canvas.drawArc(arcRect, -90, arcAngle, false, arcPaint);
    }

    private void drawIcon(Canvas canvas) {
        canvas.save();
        // save and restore keep this rotation to the icon, so the arc and shade are drawn
        // unrotated.
        canvas.rotate(rotateAngle, centerX, centerY);
        canvas.drawBitmap(iconBitmap, bitmapLeft, bitmapTop, bitmapPaint);
        canvas.restore();
    }

    private void drawFrames(Canvas canvas) {
        canvas.save();

        // The local ratio and rotateAngle hide the fields of the same name; the fields are not
        // changed here.
        float ratio = 0f;
        if (degrees < phaseOne) {
            ratio = 0f;
        } else if (degrees > phaseOne && degrees < phaseTwo) {
            ratio = (float) ((degrees - phaseOne) / (phaseTwo - phaseOne));
        } else {
            ratio = 1f;
        }
        // The tilt rises from 0 to 10 degrees, returns to 0 at 20, then falls to -90. For example,
        // a local ratio of 0.5 gives 55, and 20 - 55 = -35.
        float rotateAngle = 110 * ratio;
        if ((rotateAngle >= 10) && (rotateAngle <= 20)) {
            rotateAngle = 20 - rotateAngle;
        } else if (rotateAngle > 20) {
            rotateAngle = -rotateAngle + 20;
        }

        // 画出不用转动的下一帧信息
        if (frameIndex + 1 < bitmapList.size()) {
            // The next frame is drawn first, unclipped and untilted, so it shows underneath as the
            // current frame tips away.
            Bitmap nextbitmap = bitmapList.get(frameIndex + 1);
            canvas.drawBitmap(nextbitmap, centerX - nextbitmap.getWidth() / 2f,
                    centerY - nextbitmap.getHeight() / 2f, bitmapPaint);
        }


        // 对画板进行圆形裁剪
        bitmapClipPath.reset();
        bitmapClipPath.addCircle(centerX, centerY, radius, Path.Direction.CCW);

        // Only what is drawn after this, the current frame, is clipped to the circle of full
        // radius.
        canvas.clipPath(bitmapClipPath);

        // 画出需要转动的当前帧信息
        // 绕着下边缘旋转
        canvas.rotate(rotateAngle, centerX, centerY + radius);
        if (frameIndex < bitmapList.size()) {
            if (degrees > 0.21) {
                // degrees 超过 0.21 后把当前帧置灰
                bitmapPaint.setColorFilter(grayFilter);
            }
            Bitmap curFrameBitmap = bitmapList.get(frameIndex);
            canvas.drawBitmap(curFrameBitmap, centerX - curFrameBitmap.getWidth() / 2f,
                    centerY - curFrameBitmap.getHeight() / 2f, bitmapPaint);
            // The reset runs straight away so the grey filter does not carry over to the icon,
            // which is drawn next with the same paint.
            resetBitmapPaint();

        }


        canvas.restore();
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        initPaints();
        loadBitmaps(context);
        initColorFilter();
        setupAnimators();
    }

    private void setupAnimators() {
        // The rotateBitmap property maps to setRotateBitmap by reflection. This animator starts
        // during construction, so the icon spins and the view redraws before any frames are set.
        rotateAnimator = ObjectAnimator.ofInt(this, "rotateBitmap", new int[]{0, 360});
        rotateAnimator.setDuration(ROTATE_DURATION);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();

        degreesAnimator = ObjectAnimator.ofFloat(this, "degrees", new float[]{0, 1F});
        degreesAnimator.setInterpolator(new LinearInterpolator());
        degreesAnimator.setDuration(SWEEP_DURATION);
        degreesAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        degreesAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Each repeat moves to the next frame. Once frameIndex reaches the list size, the
                // sweep is cancelled and the listener is notified.
                frameIndex++;
                if (frameIndex >= bitmapList.size()) {
                    degreesAnimator.cancel();
                    if (animListener != null) {
                        animListener.onAnimationFinished();
                    }

                }
            }
        });


        // Not started here; startRotation sets its repeat count so it runs one sweep per frame.
        // For example, 3 frames give a repeat count of 2, which means 3 runs.
        ratioAnimator = ObjectAnimator.ofFloat(this, "ratio", new float[]{0, 1f});
        ratioAnimator.setDuration(SWEEP_DURATION);
        ratioAnimator.setInterpolator(new LinearInterpolator());

    }

    private void loadBitmaps(Context context) {
        bitmapList = new ArrayList<>();
        // The frame list starts empty; frames arrive only through setBitmapList.
        iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_rotate);
    }

    private void initColorFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns every colour into its grey level.
        colorMatrix.setSaturation(0f);
        grayFilter = new ColorMatrixColorFilter(colorMatrix);
    }


    private void initPaints() {
        bitmapClipPath = new Path();
        arcRect = new RectF();
        ringClipPath = new Path();
        dstRect = new Rect();

        bitmapPaint = new Paint();
        resetBitmapPaint();

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeWidth(12);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // Alpha 30 out of 255 gives a faint white shade.
        shadowPaint.setARGB(30, 255, 255, 255);
    }

    private void resetBitmapPaint() {
        bitmapPaint.reset();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setDither(true);
    }


    /**
     * An empty list gives a repeat count of -1, which equals ObjectAnimator.INFINITE.
     */
    public void startRotation() {
        degreesAnimator.start();
        ratioAnimator.setRepeatCount(bitmapList.size() - 1);
        ratioAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The call order sets the layering: frames at the bottom, then the spinning icon, then the
        // arc, with the shade on top.
        drawFrames(canvas);
        drawIcon(canvas);
        drawProgressArc(canvas);
        drawShadow(canvas);

    }

    public void stopRotation() {
        // Cancelling leaves frameIndex and the progress values where they stopped.
        if (degreesAnimator != null) degreesAnimator.cancel();
        if (ratioAnimator != null) ratioAnimator.cancel();
        if (rotateAnimator != null) rotateAnimator.cancel();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int rightImgWidth = iconBitmap.getWidth();
        int rightImgHeight = iconBitmap.getHeight();
        // In a 400 × 500 view, the centre is (200, 200), the frame circle's radius is 100 and the
        // arc's radius is 170.
        this.centerY = getMeasuredHeight() / 5f * 2f;
        this.centerX = getMeasuredWidth() / 2f;
        this.radius = getMeasuredWidth() / 4f;
        this.bitmapLeft = this.centerX - rightImgWidth / 2f;
        this.bitmapTop = this.centerY - rightImgHeight / 2f;
    }

    /**
     * Called by rotateAnimator. This invalidate is what redraws the view, because setDegrees and
     * setRatio only store their values.
     */
    public void setRotateBitmap(int rotateAngle) {
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
    }

    public void setAnimListener(OnAnimFinishListener listener) {
        this.animListener = listener;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * Replaces the frames and starts the sweeps at once. frameIndex is not reset, so counting
     * continues from its current value.
     */
    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
        startRotation();
    }
}
