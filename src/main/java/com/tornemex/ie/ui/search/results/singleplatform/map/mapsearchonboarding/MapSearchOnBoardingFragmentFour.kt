/*
 * Supplies the resources for the fourth and last onboarding page, which the adapter returns for
 * position 3 and for any position it does not list.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tornemex.ie.R

class MapSearchOnBoardingFragmentFour : MapSearchOnBoardingBaseFragment() {

    @DrawableRes
    override val imageResId: Int = R.drawable.map_search_save_ad_onboarding

    @StringRes
    override val titleResId: Int = R.string.map_search_onboarding_four_title

    @StringRes
    override val messageResId: Int = R.string.map_search_onboarding_four_message
}
