/*
 * A ScrollView that gives up a gesture to its children once the horizontal distance the finger has
 * moved passes a density-scaled slop. Vertical movement is left to the normal interception logic.
 */
package com.tornemex.ie.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    public float totalDeltaX;

    public float lastTouchX;

    public float touchSlop;

    public VerticalScrollView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = 30.0f;
        // Unit 1 is dp, so the 30 dp slop becomes pixels. At density 2.0 it is 60 px after
        // rounding.
        this.touchSlop = (float) Math.round(TypedValue.applyDimension(1, this.touchSlop, context.getResources().getDisplayMetrics()));
    }

    // Stops intercepting once the horizontal movement passes the slop.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A down event resets the total, and move events add absolute horizontal steps, so
        // back-and-forth motion also builds up toward the slop.
        if (action != 0) {
            if (action == 2) {
                float x = event.getX();
                this.totalDeltaX += Math.abs(x - this.lastTouchX);
                this.lastTouchX = x;
                if (this.totalDeltaX > this.touchSlop) {
                    return false;
                }
            }
        } else {
            this.totalDeltaX = 0.0f;
            this.lastTouchX = event.getX();
        }
        return super.onInterceptTouchEvent(event);
    }
}
