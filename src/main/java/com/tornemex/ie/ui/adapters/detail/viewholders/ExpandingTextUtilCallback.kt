package com.tornemex.ie.ui.adapters.detail.viewholders

import androidx.cardview.widget.CardView
import com.tornemex.ie.util.ExpandingTextUtil

/**
 * Expand and collapse callback tied to one property details view holder.
 */
class ExpandingTextUtilCallback(private val viewHolder: SPPropertyDetailsViewHolder) :
    ExpandingTextUtil.ExpandCollapseCallback {
    // The card becomes clickable once the description has expanded.
    override fun onExpanded() {
        (viewHolder.itemView as CardView).isClickable = true
    }
}
