/*
 * Hosts the four-tab my-ads screen: a ViewPager fed by MyAdsViewPagerAdapter, a scrollable
 * TabLayout, and an app bar that slides in and out. On each page change the listener asks the
 * presenter to show or hide the app bar from the visibilities map. Then, 300 ms later, if this
 * fragment's view is still on screen and the adapter holds four pages, it passes that page's
 * fragment to a visibility callback. The presenter keeps this fragment as a back reference so it
 * can call showAppBar and hideAppBar. onCreateView builds the adapter, binding and view model that
 * onViewCreated and onResume rely on.
 */
package com.tornemex.ie.ui.myadverts

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.tornemex.ie.R
import com.tornemex.ie.databinding.FragmentMyAdsMasterBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.main.DaftCustomTabsIntent
import com.tornemex.ie.ui.myadverts.archivedads.ArchivedAdsFragment
import com.tornemex.ie.ui.myadverts.inactiveads.InactiveAdsFragment
import com.tornemex.ie.ui.myadverts.liveads.LiveAdsFragment
import com.tornemex.ie.ui.myadverts.pendingads.PendingAdsFragment
import com.tornemex.ie.ui.search.create.main.DaggerToolbarFragment
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class MyAdsMasterFragment : DaggerToolbarFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MyAdsViewModel

    /**
     * Linked back to this instance at construction, so the presenter's app bar calls and the
     * onPause map reset reach this fragment.
     */
    @JvmField
    val presenter = MyAdsMasterPresenterImpl().also { it.fragment = this }

    @JvmField
    val remoteConfigHelper = RemoteConfigHelper()
    lateinit var myAdsAdapter: MyAdsViewPagerAdapter

    @JvmField
    var binding: FragmentMyAdsMasterBinding? = null
    /**
     * App bar flag per page under the keys LIVE_ADS, PENDING_ADS, INACTIVE_ADS and ARCHIVED_ADS; a
     * missing key reads as null, which the presenter treats as show.
     */
    val visibilities = HashMap<String, Boolean>()
    /**
     * Each branch first syncs the app bar to the chosen page's flag, then posts a delayed check on
     * a Handler bound to the calling thread, which here is the main thread.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            val adapter = myAdsAdapter
            when (position) {
                0 -> {
                    presenter.updateAppBarVisibility(visibilities["LIVE_ADS"])
                    Handler().postDelayed({
                        // Evaluated when the delayed block runs, not when the page was chosen: a
                        // destroyed view makes isMyAdsMasterVisible false, and hasFourPages keeps
                        // getFragmentAt from reading a position the adapter does not hold.
                        if (presenter.isMyAdsMasterVisible && MyAdsMasterPresenterImpl.hasFourPages(adapter)) {
                            // The cast relies on the adapter placing LiveAdsFragment at position
                            // 0; the other branches rely on the same fixed order.
                            val liveAdsFragment = adapter.getFragmentAt(position) as LiveAdsFragment
                            MyAdsMasterPresenterImpl.notifyIfVisible(
                                liveAdsFragment.view,
                                LiveAdsVisibilityCallback(liveAdsFragment)
                            )
                        }
                    }, 300L)
                }
                1 -> {
                    presenter.updateAppBarVisibility(visibilities["PENDING_ADS"])
                    Handler().postDelayed({
                        if (presenter.isMyAdsMasterVisible && MyAdsMasterPresenterImpl.hasFourPages(adapter)) {
                            val pendingAdsFragment = adapter.getFragmentAt(position) as PendingAdsFragment
                            MyAdsMasterPresenterImpl.notifyIfVisible(
                                pendingAdsFragment.view,
                                PendingAdsVisibilityCallback(pendingAdsFragment)
                            )
                        }
                    }, 300L)
                }
                2 -> {
                    presenter.updateAppBarVisibility(visibilities["INACTIVE_ADS"])
                    Handler().postDelayed({
                        if (presenter.isMyAdsMasterVisible && MyAdsMasterPresenterImpl.hasFourPages(adapter)) {
                            val inactiveAdsFragment = adapter.getFragmentAt(position) as InactiveAdsFragment
                            MyAdsMasterPresenterImpl.notifyIfVisible(
                                inactiveAdsFragment.view,
                                InactiveAdsVisibilityCallback(inactiveAdsFragment)
                            )
                        }
                    }, 300L)
                }
                3 -> {
                    presenter.updateAppBarVisibility(visibilities["ARCHIVED_ADS"])
                    Handler().postDelayed({
                        if (presenter.isMyAdsMasterVisible && MyAdsMasterPresenterImpl.hasFourPages(adapter)) {
                            val archivedAdsFragment = adapter.getFragmentAt(position) as ArchivedAdsFragment
                            MyAdsMasterPresenterImpl.notifyIfVisible(
                                archivedAdsFragment.view,
                                ArchivedAdsVisibilityCallback(archivedAdsFragment)
                            )
                        }
                    }, 300L)
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Logs a screen view on every resume, not just the first, passing the class's simple name;
     * viewModel is already set because onCreateView runs first.
     */
    override fun onResume() {
        super.onResume()
        val simpleName = javaClass.simpleName
        val screenViewEventParams = viewModel.screenViewEventParamsMapper.createParams()
        viewModel.logScreenViewEventsUseCase.logScreenView(
            screenViewEventParams,
            simpleName,
            LogScreenViewEventsUseCase.ScreenViewEventType.MyCreatedAdsScreen
        )
    }

    /**
     * Resets every flag to true, so each page shows the app bar on return until something stores
     * false; presenter.fragment is this fragment, so this map is visibilities itself.
     */
    override fun onPause() {
        super.onPause()
        val map = presenter.fragment!!.visibilities
        map["LIVE_ADS"] = true
        map["DRAFT_ADS"] = true
        map["PENDING_ADS"] = true
        map["INACTIVE_ADS"] = true
        map["ARCHIVED_ADS"] = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Built on the child fragment manager, so the page fragments are nested in this fragment
        // and restored with it.
        myAdsAdapter = MyAdsViewPagerAdapter(
            childFragmentManager,
            context
        )
        val view = inflater.inflate(R.layout.fragment_my_ads_master, container, false)
        binding = FragmentMyAdsMasterBinding.bind(view)
        // Scoped to this fragment, so it lives across configuration changes with it;
        // viewModelFactory must be injected before this line runs.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MyAdsViewModel::class.java)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.myAdsViewpager.adapter = myAdsAdapter
        // setupWithViewPager takes each tab's title from the adapter's getPageTitle.
        binding!!.myAdsTabs.setupWithViewPager(binding!!.myAdsViewpager)
        binding!!.myAdsTabs.tabMode = TabLayout.MODE_SCROLLABLE
        @ColorInt val tabSelectedIndicator = ContextCompat.getColor(requireContext(), R.color.white)
        binding!!.myAdsTabs.setSelectedTabIndicatorColor(tabSelectedIndicator)
        // Added before currentItem changes, so a jump to page 1 is also delivered to
        // onPageSelected.
        binding!!.myAdsViewpager.addOnPageChangeListener(pageChangeListener)
        // requireArguments throws if no bundle was set, and SPMyAdsActivity always sets one; page
        // 1 is the pending-ads tab.
        if (requireArguments().getBoolean("PARAM_FROM_PAYMENTS")) {
            binding!!.myAdsViewpager.currentItem = 1
        }
        setupToolbar(view)
        setToolbarTitle(resources.getString(R.string.my_ads_title))

        val activity = requireActivity()
        activity.let {
            // Only an AppCompatActivity host takes the toolbar as its action bar and shows the up
            // arrow.
            if (it is AppCompatActivity) {
                it.setSupportActionBar(toolbar)
                val supportActionbar = it.supportActionBar
                supportActionbar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    fun showAppBar() {
        val appBarLayout = binding!!.myAdsAppbar
        // Hidden means translationY equals exactly minus the bar height. With a 168 px bar, -168
        // animates back to 0, while -80 in mid-slide makes both showAppBar and hideAppBar return
        // early.
        val hidden = appBarLayout.translationY == (-appBarLayout.height).toFloat()
        if (!hidden) return
        val duration = animationDuration
        val listener = mToolBarAnimationListener
        val shy = ObjectAnimator.ofFloat(
            appBarLayout,
            "translationY",
            0f
        )
        shy.setDuration(duration.toLong()).addListener(listener)
        shy.start()
    }

    fun hideAppBar() {
        val appBarLayout = binding!!.myAdsAppbar
        val shown = appBarLayout.translationY == 0f
        // Runs only from a fully shown bar at translationY 0 and slides it up by its own height.
        if (!shown) return
        val duration = animationDuration
        val listener = mToolBarAnimationListener
        val shy = ObjectAnimator.ofFloat(
            appBarLayout,
            "translationY",
            (appBarLayout.height * -1).toFloat()
        )
        shy.setDuration(duration.toLong()).addListener(listener)
        shy.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding stays null until the next onCreateView, so the binding!! calls in showAppBar and
        // hideAppBar must not run in between.
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.myads_toolbar_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Appends the remote config path to a fixed base address and opens the result in a
            // custom tab; returning true marks the item as handled.
            R.id.place_ad -> {
                val placeAd = remoteConfigHelper.remoteConfig.getString("place_ad_url_path")
                val url = "https://www.property.example" + placeAd
                DaftCustomTabsIntent.openUrlInCustomTab(requireContext(), url)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Formats the edit path from a string resource with the ad id, appends it to the same fixed
     * base address and opens it in a custom tab.
     */
    fun openEditAdPage(id: Int) {
        val url = requireContext().getString(R.string.my_ads_edit_ad_web_url, id)
        val editAdUrl = "https://www.property.example" + url
        DaftCustomTabsIntent.openUrlInCustomTab(requireContext(), editAdUrl)
    }
}
