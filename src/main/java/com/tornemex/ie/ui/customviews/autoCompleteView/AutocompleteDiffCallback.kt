/*
 * Compares two area lists for DiffUtil. Rows count as the same item when their ids match, and as
 * unchanged when their display names match, so changes to other fields alone trigger no rebind.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView

import androidx.recyclerview.widget.DiffUtil
import com.tornemex.ie.network.models.search.Area

class AutocompleteDiffCallback(private val oldAreas: List<Area>, private val newAreas: List<Area>): DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldAreas[oldItemPosition].id == newAreas[newItemPosition].id
    }

    override fun getOldListSize(): Int {
        return oldAreas.size
    }

    override fun getNewListSize(): Int {
        return newAreas.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldAreas[oldItemPosition].displayName == newAreas[newItemPosition].displayName
    }
}
