/*
 * Supplies the second onboarding page's image, title and message ids, created by the adapter for
 * position 1; the image id is given as a plain integer.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tornemex.ie.R

class MapSearchOnBoardingFragmentTwo : MapSearchOnBoardingBaseFragment() {

    @DrawableRes
    override val imageResId: Int = 2131231419

    @StringRes
    override val titleResId: Int = R.string.map_search_onboarding_two_title

    @StringRes
    override val messageResId: Int = R.string.map_search_onboarding_two_message
}
