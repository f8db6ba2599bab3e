/*
 * Shows one listing's details: onCreate reads the ad and saved list, description and image state
 * from the arguments, onActivityCreated adds header and footers and picks a details adapter by ad
 * type, and onResume fills the image gallery, photo counter and banner slot. Adapter actions
 * arrive through adapterClickCallback, which handles some itself and forwards the rest to the
 * callback activity. While the parent fragment is visible to the user, a scroll listener turns
 * list scrolling into toolbar fade, status bar colour, save-button pop-up and parallax offsets.
 * Calendar requests share one permission entry whose listener is whichever request set it last.
 */
package com.tornemex.ie.ui.search.details.main

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tornemex.daftlogger.DaftLog
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.DaftResultsHolder
import com.tornemex.ie.core.DaftFragment
import com.tornemex.ie.core.advertising.BannerAdsCache
import com.tornemex.ie.core.advertising.data.DaftPublisherAdView
import com.tornemex.ie.core.permissions.SinglePermission
import com.tornemex.ie.core.permissions.SinglePermissionFactory
import com.tornemex.ie.core.permissions.interfaces.PermissionListener
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.ad.DaftAuctionAd
import com.tornemex.ie.model.ad.DaftMediaImage
import com.tornemex.ie.model.ad.DaftSaleAd
import com.tornemex.ie.model.searchapi.QueryWrapper
import com.tornemex.ie.model.searchapi.Viewing
import com.tornemex.ie.ui.adapters.ActionDispatcher
import com.tornemex.ie.ui.adapters.DaftImagesPageAdapter
import com.tornemex.ie.ui.adapters.detail.CommercialAdAdapter
import com.tornemex.ie.ui.adapters.detail.HolidayHomeAdAdapter
import com.tornemex.ie.ui.adapters.detail.NewHomeAdAdapter
import com.tornemex.ie.ui.adapters.detail.ParkingAdAdapter
import com.tornemex.ie.ui.adapters.detail.PropertyDetailsAdapter
import com.tornemex.ie.ui.adapters.detail.RentalAdAdapter
import com.tornemex.ie.ui.adapters.detail.SaleAdAdapter
import com.tornemex.ie.ui.adapters.detail.SharingAdAdapter
import com.tornemex.ie.ui.dialogs.StreetViewDialog
import com.tornemex.ie.ui.interfaces.AdapterClickCallback
import com.tornemex.ie.ui.interfaces.ParentFragment
import com.tornemex.ie.ui.interfaces.PropertyDetailsAnimationContainer
import com.tornemex.ie.ui.widget.DaftListViewScrollListener
import com.tornemex.ie.ui.widget.DaftScrollManager
import com.tornemex.ie.ui.widget.PropertyDetailsListView
import com.tornemex.ie.ui.widget.ViewRecycledListener
import com.tornemex.ie.ui.widget.animation.DetailsAnimationController
import com.tornemex.ie.ui.widget.animation.ThumbnailSplitterView
import com.tornemex.ie.ui.widget.parallax.ParallaxImageView
import com.tornemex.ie.ui.widget.parallax.ParallaxView
import com.tornemex.ie.ui.widget.photoview.HackyViewPager
import com.tornemex.ie.ui.widget.popUpButton.PopUpViewController
import com.tornemex.ie.util.CollectionUtils
import com.tornemex.ie.util.Utils
import com.tornemex.ie.util.addToCalendarSafely
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.apache.commons.lang3.StringUtils
import kotlin.math.min

class PropertyDetailsFragment : DaftFragment(), RestrictedViewFragment,
    DaftScrollManager.DaftScrollListenerCallback {

    /**
     * Set in onResume for agreed ads; while true, the scroll callbacks below send nothing to the
     * activity.
     */
    var agreed: Boolean = false
    lateinit var agreedViewStub: ViewStub
    var adapter: PropertyDetailsAdapter? = null
    lateinit var ad: DaftAd
    lateinit var emptyViewStub: ViewStub
    var imagePager: HackyViewPager? = null
    /**
     * Filled on first use by getScrollThreshold; 0 means not yet measured.
     */
    var imagePagerHeight: Int = 0
    /**
     * Pager page to show when the gallery is built, taken from IMAGE_POSITION_SELECTED in the
     * arguments.
     */
    var imagePosition: Int = 0
    lateinit var inflater: LayoutInflater
    /**
     * List state from the SAVED_STATE argument; it is restored onto the list once the adapter is
     * set, and its presence makes onStart clear the transition screenshots.
     */
    var savedState: Parcelable? = null
    /**
     * Kept here so it can be handed to a new adapter and saved into the bundle built for actions
     * 62 to 64.
     */
    var descriptionExpanded: Boolean = false
    lateinit var listView: PropertyDetailsListView
    lateinit var parentCallback: ParentFragment
    lateinit var popUpController: PopUpViewController
    lateinit var photoCountView: TextView
    var imagesAdapter: DaftImagesPageAdapter? = null
    lateinit var presenter: PropertyDetailsFragmentPresenterImpl
    lateinit var toolbarFadeView: View
    /**
     * List position stored when the description is expanded (action 59) and scrolled back to when
     * it collapses.
     */
    var pendingScrollPosition: Int = 0
    var paused: Boolean = false
    var scrollListener: PropertyDetailsScrollListenerLollipop? = null


    /**
     * Only the row with id 9 reacts: it requests an auction calendar entry, then notifies the
     * activity with code 68 whether or not the entry was added right away.
     */
    val itemClickListener = AdapterView.OnItemClickListener { _, _, _, id ->
        if (id == 9L) {
            addAuctionToCalendar(this)
            notifyCallbackActivity(68, null)
        }
    }

    /**
     * Receives the action code, row position and payload from the details adapters; each branch
     * casts data to the type that action carries, so a mismatched payload throws
     * ClassCastException.
     */
    val adapterClickCallback: AdapterClickCallback = AdapterClickCallback { action, position, data ->
        when (action) {
            60 -> {
                val viewing = data as Viewing
                // Permission entry 1 on the activity's shared controller is also used for auction
                // entries, so its listener is switched to this viewing before asking; the second
                // argument to get is a fallback entry built by the factory.
                val callback = PermissionListener { addViewingToCalendar(viewing) }
                (PropertyDetailsActivity.permissionController!!.permissions
                    .get(1, SinglePermissionFactory.create(1, null, null)) as SinglePermission).listener = callback
                // When requestMissingPermissions returns true the entry is added at once;
                // otherwise adding it is left to the listener just stored.
                if (PropertyDetailsActivity.permissionController!!.requestMissingPermissions()) {
                    addViewingToCalendar(viewing)
                }
            }

            59 -> {
                // Expanding records the row position; collapsing scrolls back to the last recorded
                // one, so a collapse with no earlier expand scrolls to position 0.
                descriptionExpanded = data as Boolean
                if (descriptionExpanded) {
                    pendingScrollPosition = position
                } else {
                    listView.smoothScrollToPosition(pendingScrollPosition)
                }
            }

            88 -> notifyCallbackActivity(88, null)

            89 -> notifyCallbackActivity(89, null)

            62, 63, 64 -> {
                val callback = parentCallback as PropertyDetailsMasterFragment
                // The keys match those onCreate and the scroll listener read from the arguments,
                // so the parent can rebuild this page with the same list, description, toolbar and
                // image state.
                val saveState = Bundle(6)
                saveState.putBoolean("DESCRIPTION_EXPANDED", descriptionExpanded)
                saveState.putParcelable("SAVED_STATE", listView.onSaveInstanceState())
                saveState.putFloat("ACTION_BAR_Y_POSITION", toolbarFadeView.y)
                saveState.putInt(
                    "IMAGE_POSITION_SELECTED",
                    if (imagePager == null) 0 else imagePager!!.currentItem
                )
                when (action) {
                    64 -> {
                        val url = data as String
                        // Until the street view preference is true, the dialog is shown instead of
                        // opening the URL; once it is set, the URL opens directly in an
                        // ACTION_VIEW intent limited to the maps package.
                        if (!PreferencesManager.getBooleanPreference(
                                callback.requireContext(),
                                "PREFERENCE_KEY_SHOW_STREETVIEW_ACCEPTED",
                                false
                            )
                        ) {
                            StreetViewDialog(callback.requireContext(), url, callback).show()
                        } else {
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addFlags(1208483840)
                            intent.setPackage("com.google.android.apps.maps")
                            callback.startActivity(intent)
                        }
                    }

                    63 -> {
                        // Action 63 cuts a screenshot of the animation container into three strips
                        // around the tapped parallax image: above it, the image itself, and below
                        // it.
                        val imageView = data as ParallaxImageView
                        val controller = callback.animationController!!
                        val width = imageView.width
                        var top = imageView.top
                        val bottom = imageView.bottom
                        val screenVisibleSize = imageView.getScreenVisibleSize()
                        val bottomHeight = screenVisibleSize - bottom
                        var callerViewSize = imageView.getCallerViewSize()
                        // Clamps the middle strip so it ends at the visible bottom: top 800, size
                        // 300 and visible height 1000 give a size of 200.
                        if (top + callerViewSize > screenVisibleSize) {
                            callerViewSize = screenVisibleSize - top
                        }
                        // Screenshot of the content, split into top, centre and bottom parts
                        val contentView = controller.container
                        // RGB_565 stores two bytes per pixel and no alpha, so a 1080 by 1920
                        // screenshot takes about 4 MB.
                        val bitmap = Bitmap.createBitmap(width, screenVisibleSize, Bitmap.Config.RGB_565)
                        val canvas = Canvas(bitmap)
                        // Laying the container out at the full width and visible height before
                        // drawing makes the bitmap cover the whole area the strips are cut from.
                        contentView.layout(0, 0, width, screenVisibleSize)
                        contentView.draw(canvas)
                        // For an image scrolled above the screen the top is recomputed from the
                        // other parts: visible 1000, bottom height 800, size 300 and top -100 give
                        // 1000 - (800 + 300 - 100) = 0, so no top strip is cut and the height is
                        // logged.
                        if (top < 0) {
                            top = screenVisibleSize - (bottomHeight + callerViewSize + top)
                        }
                        // Each strip is cut only if its height is positive; a zero or negative
                        // height is logged instead, and that image view is left as it was.
                        if (top > 0) {
                            DetailsAnimationController.applyCroppedBitmap(controller.imageTop, bitmap, 0, width, top)
                        } else {
                            DaftLog.log("DetailsAnimationController", "topScreenShotHeight $top")
                        }
                        if (callerViewSize > 0) {
                            DetailsAnimationController.applyCroppedBitmap(
                                controller.imageMiddle, bitmap, top, width,
                                callerViewSize
                            )
                        } else {
                            DaftLog.log("DetailsAnimationController", "centreScreenShotHeight $callerViewSize")
                        }
                        if (bottomHeight > 0) {
                            DetailsAnimationController.applyCroppedBitmap(
                                controller.imageBottom, bitmap, bottom, width,
                                bottomHeight
                            )
                        } else {
                            DaftLog.log("DetailsAnimationController", "bottomScreenShotHeight $bottomHeight")
                        }
                        callback.daftAd.hasLatLng()
                        val detailsActivity = callback.callbackActivity as PropertyDetailsActivity
                        // The activity receives status 4 and applies it before the bundle below is
                        // stored on the parent.
                        detailsActivity.currentStatus = 4
                        detailsActivity.applyStatus()
                    }
                }
                // Stored for each of actions 62, 63 and 64, including 62, which only saves state.
                callback.detailsBundle = saveState
            }

            65, 67 -> {
                // Both codes register a thumbnail splitter whose size and visible height onScroll
                // refreshes on every scroll.
                val view = data as ThumbnailSplitterView
                listView.transparentRows.add(view)
            }

            66 -> {
                // Action 66 registers a parallax image under its tag and gives it starting metrics
                // with the same formulas onScroll uses, so it is positioned before the first
                // scroll.
                val parallaxView = data as ParallaxView
                val tagValue = parallaxView.tagValue
                val top = listView.top
                val bottom = listView.bottom
                val parallaxImageView = parallaxView as ParallaxImageView
                parallaxImageView.callerViewSize = parallaxImageView.height.toDouble()
                parallaxImageView.screenVisibleSize = bottom - top
                // Example: an image 900 tall in a view 300 tall gives a scroll range of 600 and an
                // offset of -150.
                parallaxImageView.scrollRange = parallaxImageView.imageHeight - parallaxImageView.height
                parallaxImageView.parallaxOffset = -(parallaxImageView.scrollRange / 4)
                listView.parallaxViews.put(tagValue, parallaxImageView)
            }

            else -> notifyCallbackActivity(action, data)
        }
    }

    /**
     * Gives the pop-up controller the adapter's save button, or null before onActivityCreated
     * builds an adapter and after onDestroyView clears it.
     */
    val popUpListener = object : PopUpViewController.SavePopUpControllerListener {

        override fun getButton(): ImageButton? {
            return if (adapter != null) {
                adapter!!.saveButton
            } else null
        }

    }

    val imageListener = ActionDispatcher(this, 23)

    val pageListener = ActionDispatcher(this, 23)


    val permissionListener: PermissionListener = PermissionListener {
        addAuctionToCalendar(this@PropertyDetailsFragment)
    }

    /**
     * Viewing times are in seconds and the calendar takes milliseconds, so 3600 becomes 3600000;
     * the same title serves as title and description, with the full address as location.
     */
    fun addViewingToCalendar(viewing: Viewing) {
        val title = getString(R.string.property_details_open_viewings_calendar_title, ad.address)
        addToCalendarSafely(
            viewing.viewingStart * 1000L,
            viewing.viewingEnd * 1000L,
            context!!,
            title,
            title,
            ad.fullAddress
        )
    }

    /**
     * Null once onDestroyView has run.
     */
    override fun getRestrictedView(): View? {
        return imagePager
    }

    override fun onScrollStarted() {
        // Noop
    }

    /**
     * Unless the ad is agreed, scrolling down sends code 30, while the up, to-top and near-bottom
     * callbacks send 31.
     */
    override fun onScrollDown() {
        if (!agreed) {
            notifyCallbackActivity(30, null)
        }
    }

    override fun onScrollUp() {
        if (!agreed) {
            notifyCallbackActivity(31, null)
        }
    }

    override fun onScrollToTop() {
        if (!agreed) {
            notifyCallbackActivity(31, null)
        }
    }

    override fun onNearBottom() {
        if (!agreed) {
            notifyCallbackActivity(31, null)
        }
    }

    /**
     * Runs after onCreateView, so listView, inflater and ad are already set; header and footers
     * are added before the adapter is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        listView.onItemClickListener = itemClickListener
        listView.setRecyclerListener(ViewRecycledListener())

        // A transparent, non-selectable header of fixed height sits above the first row, so
        // whatever is drawn beneath the list shows in that space; when it is first visible,
        // onScroll reads its top as child 0.
        val headerView = LinearLayout(activity)
        headerView.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            resources.getDimension(R.dimen.property_detail_list_fakeHeader).toInt()
        )
        headerView.tag = "HEADER_TAG"
        headerView.setBackgroundColor(Color.TRANSPARENT)
        listView.addHeaderView(headerView, null, false)

        // The footer gets a buying info disclaimer only for sale ads with buying info, and a new
        // home disclaimer only for new development ads; an ad meeting both tests gets both.
        val footerView = inflater.inflate(R.layout.property_details_footer, listView, false)
        if (ad.isSaleAd && (ad as DaftSaleAd).buyingInfo != null) {
            (footerView.findViewById<View>(R.id.buying_info_disclaimer_stub) as ViewStub).inflate()
        }
        if (ad.isNewDevelopmentAd) {
            (footerView.findViewById<View>(R.id.new_home_disclaimer_stub) as ViewStub).inflate()
        }
        listView.addFooterView(footerView, null, false)

        // A white spacer, as tall as the sticky bottom dimension, is added as the last footer.
        val bottomSpace = View(activity)
        bottomSpace.layoutParams = AbsListView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimension(R.dimen.ad_detail_page_sticky_bottom_height).toInt()
        )
        bottomSpace.tag = "FOOTER_TAG"
        bottomSpace.setBackgroundColor(Color.WHITE)
        listView.addFooterView(bottomSpace, null, false)

        val ad = ad
        val isEditMode = arguments!!.getBoolean("IS_EDIT_MODE", false)
        val glide = Glide.with(this)
        // Picks the adapter from the ad type id: 1 and 7 share the sale adapter, 2 and 8 the
        // rental one; any id not listed leaves no adapter, so the list shows only its header and
        // footers.
        when (ad.adType.adTypeIdentifier) {
            1, 7 -> {
                adapter = SaleAdAdapter(activity!!, ad, adapterClickCallback, isEditMode, glide)
            }
            2, 8 -> {
                adapter = RentalAdAdapter(activity!!, ad, adapterClickCallback, isEditMode, glide)
            }
            3 -> {
                adapter = SharingAdAdapter(activity!!, ad, adapterClickCallback, isEditMode, glide)
            }
            4 -> {
                adapter = ParkingAdAdapter(activity!!, ad, adapterClickCallback, isEditMode, glide)
            }
            5 -> {
                adapter = CommercialAdAdapter(activity!!, ad, adapterClickCallback, isEditMode, glide)
            }
            6 -> {
                adapter = HolidayHomeAdAdapter(activity!!, ad, adapterClickCallback, isEditMode, glide)
            }
            9 -> {
                adapter = NewHomeAdAdapter(activity!!, ad, adapterClickCallback, isEditMode, glide)
            }
            else -> {
                adapter = null
            }
        }
        // Handed over before the adapter is attached, so a restored description is drawn expanded
        // from the start.
        adapter?.descriptionExpanded = descriptionExpanded
        listView.adapter = adapter

        // Restored after the adapter is set, since the saved list position refers to its rows.
        if (savedState != null) {
            listView.onRestoreInstanceState(savedState)
        }

        // Only the page whose parent is visible gets a scroll listener here; setUserVisibleHint
        // adds or removes it later.
        if (parentFragment!!.userVisibleHint) {
            scrollListener = PropertyDetailsScrollListenerLollipop(
                fragment = this,
                actionBarYPosition = arguments!!.getFloat(
                    "ACTION_BAR_Y_POSITION",
                    1.0f
                )
            )
            listView.setOnScrollListener(scrollListener)
        }
        popUpController = PopUpViewController(popUpListener)
    }

    /**
     * The host activity becomes the target of notifyCallbackActivity, and the parent fragment must
     * implement ParentFragment or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachCallbackActivity(activity!!)
        parentCallback = parentFragment as ParentFragment
    }

    /**
     * PARAM_MODEL must hold an ad or the !! throws; the other arguments default to null, false and
     * page 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments!!
        ad = args.getParcelable<DaftAd>("PARAM_MODEL")!!
        savedState = args.getParcelable("SAVED_STATE")
        descriptionExpanded = args.getBoolean("DESCRIPTION_EXPANDED")

        imagePosition = args.getInt("IMAGE_POSITION_SELECTED", 0)
        // Adds permission entry 1 with the auction listener; viewing requests later replace that
        // listener on the same entry.
        val permission = SinglePermissionFactory.create(1, permissionListener, null)
        PropertyDetailsActivity.permissionController!!.addPermission(permission)
        presenter = PropertyDetailsFragmentPresenterImpl(activity!!, this)
        val refineQuery: QueryWrapper = DaftResultsHolder.getInstance().refineQuery
    }

    /**
     * Binds the views the listeners and lifecycle methods use, and pads the toolbar fade and
     * overlay views by the status bar height.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.property_details_layout, container, false)
        listView = root.findViewById<View>(R.id.property_detail_list) as PropertyDetailsListView
        imagePager = root.findViewById<View>(R.id.image_pager) as HackyViewPager
        photoCountView = root.findViewById<View>(R.id.property_detail_num_photos) as TextView
        emptyViewStub = root.findViewById<View>(R.id.image_pager_empty_view) as ViewStub
        agreedViewStub = root.findViewById<View>(R.id.details_ad_agreed_view_stub) as ViewStub

        this.inflater = inflater


        toolbarFadeView = root.findViewById<View>(R.id.toolbar_fade_in_color)
        Utils.addStatusBarHeight(activity!!, toolbarFadeView)

        val overlayView: View = root.findViewById<View>(R.id.toolbar_overlay)
        Utils.addStatusBarHeight(activity!!, overlayView)
        return root
    }

    /**
     * After this imagesAdapter is null, so the next onResume takes the branch that rebuilds the
     * gallery.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        imagePager = null
        imagesAdapter = null
        adapter = null
        System.gc()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * When the gallery already holds every photo, only a page position left on the activity is
     * applied, -1 meaning none; otherwise the gallery is rebuilt and then the banner slot is
     * filled.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        if (imagesAdapter != null && imagesAdapter!!.images.size == ad.numberOfPhotos) {
            val imagePagerSize = imagesAdapter!!.images.size
            if (parentFragment!!.userVisibleHint) {
                val detailActivity = activity
                if (detailActivity is PropertyDetailsActivity) {
                    val position = detailActivity.imagePagerPosition
                    if (position != -1 && position < imagePagerSize) {
                        // The page change is posted to run later on the UI thread rather than set
                        // inside onResume, and the activity's position is reset to -1 so it is
                        // used once; a position of 5 with 5 images is ignored.
                        imagePager?.postDelayed(DeferredPageSelect(this, position), 0)
                        detailActivity.imagePagerPosition = -1
                    }
                }
            }
        } else {
            ad?.let { ad ->
                val thumbnailUrl = ad.thumbnailUrl
                val daftMediaList = ad.daftMedia
                val activity = activity
                imagesAdapter = DaftImagesPageAdapter(activity, thumbnailUrl, daftMediaList)
                imagesAdapter!!.apply {
                    glideTarget = imageListener
                    clickTarget = pageListener
                }
                imagePager!!.adapter = imagesAdapter

                if ((CollectionUtils.isNotEmpty(daftMediaList) || StringUtils.isNotEmpty(thumbnailUrl))
                    && !paused
                ) {
                    if (activity != null) {
                        val mediaImages: List<DaftMediaImage>? = ad.daftMedia

                        // With no media list the empty view is shown, using the parking layout for
                        // parking ads, the counter is hidden and code 51 is sent.
                        if (CollectionUtils.isNullOrEmpty(mediaImages)) {
                            if (ad.isParkingAd) {
                                emptyViewStub.layoutResource = R.layout.property_details_parking_no_image_gallery
                            }
                            emptyViewStub.visibility = View.VISIBLE
                            photoCountView.visibility = View.GONE
                            notifyCallbackActivity(51, null)
                        } else {
                            // A single image hides the counter; with more it starts at page 1, for
                            // example 1 of 4. Old page listeners are cleared first so only one
                            // counter listener stays attached.
                            mediaImages?.size?.let { imagePagerSize: Int ->
                                if (imagePagerSize > 1) {
                                    photoCountView.text = getString(
                                        R.string.image_pager_pagination,
                                        1,
                                        imagePagerSize
                                    )
                                    photoCountView.visibility = View.VISIBLE
                                } else {
                                    photoCountView.visibility = View.GONE
                                }
                                imagePager!!.clearOnPageChangeListeners()
                                imagePager!!.addOnPageChangeListener(PagerPageChangeListener(this, imagePagerSize))
                            }
                        }
                        imagePager!!.currentItem = imagePosition
                    }

                    // Agreed ads set agreed, which silences the scroll callbacks, and notify code
                    // 29.
                    if (ad.isAgreed) {
                        agreed = true
                        // A ViewStub loses its parent once inflated, so this check prevents a
                        // second inflate, which would throw.
                        if (agreedViewStub.parent != null) {
                            val agreedViewInflated = agreedViewStub.inflate() as TextView
                            agreedViewInflated.setText(ad.agreedStringResource)
                        }
                        notifyCallbackActivity(29, null)
                    }
                }
            } ?: CrashlyticsUtil.log(Log.WARN, "PropertyDetailsFragment", "Gallery: Ad is null, nothing to do")

            // Loads the MPU banner and hands it to the details adapter
            val interactor = presenter.interactor
            // The banner is built only when the presenter has an interactor; it is a medium
            // rectangle whose unit id comes from resources.
            if (interactor != null) {
                val mpuViews = ArrayList<DaftPublisherAdView>(1)
                val adContext = interactor.context
                val adManagerAdView = AdManagerAdView(adContext)
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
                adManagerAdView.adUnitId = adContext.resources.getString(R.string.property_details_mpu_banner)
                val publisherAdView = DaftPublisherAdView(adManagerAdView.adUnitId)
                mpuViews.add(publisherAdView)
                // The adapter gets only the wrapper; the ad view itself is kept in the cache under
                // the wrapper's hashCode, when a cache exists.
                val cache = BannerAdsCache.getInstance()
                if (cache != null) {
                    cache.put(publisherAdView.hashCode(), adManagerAdView)
                }
                val interactorPresenter = interactor.presenter!!
                interactorPresenter.mpuAdViews = mpuViews
                if (mpuViews.isNotEmpty()) {
                    if (interactorPresenter.mpuAdViews == null) {
                        interactorPresenter.mpuAdViews = ArrayList(3)
                    }
                    interactorPresenter.mpuAdViews!!.addAll(interactorPresenter.mpuAdViews!!)
                }
                val detailsView = interactorPresenter.fragment!!
                val adViews = interactorPresenter.mpuAdViews!!
                if (detailsView.adapter != null) {
                    // The adapter holds one banner wrapper, so after the loop it keeps the last
                    // one in the list, and the list is cleared afterwards.
                    for (i in 0 until adViews.size) {
                        detailsView.adapter!!.publisherAdView = adViews[i]
                    }
                    detailsView.adapter!!.notifyDataSetChanged()
                }
                interactorPresenter.mpuAdViews?.clear()
            }
        }
    }


    /**
     * When the page is being restored, clears the three screenshot strips that action 63 filled
     * for the transition.
     */
    override fun onStart() {
        super.onStart()
        if (savedState != null && parentFragment is PropertyDetailsAnimationContainer) {
            val controller: DetailsAnimationController =
                (parentFragment as PropertyDetailsMasterFragment).animationController!!
            //clear image screenshots onstart of page
            controller.imageTop.setImageBitmap(null)
            controller.imageBottom.setImageBitmap(null)
            controller.imageMiddle.setImageBitmap(null)
        }
    }


    /**
     * Uses listView, so it relies on onCreateView having run. Each time the page becomes visible a
     * new listener is built, which reruns the toolbar setup in its init; hiding removes it so
     * off-screen pages stop reacting to scroll.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            scrollListener = PropertyDetailsScrollListenerLollipop(
                fragment = this,
                actionBarYPosition = arguments!!.getFloat(
                    "ACTION_BAR_Y_POSITION",
                    1.0f
                )
            )
            listView.setOnScrollListener(scrollListener)
        } else {
            listView.setOnScrollListener(null)
        }
    }


    /**
     * Handles the relationship between the ListView and its parent.
     */

    abstract inner class PropertyDetailsScrollListener(
        @JvmField val fragment: PropertyDetailsFragment,
        actionBarYPosition: Float
    ) : DaftListViewScrollListener() {

        /**
         * 0 means the threshold has not been computed yet; see getScrollThreshold.
         */
        @JvmField var cachedThreshold: Int = 0
        @JvmField var actionBarHeight: Int = 0
        /**
         * Resource flag read once per listener; when false, onScroll leaves the save button alone.
         */
        val canRunSaveAnimation: Boolean = activity!!.resources.getBoolean(
            R.bool.can_run_property_details_save_button_animation
        )

        init {

            // The manager reports scroll direction to the fragment's callbacks such as
            // onScrollDown, starting from state 0 and not scrolling.
            daftScrollManager = DaftScrollManager().apply {
                lastNotifiedState = 0
                isScrolling = false
                this.DaftScrollListenerCallback = fragment
                listTopPadding = 0
                rightPadding = 1.0f
            }

            //Show by default without animation
            if (actionBarYPosition == 1.0f) {
                // ACTION_BAR_Y_POSITION defaults to 1.0f, so a page without a saved toolbar
                // position takes this branch; otherwise the saved position is restored onto the
                // fade view and made visible. The casts require the Lollipop subclass, the only
                // subclass declared.
                toolbarFadeView.post(PropertyDetailsScrollRunnable(this as PropertyDetailsScrollListenerLollipop, 1))
            } else {
                toolbarFadeView
                    .post(PropertyDetailsScrollRunnable(this as PropertyDetailsScrollListenerLollipop, 0))
                toolbarFadeView.y = actionBarYPosition
                toolbarFadeView.visibility = View.VISIBLE
            }

            // Measured once here from the action bar size.
            if (actionBarHeight == 0) {
                actionBarHeight = Utils.getActionBarHeight(activity!!, resources)
            }
        }


        /**
         * Determine when scrolling has hidden the action bar
         */
        fun getScrollThreshold(): Int {
            // Computed once and cached: a pager 600 tall with a 100 action bar gives 0.8 * (600 -
            // 100) = 400, so the toolbar is fully in place after 400 pixels of scroll.
            if (0 == cachedThreshold) {
                if (imagePagerHeight == 0) {
                    imagePagerHeight = imagePager!!.height
                }
                cachedThreshold = (0.8 * (imagePagerHeight - actionBarHeight)).toInt()
            }
            return cachedThreshold
        }

        /**
         * Pass along the scroll data to manage the scrolling state and the corresponding
         * callbacks that may occur.
         */
        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
            val firstChild: View? = view.getChildAt(0)

            // The toolbar and save button react only while the header or first row is at the top;
            // further down, their last state stays.
            if (firstVisibleItem <= 1 && firstChild != null) {

                // Scale is how far the first child has scrolled above the list top, relative to
                // the threshold: top -200 with threshold 400 gives 0.5, top -500 gives 1.25, and a
                // positive top gives a negative scale.
                val scale: Float =
                    min(firstChild.top, getScrollThreshold()).toFloat() / getScrollThreshold() * -1.0f

                // The status bar takes the opaque colour only at scale 1 or more and stays
                // transparent below that.
                val statusBarColor: Int = if (scale >= 1.0f) {
                    (this as PropertyDetailsScrollListenerLollipop).statusBarColor
                } else {
                    Color.TRANSPARENT
                }

                (this as PropertyDetailsScrollListenerLollipop).window.statusBarColor = statusBarColor
                //Trim animation
                val factoredScale: Float = min(scale, 1.0f)

                // Slides the fade view down from one bar height above: scale 0.5 with a 100 bar
                // gives -50, and scale 1 or more gives 0.
                toolbarFadeView.translationY = factoredScale * actionBarHeight - actionBarHeight

                if (canRunSaveAnimation) {
                    val controller = popUpController
                    // During an animation the newest scale is only stored with a pending flag, so
                    // no second animation starts on top of it.
                    if (controller.isAnimating) {
                        controller.hasPendingChange = true
                        controller.scale = scale
                    } else {
                        val listener = controller.listener
                        if (listener != null && listener.getButton() != null) {
                            val button: ImageButton? = listener.getButton()
                            // The button hides above scale 0.9 and shows at 0.9 or below, each
                            // only when its visibility would change.
                            if (scale > 0.9) {
                                //Hide
                                if (controller.isVisible) {
                                    controller.animateScale(button, 0)
                                }
                            } else {
                                //Show
                                if (!controller.isVisible) {
                                    controller.animateScale(button, 1)
                                }
                            }
                        }
                    }
                }
            }

            //Update thumbnail row location
            listView.run {
                // Runs on every scroll, whatever the first visible item, so thumbnail rows and
                // parallax images follow the list's current height.
                for (splitter in transparentRows) {
                    splitter.callerViewSize = splitter.height
                    splitter.screenVisibleSize = bottom - top
                }
                val size = parallaxViews.size()
                for (j in 0 until size) {
                    val parallaxView = parallaxViews.valueAt(j) as ParallaxImageView
                    parallaxView.callerViewSize = parallaxView.height.toDouble()
                    parallaxView.screenVisibleSize = bottom - top
                    parallaxView.scrollRange = parallaxView.imageHeight - parallaxView.height
                    parallaxView.parallaxOffset = -(parallaxView.scrollRange / 4)
                    val viewTop = parallaxView.top.toDouble()
                    val callerViewSize = parallaxView.callerViewSize.toDouble()
                    val callerViewHalfWay = callerViewSize / 2.0 + viewTop
                    val bottomViewPosition = viewTop + callerViewSize
                    // A view wholly above the list, or starting below its visible height, is
                    // centred at half its scroll range.
                    if (bottomViewPosition <= 0) {
                        //Hidden
                        parallaxView.scrollView.scrollTo(0, parallaxView.scrollRange / 2)
                    } else if (viewTop < parallaxView.screenVisibleSize.toDouble()) {
                        // Between those, the scroll position rises with the view's bottom edge:
                        // range 600, offset -150, visible height 1000, view top 200 and size 300
                        // give 600 * 500 / 1300 - 150 = 80, and scrollValue 500 - 350 - (300 - 80)
                        // = -70.
                        val scrollRange = parallaxView.scrollRange
                        //Move and SCROLL ImageView
                        val scrollPosition =
                            (scrollRange * (bottomViewPosition / (parallaxView.screenVisibleSize + callerViewSize)) + parallaxView.parallaxOffset).toInt()
                        parallaxView.scrollValue =
                            parallaxView.screenVisibleSize / 2 - callerViewHalfWay.toInt() - (scrollRange / 2 - scrollPosition)
                        parallaxView.scrollView.scrollTo(0, scrollPosition)
                    } else {
                        parallaxView.scrollView.scrollTo(0, parallaxView.scrollRange / 2)
                    }
                }
            }
        }
    }

    /**
     * The only concrete listener; it adds the window and status bar colour that onScroll needs,
     * read once at construction.
     */
    inner class PropertyDetailsScrollListenerLollipop(
        fragment: PropertyDetailsFragment,
        actionBarYPosition: Float
    ) : PropertyDetailsScrollListener(fragment, actionBarYPosition) {

        /**
         * The window's statusBarColor setter needs API 21, which this annotation marks.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        val window: Window = activity!!.window

        @ColorInt
        val statusBarColor: Int = ContextCompat.getColor(context!!, R.color.status_bar_color)


    }


    companion object {

        @JvmStatic
        fun addAuctionToCalendar(detailsPropertyFragment: PropertyDetailsFragment) {
            // Shares permission entry 1 with viewing requests, so it puts the auction listener
            // back before asking.
            val listener = detailsPropertyFragment.permissionListener
            (PropertyDetailsActivity.permissionController!!.permissions
                .get(1, SinglePermissionFactory.create(1, null, null)) as SinglePermission).listener = listener
            if (PropertyDetailsActivity.permissionController!!.requestMissingPermissions()) {
                // The cast requires an auction ad; any other ad type throws here.
                val auctionAd = detailsPropertyFragment.ad as DaftAuctionAd
                val agencyName = auctionAd.agencyName
                // Without an agency name the notes use the reply email; with one, they name the
                // agency and use the main email.
                val notes: String = if (agencyName == null) {
                    detailsPropertyFragment.getString(
                        R.string.auction_calendar_entry_notes,
                        auctionAd.contactName, auctionAd.phone1, auctionAd.replyEmail
                    )
                } else {
                    detailsPropertyFragment.getString(
                        R.string.auction_calendar_entry_notes_agency,
                        agencyName, auctionAd.contactName, auctionAd.phone1,
                        auctionAd.mainEmail
                    )
                }
                // Ends 3600000 ms after the auction's start time, and the location is the auction
                // address rather than the property's.
                val auctionDate = auctionAd.auctionDate
                // The calendar entry lasts one hour
                addToCalendarSafely(
                    auctionDate.time,
                    auctionDate.time + 3600000,
                    detailsPropertyFragment.activity!!,
                    detailsPropertyFragment.getString(
                        R.string.auction_calendar_entry_title,
                        auctionAd.fullAddress
                    ),
                    notes,
                    auctionAd.auctionAddress
                )
            }
        }
    }
}
