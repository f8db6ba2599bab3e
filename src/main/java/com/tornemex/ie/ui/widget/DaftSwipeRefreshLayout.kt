package com.tornemex.ie.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tornemex.ie.R

/** The app's pull-to-refresh layout. */
class DaftSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    /** Gives the spinner the app's colour. */
    fun configure() {
        setColorSchemeResources(R.color.daft_blue)
    }
}
