package com.tornemex.ie.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Custom smooth scroller that snaps the target view to the end
 */

class SmoothScroller(context: Context) : LinearSmoothScroller(context) {

    /**
     * SNAP_TO_END lines the target's bottom up with the list's bottom edge.
     */
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }
}
