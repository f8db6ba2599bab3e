package com.tornemex.ie.ui.search.create.map

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.tornemex.ie.R

/** One page of the ad pager on the results map; its content is inflated into it by the adapter. */
class MapSearchAdCard(context: Context) : FrameLayout(context) {
    var structure: MapAdCardStructure? = null

    val saveAdView: View
        get() = findViewById(R.id.map_card_save_ad_icon)
}
