/*
 * A RecyclerView adapter that shows a multi-select filter's options as rows with a name and a
 * checkbox. The selection is kept as the row positions in selectedPositions. Every bind reads that
 * list to check the box and style the name, and row clicks go to a ClickActionListener built from
 * the position, 2 and the holder.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ClickActionListener
import com.tornemex.ie.R
import com.tornemex.ie.network.models.search.filters.values.ValueOption
import java.util.ArrayList

/**
 * selectedPositions is a var read on every bind, so a row shows a change to it only once the row
 * is bound again.
 */
class SPListMultiSelectDialogAdapter(var selectedPositions: ArrayList<Int>,
                                              items: List<ValueOption>)
    : RecyclerView.Adapter<SPListMultiSelectDialogAdapter.ViewHolder>() {
    val items: List<ValueOption> = items

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The checkbox is tagged with its row position, so code that holds only the checkbox can
        // find its row.
        holder.checkBox.tag = position

        val item: ValueOption = this.items[position]
        holder.nameView.text = item.displayName
        holder.updateSelection(position)

        // Toggles the selection of this row; "Any" (position 0) excludes the other rows
        holder.itemView.setOnClickListener(ClickActionListener(position, 2, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.create_search_dialog_multiple_choice_row, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = this.items.size

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.create_search_multiple_dialog_name)
        val checkBox: CheckBox = itemView.findViewById(R.id.create_search_check_box)
        /**
         * This gives code that holds only the ViewHolder a way back to the adapter and its
         * selectedPositions.
         */
        val outer get() = this@SPListMultiSelectDialogAdapter

        /**
         * Both branches set the style and the check state, because recycled holders keep the
         * previous row's state. For example, with [0, 3], rows 0 and 3 are checked and row 1 is
         * cleared.
         */
        internal fun updateSelection(position: Int) {
            if (selectedPositions.contains(position)) {
                this.nameView.setTextAppearance(R.style.create_search_dialog_name_selected)
                this.checkBox.isChecked = true
            } else {
                this.nameView.setTextAppearance(R.style.create_search_dialog_name_unselected)
                this.checkBox.isChecked = false
            }
        }
    }

}
