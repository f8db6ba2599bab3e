/*
 * LinearLayoutManager that lays out a configurable amount of extra space beyond the visible area.
 */
package com.tornemex.ie.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExtraContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    var extraLayoutSpace: Int = 0

    public override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Zero or a negative value, including the initial 0, falls back to 600; e.g. 1200 is used
        // as given.
        return if (extraLayoutSpace <= 0) {
            DEFAULT_EXTRA_LAYOUT_SPACE
        } else {
            this.extraLayoutSpace
        }
    }

    companion object {
        private const val DEFAULT_EXTRA_LAYOUT_SPACE = 600
    }
}
