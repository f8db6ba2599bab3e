/*
 * Supplies the third onboarding page's image, title and message ids, created by the adapter for
 * position 2; the image id is given as a plain integer.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tornemex.ie.R

class MapSearchOnBoardingFragmentThree : MapSearchOnBoardingBaseFragment() {

    @DrawableRes
    override val imageResId: Int = 2131231417

    @StringRes
    override val titleResId: Int = R.string.map_search_onboarding_three_title

    @StringRes
    override val messageResId: Int = R.string.map_search_onboarding_three_message
}
