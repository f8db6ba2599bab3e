/*
 * Adds the id and index of the pointer being followed, with the id starting at
 * MotionEvent.INVALID_POINTER_ID so no pointer is followed yet.
 */
package com.tornemex.ie.ui.widget.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;

public abstract class EclairGestureDetector extends CupcakeGestureDetector {

    public int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    public int mActivePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        super(context);
    }
}
