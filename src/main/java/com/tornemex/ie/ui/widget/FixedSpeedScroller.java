/*
 * Scales the duration of every scroll that startScroll begins by mScale, so a pager using it can
 * animate page changes faster or slower.
 */
package com.tornemex.ie.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
    /**
     * This defaults to 0.0, which gives zero-length scrolls unless it is set.
     */
    public double mScale;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A duration of 250 ms at scale 1.5 becomes 375 ms. The cast truncates any fraction.
        super.startScroll(startX, startY, dx, dy, (int) (((double) duration) * this.mScale));
    }
}
