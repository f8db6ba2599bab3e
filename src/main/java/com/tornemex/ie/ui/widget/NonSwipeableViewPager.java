/*
 * A pager that ignores all touch input, so pages change only through code. It replaces ViewPager's
 * internal scroller with a FixedSpeedScroller that uses the pager's own interpolator.
 */
package com.tornemex.ie.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.tornemex.ie.ui.widget.photoview.HackyViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends HackyViewPager {
    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Swap the pager's internal scroller via reflection; failures are ignored.
        try {
            // mScroller and sInterpolator are private ViewPager fields. sInterpolator is static,
            // which is why it is read with get(null).
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(getContext(), (Interpolator) interpolator.get(null));
            // A scale of 1 keeps the requested durations. Other values would stretch or shorten
            // page-change animations.
            mScroller.mScale = 1f;
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here and from onInterceptTouchEvent means the pager neither handles nor
        // steals gestures, so swipes reach its children or nothing.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
