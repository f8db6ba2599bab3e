/*
 * Shows overview entries as a RecyclerView list, where each row has an optional title and an
 * optional text. The row views are inflated and looked up once per holder in onCreateViewHolder,
 * and onBindViewHolder fills them for a position.
 */
package com.tornemex.ie.ui.adapters.detail.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.network.models.ad.daft.OverviewItem
import ie.bravaza.kotlinextensions.setVisible

class PropertyOverviewAdapter(
    private val items: List<OverviewItem>
) : RecyclerView.Adapter<PropertyOverviewAdapter.PropertyOverviewViewHolder>() {

    /**
     * Keeps the title and text views found at creation, so binding does not repeat findViewById.
     */
    class PropertyOverviewViewHolder(
        val titleView: TextView,
        val textView: TextView,
        view: View
    ) : RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropertyOverviewViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.property_overview_item, parent, false)
        val titleView: TextView = view.findViewById(R.id.property_overview_item_title)
        val textView: TextView = view.findViewById(R.id.property_overview_item_text)
        return PropertyOverviewViewHolder(titleView, textView, view)
    }

    /**
     * Visibility is set in both branches because holders are recycled, and a row hidden for one
     * item must reappear for the next.
     */
    override fun onBindViewHolder(holder: PropertyOverviewViewHolder, position: Int) {
        val title = items[position].label
        if (title.isNullOrBlank()) {
            holder.titleView.setVisible(false)
        } else {
            holder.titleView.setVisible(true)
            holder.titleView.text = title
        }
        val text = items[position].text

        if (text.isNullOrBlank()) {
            holder.textView.setVisible(false)
        } else {
            holder.textView.setVisible(true)
            holder.textView.text = text
        }
    }

    override fun getItemCount(): Int = items.size
}
