/*
 * Binds one row per ValueOption, styles the row at selectedPosition differently from the rest, and
 * passes taps to the click listener. The selection is fixed when the adapter is built, so showing
 * a new selection needs a new adapter, which the single-select dialog builds in each onStart.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.filters.values.ValueOption

class SPListSingleSelectDialogAdapter(
        private val items: List<ValueOption>,
        private val selectedPosition: Int,
        val clickListener: SPListSingleSelectClickListener
) : RecyclerView.Adapter<SPListSingleSelectDialogAdapter.ViewHolder>() {

    /**
     * Receives the adapter position of the tapped row.
     */
    interface SPListSingleSelectClickListener {
        fun onItemClick(position: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.create_search_single_dialog_name)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.create_search_dialog_single_choice_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.nameTextView.text = items[position].displayName

        // A selectedPosition outside 0 until items.size, such as -1, leaves every row in the
        // unselected style.
        if (position == selectedPosition) {
            viewHolder.nameTextView.setTextAppearance(R.style.create_search_dialog_name_selected)
        } else {
            viewHolder.nameTextView.setTextAppearance(R.style.create_search_dialog_name_unselected)
        }

        viewHolder.nameTextView.run {
            // The lambda captures the position from this bind, and a rebind replaces the listener
            // with a new position.
            setOnClickListener { clickListener.onItemClick(position) }
        }
    }
}
