package com.tornemex.ie.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tornemex.ie.R

/** The app's pull-to-refresh layout. */
class DaftSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    // The spinner's default start and resting places, as the library sets them.
    private val defaultStart = progressViewStartOffset
    private val defaultEnd = progressViewEndOffset

    /** Gives the spinner the app's colour. */
    fun configure() {
        setColorSchemeResources(R.color.daft_blue)
    }

    /** Brings the spinner down below a header of [height] px that lies over the list, from its default place, however often it is called. */
    fun belowHeader(height: Int) {
        setProgressViewOffset(false, defaultStart + height, defaultEnd + height)
    }
}
