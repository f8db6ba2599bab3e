/*
 * Presents one property listing's details screen. It loads the listing through an Rx single,
 * stores the response on the shared PropertyDetailsManager, and then builds the activity's
 * adapters, image pager, contact buttons and save button. Saving, unsaving, offer fetching and
 * call tracking run in coroutines. Sign-in results come back through onTokenReceived, whose
 * request code picks a follow-up: a pending save, the offers flow, or the contact modal. The save,
 * offers and calendar methods read the manager's daftAd and skip or stop early while it is still
 * null, so fetchAdDetails has to succeed first.
 */
package com.tornemex.ie.ui.search.details.main.presenters

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import app.details.dialogs.SPPropertyDetailsAction
import com.bumptech.glide.Glide
import com.tornemex.daftlogger.DaftLog
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.AuthenticatorForDapiCalls
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.api.singleplatform.InteractorBetweenListOfAdsAndAdDetails
import com.tornemex.ie.core.LoginInteractor
import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.core.advertising.AdvertFactoryImpl
import com.tornemex.ie.core.advertising.data.TextLinkAd
import com.tornemex.ie.core.advertising.listeners.DaftNativeAdListener
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.tableau.TableauAnalyticsImpl
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.permissions.interfaces.PermissionController
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.mapper.PushNotificationEventParamsMapper
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.notifications.LogPushNotificationsEventsUseCase
import com.tornemex.ie.network.models.ad.daft.DaftSearchAd
import com.tornemex.ie.network.models.ad.daft.OpenViewing
import com.tornemex.ie.network.models.ad.daft.PropertyDetailsResponse
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.network.models.myaccount.SaveAdBody
import com.tornemex.ie.network.models.tracking.AnalyticsEventBody
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.adapters.SPPropertyDetailsViewpagerAdapter
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsAdapter
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.TokenRequestListener
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.search.SPSavedAdsInteractor
import com.tornemex.ie.ui.search.SPSavedAdsInteractorImpl
import com.tornemex.ie.ui.search.details.main.PropertyDetailsFactory
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalFragment
import com.tornemex.ie.ui.search.details.main.interactors.SPPropertyDetailsInteractor
import com.tornemex.ie.ui.search.details.main.interactors.SPPropertyDetailsInteractorImpl
import com.tornemex.ie.ui.search.details.main.interfaces.SPPropertyDetailsView
import com.tornemex.ie.ui.search.details.offer.CreateBidderFragment
import com.tornemex.ie.ui.search.details.offer.OffersStateManager
import com.tornemex.ie.util.addToCalendarSafely
import com.tornemex.ie.util.showSnackbarSimple
import com.tornemex.ie.util.extensions.sectionToAdType
import com.tornemex.ie.util.extensions.toAdType
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Several methods cast view to SPPropertyDetailsActivity, interactor to
 * SPPropertyDetailsInteractorImpl, loginInteractor to LoginInteractorImpl, analyticsInteractor to
 * AnalyticsInteractorImpl and savedAdsInteractor to SPSavedAdsInteractorImpl. Passing any other
 * implementation therefore fails with a ClassCastException at the first call that casts.
 */
@Deprecated("")
class SPPropertyDetailsPresenterImpl(
    val view: SPPropertyDetailsView,
    val interactor: SPPropertyDetailsInteractor,
    val loginInteractor: LoginInteractor,
    val analyticsInteractor: AnalyticsInteractor,
    private val savedAdsInteractor: SPSavedAdsInteractor,
    private val interactorBetweenListOfAdsAndAdDetails: InteractorBetweenListOfAdsAndAdDetails,
    val propertyDetailsManager: PropertyDetailsManager,
    val context: Context,
    val permissionController: PermissionController,
    private val ioThread: Scheduler,
    private val mainThread: Scheduler,
    private val mainDispatcher: CoroutineContext,
    val singleSignOnManager: SingleSignOnManager,
    val logPushNotificationsEventsUseCase: LogPushNotificationsEventsUseCase,
    private val pushNotificationEventParamsMapper: PushNotificationEventParamsMapper,
) : SPPropertyDetailsPresenter, TokenRequestListener {

    /**
     * When true, fetchAdDetails calls the repository's legacy fetch with an id built from the
     * current index and page index, instead of the plain page index.
     */
    var useLegacyFetch = false
    /**
     * Handed unchanged to SPPropertyDetailsAdapter each time the listing loads.
     */
    var adsEnabled = false
    var pendingFlag = false
    /**
     * Decides in finishWithResult whether the result intent also relaunches MainActivity.
     */
    var isFromMainActivity = false
    var isFromNotification = false
    var wasOpenedFromNewHomeParent = false
    /** Only the first swipe away from the main image is logged. */
    var isMainImageSwipeLogged = false

    /**
     * Set to the listing's id only after a successful load has finished configuring the screen.
     */
    var lastAdId: Int? = null

    /**
     * Filled by fetchAdOffers on each successful fetch and kept unchanged when a fetch fails.
     * While it is null, the offers screens have nothing to show.
     */
    var offers: AdOffers? = null

    /**
     * Holds the details subscriber so that clearing or disposing this container cancels an
     * in-flight load.
     */
    val disposables = CompositeDisposable()

    /**
     * Replaced with a fresh copy of the manager's images on every successful load, then given to
     * the image pager and its page counter.
     */
    var imageUrls = ArrayList<String>()

    /**
     * Receives the text-link ad that fetchAdDetails requests whenever the listing carries
     * targeting values.
     */
    private val inlineAdListener = object : DaftNativeAdListener<TextLinkAd> {
        override fun onAdFailed() {
            Log.d("SPPropertyDetailsPresenterImpl", "Fail to load text link ad")
        }

        // The ad is attached only if the adapter and its current view holder exist. The impression
        // is recorded whenever the ad has a cached ad, even if no holder received it.
        override fun onAdLoaded(ad: TextLinkAd?) {
            (view as SPPropertyDetailsActivity).adapter?.currentViewHolder?.apply {
                this.dfpTextLink = ad
                populateDfpLink()
            }
            ad?.getCachedAd()?.recordImpression()
        }
    }

    /**
     * Finishes sign-in for the request that asked for it. The code passed in integer picks the
     * follow-up; codes other than 258, 261 and 262 only complete the login.
     */
    override fun onTokenReceived(type: AccessTokenWithType, idToken: String, integer: Int?) {

        val loginManager = (interactor as SPPropertyDetailsInteractorImpl).daftLoginManager as DaftLoginManagerImpl
        loginManager.onLoginSuccess(type, idToken)
        // Read after onLoginSuccess, which stores the signed-in user's id.
        val userId = SharedDaftPreferencesUtils.getUserId(context)!!
        // The !! on the preceding line throws if no user id was stored, so the user-info fetch and
        // the follow-up branch are skipped in that case.
        loginManager.fetchUserInfo(userId)

        when (integer) {
            // Only acts when a save was requested before login. The flag is cleared before saving,
            // so a later sign-in with the same code does not save twice.
            258 -> {
                if (propertyDetailsManager.pendingSaveAfterLogin) {
                    propertyDetailsManager.pendingSaveAfterLogin = false
                    val interactor = loginInteractor as LoginInteractorImpl
                    saveOrDeleteAd(AuthenticatorForDapiCalls.getInstance().getUserId(interactor.context))
                }
            }
            // Reached after onMakeOfferClicked requests sign-in with this code. The offers are
            // fetched again because the signed-in user's bidder state may now differ.
            261 -> {
                // Runs only after a successful fetch, so offers hold the new user's view. It opens
                // bidder creation when the user has no bidder, opens the make-offer screen when
                // their bidder status is APPROVED, and otherwise shows the generic offers.
                val privateOnlineOffers = {
                    offers?.let { onlineOffers ->
                        val myBidder = OffersStateManager.findMyBidder(onlineOffers)
                        when {
                            myBidder == null -> {
                                val createBidderFragment = CreateBidderFragment()
                                (view as SPPropertyDetailsActivity).fragmentController?.fragmentManager?.let {
                                    createBidderFragment.show(
                                        it,
                                        "CreateBidderFragmentTag"
                                    )
                                }
                            }
                            myBidder.status == "APPROVED" -> (view as SPPropertyDetailsActivity).showMakeOfferFragment(onlineOffers)

                            else -> {
                                // Return to generic online offers view
                                showOnlineOffers()
                            }
                        }
                    } ?: showOnlineOffers()
                }

                // Without a loaded listing id, nothing is fetched and the offers flow does not
                // continue.
                propertyDetailsManager.daftAd?.id?.let {
                    fetchAdOffers(it, privateOnlineOffers)
                }
            }
            // Logs login_completed with the same single parameter through both trackEventWithParam
            // and logFirebaseEvent, and then opens the contact modal.
            262 -> {
                val firebaseInteractor =
                    (analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                trackEventWithParam("login_completed", "form_load_label", "message")
                val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle("form_load_label", "message")
                logFirebaseEvent(
                    firebaseInteractor.firebaseAnalytics,
                    "login_completed",
                    bundle,
                    firebaseInteractor.context
                )
                SpContactModalFragment().show(
                    (view as SPPropertyDetailsActivity).supportFragmentManager,
                    "TEST"
                )
            }
        }
    }

    /**
     * Reports a failed token request with a snackbar on the activity's root view; no login state
     * is changed here.
     */
    override fun onTokenError() {
        (view as SPPropertyDetailsActivity).binding.root.showSnackbarSimple(message  = view.getString(R.string.single_sign_on_error))
    }

    /**
     * Needs a loaded listing with a title; otherwise nothing happens. The formatted calendar title
     * is passed both as the event title and as its description, and the raw listing title is
     * passed as well.
     */
    fun addViewingToCalendar(viewing: OpenViewing) {
        propertyDetailsManager.daftAd?.let {
            it.title?.let { title ->
                context.let { context ->
                    val calendarTitle = context.getString(
                        R.string.property_details_open_viewings_calendar_title,
                        title
                    )
                    addToCalendarSafely(
                        viewing.rawStartTime,
                        viewing.rawEndTime,
                        context,
                        calendarTitle,
                        calendarTitle,
                        title
                    )
                }
            }
        }
    }

    /**
     * A pageIndex of 0 is treated as having no listing to load, so the error state is shown
     * without making a request.
     */
    fun fetchAdDetails() {
        if (propertyDetailsManager.pageIndex == 0) {
            (view as SPPropertyDetailsActivity).setScreenState(ScreenState.Error)
            return
        }
        (view as SPPropertyDetailsActivity).setScreenState(ScreenState.Loading)
        // The legacy id joins the two numbers as text before parsing. For example, currentIndex 1
        // and pageIndex 2345 give "12345", which becomes 12345.
        val detailsSingle = if (useLegacyFetch) {
            (interactor as SPPropertyDetailsInteractorImpl).repo.fetchAdDetailsLegacy(("" + propertyDetailsManager.currentIndex + propertyDetailsManager.pageIndex).toInt())
        } else {
            (interactor as SPPropertyDetailsInteractorImpl).repo.fetchAdDetails(propertyDetailsManager.pageIndex)
        }
        // Everything in the success callback runs on the main thread, because the single is
        // observed on mainThread.
        val subscriber = ConsumerSingleObserver<PropertyDetailsResponse>(
            { propertyDetailsResponse ->
                propertyDetailsResponse.listing.also {
                    // The listing may be null here. The else branch further down handles that
                    // case.
                    propertyDetailsManager.daftAd = it
                }
                // A currentIndex other than -1 is kept. When it is -1, the index is taken from the
                // listing category's ad type identifier. If that cannot be found, it stays -1.
                // daftAd must already be set, because sectionToAdType is called on it.
                propertyDetailsManager.currentIndex =
                    propertyDetailsManager.currentIndex.takeIf { it != -1 }
                        ?: (propertyDetailsResponse.listing?.category?.let {
                            propertyDetailsManager.daftAd?.sectionToAdType(
                                it
                            )?.adTypeIdentifier
                        }
                            ?: propertyDetailsManager.currentIndex)
                (propertyDetailsManager.daftAd as DaftSearchAd?)?.savedAd =
                    propertyDetailsResponse.savedAd
                // These manager fields feed the adapter built below, so they must be set before it
                // is created.
                propertyDetailsManager.pageCount = propertyDetailsResponse.listingViews
                propertyDetailsManager.extras = propertyDetailsResponse.dfpTargetingValues
                propertyDetailsManager.title = propertyDetailsResponse.canonicalUrl
                propertyDetailsManager.errorMessage = propertyDetailsResponse.buyingBudgetCalculatorStatus?.status.orEmpty()

                // Fills the manager's images, which are copied into imageUrls further down.
                propertyDetailsManager.populateImages(propertyDetailsManager.daftAd)
                propertyDetailsManager.daftAd?.let { ad ->
                    val structure = PropertyDetailsFactory.createContactStructure(
                        propertyDetailsManager.context,
                        ad,
                        null
                    )
                    // Handle shared view model
                    propertyDetailsManager.contactStructure = structure
                    // The new contact structure is pushed to the live data only while something
                    // observes it. Otherwise it is only stored on the manager.
                    val liveData = propertyDetailsManager.liveData
                    if (liveData != null && liveData.hasActiveObservers()) {
                        liveData.value = structure
                    }
                }
                if (propertyDetailsManager.daftAd != null) {
                    // Inline ads are requested only when there are non-empty targeting values. The
                    // result arrives later through inlineAdListener.
                    if (propertyDetailsManager.extras != null && !propertyDetailsManager.extras!!.isEmpty()) {
                        val advertFactoryImpl = AdvertFactoryImpl(context)
                        advertFactoryImpl.loadAds(
                            propertyDetailsManager.extras!!,
                            inlineAdListener
                        )
                    }
                    // Offers are fetched only for listings that carry an offers field. They are
                    // drawn once the fetch returns.
                    if ((propertyDetailsManager.daftAd as DaftSearchAd?)?.offers != null) {
                        val adId = propertyDetailsManager.daftAd?.id
                        if (adId != null) {
                            fetchAdOffers(adId) {
                                showOnlineOffers()
                            }
                        }
                    }

                    // The success state is set before the adapters are built; the rest of this
                    // branch fills in the visible content.
                    view.setScreenState(ScreenState.Success)

                    imageUrls = ArrayList(propertyDetailsManager.images)

                    // User segments are stored as a JSON string. A missing or empty value passes
                    // an empty list to the adapter.
                    val segmentsPreference =
                        PreferencesManager.getStringPreference(
                            context,
                            "mydaft_user_segments",
                            ""
                        )
                    // Gson yields a raw list here. The cast assumes the stored JSON is an array of
                    // strings.
                    @Suppress("UNCHECKED_CAST")
                    val segmentsArrayList =
                        if (segmentsPreference != null && !segmentsPreference.isEmpty()) {
                            Gson().fromJson(
                                segmentsPreference,
                                java.util.ArrayList::class.java
                            ) as ArrayList<String>
                        } else {
                            arrayListOf()
                        }

                    // Set adapter. This contains contact buttons and property details into rows etc
                    val adapter = SPPropertyDetailsAdapter(
                        propertyDetailsManager.daftAd!!,
                        propertyDetailsManager.currentIndex,
                        propertyDetailsManager.pageCount,
                        view,
                        view,
                        adsEnabled,
                        @Suppress("UNCHECKED_CAST")
                        (propertyDetailsManager.extras ?: mapOf()) as Map<String, String>,
                        propertyDetailsManager.title,
                        propertyDetailsManager.errorMessage,
                        view.loginManager,
                        segmentsArrayList,
                    );
                    // The activity keeps this adapter so that inlineAdListener and
                    // showOnlineOffers can reach its current view holder later.
                    view.adapter = adapter

                    view.binding.recyclerView.adapter =
                        adapter

                    val glideRequestManager =
                        Glide.with(view)

                    // This is the images swipe viewpager
                    val adapterViewPager = SPPropertyDetailsViewpagerAdapter(
                        view,
                        imageUrls,
                        glideRequestManager
                    )
                    // Clicks on pager images go to the activity's own listener.
                    adapterViewPager.clickListener = view.viewPagerItemClickListener
                    view.binding.propertyImageViewpager.adapter =
                        adapterViewPager

                    // This listener is given the image count taken at this point.
                    view.binding.propertyImageViewpager.addOnPageChangeListener(
                        SPPropertyDetailsActivity.ImagePagerChangeListener(
                            view, imageUrls.size
                        )
                    )
                    // The counter starts on the first image. With 5 images, the string is
                    // formatted with 1 and 5.
                    view.binding.propertyDetailNumPhotos.text =
                        view.getString(
                            R.string.image_pager_pagination,
                            1,
                            imageUrls.size
                        )
                    view.binding.propertyImageViewpager.addOnPageChangeListener(
                        view.viewPagerPageChangeListener
                    )

                    view.binding.saveAdButton.show()
                    view.binding.contentLayout.visibility =
                        View.VISIBLE
                    // Logs one ad-view leads event for each successful load.
                    val viewModel = view.viewModel
                    val adEventParams = viewModel.adEventParamsMapper.map(
                        AdEventParamsMapper.AdEventType.AdEventDetails,
                        true,
                        null
                    )
                    viewModel.leadsEventsUseCase.logAdLeadsEvent(
                        adEventParams,
                        LogAdLeadsEventsUseCase.LogAdLeadsEventType.LogAdView
                    )
                    with((propertyDetailsManager.daftAd as DaftSearchAd)) {
                        // A SALE_AGREED listing hides all contact buttons. Any other state depends
                        // on what the seller offers.
                        when (state) {
                            "SALE_AGREED" -> view.setContactButtonsVisibility(
                                View.GONE
                            )

                            else -> {
                                with(seller) {
                                    // The !! throws if the seller's showContactForm is null, which
                                    // stops the rest of this setup.
                                    val canShowContactForm = showContactForm!!
                                    // Either number is enough. For example, a blank phone with a
                                    // non-blank alternative phone still shows the call button.
                                    val isViableCallOption = !phone.isNullOrBlank()
                                            || !alternativePhone.isNullOrBlank()

                                    // The buttons container shows if at least one option exists.
                                    // Each button's visibility then follows its own condition.
                                    if (isViableCallOption || canShowContactForm) {
                                        view.setContactButtonsVisibility(
                                            View.VISIBLE
                                        )
                                        view.binding.callSeller.isVisible =
                                            isViableCallOption
                                        view.binding.messageSeller.isVisible =
                                            canShowContactForm
                                    } else {
                                        view.setContactButtonsVisibility(
                                            View.GONE
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The save button's icon follows the saved flag copied from the response. The
                    // !! throws if that flag is null.
                    view.setFabIcon(
                        if ((propertyDetailsManager.daftAd as DaftSearchAd?)?.savedAd!!) {
                            R.drawable.ic_saved
                        } else {
                            R.drawable.ic_unsaved
                        }
                    )
                    lastAdId = propertyDetailsManager.daftAd!!.id

                } else {
                    // A response without a listing is shown as an error, and the contact buttons
                    // are hidden.
                    view.setScreenState(ScreenState.Error)
                    view.setContactButtonsVisibility(
                        View.GONE
                    )
                }
            },
            { e ->
                CrashlyticsUtil.recordException(e)
                // Only a failure whose message contains 404 is shown as property-not-found. Every
                // other failure, including one without a message, shows the generic error.
                val state = if (e.message?.contains("404") == true) {
                    ScreenState.PropertyNotFoundError
                } else {
                    ScreenState.Error
                }
                view.setScreenState(state)
                view.setContactButtonsVisibility(View.GONE)
            }
        )
        // The request runs on the io scheduler and the callbacks run on the main one. Adding the
        // subscriber to disposables lets it be cancelled with the others.
        detailsSingle
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    /**
     * The button is disabled at the start and re-enabled on every exit path, which blocks a second
     * tap while a request is running.
     */
    fun saveOrDeleteAd(userId: Int) {
        (view as SPPropertyDetailsActivity).binding.saveAdButton.isEnabled = false
        val ad = propertyDetailsManager.daftAd
        // With no loaded listing, there is nothing to save or delete.
        if (ad == null) {
            view.enableSaveAdButton()
            return
        }

        // The !! throws if the saved flag is null. True means the listing is saved, so it is
        // deleted.
        if ((ad as DaftSearchAd?)?.savedAd!!) {  //in saved ad state
            // The button is switched to the save form before the request runs. The catch block
            // switches it back if the delete fails.
            view.displayFabForSaveAction()
            CoroutineScope(mainDispatcher).launch {
                try {
                    (savedAdsInteractor as SPSavedAdsInteractorImpl).repository.deleteSavedAd(userId, ad.id)

                    // After the suspending call, this stops before the view is touched if the
                    // coroutine was cancelled.
                    ensureActive()
                    view.enableSaveAdButton()
                    view.showToast(R.string.removed_ad_and_alert_user)
                    (propertyDetailsManager.daftAd as DaftSearchAd?)?.savedAd = false
                    // The list screen is told about the change only after the server call has
                    // succeeded.
                    interactorBetweenListOfAdsAndAdDetails.onAdUnsaved()
                } catch (e: Exception) {
                    // Because a cancellation also lands in this catch, this rethrows it instead of
                    // reporting it as an error.
                    ensureActive()
                    CrashlyticsUtil.recordException(e)
                    view.showToast(R.string.error_state_default_title)
                    view.enableSaveAdButton()
                    view.displayFabForDeleteAction()
                }
            }
            return
        }
        //in unsaved ad state
        view.displayFabForDeleteAction()

        // Saving mirrors deleting: the button shows the delete form first and is reverted if the
        // save fails.
        CoroutineScope(mainDispatcher).launch {
            try {
                (savedAdsInteractor as SPSavedAdsInteractorImpl).repository.saveAd(SaveAdBody(ad.id))

                ensureActive()

                view.enableSaveAdButton()
                view.showToast(R.string.saved_ad_message)
                (propertyDetailsManager.daftAd as DaftSearchAd?)?.savedAd = true
                // Only a successful save updates the local flag and notifies the list.
                interactorBetweenListOfAdsAndAdDetails.onAdSaved()
            } catch (e: Exception) {
                // Lets a cancellation pass through instead of being recorded as a failure.
                ensureActive()
                CrashlyticsUtil.recordException(e)
                view.enableSaveAdButton()
                view.displayFabForSaveAction()
                view.showToast(R.string.error_state_default_title)
                DaftLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * Returns the current saved flag under IS_SAVED. The flag may be null when no listing has
     * loaded.
     */
    fun finishWithResult() {
        val result = Intent()
        result.putExtra("IS_SAVED", (propertyDetailsManager.daftAd as DaftSearchAd?)?.savedAd)
        // When the screen came from MainActivity, the same intent is used as the result and to
        // start MainActivity with CLEAR_TOP, which returns to the existing instance before this
        // activity finishes.
        if (isFromMainActivity) {
            result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            (view as SPPropertyDetailsActivity).overridePendingTransition(
                R.anim.switch_activity_left_in,
                R.anim.switch_activity_right_out
            )
            view.setResult(4, result)
            result.component =
                ComponentName(view, MainActivity::class.java)
            view.startActivity(result)
            view.finish()
        } else {
            (view as SPPropertyDetailsActivity).overridePendingTransition(
                R.anim.switch_activity_left_in,
                R.anim.switch_activity_right_out
            )
            // Result code 4 is set in both branches, just before finish.
            view.setResult(4, result)
            view.finish()
        }
    }

    fun onMakeOfferClicked() {
        ((analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl).logEvent(
            "click_make_an_offer"
        )

        // Signed-out users are sent to sign in with code 261, and onTokenReceived continues the
        // offers flow. Signed-in users see the make-offer screen only if offers have already
        // loaded.
        if (!(loginInteractor as LoginInteractorImpl).isLoggedIn) {
            (view as SPPropertyDetailsActivity).requestSignIn(261)
        } else {
            offers?.let {
                (view as SPPropertyDetailsActivity).showMakeOfferFragment(it)
            }
        }
    }

    /**
     * The number is dialled straight away. The tracking call and the follow-up action come
     * afterwards and cannot prevent the call.
     */
    fun onNumberChosen(chosenNumber: String, action: SPPropertyDetailsAction) {
        (view as SPPropertyDetailsActivity).dialNumber(chosenNumber)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The PHONE_CALL event is posted on the IO dispatcher, and blockingAwait waits for
                // it there. If it throws, the catch below records the error and action is not
                // invoked.
                withContext(Dispatchers.IO) {
                    // The !! throws if no listing is loaded, and that is caught below like any
                    // other failure.
                    val listing = propertyDetailsManager.daftAd!!
                    val daftListId = listing.id
                    val areaSlug = propertyDetailsManager.getStringExtra("section")
                    val areaName = propertyDetailsManager.getStringExtra("areaName")
                    val agentId = propertyDetailsManager.getStringExtra("agentId")
                    val adTypeShortCode =
                        propertyDetailsManager.daftAd?.let { it.toAdType()?.shortCodeIdentifier }
                            ?: propertyDetailsManager.currentIndex
                    val featuredLevel = listing.featuredLevel
                    val tableauAnalytics =
                        (analyticsInteractor as AnalyticsInteractorImpl).tableauAnalytics as TableauAnalyticsImpl
                    tableauAnalytics.adDetailsApi.postTrackEvent(
                        AnalyticsEventBody(daftListId, featuredLevel, "PHONE_CALL")
                    ).blockingAwait()
                }

                // The action runs only after tracking has succeeded, and only if the seller has a
                // non-empty alternative phone.
                propertyDetailsManager.daftAd?.let {
                    val hasValidNumber = !it.seller?.alternativePhone.isNullOrEmpty()
                    if (hasValidNumber) {
                        action.invoke()
                    }
                }
            } catch (e: Exception) {
                CrashlyticsUtil.recordException(e)
            }
        }
    }

    /** Offers are fetched again after a bidder is created or an offer is made. */
    fun refreshOffers() {
        // Does nothing when no listing id is loaded.
        propertyDetailsManager.daftAd?.id?.let { fetchAdOffers(it) { showOnlineOffers() } }
    }

    /** When the offers list closes, the details page shows the offers as they now stand. */
    fun onOffersListClosed() = showOnlineOffers()

    /** An approved bidder goes straight to the make-offer screen; nothing opens while offers are null. */
    fun onBidderApproved() {
        offers?.let { (view as SPPropertyDetailsActivity).showMakeOfferFragment(it) }
    }

    /**
     * Draws the stored offers onto the adapter's current view holder. It does nothing while
     * offers, the adapter or the holder is null.
     */
    fun showOnlineOffers() {
        offers?.let {
            val userId = AuthenticatorForDapiCalls.getInstance().getUserId((loginInteractor as LoginInteractorImpl).context)
            (view as SPPropertyDetailsActivity).adapter?.currentViewHolder?.apply {
                populateOnlineOffers(it)
            }
        }
    }

    /**
     * offers is assigned only if the fetch returns. onSuccess runs afterwards on mainDispatcher,
     * so callbacks can read the new value and touch the view.
     */
    private fun fetchAdOffers(id: Int, onSuccess: () -> Unit) {
        CoroutineScope(mainDispatcher).launch {
            try {
                offers = (interactor as SPPropertyDetailsInteractorImpl).repo.fetchOffers(id)

                // Skips onSuccess if the coroutine was cancelled while fetching.
                ensureActive()
                onSuccess()
            } catch (e: Exception) {
                // Lets a cancellation through instead of recording it. A real failure keeps the
                // previous offers and skips onSuccess.
                ensureActive()
                CrashlyticsUtil.recordException(e)
                CrashlyticsUtil.recordException(e)
            }
        }
    }

    companion object {
        /**
         * Tag used when logging save failures with DaftLog.
         */
        private const val TAG = "SPPropertyDetailsPresenterImpl"
    }
}
