/*
 * Compares old and new saved-ad lists for DiffUtil. Rows count as the same item when their
 * saved-ad ids match, and two rows with a null savedAd match too. Contents count as unchanged when
 * the alerts are equal, so changes to other fields produce no row update.
 */
package com.tornemex.ie.ui.favourites.adapter

import androidx.recyclerview.widget.DiffUtil
import com.tornemex.ie.network.models.myaccount.SavedAdListing

class SavedAdDiffCallback(
    oldSaveAdListing: ArrayList<SavedAdListing>,
    private val newList: List<SavedAdListing>,
) : DiffUtil.Callback() {

    private val oldList = oldSaveAdListing

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].savedAd?.id == newList[newItemPosition].savedAd?.id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].alerts == newList[newItemPosition].alerts
}
