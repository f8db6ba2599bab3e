/*
 * Holds the views of an inline ad row: its header, header text, background, title, description,
 * thumbnail and detail text. They are looked up once when the holder is built, so binding code can
 * fill them without searching the layout again. The click callback and Glide request manager are
 * kept alongside them.
 */
package com.tornemex.ie.ui.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.tornemex.ie.R
import com.tornemex.ie.core.advertising.Banner
import com.tornemex.ie.core.advertising.data.InlineAd

class NativePublisherAdViewHolder(
    itemView: View,
    val clickListener: (InlineAd) -> Unit,
    val glide: RequestManager,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * These are declared non-null, so building the holder fails if the inflated layout lacks any
     * of these ids.
     */
    val header: View = itemView.findViewById(R.id.inline_ad_header)
    val headerText: TextView = itemView.findViewById(R.id.inline_ad_header_text)

    val background: ImageView = itemView.findViewById(R.id.inline_ad_background)
    val titleText: TextView = itemView.findViewById(R.id.inline_ad_title_text_view)
    val descriptionText: TextView = itemView.findViewById(R.id.inline_ad_description_text_view)
    val thumbnail: ImageView = itemView.findViewById(R.id.inline_ad_thumbnail_view)
    val detailText: TextView = itemView.findViewById(R.id.inline_ad_detail_text_view)

    /**
     * Starts as null until something assigns a banner to this holder.
     */
    var banner: Banner? = null
}
