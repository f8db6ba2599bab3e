/*
 * Runs a pager of saved-search onboarding pages. Two boolean preferences, read once in onCreate
 * and defaulting to true, decide whether there are 3, 2 or 1 pages. The presenter holds the last
 * page index and the button label that the page listener updates. On the last page the skip text
 * is hidden and the button reads Done; swiping back restores Next. Each onboarding page writes
 * false to both flags when its view is created, so once those writes are saved, later launches
 * read them false and show the single page.
 */
package com.tornemex.ie.ui.favourites.searches.onboarding

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.tornemex.ie.R
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.databinding.ActivityOnBoardingBinding
import ie.bravaza.kotlinextensions.setVisible
import ui.onboarding.OnboardingClickListener

internal class SavedSearchOnBoardingActivity : AppCompatActivity() {
    /**
     * Follows the selected page; onCreate restores the pager to it, which is 0 on a new instance.
     */
    var currentPage: Int = 0
    lateinit var binding: ActivityOnBoardingBinding
    /**
     * Its lastPageIndex defaults to 2 and is only correct after onCreate overwrites it.
     */
    val presenter = SavedSearchOnBoardingPresenterImpl(this, this)

    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // No - op
            }

            override fun onPageSelected(position: Int) {
                // Skip is offered on every page except the last.
                binding.skipText.setVisible(position != presenter.lastPageIndex)

                // The second branch runs only when leaving the last page, for example swiping from
                // 2 back to 1 of three pages. Moves between earlier pages match no branch and keep
                // Next.
                when {
                    position == presenter.lastPageIndex -> {
                        presenter.buttonTextRes = R.string.done
                        setButtonText(presenter.buttonTextRes)
                    }

                    presenter.buttonTextRes == R.string.done -> {
                        presenter.buttonTextRes = R.string.map_search_onboarding_button_next
                        setButtonText(presenter.buttonTextRes)
                    }
                }

                binding.indicatorView.setSelectedIndicator(position)

                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // No - op
            }
        }

    /**
     * The next button uses id 0 and the skip text id 1, so OnboardingClickListener receives the
     * two with different ids.
     */
    private val nextButtonListener = OnboardingClickListener(
        this, 0
    )

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Example: a fresh install reads both defaults true, giving 3 pages and lastPageIndex 2.
        // V1 false with V2 true gives 2. If V2 is false, there is 1 page whatever V1 is.
        var numOfPages = 1
        val onboardingV1Viewed = PreferencesManager.getBooleanPreference(
            this,
            "SAVED_SEARCH_ONBOARDING_V1_VIEWED",
            true
        )
        val onboardingV2Viewed = PreferencesManager.getBooleanPreference(
            this,
            "SAVED_SEARCH_ONBOARDING_V2_VIEWED",
            true
        )
        if (onboardingV1Viewed && onboardingV2Viewed) {
            numOfPages = 3
        } else if (onboardingV2Viewed) {
            numOfPages = 2
        }
        presenter.lastPageIndex = numOfPages - 1

        binding.indicatorView.setNumberOfIndicators(numOfPages)
        binding.indicatorView.setVisibility(View.VISIBLE)

        val adapter = SavedSearchesOnBoardingAdapter(this, numOfPages, supportFragmentManager)
        binding.onboardingPager.setAdapter(adapter)
        binding.onboardingPager.setCurrentItem(currentPage)

        // The listener is added after setCurrentItem, so no onPageSelected fires for the first
        // page and its state must be set here.
        binding.onboardingPager.addOnPageChangeListener(pageChangeListener)

        binding.onboardingButton.setText(R.string.map_search_onboarding_button_next)
        binding.onboardingButton.setOnClickListener(nextButtonListener)

        val skipTextClickListener = OnboardingClickListener(
            this, 1
        )
        binding.skipText.setOnClickListener(skipTextClickListener)

        // With one page the first page is also the last, and no page event will set Done, so it is
        // applied here directly.
        if (presenter.lastPageIndex == 0) {
            binding.indicatorView.setVisible(false)

            presenter.buttonTextRes = R.string.done
            setButtonText(presenter.buttonTextRes)
            binding.skipText.setVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()

        val decorView: View = window.decorView
        // This is an assignment, not an OR, so every other system UI visibility flag is cleared
        // each time the activity resumes.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    private fun setButtonText(@StringRes textId: Int) {
        binding.onboardingButton.text = getString(textId)
    }
}
