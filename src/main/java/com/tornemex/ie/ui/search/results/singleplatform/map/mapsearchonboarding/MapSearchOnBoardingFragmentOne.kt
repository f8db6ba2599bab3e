/*
 * Supplies the image, title and message resources for the first onboarding page, which the adapter
 * creates for position 0.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tornemex.ie.R

class MapSearchOnBoardingFragmentOne : MapSearchOnBoardingBaseFragment() {

    @DrawableRes
    override val imageResId: Int = R.drawable.map_search_new_search_onboarding

    @StringRes
    override val titleResId: Int = R.string.map_search_onboarding_one_title

    @StringRes
    override val messageResId: Int = R.string.map_search_onboarding_one_message
}
