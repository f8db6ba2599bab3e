/*
 * Caches a saved-search row's title and description views and carries the adapter's delete and
 * open callbacks; search is lateinit, set on each bind, and throws if read before the first bind.
 */
package com.tornemex.ie.ui.favourites.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.model.SPSavedSearch

class SPSavedSearchesViewHolder(
    view: View,
    val deleteCallback: (position: Int, search: SPSavedSearch) -> Unit,
    val viewCallback: (search: SPSavedSearch) -> Unit,
) : RecyclerView.ViewHolder(view) {

    lateinit var search: SPSavedSearch

    val titleTextView: TextView =
        view.findViewById(R.id.saved_search_title_text_view)

    val descriptionTextView: TextView =
        view.findViewById(R.id.saved_search_description_text_view)
}
