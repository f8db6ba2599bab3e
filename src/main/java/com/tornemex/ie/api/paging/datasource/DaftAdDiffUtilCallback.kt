/*
 * Tells a RecyclerView DiffUtil how to match and compare items in a mixed list of DaftSearchAd
 * results and Banner ads. areItemsTheSame pairs items of the same kind by an identity key, and
 * only pairs it accepts reach areContentsTheSame, which decides whether the row must be rebound.
 * Items of different kinds never match, so an ad replaced by a banner counts as a removal plus an
 * insertion.
 */
package com.tornemex.ie.api.paging.datasource

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.tornemex.ie.core.advertising.Banner
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd

class DaftAdDiffUtilCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Identity is id for search ads and adUnitId for banners, so two banners sharing an adUnitId
     * are treated as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is DaftSearchAd && newItem is DaftSearchAd -> oldItem.id == newItem.id
            oldItem is Banner && newItem is Banner -> oldItem.adUnitId == newItem.adUnitId
            else -> false
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Only displayed fields are compared; id is left out because areItemsTheSame has
            // already matched it.
            oldItem is DaftSearchAd && newItem is DaftSearchAd -> {
                oldItem.daftShortcode == newItem.daftShortcode &&
                    oldItem.ber == newItem.ber &&
                    oldItem.distanceFrom == newItem.distanceFrom &&
                    oldItem.floorArea == newItem.floorArea &&
                    oldItem.media == newItem.media &&
                    oldItem.numberOfBathrooms == newItem.numberOfBathrooms &&
                    oldItem.numberOfBedrooms == newItem.numberOfBedrooms &&
                    oldItem.title == newItem.title &&
                    oldItem.openViewings == newItem.openViewings &&
                    oldItem.point == newItem.point &&
                    oldItem.priceHistory == newItem.priceHistory &&
                    oldItem.propertyType == newItem.propertyType &&
                    oldItem.propertyTypeExtraInfo == newItem.propertyTypeExtraInfo &&
                    oldItem.price == newItem.price &&
                    oldItem.featuredLevel == newItem.featuredLevel &&
                    oldItem.publishDate == newItem.publishDate &&
                    oldItem.saleType == newItem.saleType &&
                    oldItem.sections == newItem.sections
            }
            oldItem is Banner && newItem is Banner -> {
                // Targeting is compared by its toString output, so distinct targeting objects with
                // the same text count as equal; a banner whose adSize alone changes is rebound in
                // place.
                oldItem.adUnitId == newItem.adUnitId &&
                    oldItem.useNativeAd == newItem.useNativeAd &&
                    oldItem.adSize == newItem.adSize &&
                    oldItem.targeting.toString() == newItem.targeting.toString()
            }
            else -> false
        }
    }
}
