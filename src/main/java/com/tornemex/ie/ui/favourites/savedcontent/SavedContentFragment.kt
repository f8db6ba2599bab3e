/*
 * Hosts a pager with two pages, saved searches and saved ads, under a toolbar, and binds tabs to
 * that pager. onCreateView builds the adapter and onViewCreated attaches it, so the adapter exists
 * before the pager needs it. Intent extras read in onCreate decide whether the saved-ads page
 * opens first. On each page change the fragment logs an analytics event and slides the app bar in
 * or out based on the visibilities map. If this fragment's view is on screen, it then schedules a
 * check of the selected page 300 ms later through SavedContentVisibilityCallback.
 */
package com.tornemex.ie.ui.favourites.savedcontent

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.animation.ObjectAnimator
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEvent
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.databinding.FragmentSavedContentBinding
import com.tornemex.ie.ui.favourites.savedcontent.interfaces.SavedContentPresenter
import com.tornemex.ie.ui.favourites.savedcontent.interfaces.SavedContentView
import com.tornemex.ie.ui.main.homescreen.interfaces.FragmentVisibilityCallback
import com.tornemex.ie.ui.search.create.main.ToolbarFragment
import com.tornemex.ie.util.Utils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SavedContentFragment : ToolbarFragment(), SavedContentView {

    @Inject
    lateinit var presenter: SavedContentPresenter
    /**
     * Set in onCreate when the activity was launched from the saved-ads shortcut. onViewCreated
     * consumes it and clears it.
     */
    private var shortcutSavedAds: Boolean = false
    /**
     * Set in onCreate when the launching intent carries the my-account saved-ads notifications
     * extra. onViewCreated consumes it and clears it.
     */
    private var fromSavedAdsNotifications: Boolean = false
    /**
     * Non-null only between onCreateView and onDestroyView, which is the only span where the
     * binding!! calls below are valid.
     */
    private var binding: FragmentSavedContentBinding? = null
    /**
     * Keyed by "SAVED_SEARCHES" and "SAVED_ADS". Only an explicit false hides the header, so a
     * missing key behaves like true.
     */
    val visibilities = HashMap<String, Boolean>()
    /**
     * Replaced on every onCreateView, so after the view is recreated it points at a new adapter
     * with an empty fragments map.
     */
    var pagerAdapter: SavedContentViewPagerAdapter? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenter is set before any later lifecycle
        // method reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity().intent
        // PARAM_TYPE is read only when PARAM_FROM_SHORTCUT is true, and any type other than
        // SHORTCUT_SAVED_ADS leaves the flag false.
        if (activity.getBooleanExtra("PARAM_FROM_SHORTCUT", false)) {
            when (activity.getStringExtra("PARAM_TYPE")) {
                "SHORTCUT_SAVED_ADS" -> {
                    shortcutSavedAds = true
                }
            }
        }

        // Only the extra's presence counts here, not its value.
        if (activity.hasExtra("PARAM_FROM_SAVED_ADS_NOTIFICATIONS_IN_MY_ACCOUNT")) {
            fromSavedAdsNotifications = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = context
        // Child fragments are managed by childFragmentManager, so the pages belong to this
        // fragment. fragments must be assigned here, before the pager calls instantiateItem, or
        // the lateinit access throws.
        pagerAdapter = SavedContentViewPagerAdapter(childFragmentManager).apply {
            // getPageTitle reads this context with !!, so it must be non-null before the tabs ask
            // for titles.
            this.context = context
            fragments = SparseArray()
        }

        binding = FragmentSavedContentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops this fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Mark the header as shown for both tabs
        with(presenter as SavedContentPresenterImpl) {
            val view = view as SavedContentFragment
            view.visibilities["SAVED_SEARCHES"] = true
            view.visibilities["SAVED_ADS"] = true
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before setupWithViewPager, so the tabs are created from its
        // count and page titles.
        binding!!.savedContentViewpager.adapter = pagerAdapter
        binding!!.savedTabs.setupWithViewPager(binding!!.savedContentViewpager)

        with(binding!!.savedContentViewpager) {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Position 0 is saved searches; every other position is treated as saved ads.
                override fun onPageSelected(position: Int) {
                    val presenterImpl = presenter as SavedContentPresenterImpl
                    val adapter = pagerAdapter!!
                    val fragmentView = this@SavedContentFragment.view
                    val firebaseInteractor =
                        (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl)
                            .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    if (position == 0) {
                        trackEvent("saved_searches_clicked")
                        logFirebaseEvent(
                            firebaseInteractor.firebaseAnalytics,
                            "saved_searches_clicked",
                            Bundle(),
                            firebaseInteractor.context
                        )
                        // A null entry does not equal false, so on a fresh fragment with an empty
                        // map this branch calls showHeader.
                        if (visibilities["SAVED_SEARCHES"] == false) {
                            (presenterImpl.view as SavedContentFragment).hideHeader()
                        } else {
                            (presenterImpl.view as SavedContentFragment).showHeader()
                        }
                    } else {
                        trackEvent("saved_ads_clicked")
                        logFirebaseEvent(
                            firebaseInteractor.firebaseAnalytics,
                            "saved_ads_clicked",
                            Bundle(),
                            firebaseInteractor.context
                        )
                        if (visibilities["SAVED_ADS"] == false) {
                            (presenterImpl.view as SavedContentFragment).hideHeader()
                        } else {
                            (presenterImpl.view as SavedContentFragment).showHeader()
                        }
                    }

                    // Re-check the tabs' visibility shortly after the page change
                    SavedContentPresenterImpl.notifyIfVisible(
                        fragmentView,
                        object : FragmentVisibilityCallback {

                            // Reached only when this fragment's view has a visible rect. Positions
                            // other than 0 and 1 schedule nothing.
                            override fun isVisible() {
                                when (position) {
                                    // After 300 ms the page's fragment is looked up by position.
                                    // If that page was destroyed in the meantime, its entry is
                                    // gone, the view is null and notifyIfVisible does nothing.
                                    0 -> Handler().postDelayed({
                                        SavedContentPresenterImpl.notifyIfVisible(
                                            adapter.fragments.get(position)?.view,
                                            SavedContentVisibilityCallback(presenterImpl, adapter)
                                        )
                                    }, 300L)
                                    1 -> Handler().postDelayed({
                                        SavedContentPresenterImpl.notifyIfVisible(
                                            adapter.fragments.get(position)?.view,
                                            SavedContentVisibilityCallback(presenterImpl, adapter)
                                        )
                                    }, 300L)
                                }
                            }
                        }
                    )
                }
            })
        }

        binding!!.savedTabs.setSelectedTabIndicatorColor(
                ContextCompat.getColor(requireContext(), R.color.black)
        )

        toolbar = view.findViewById(R.id.toolbar_actionbar)

        val activity = activity
        Utils.addStatusBarHeight(activity, toolbar)
        val statusBarHeight = Utils.getStatusBarHeight(activity)
        // Top padding equal to the status bar height places the toolbar content below the status
        // bar. Left, right and bottom padding are set to 0.
        toolbar!!.setPadding(0, statusBarHeight, 0, 0)
        // If the layout has a gradient view, it is resized to full width and status-bar height; if
        // not, the safe call skips it.
        requireView().findViewById<View>(R.id.gradient)?.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)

        toolbar!!.title = resources.getString(R.string.saved)

        // The flags are cleared after use, so a later onViewCreated, for example after the view is
        // recreated, does not jump to saved ads again.
        if (shortcutSavedAds || fromSavedAdsNotifications) {
            // The page listener is already registered, so moving to page 1 also fires
            // onPageSelected, which logs saved_ads_clicked and updates the header.
            binding!!.savedContentViewpager.currentItem = 1
            shortcutSavedAds = false
            fromSavedAdsNotifications = false
        }
    }

    /**
     * The header animates only from fully shown (translationY 0) to fully hidden. For example,
     * with a height of 168 it moves from 0 to -168. If the header is mid-animation or already
     * hidden, nothing happens.
     */
    fun hideHeader() {
        val appBar = binding!!.savedAppbar
        if (appBar.translationY == 0f) {
            val animator = ObjectAnimator.ofFloat(appBar, "translationY", (-appBar.height).toFloat())
            animator.setDuration(animationDuration.toLong()).addListener(mToolBarAnimationListener)
            animator.start()
        }
    }

    fun showHeader() {
        val appBar = binding!!.savedAppbar
        // Exact float equality means the header animates only when it is fully hidden. A partial
        // offset left by an unfinished hide leaves it where it is.
        if (appBar.translationY == (-appBar.height).toFloat()) {
            val animator = ObjectAnimator.ofFloat(appBar, "translationY", 0f)
            animator.setDuration(animationDuration.toLong()).addListener(mToolBarAnimationListener)
            animator.start()
        }
    }

}
