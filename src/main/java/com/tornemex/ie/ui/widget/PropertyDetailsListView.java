/*
 * A parallax list that passes some touches to other views. It tracks the total horizontal and
 * vertical movement of each gesture and stops intercepting while the horizontal total leads. A
 * down touch that lands on one of the first two rows, when that row is tagged as transparent, is
 * refused, so the list takes none of that gesture.
 */
package com.tornemex.ie.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tornemex.ie.ui.widget.animation.ThumbnailSplitterView;
import com.tornemex.ie.ui.widget.parallax.MultiParallaxListView;

import java.util.ArrayList;

public class PropertyDetailsListView extends MultiParallaxListView {
    public final ArrayList<ThumbnailSplitterView> transparentRows = new ArrayList<>();
    public final Rect hitRect = new Rect();

    public final int[] screenLocation = new int[2];

    public float lastTouchX;
    public float lastTouchY;

    public float totalDeltaX;
    public float totalDeltaY;

    public PropertyDetailsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A row counts only if its tag equals "TRANSPARENT_ROW_TAG". getHitRect gives the row's bounds
     * in this list's coordinates, which is why callers pass list-relative points.
     */
    public boolean hitsTransparentRow(View child, int x, int y) {
        if (child == null ||
                child.getTag() == null ||
                !child.getTag().equals("TRANSPARENT_ROW_TAG")) {
            return false;
        }
        child.getHitRect(this.hitRect);
        return this.hitRect.contains(x, y);
    }

    // Mostly horizontal drags are left to the children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Action 0 (down) resets the totals and action 2 (move) adds absolute steps. Because
        // getAction is unmasked, other actions go straight to super.
        if (action != 0) {
            if (action == 2) {
                float x = event.getX();
                float y = event.getY();
                this.totalDeltaX += Math.abs(x - this.lastTouchX);
                this.totalDeltaY += Math.abs(y - this.lastTouchY);
                this.lastTouchX = x;
                this.lastTouchY = y;
                // Moves of (+10,+3) then (-8,+4) total 18 horizontal and 7 vertical, so
                // interception is declined. The comparison is redone on every move.
                if (this.totalDeltaX > this.totalDeltaY) {
                    return false;
                }
            }
        } else {
            this.totalDeltaX = 0.0f;
            this.totalDeltaY = 0.0f;
            this.lastTouchX = event.getX();
            this.lastTouchY = event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    // Touches on the transparent top rows are not consumed by the list.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == 0) {
            getLocationOnScreen(this.screenLocation);
            // Subtracting the list's screen position turns raw coordinates into list-relative
            // ones, and a touch at x ≤ 0 skips the check.
            int touchX = ((int) event.getRawX()) - this.screenLocation[0];
            if (touchX > 0) {
                int touchY = ((int) event.getRawY()) - this.screenLocation[1];
                // Only the first two children are tested. A missing second child is null, which
                // hitsTransparentRow rejects. Returning false on down leaves the rest of the
                // gesture to other views.
                if (getChildCount() > 0 && (hitsTransparentRow(getChildAt(0), touchX, touchY) || hitsTransparentRow(getChildAt(1), touchX, touchY))) {
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
