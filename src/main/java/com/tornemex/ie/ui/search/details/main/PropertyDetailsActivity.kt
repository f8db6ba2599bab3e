/*
 * Shows a swipeable pager of property ads taken from the last search results, with a sticky footer
 * of contact buttons and a toolbar that slide in and out according to a numeric page status.
 * onCreate finds the views, restores the saved status, list position and pager fragments, and adds
 * the buttons fragment. onResumeFragments then posts loadAds after 400 ms, and loadAds either runs
 * applyStatus on an adapter that already has ads or hands off to onNoAdsAvailable. Child fragments
 * report through onFragmentCallback with integer codes, and codes without their own branch fall
 * through to handleAction with an ad. The animating flag, shared by four animator listeners, makes
 * the show and hide methods ignore calls while one of their animations runs, and the footer's tag
 * records whether the footer took part in the last hide.
 */
package com.tornemex.ie.ui.search.details.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.DaftResultsHolder
import com.tornemex.ie.api.jobs.adviews.AdViewsModel
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.permissions.DaftPermissionController
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.model.adtypes.SaleAdType
import com.tornemex.ie.model.dapi.PriceModel
import com.tornemex.ie.ui.adapters.detail.pageradapters.PropertyDetailsPagerAdapter
import com.tornemex.ie.ui.base.DaftSaveFavouriteActivity
import com.tornemex.ie.ui.base.WebViewActivity
import com.tornemex.ie.ui.dialogs.EmailContactDialogFragment
import com.tornemex.ie.ui.dialogs.PhoneCallDialogFragment
import com.tornemex.ie.ui.interfaces.FragmentCallbackActivity
import com.tornemex.ie.ui.search.details.gallery.GalleryPageActivity
import com.tornemex.ie.ui.search.details.gallery.GalleryPageFragment
import com.tornemex.ie.ui.search.details.main.contact.AdDetailButtonsFragment
import com.tornemex.ie.ui.search.details.main.contact.AdDetailContactButtonsFragment
import com.tornemex.ie.ui.search.details.main.interfaces.SplitScreenAnimationListener
import com.tornemex.ie.ui.search.details.mortgagecentre.MortgageCentreActivity
import com.tornemex.ie.ui.widget.CustomViewPager
import com.tornemex.ie.ui.widget.animation.DetailsAnimationController
import com.tornemex.ie.util.ActionBarMenuUtil
import com.tornemex.ie.util.CollectionUtils
import com.tornemex.ie.util.FragmentUtil
import com.tornemex.ie.util.ShareUtil
import com.tornemex.ie.util.wootric.WootricManager

/**
 * Activity that handles the viewing of a (single) full-page Ad. The user can
 * scroll left/right to scroll between the loaded Ads.
 */
open class PropertyDetailsActivity : DaftSaveFavouriteActivity(),
    FragmentCallbackActivity, CustomViewPager.CustomViewPagerActivity, SplitScreenAnimationListener {
    /**
     * Pager whose currentItem is the index of the shown ad; currentMasterFragment, finish and the
     * back and up handling all read it.
     */
    lateinit var viewPager: CustomViewPager
    /**
     * Null until initAdapter builds it from a non-empty ad list; onNewIntent sets it back to null
     * for a deep link, so the next loadAds goes to onNoAdsAvailable.
     */
    var pagerAdapter: PropertyDetailsPagerAdapter? = null
    /**
     * Hosts the buttons fragment in R.id.sticky_footer; its tag holds the Boolean that
     * hideFooterAndActionBar stores and isFooterShown reads.
     */
    lateinit var stickyFooter: View
    /**
     * Found in the footer container or created in onCreate; initAdapter gives it the current ad
     * and expects it to be set.
     */
    private var buttonsFragment: AdDetailButtonsFragment? = null
    /**
     * True from the start to the end of any animation using the four listeners below; while it is
     * true the hide and show methods return at once, but fadeInFooter does not check it.
     */
    private var animating = false
    /**
     * Starts true; callback code 29 sets it to false and nothing here sets it back, so from then
     * on no method makes the footer visible again.
     */
    private var footerEnabled = true
    /**
     * Taken from the saved state key INTENT_EXTRAS first, otherwise from the launch intent; while
     * it stays null the loading view is hidden in onCreate.
     */
    @JvmField var intentExtras: Bundle? = null
    /**
     * List position of the ad that was opened, read from LIST_POSITION (0 when the key is
     * missing); initAdapter opens the pager there, and finishWithTransition uses the shared exit
     * only on this page.
     */
    private var displayAdsPosition = 0
    /**
     * Hidden by hideLoading, and also the view on which onResumeFragments posts the delayed
     * loadAds.
     */
    private lateinit var loadingTextView: View
    private lateinit var errorStateView: View
    /**
     * Master fragments restored by pager position in onCreate; initAdapter installs them as the
     * new adapter's fragments.
     */
    private var savedFragments: SparseArray<PropertyDetailsMasterFragment>? = null

    /**
     * The status of the current page (details, loading, map view etc).
     */
    var currentStatus = 0

    /**
     * The thumbnail view used for the thumbnail share transition.
     */
    private lateinit var thumbnailView: ImageView
    /**
     * Set to true in onCreate; it makes onResumeFragments delay loading and makes
     * finishWithTransition try the shared element exit.
     */
    private var useSharedTransition = false
    /**
     * Set to true in onResumeFragments and to false in onResume and onPause; showPhoneCallDialog
     * shows the dialog only while it is true.
     */
    private var resumed = false
    /**
     * Set when a call is asked for while not resumed; onResumeFragments clears it and asks again
     * with the ad of the page then shown.
     */
    private var pendingCall = false
    /**
     * Returned by getStubView and passed to checkConnectivity before the email and favourite
     * actions.
     */
    private lateinit var snackBarStub: ViewStub
    /**
     * Read from DaftResultsHolder in onCreate and used there only to pick the ad at LIST_POSITION
     * for the survey.
     */
    private var lastSearchResults: List<*>? = null

    /**
     * Ad type passed in the intent extras.
     */
    private var adType: AdType? = null
    /**
     * onCreate asks it to show a survey for the opened ad's type, using the type's API name.
     */
    var wootricManager = WootricManager()
    /**
     * Valid only after onCreate has assigned the stub.
     */
    final override fun getStubView(): ViewStub = snackBarStub
    /**
     * Stays -1 until an activity result with result code 5 carries IMAGE_PAGER_POSITION, which
     * defaults to 0.
     */
    var imagePagerPosition = -1

    /**
     * Used by every run of hideFooterAndActionBar; it reads the tag set just before the animation
     * starts, so a footer that was already hidden keeps its current visibility.
     */
    private val hideFooterAndActionBarListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        // The footer is made invisible at the end only when the tag is true.
        override fun onAnimationEnd(animation: Animator) {
            animating = false
            if (isFooterShown) {
                stickyFooter.visibility = View.INVISIBLE
            }
        }

        override fun onAnimationStart(animation: Animator) {
            animating = true
        }
    }
    /**
     * Used by hideFooter; once the footer has slid below its height it is also made INVISIBLE.
     */
    private val hideFooterAnimationListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animating = false
            stickyFooter.visibility = View.INVISIBLE
        }

        override fun onAnimationStart(animation: Animator) {
            animating = true
        }
    }
    /**
     * Used by showFooterAndActionBar; the footer is made visible at the start only when the last
     * hide included it (tag true), so it is seen while it slides back.
     */
    private val showFooterAndActionBarAnimationListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animating = false
        }

        override fun onAnimationStart(animation: Animator) {
            if (isFooterShown) {
                showFooterView()
            }
            animating = true
        }
    }
    /**
     * Used by showFooterAnimated; the footer is made visible at the start so its slide back to 0
     * is seen.
     */
    private val showFooterAnimationListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animating = false
        }

        override fun onAnimationStart(animation: Animator) {
            showFooterView()
            animating = true
        }
    }

    /**
     * After the base class has handled the removal, the current page's details list is redrawn so
     * it shows the new favourite state; nothing happens when there is no current page or no
     * details fragment.
     */
    final override fun onFavouriteRemoved(daftAd: DaftAd, fromContactButtonsFragment: Boolean) {
        super.onFavouriteRemoved(daftAd, fromContactButtonsFragment)

        // Refresh the details adapter of the current page.
        val currentMasterFragment = currentMasterFragment
        if (currentMasterFragment != null) {
            val detailsFragment = currentMasterFragment.getDetailsFragment()
            if (detailsFragment != null) {
                val adapter: BaseAdapter? = detailsFragment.adapter
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Fades the footer's alpha from 0 to 1 over 300 ms and makes it visible when the fade starts;
     * it leaves translation and the animating flag untouched and does nothing once the footer is
     * disabled.
     */
    private fun fadeInFooter() {
        if (footerEnabled) {
            val animation = AnimatorSet()
            animation.play(ObjectAnimator.ofFloat(stickyFooter, "alpha", 0f, 1f))
            animation.duration = 300
            animation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    showFooterView()
                }
            })
            animation.start()
        }
    }

    /**
     * Picks the exit. With the shared transition on, a page other than the opened one, or
     * landscape, gives a plain finish; for example, opened at position 3 and swiped to 4 gives
     * finish(). Otherwise the thumbnail is shown, the current page's save button is hidden and
     * supportFinishAfterTransition runs.
     */
    private fun finishWithTransition() {
        if (useSharedTransition) {
            // The shared transition only applies to the ad that was opened
            if (viewPager.currentItem != displayAdsPosition) {
                finish()
                return
            }

            val currentConfiguration = resources.configuration
            // No shared transition in landscape mode.
            if (currentConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                finish()
                return
            }
        }
        if (useSharedTransition) {
            val masterFragment = currentMasterFragment
            thumbnailView.visibility = View.VISIBLE
            val detailsFragment = masterFragment?.getDetailsFragment()
            val adapter = detailsFragment?.adapter
            val saveButton = adapter?.saveButton
            saveButton?.visibility = View.INVISIBLE
            supportFinishAfterTransition()
        } else {
            finish()
        }
    }

    /**
     * Method that is to be overridden in order to return a more specific [AdDetailButtonsFragment]
     * depending on the style of the ad detail page.
     */
    open fun createButtonsFragment(): AdDetailButtonsFragment {
        // Passes FROM_FAVOURITES from the intent extras to a new contact buttons fragment, with
        // false when the extras or the key are missing; onCreate calls it only when the footer
        // container holds no fragment yet.
        val bundle = intentExtras
        val fromFavourites = bundle?.getBoolean("FROM_FAVOURITES", false)
            ?: false
        val buttonsFragment: AdDetailButtonsFragment = AdDetailContactButtonsFragment()
        val arguments = Bundle()
        arguments.putBoolean("FROM_FAVOURITES", fromFavourites)
        buttonsFragment.arguments = arguments
        return buttonsFragment
    }

    /**
     * Looks up the adapter's fragment at the pager's current index. It is null when there is no
     * adapter, when viewPager is not yet initialised, or when no fragment is stored for that
     * index.
     */
    private val currentMasterFragment : PropertyDetailsMasterFragment?
        get() {
            val pagerAdapter = pagerAdapter
            if (pagerAdapter != null && ::viewPager.isInitialized) {
                val currentItem = viewPager.currentItem
                return pagerAdapter.fragments[currentItem]
            }
            return null
        }

    /**
     * Dispatches a child fragment's request by code. Codes without their own branch, such as 20,
     * 21 and 22, go to the else branch and then to handleAction.
     */
    override fun onFragmentCallback(responseCode: Int, data: Any?) {
        when (responseCode) {
            // Open the gallery page activity
            27 -> {
                // Code 27 expects a Bundle; a clone is put into the gallery intent, which is
                // started with request code 5.
                val args = data as Bundle
                val galleryIntent = Intent(this, GalleryPageActivity::class.java)
                galleryIntent.putExtras(args.clone() as Bundle)
                startActivityForResult(galleryIntent, 5)
            }
            // Code 49 expects an Int status; applyStatus runs first, then openGalleryFragment,
            // which acts only on status 2 in landscape.
            49 -> {
                val currentStatus = data as Int
                this.currentStatus = currentStatus
                applyStatus()
                openGalleryFragment()
            }
            // Code 51 means the page content is ready: loading is hidden and the thumbnail is
            // removed from the layout.
            51 -> {
                hideLoading()
                thumbnailView.visibility = View.GONE
            }
            61 -> {
                val mortgageCentreIntent = Intent(this, MortgageCentreActivity::class.java)
                startActivity(mortgageCentreIntent)
                overridePendingTransition(R.anim.switch_activity_left_in, R.anim.hold)
            }
            // Nothing to do
            68 -> {
            }
            // Code 79 expects a String link. Any installed app that handles ACTION_VIEW for it is
            // tried first. ActivityNotFoundException falls back to the web view, where CLEAR_TOP
            // with SINGLE_TOP reuses a WebViewActivity already on top of the task instead of
            // stacking another.
            79 -> {
                val link = data as String
                val url = Uri.parse(link)
                try {
                    // First check for any specific installed application which handles the link
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = url
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No external application can handle the requested link, default to webview
                    val webViewIntent = Intent(this, WebViewActivity::class.java)
                    webViewIntent.putExtra("PARAM_URL", url.toString())
                    webViewIntent.putExtra("PARAM_DISABLE_BACK_TO_ROOT", true)
                    webViewIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(webViewIntent)
                }
            }
            // Codes 88 and 89 open links from string resources straight in the web view, without
            // trying external apps.
            88 -> {
                val vendorUrl = Uri.parse(getString(R.string.vendor_link_url))
                openWebLink(vendorUrl)
            }
            89 -> {
                val link = Uri.parse(getString(R.string.digital_tenancy_link_url))
                openWebLink(link)
            }
            // Code 29 sets status 2 without calling applyStatus and turns off the footer for the
            // rest of this activity's life.
            29 -> {
                currentStatus = 2
                footerEnabled = false
                stickyFooter.visibility = View.GONE
            }
            // Code 30 sets status 8, which applyStatus turns into 2 while sliding the footer away;
            // code 31 sets 9, which becomes 2 with the footer slid back in.
            30 -> {
                currentStatus = 8
                applyStatus()
            }
            31 -> {
                currentStatus = 9
                applyStatus()
            }
            else -> {
                // Data here must be null or a DaftAd. Null means the ad of the current page; for
                // example, code 20 with null data opens the call dialog for the ad on screen. When
                // no ad can be found, a toast is shown and nothing else happens.
                val ad: DaftAd? = if (data == null) {
                    val masterFragment = currentMasterFragment
                    val detailsFragment = masterFragment?.getDetailsFragment()
                    detailsFragment?.ad
                } else {
                    data as DaftAd
                }
                if (ad == null) {
                    Toast.makeText(this, R.string.daft_retrieve_data_error, Toast.LENGTH_LONG).show()
                    return
                }
                handleAction(responseCode, ad)
            }
        }
    }

    /**
     * Returns false only when there is no current master fragment. In portrait it animates the
     * fragment's top and bottom images back to translation 0 and the middle image to alpha 1 over
     * 400 ms, which needs a non-null animationController. In landscape it shows the details
     * fragment at once.
     */
    private fun restoreDetailsView(): Boolean {
        val masterFragment = currentMasterFragment
        if (masterFragment != null) {
            val configuration = masterFragment.resources.configuration
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                val animationController: DetailsAnimationController = masterFragment.animationController!!
                val listener = MasterFragmentAnimatorListener(masterFragment)
                // Slide the details back into place and fade the overlay in
                val animations = AnimatorSet()
                animations.playTogether(
                    ObjectAnimator.ofFloat(animationController.imageBottom, "translationY", 0f),
                    ObjectAnimator.ofFloat(animationController.imageTop, "translationY", 0f),
                    ObjectAnimator.ofFloat(animationController.imageMiddle, "alpha", 1f)
                )
                animations.addListener(listener)
                animations.setDuration(400).start()
            } else {
                masterFragment.showDetailsFragment()
            }
            return true
        }
        return false
    }

    /**
     * Handle an action on the given Ad.
     *
     * @param actionCode Code for the action we selected
     * @param ad         DAFT Ad object corresponding to the current view
     */
    open fun handleAction(actionCode: Int, ad: DaftAd) {
        // Code 20 opens the call dialog. Code 21 opens the email form dialog when the ad has no
        // reply email and otherwise hands the ad to ShareUtil. Code 22 removes the favourite only
        // when connected. Codes not listed do nothing.
        when (actionCode) {
            20 -> showPhoneCallDialog(ad)
            21 -> if (ad.replyEmail == null) {
                val fragment = EmailContactDialogFragment()
                val extras = Bundle()
                extras.putParcelable("DAFT_AD_MODEL", ad)
                fragment.arguments = extras
                val fm = supportFragmentManager
                fragment.show(fm, "EMAIL_CONTACT_DIALOG")
            } else {
                ShareUtil.sendAdByEmail(this, ad)
            }
            32 -> if (checkConnectivity(this, snackBarStub)) {
                val intent = Intent()
                intent.putExtra("PARAM_MODEL", ad)
                intent.putExtra("SHOW_TOAST", true)
            }
            22 -> if (checkConnectivity(this, snackBarStub)) {
                onAdRemovedFromFavourites(ad, true)
            }
        }
    }

    /**
     * Hide the Loading view.
     */
    private fun hideLoading() {
        loadingTextView.visibility = View.GONE
    }

    /**
     * Ignored while animating. With the footer visible, the tag is set to true and the footer
     * slides down by its height while the toolbar slides up by its own; a 120 px footer and a 56
     * px toolbar end at translationY 120 and -56. Otherwise the tag is set to false and only the
     * toolbar moves.
     */
    open fun hideFooterAndActionBar() {
        if (animating) return
        val animations = AnimatorSet()
        if (stickyFooter.visibility == View.VISIBLE) {
            stickyFooter.tag = true
            val hideFooter = ObjectAnimator.ofFloat(
                stickyFooter, "translationY", stickyFooter
                    .height.toFloat()
            )
            val hideTab = ObjectAnimator.ofFloat(toolbar, "translationY", (toolbar!!.height * -1).toFloat())
            animations.playTogether(hideFooter, hideTab)
        } else {
            stickyFooter.tag = false
            val hideTab = ObjectAnimator.ofFloat(toolbar, "translationY", (toolbar!!.height * -1).toFloat())
            animations.play(hideTab)
        }
        // animationDuration comes from the base activity; the same value is used by all the slide
        // animations here.
        animations.duration = animationDuration.toLong()
        animations.addListener(hideFooterAndActionBarListener)
        animations.start()
    }

    /**
     * Slides only the footer, and only when it is visible and nothing is animating; the toolbar
     * stays where it is.
     */
    open fun hideFooter() {
        if (animating) return
        if (stickyFooter.visibility == View.VISIBLE) {
            val hideAnimation = ObjectAnimator.ofFloat(
                stickyFooter, "translationY", stickyFooter.height
                    .toFloat()
            )
            hideAnimation.duration = animationDuration.toLong()
            hideAnimation.addListener(hideFooterAnimationListener)
            hideAnimation.start()
        }
    }

    /**
     * Shows the loaded ads, or handles the case where there are none.
     *
     * @param daftAds the most recent list of ads we are going to display
     */
    fun onAdsLoaded(daftAds: ArrayList<*>) {
        // A non-empty list is copied into a new ArrayList before the adapter is built. An
        // IllegalStateException from initAdapter or applyStatus is logged rather than thrown. An
        // empty list closes the activity, for a deep link through a dialog that cannot be
        // cancelled and is shown only when the activity is not already finishing.
        if (CollectionUtils.isNotEmpty(daftAds)) {

            @Suppress("UNCHECKED_CAST")
            val adsClone = ArrayList(daftAds as ArrayList<DaftAd?>)
            try {
                initAdapter(adsClone)
                applyStatus()
            } catch (e: IllegalStateException) {
                CrashlyticsUtil.logException(e)
            }
        } else if (isDeepLink) {
            // The current ad is not available, show a dialog before closing the activity.
            if (!isFinishing) {
                CrashlyticsUtil.logException(IllegalArgumentException("Unable to open deep link url"))
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setCancelable(false)
                alertDialog.setTitle(R.string.ad_not_available_title)
                alertDialog.setIcon(R.drawable.ic_info_black_24dp)
                alertDialog.setMessage(getString(R.string.ad_details_ad_not_available_msg))
                alertDialog.setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                alertDialog.show()
            }
        } else {
            finish()
        }
    }

    /**
     * Finish this activity -- do the proper stuff to set the result and exit
     */
    final override fun finish() {
        // Launched from the map, it finishes with no result and a slide-down exit. Otherwise it
        // returns result code 4 with the current pager index and favouriteChanged. Callers that
        // use super.finish() skip both the result and these animations.
        val activityIntent = intent
        if (activityIntent != null && activityIntent.hasExtra("PARAM_OPEN_FROM_MAP")) {
            super.finish()
            overridePendingTransition(R.anim.switch_activity_nothing, R.anim.switch_activity_down_out)
        } else {
            val returnIntent = Intent()
            returnIntent.putExtra("DETAILS_RETURN_POSITION", viewPager.currentItem)
            returnIntent.putExtra("DATA_CHANGED", favouriteChanged)
            setResult(4, returnIntent)
            super.finish()
            overridePendingTransition(R.anim.switch_activity_right_in, R.anim.switch_activity_right_out)
        }
    }

    /**
     * Is this search being handled as a deep-link?
     *
     * @return Returns true if and only if the search was made with a deep link
     */
    private val isDeepLink: Boolean
        get() = intent != null && intent.data != null

    /**
     * Open the link in the in-app web view.
     */
    private fun openWebLink(link: Uri?) {
        // Does nothing for a null link; unlike code 79, it never tries an external app and sets no
        // intent flags.
        if (link == null) return
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("PARAM_URL", link.toString())
        intent.putExtra("PARAM_DISABLE_BACK_TO_ROOT", true)
        startActivity(intent)
    }

    /**
     * Create the pager adapter for the list of ads
     *
     * @param ads List of ads we will display
     */
    private fun initAdapter(ads: ArrayList<DaftAd?>) {
        // Builds the adapter over the given ads, installs any restored fragments, and opens the
        // pager at displayAdsPosition. The footer buttons then get that ad, and a view of it is
        // recorded in the singleton's AdViewsModel, which is created the first time it is needed.
        val fm = supportFragmentManager
        pagerAdapter = PropertyDetailsPagerAdapter(fm, ads)
        val pagerAdapter = pagerAdapter
        if (savedFragments != null) {
            pagerAdapter?.fragments = (savedFragments!!)
        }
        viewPager.adapter = pagerAdapter
        // The pager opens at the chosen list position, so the footer buttons and the view count
        // use that ad. A null item throws.
        viewPager.currentItem = displayAdsPosition
        // Update the current ad attached to the ad detail buttons
        val position = viewPager.currentItem
        val ad = pagerAdapter!!.items[position] as DaftAd?
        buttonsFragment!!.currentAd = ad
        buttonsFragment!!.updateButtons()
        // Analytics call for ad views.
        if (ad!!.adId != null) {
            val singleton = DaftSingleton.getInstance()
            val adType = ad.adType
            val adId = ad.adId.toInt()
            if (singleton.adViewsModel == null) {
                singleton.adViewsModel = AdViewsModel()
            }
            singleton.adViewsModel.addAd(adType, adId)
        }
    }

    /**
     * Stores the INTENT_EXTRA_AD_TYPE parcelable in adType when the key is present; intentExtras
     * must be non-null, which onCreate checks before calling.
     */
    open fun restoreIntentExtras() {
        if (intentExtras!!.containsKey("PARAM_PRICE_MODEL")) {
            intentExtras!!.getParcelable<PriceModel>("PARAM_PRICE_MODEL")
        }
        if (intentExtras!!.containsKey("INTENT_EXTRA_AD_ID")) {
            intentExtras!!.getInt("INTENT_EXTRA_AD_ID")
        }
        if (intentExtras!!.containsKey("INTENT_EXTRA_AD_TYPE")) {
            adType = intentExtras!!.getParcelable("INTENT_EXTRA_AD_TYPE")
        }
    }

    /**
     * Displays a dialog fragment to contact the current ad' Phone contact,
     * or keeps the call pending until the fragments are resumed.
     */
    private fun showPhoneCallDialog(currentAd: DaftAd?) {
        // The dialog gets AD_CALL_TYPE 0, IS_DETAIL true and the ad. When not resumed, only the
        // pending flag is kept and the given ad is dropped; onResumeFragments later reads the ad
        // from the current page.
        if (resumed) {
            val callDialog = PhoneCallDialogFragment()
            val callBundle = Bundle()
            callBundle.putInt("AD_CALL_TYPE", 0)
            callBundle.putParcelable("DAFT_AD_MODEL", currentAd)
            callBundle.putBoolean("IS_DETAIL", true)
            callDialog.arguments = callBundle
            callDialog.show(supportFragmentManager, "CALL_DIALOG")
        } else {
            pendingCall = true
        }
    }

    /**
     * Changes visibility only, leaving any translation as it is; does nothing once the footer is
     * disabled.
     */
    open fun showFooterView() {
        if (footerEnabled) {
            stickyFooter.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the gallery over the content when the map is shown in landscape mode.
     */
    fun openGalleryFragment() {
        // Acts only for status 2 in landscape. It runs the master fragment's pending child
        // transactions and pops its top entry at once. It then adds a GalleryPageFragment over
        // android.R.id.content at the current image index, or 0 without an image pager, as the
        // primary navigation fragment.
        if (currentStatus == 2) {
            val configuration = resources.configuration
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val currentItem = viewPager.currentItem
                val masterFragment = pagerAdapter!!.fragments[currentItem] as PropertyDetailsMasterFragment
                val mapFragmentManager = masterFragment.childFragmentManager
                mapFragmentManager.executePendingTransactions()
                mapFragmentManager.popBackStackImmediate()
                val currentFragment = currentMasterFragment
                val detailsFragment = currentFragment?.getDetailsFragment()
                if (detailsFragment != null) {
                    val ad = detailsFragment.ad
                    val imagePager = detailsFragment.imagePager
                    var galleryPosition = 0
                    if (imagePager != null) galleryPosition = imagePager.currentItem
                    val args = Bundle()
                    args.putParcelable("EXTRA_AD", ad)
                    args.putInt("IMAGE_POSITION_SELECTED", galleryPosition)
                    args.putBoolean("IS_ON_CONTENT_VIEW", true)
                    val fragment = GalleryPageFragment()
                    fragment.arguments = args
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(android.R.id.content, fragment, "GALLERY_PAGE_FRAGMENT_TAG")
                    transaction.setPrimaryNavigationFragment(fragment)
                    transaction.commit()
                }
            }
        }
    }

    /**
     * Runs applyStatus only when the adapter exists, has items and the launch is not a deep link;
     * every other case goes to onNoAdsAvailable. The adapter itself is built only by onAdsLoaded.
     */
    open fun loadAds() {
        val pagerAdapter = pagerAdapter
        if (pagerAdapter != null && pagerAdapter.items.size != 0 && !isDeepLink) {
            applyStatus()
        } else {
            onNoAdsAvailable()
        }
    }

    /** Called by loadAds when the pager has no ads; the edit and preview screens supply theirs here. */
    open fun onNoAdsAvailable() {}

    /**
     * Ignored while animating. Both the toolbar and, when the footer is enabled and was part of
     * the last hide, the footer slide back to translation 0; the listener makes the footer visible
     * as this starts.
     */
    open fun showFooterAndActionBar() {
        if (animating) return
        val animations = AnimatorSet()
        // The footer joins the slide back to 0 only when enabled and the tag is true; otherwise
        // only the action bar returns.
        if (footerEnabled && isFooterShown) {
            val showFooter = ObjectAnimator.ofFloat(stickyFooter, "translationY", 0f)
            val showActionBar = ObjectAnimator.ofFloat(toolbar, "translationY", 0f)
            animations.playTogether(showFooter, showActionBar)
        } else {
            val showActionBar = ObjectAnimator.ofFloat(toolbar, "translationY", 0f)
            animations.play(showActionBar)
        }
        animations.duration = animationDuration.toLong()
        animations.addListener(showFooterAndActionBarAnimationListener)
        animations.start()
    }

    /**
     * The branches go by result code rather than request code. RESULT_OK moves the pager to
     * LIST_POSITION, or keeps the current page when the extra is missing, and 5 stores the gallery
     * image index. Request 223 refreshes the adapter even when data is null.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (resultCode) {
                RESULT_OK -> viewPager.currentItem = data.getIntExtra("LIST_POSITION", viewPager.currentItem)
                5 -> imagePagerPosition = data.getIntExtra("IMAGE_PAGER_POSITION", 0)
            }
        }
        if (requestCode == 223) {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Statuses 4 and 10 first try restoreDetailsView and go further only when there is no current
     * page. A deep link then moves the task back and uses super.finish(), so no result is set.
     * Otherwise the default back handling runs, or finishWithTransition for every other status.
     */
    final override fun onBackPressed() {
        // The branches below replace the default back handling.
        if (isDeepLink) {
            when (currentStatus) {
                4, 10 -> if (!restoreDetailsView()) {
                    moveTaskToBack(true)
                    super.finish()
                }
                else -> {
                    moveTaskToBack(true)
                    super.finish()
                }
            }
        } else {
            when (currentStatus) {
                4, 10 -> if (!restoreDetailsView()) {
                    super.onBackPressed()
                }
                else -> finishWithTransition()
            }
        }
    }

    /**
     * Views are looked up before the saved state is read. The extras, position and status come
     * back only when INTENT_EXTRAS was saved, while fragments come back whenever SAVED_POSITIONS
     * exists. displayAdsPosition is later replaced by LIST_POSITION whenever extras exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_detail_page)
        useSharedTransition = true
        thumbnailView = findViewById(R.id.search_results_thumbnail)
        loadingTextView = findViewById(R.id.loadingTextView)
        errorStateView = findViewById(R.id.error_state_view)
        stickyFooter = findViewById(R.id.sticky_footer)
        displayAdsPosition = 0
        viewPager = findViewById(R.id.viewPager)
        viewPager.customViewPagerActivity = this
        currentStatus = 0
        // Restore from rotation/ process death
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("INTENT_EXTRAS")) {
                intentExtras = savedInstanceState.getBundle("INTENT_EXTRAS")
                displayAdsPosition = savedInstanceState.getInt("DISPLAY_ADS_POSITION")
                currentStatus = savedInstanceState.getInt("CURRENT_STATUS")
            }
            // onSaveInstanceState stores each fragment under its pager position written as a
            // string, so the same strings are used to read them back.
            val savedFragmentsPositions = savedInstanceState.getIntegerArrayList("SAVED_POSITIONS")
            if (savedFragmentsPositions != null) {
                val savedFragment: SparseArray<PropertyDetailsMasterFragment> = SparseArray()
                for (i in savedFragmentsPositions) {
                    val savedFragmentPosition = i.toInt()
                    val fragmentManager = supportFragmentManager
                    val fragment = fragmentManager.getFragment(
                        savedInstanceState,
                        savedFragmentPosition.toString()
                    ) as PropertyDetailsMasterFragment?
                    if (fragment != null) {
                        savedFragment.put(savedFragmentPosition, fragment)
                    }
                }
                savedFragments = savedFragment
            }
        }
        if (intentExtras == null) intentExtras = intent.extras
        if (intentExtras != null) restoreIntentExtras()
        lastSearchResults = DaftResultsHolder.getInstance().lastSearchResultModels
        thumbnailView.visibility = View.GONE
        if (intentExtras == null) {
            hideLoading()
        }
        setUpToolbar()
        setToolbarTitle("")
        // On recreation the fragment manager has already restored the footer fragment, so it is
        // found by container id and not added a second time.
        if (buttonsFragment == null) {
            buttonsFragment =
                supportFragmentManager.findFragmentById(R.id.sticky_footer) as AdDetailButtonsFragment?
            if (buttonsFragment == null) {
                buttonsFragment = createButtonsFragment()
                FragmentUtil.addFragment(
                    R.id.sticky_footer,
                    supportFragmentManager.beginTransaction(),
                    buttonsFragment,
                    null
                )
            }
        }
        snackBarStub = findViewById(R.id.property_details_snack_bar)
        if (intentExtras != null) {
            // The survey is shown only when the position lies inside the last results; with 5
            // results, position 5 shows none.
            displayAdsPosition = intentExtras!!.getInt("LIST_POSITION")

            if (displayAdsPosition >= 0 && displayAdsPosition < lastSearchResults!!.size) {
                val ad = lastSearchResults!![displayAdsPosition] as DaftAd
                wootricManager.showSurvey(
                    this,
                    ad.adType.getApiName(), null, null
                )
            }
        }

        // Initialise Permission Controller
        permissionController = DaftPermissionController(this)
    }

    /**
     * The base menu is built first, then this screen's items are added; returning true shows the
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.property_details_menu, menu)
        return true
    }

    /**
     * The new intent replaces the old one, so isDeepLink and finish read it. For a deep link the
     * adapter and extras are cleared, so the next loadAds goes to onNoAdsAvailable.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (isDeepLink) {
            pagerAdapter = null
            intentExtras = null
        }
    }

    /**
     * For a deep link, home rebuilds the parent back stack with EXTRA_REUSE_QUERY false and the
     * first item's ad type, or a SaleAdType when there are no items, and then closes with
     * super.finish(), so no result is set. Otherwise it exits through finishWithTransition; other
     * items go to ActionBarMenuUtil.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == android.R.id.home) {
            if (isDeepLink) {
                var adType: AdType = SaleAdType()
                if (pagerAdapter != null && pagerAdapter!!.items.size != 0) adType =
                    (pagerAdapter!!.items[0] as DaftAd).adType
                val intent = NavUtils.getParentActivityIntent(this)!!
                intent.putExtra("EXTRA_REUSE_QUERY", false)
                intent.putExtra("PARAM_AD_TYPE", adType.getAdTypeIdentifier())
                TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).startActivities()
                overridePendingTransition(
                    R.anim.switch_activity_right_in,
                    R.anim.switch_activity_right_out
                )
                super.finish()
            } else {
                finishWithTransition()
            }
            true
        } else ActionBarMenuUtil.handleUpOption(this, item.itemId)
    }

    /**
     * Clears resumed so any call request made from now on waits, and saves saved_ad_update as
     * false without blocking.
     */
    final override fun onPause() {
        super.onPause()
        resumed = false
        PreferencesManager.savePreferenceAsync(this, "saved_ad_update", false)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionController!!.handlePermissionResult(requestCode, grantResults)
    }

    /**
     * resumed stays false here; it becomes true only in onResumeFragments, when fragment
     * transactions can be committed.
     */
    override fun onResume() {
        super.onResume()
        resumed = false
    }

    /**
     * Makes the toolbar background transparent, then loads the ads 400 ms later through the
     * loading view. A call request that was kept while paused is then shown for the current page's
     * ad.
     */
    final override fun onResumeFragments() {
        super.onResumeFragments()

        // When on resume fragments are called 2 things are certain:
        // - Activity is not calling onPause()
        // - Ready to receive Fragment Transactions.
        resumed = true
        // Set the action bar background.
        toolbar?.setBackgroundColor(0x00000000)
        if (useSharedTransition) {
            // Load the content after a short delay
            loadingTextView.postDelayed({ loadAds() }, 400)
        } else {
            if (pagerAdapter == null || pagerAdapter!!.items.size == 0 || isDeepLink) {
                loadAds()
            } else {
                applyStatus()
            }
        }

        if (pendingCall) {
            pendingCall = false
            showPhoneCallDialog(currentMasterFragment?.getDetailsFragment()?.ad)
        }
    }

    /**
     * Each adapter fragment is saved under its pager position, and the list of positions is saved
     * too. currentStatus is then rewritten to the value to restore: 0 becomes 1, 2, 8 and 9 become
     * 3, 4 becomes 5, 10 becomes 11, and anything else becomes 1. The live field keeps this value
     * until applyStatus runs again.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mappings = pagerAdapter?.let {
            // No point saving the fragment if we have no adapter (i.e. no fragment individually
            // available).
            val l = it.fragments
            ArrayList<Int>().also { list ->
                for (i in 0 until l.size()) {
                    val viewpagerPosition = l.keyAt(i)
                    val fragmentManager = supportFragmentManager
                    fragmentManager.putFragment(
                        outState,
                        viewpagerPosition.toString(),
                        l[viewpagerPosition] as Fragment
                    )
                    list.add(viewpagerPosition)
                }
            }
        }

        mappings?.let {
            outState.putIntegerArrayList("SAVED_POSITIONS", it)
        }

        outState.putBoolean("FOOTER_VISIBILITY", stickyFooter.visibility == View.VISIBLE)
        // Map the current status to the one to apply after the activity is recreated.
        currentStatus = when (currentStatus) {
            0 -> 1
            2, 8, 9 -> 3
            4 -> 5
            10 -> 11
            else -> 1
        }
        outState.putInt("CURRENT_STATUS", currentStatus)
        if (intent != null) outState.putBundle(
            "INTENT_EXTRAS",
            intent.extras
        )
    }

    /**
     * Acts only when nothing is animating, the footer is enabled and the footer is not visible; it
     * slides the footer to translation 0 and makes it visible as the slide starts.
     */
    open fun showFooterAnimated() {
        if (animating) return
        if (footerEnabled) {
            if (stickyFooter.visibility != View.VISIBLE) {
                val footerAnimation = ObjectAnimator.ofFloat(
                    stickyFooter,
                    "translationY", 0f
                )
                footerAnimation.duration =
                    animationDuration.toLong()
                footerAnimation.addListener(showFooterAnimationListener)
                footerAnimation.start()
            }
        }
    }

    /**
     * Restore values become live ones: 1 becomes 0, 3 becomes 2, 5 becomes 4 and 11 becomes 10,
     * and each of these except 1 also hides loading. For example, 3 becomes 2, hides loading and
     * shows the footer and toolbar. Statuses 8 and 9 become 2 while hiding or showing the footer,
     * and codes not listed do nothing.
     */
    fun applyStatus() {
        when (currentStatus) {
            0 -> fadeInFooter()
            1 -> {
                currentStatus = 0
                fadeInFooter()
            }
            2 -> showFooterAndActionBar()
            3 -> {
                currentStatus = 2
                hideLoading()
                showFooterAndActionBar()
            }
            4 -> hideFooterAndActionBar()
            5 -> {
                currentStatus = 4
                // Making the footer INVISIBLE first sends hideFooterAndActionBar down the
                // toolbar-only branch with tag false, so a later showFooterAndActionBar brings
                // back only the toolbar.
                stickyFooter.visibility = View.INVISIBLE
                hideLoading()
                hideFooterAndActionBar()
            }
            8 -> {
                currentStatus = 2
                hideFooter()
            }
            9 -> {
                currentStatus = 2
                showFooterAnimated()
            }
            10 -> hideFooterAndActionBar()
            11 -> {
                currentStatus = 10
                stickyFooter.visibility = View.INVISIBLE
                hideLoading()
                hideFooterAndActionBar()
            }
        }
    }

    /**
     * True only when hideFooterAndActionBar last found the footer visible and stored true in the
     * tag.
     */
    private val isFooterShown: Boolean
        get() = stickyFooter.tag == true

    /**
     * Held in the companion, so one controller is shared by all instances; each onCreate replaces
     * it, and onRequestPermissionsResult passes results to whichever was set last.
     */
    companion object {
        var permissionController: DaftPermissionController? = null
    }
}
