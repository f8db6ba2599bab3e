/*
 * Holds one custom location row's text and selection indicator views, plus a callback that takes a
 * location model and an Int.
 */
package com.tornemex.ie.ui.search.create.location.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornemex.ie.R
import com.tornemex.ie.model.entities.SPCreateCustomLocationModel

class CustomLocationViewHolder(
    view: View,
    val listener: (SPCreateCustomLocationModel, Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    val textView: TextView = view.findViewById(R.id.custom_location_text_view)
    val selectionIndicator: View = view.findViewById(R.id.custom_location_selection_indicator)

    /**
     * Starts false; nothing in this class updates it or the indicator view.
     */
    var selected = false
}
