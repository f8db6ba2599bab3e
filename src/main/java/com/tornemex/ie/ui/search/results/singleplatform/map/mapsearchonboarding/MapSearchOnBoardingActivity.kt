/*
 * Hosts the map-search onboarding pager and hands layout inflation and view wiring to the
 * presenter during onCreate. The presenter reads this activity's listeners and currentPage, so
 * they must exist before create runs.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map.mapsearchonboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.ui.mapsearch.MapOnboardingClickListener
import com.tornemex.ie.databinding.ActivityOnBoardingBinding

class MapSearchOnBoardingActivity : AppCompatActivity() {

    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            presenter.updateButtonTextResource(position)
            // binding is lateinit and is set only inside presenter.create, so page callbacks rely
            // on create having already run.
            binding.indicatorView.setSelectedIndicator(position)
            currentPage = position
        }
    }

    val nextButtonListener = MapOnboardingClickListener(this, 0)

    private val presenter = MapSearchOnBoardingPresenterImpl(this, this)

    lateinit var binding: ActivityOnBoardingBinding

    var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.create()
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the fullscreen flag is applied again whenever the activity comes
        // back to the foreground.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}
