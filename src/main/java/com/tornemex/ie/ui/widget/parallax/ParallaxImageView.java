package com.tornemex.ie.ui.widget.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tornemex.ie.ui.widget.animation.SplitScreenCallerView;

/**
 * Custom ui element holding a parallax image; clicks on the image are forwarded to the listener with this view as
 * the source, and the view's tag is read as an integer value
 */
public abstract class ParallaxImageView extends LinearLayout implements View.OnClickListener, SplitScreenCallerView,
        ParallaxView {

    public ImageView image;
    public ScrollView scrollView;
    public OnClickListener clickListener;
    public int parallaxOffset;
    public double callerViewSize;
    public int imageHeight;
    public int screenVisibleSize;
    public int scrollRange;
    public int scrollValue;

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onClick(View v) {
        if (clickListener != null) {
            // Passes this layout rather than the clicked child, so the listener always sees the
            // whole parallax view as the source.
            clickListener.onClick(this);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only stores the listener; clicks arrive through children that use this view as their
        // listener.
        clickListener = l;
    }

    public int getCallerViewSize() {
        // The cast truncates toward zero, so 12.9 becomes 12.
        return (int) callerViewSize;
    }

    public ImageView getImage() {
        return image;
    }

    public int getScreenVisibleSize() {
        return screenVisibleSize;
    }

    public int getScrollValue() {
        return scrollValue;
    }

    public int getTagValue() {
        // The tag must be a String holding an integer; otherwise the cast or parse throws.
        return Integer.parseInt((String) getTag());
    }
}
