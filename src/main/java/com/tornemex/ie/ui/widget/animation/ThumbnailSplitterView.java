/*
 * A RelativeLayout that inflates the thumbnail row layout into itself and reports two sizes
 * through SplitScreenCallerView.
 */
package com.tornemex.ie.ui.widget.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tornemex.ie.R;

public class ThumbnailSplitterView extends RelativeLayout implements SplitScreenCallerView {
    public int callerViewSize;
    public int screenVisibleSize;

    /**
     * Both sizes start at 0 and are public fields, so the getters return whatever callers later
     * assign.
     */
    public ThumbnailSplitterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.property_detail_thumbnail_row, this);
        callerViewSize = 0;
        screenVisibleSize = 0;
    }

    @Override
    public int getCallerViewSize() {
        return callerViewSize;
    }

    @Override
    public int getScreenVisibleSize() {
        return screenVisibleSize;
    }
}
