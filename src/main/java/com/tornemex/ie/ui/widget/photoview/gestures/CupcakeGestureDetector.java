/*
 * Holds the touch-tracking state shared by the gesture detector subclasses, and reads the
 * density-scaled minimum fling velocity and touch slop from the context's ViewConfiguration once,
 * at construction.
 */
package com.tornemex.ie.ui.widget.photoview.gestures;

import android.content.Context;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.tornemex.ie.ui.widget.photoview.PhotoViewAttacher;

public abstract class CupcakeGestureDetector {
    public final float mMinimumFlingVelocity;
    public final float mTouchSlop;
    public float mLastTouchX;
    public float mLastTouchY;
    /**
     * Must be set before a pinch reaches FroyoGestureDetector's scale listener, which reads it on
     * every scale event.
     */
    public PhotoViewAttacher attacher;
    public boolean mIsDragging;
    public VelocityTracker mVelocityTracker;

    public CupcakeGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration .get(context);
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
    }
}
