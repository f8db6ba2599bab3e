package com.tornemex.ie.ui.adapters.detail.viewholders

import com.tornemex.ie.util.ExpandingTextUtil

/**
 * Expand and collapse callback tied to one property details view holder.
 */
class ExpandingTextUtilCallback(private val viewHolder: SPPropertyDetailsViewHolder) :
    ExpandingTextUtil.ExpandCollapseCallback
