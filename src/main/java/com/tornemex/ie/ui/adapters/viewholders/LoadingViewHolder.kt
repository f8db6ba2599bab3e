package com.tornemex.ie.ui.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R

/**
 * This view should only be used when loading more
 * search results as a footer
 *
 * It does not display any meaningful content.
 */
class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val viewType = 0

        fun create(
            parent: ViewGroup,
        ): LoadingViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself; with true,
            // inflate would return the parent instead of the footer view.
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.search_results_loading_footer, parent, false)
            return LoadingViewHolder(view)
        }
    }
}
