/*
 * Abstract ListView base that stores ParallaxView entries in an int-keyed sparse array and passes
 * scroll changes unchanged to ListView.
 */
package com.tornemex.ie.ui.widget.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ListView;

public abstract class MultiParallaxListView extends ListView {

    /**
     * Sized for two entries at first; the array grows as more are put in.
     */
    public final SparseArray<ParallaxView> parallaxViews = new SparseArray<ParallaxView>(2);

    public MultiParallaxListView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    @Override
    public final void onScrollChanged(final int left, final int top, final int oldLeft, final int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }

}
