/*
 * Tells DiffUtil how old and new sub-area rows relate. Rows are the same item when their area ids
 * match, and they are unchanged when their display names match.
 */
package com.tornemex.ie.ui.customviews.autoCompleteView.autoviewsubareas

import androidx.recyclerview.widget.DiffUtil

class SubAreasDiffCallback(
    private val oldSubAreas: ArrayList<SubAreasLocationObject>,
    private val newSubAreas: ArrayList<SubAreasLocationObject>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldSubAreas.size
    }

    override fun getNewListSize(): Int {
        return newSubAreas.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two rows that have no area both give a null id, so they count as the same item.
        return oldSubAreas[oldItemPosition].area?.id == newSubAreas[newItemPosition].area?.id
    }
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldSubAreas[oldItemPosition].area?.displayName == newSubAreas[newItemPosition].area?.displayName
    }
}
