/*
 * Builds and updates the onboarding screen's views for the activity, which it receives twice, as
 * activity and as view. create inflates the binding, wires the pager and both buttons, and writes
 * a preference. The activity's page listener then calls updateButtonTextResource to switch the
 * button label and the skip link on the last page.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding

import androidx.annotation.StringRes
import app.ui.mapsearch.MapOnboardingClickListener
import com.tornemex.ie.R
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.databinding.ActivityOnBoardingBinding
import ie.bravaza.kotlinextensions.setVisible

class MapSearchOnBoardingPresenterImpl(
    private val activity: MapSearchOnBoardingActivity,
    private val view: MapSearchOnBoardingActivity
) {
    @StringRes
    private var buttonTextRes = R.string.map_search_onboarding_button_next

    fun create() {
        view.apply {
            binding = ActivityOnBoardingBinding.inflate(layoutInflater).also {
                setContentView(it.rootLayout)
            }

            val fragmentPagerAdapter = OnBoardingViewPagerAdapter(supportFragmentManager)
            binding.onboardingPager.run {
                adapter = fragmentPagerAdapter
                // currentPage is read from the activity; on a new activity it still holds its
                // initial 0.
                currentItem = currentPage
                addOnPageChangeListener(pageChangeListener)
            }
            binding.onboardingButton.setOnClickListener(nextButtonListener)
            binding.skipText.setOnClickListener(MapOnboardingClickListener(this, 1))
        }

        // Writes false under this key asynchronously every time create runs.
        PreferencesManager.savePreferenceAsync(activity, "MAP_SEARCH_ONBOARDING_VIEWED", false)
    }

    fun updateButtonTextResource(position: Int) {
        // Positions 0 to 2 count as earlier pages, so with four pages only position 3 hides the
        // skip text and shows the start-search label.
        val isNotFinalCard = position <= 2
        view.binding.skipText.setVisible(isNotFinalCard)
        if (!isNotFinalCard) {
            buttonTextRes = R.string.map_search_onboarding_button_start_search
            view.binding.onboardingButton.text = view.getString(R.string.map_search_onboarding_button_start_search)
        } else if (buttonTextRes == R.string.map_search_onboarding_button_start_search) {
            buttonTextRes = R.string.map_search_onboarding_button_next
            view.binding.onboardingButton.text = view.getString(R.string.map_search_onboarding_button_next)
        }
    }
}
