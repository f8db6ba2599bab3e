package com.tornemex.ie.ui.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.tornemex.ie.ui.widget.photoview.gestures.FroyoGestureDetector;

/**
 * Pinch to zoom (1x to 3x), drag while zoomed and double tap to toggle 2x on a PhotoView. The
 * image is fitted to the view on every layout; the user's zoom is kept in a second matrix.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    static final float MIN_SCALE = 1f;
    static final float MID_SCALE = 2f;
    public final float maxScale = 3f;

    private final PhotoView imageView;
    private final Matrix baseMatrix = new Matrix();
    public final Matrix scaleMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ImageView.ScaleType baseScaleType = ImageView.ScaleType.FIT_CENTER;

    public PhotoViewAttacher(PhotoView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        // The layout listener lives only while the view is attached to a window, and only for
        // the attacher the view still holds (a reused gallery view gets a new one).
        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (imageView.attacher == PhotoViewAttacher.this) {
                    v.getViewTreeObserver().addOnGlobalLayoutListener(PhotoViewAttacher.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(PhotoViewAttacher.this);
            }
        });
        if (imageView.getWindowToken() != null) {
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        // The pinch goes through the gesture package's scale detector, which zooms this attacher's matrix.
        FroyoGestureDetector pinch = new FroyoGestureDetector(imageView.getContext());
        pinch.attacher = this;
        scaleDetector = pinch.mDetector;
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= MIN_SCALE || scaleDetector.isInProgress()) {
                    return false;
                }
                scaleMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                scaleMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    /** Current zoom, 1 when the image is just fitted. */
    public float getScale() {
        float[] values = new float[9];
        scaleMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    void setBaseScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != ImageView.ScaleType.MATRIX) {
            baseScaleType = scaleType;
            onGlobalLayout();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, or while two fingers are down (a pinch), the pager must not take the drag.
        ViewParent parent = v.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    public void onGlobalLayout() {
        Drawable d = imageView.getDrawable();
        int w = imageView.getWidth(), h = imageView.getHeight();
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, w, h);
        baseMatrix.reset();
        if (baseScaleType == ImageView.ScaleType.CENTER_CROP) {
            float scale = Math.max(w / src.width(), h / src.height());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((w - src.width() * scale) / 2f, (h - src.height() * scale) / 2f);
        } else {
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    public void applyMatrix() {
        if (getScale() <= MIN_SCALE) {
            scaleMatrix.reset();
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(scaleMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
