/*
 * Holds the title, description and notification icon views of one saved-search row, looked up once
 * per holder, together with the delete, view and notification callbacks that the row's actions
 * use.
 */
package com.tornemex.ie.ui.favourites.searches

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.network.models.myaccount.SavedSearchListing

class SPSavedSearchViewHolder(
    view: View,
    val deleteSearch: ((Int, SavedSearchListing) -> Unit),
    val viewSearch: ((SavedSearchListing) -> Unit),
    val notificationClick: ((SavedSearchListing) -> Unit),
) : RecyclerView.ViewHolder(view) {
    val titleTextView: TextView = itemView.findViewById(R.id.saved_search_title_text_view)
    val descriptionTextView: TextView = itemView.findViewById(R.id.saved_search_description_text_view)
    val notificationIcon: ImageView = itemView.findViewById(R.id.saved_search_notification_icon)
}
