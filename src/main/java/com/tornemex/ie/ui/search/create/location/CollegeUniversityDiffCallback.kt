/*
 * Tells RecyclerView's DiffUtil how two location lists differ. List sizes come straight from the
 * lists, and two items match when their titles are equal. A matched pair counts as unchanged when
 * both area ids are equal, which includes the case where both areas or both ids are null.
 */
package com.tornemex.ie.ui.search.create.location

import androidx.recyclerview.widget.DiffUtil

import com.tornemex.ie.ui.customviews.autoCompleteView.CityCountyLocationObject

class CollegeUniversityDiffCallback(val oldObjects: ArrayList<CityCountyLocationObject>, val newObjects: ArrayList<CityCountyLocationObject>): DiffUtil.Callback(){

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldObjects[oldPosition].title == newObjects[newPosition].title
    }

    override fun getOldListSize(): Int {
        return oldObjects.size
    }

    override fun getNewListSize(): Int {
        return newObjects.size
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldObjects[oldPosition].area?.id == newObjects[newPosition].area?.id
    }
}
