package com.tornemex.ie.ui.favourites.ads

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between saved-ad rows; the first row is pushed down by topOffset so it starts below the
 * toolbar and tabs.
 */
class SavedAdsDecoratorItem(
    private val topOffset: Int,
    context: Context,
    orientation: Int
) : DividerItemDecoration(context, orientation) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topOffset
        }
    }
}
