/*
 * Base RecyclerView holder for my-ads rows that finds the detail layout, thumbnail, category badge
 * and text views once, when it is built, so subclasses can bind data to ready fields.
 */
package com.tornemex.ie.ui.myadverts.myads

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tornemex.ie.R

abstract class MyAdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * All lookups run in the constructor, so the row layout must contain every id; a missing one
     * fails when its null result is assigned to these non-null fields.
     */
    val adDetailLayout: RelativeLayout = itemView.findViewById(R.id.ad_detail_layout)

    val propertyThumbnail: ImageView = itemView.findViewById(R.id.my_ads_property_thumbnail)
    val categoryBadge: ImageView = itemView.findViewById(R.id.my_ads_category_badge)
    val priceText: TextView = itemView.findViewById(R.id.my_ads_price)
    val addressLineOne: TextView = itemView.findViewById(R.id.my_ads_address_line_one)
    val addressLineTwo: TextView = itemView.findViewById(R.id.my_ads_address_line_two)
    val viewsText: TextView = itemView.findViewById(R.id.my_ads_views)
    val daysRemainingText: TextView = itemView.findViewById(R.id.my_ads_days_remaining)
    val priceDetailText: TextView = itemView.findViewById(R.id.my_ads_price_detail)
}
