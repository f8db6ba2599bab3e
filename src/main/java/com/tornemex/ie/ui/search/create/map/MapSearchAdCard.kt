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

    /** Marks the card of the ad whose marker is selected on the map. */
    val selectedIndicatorView: View
        get() = findViewById(R.id.selected_indicator)

    /** Whether the card's ad is saved, as the map screen last set it. */
    class State { var saved = false }

    val state = State()
}
