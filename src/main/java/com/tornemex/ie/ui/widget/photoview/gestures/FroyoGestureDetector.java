/*
 * Wraps an Android ScaleGestureDetector whose listener turns pinch gestures into zoom on the
 * attached PhotoViewAttacher. Each onScale step post-multiplies the attacher's scale matrix about
 * the gesture's focus point and then asks the attacher to apply it. The inherited attacher field
 * is read on every event, so it must be set before touch events are fed to mDetector.
 */
package com.tornemex.ie.ui.widget.photoview.gestures;

import android.content.Context;
import android.util.Log;
import android.view.ScaleGestureDetector;

import com.tornemex.ie.ui.widget.photoview.PhotoViewAttacher;

public class FroyoGestureDetector extends EclairGestureDetector {

    public final ScaleGestureDetector mDetector;

    public FroyoGestureDetector(Context context) {
        super(context);

        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PhotoViewAttacher attacher = FroyoGestureDetector.this.attacher;
                float scaleFactor = detector.getScaleFactor();
                float x = detector.getFocusX();
                float y = detector.getFocusY();
                Log.d(PhotoViewAttacher.class.getSimpleName(), String.format("onScale: scale: %.2f. fX: %.2f. fY: %.2f", scaleFactor, x, y));
                // Only zoom in while below the maximum scale; zooming out is always allowed
                if (attacher.getScale() < attacher.maxScale || scaleFactor < 1f) {
                    // The factor is relative to the previous event, so 1.05 enlarges the current
                    // zoom by 5% around (x, y); dividing by 1f keeps the value as it is.
                    attacher.scaleMatrix.postScale(scaleFactor / 1f, scaleFactor / 1f, x, y);
                    attacher.applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to deliver onScale events for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        mDetector = new ScaleGestureDetector(context, mScaleListener);
    }
}
