/*
 * Shows the details screen of one property ad. onCreate resets the presenter's
 * propertyDetailsManager, fills the ad id (pageIndex) and type (currentIndex) from a deep-link URI
 * or from intent extras, and then asks the presenter to fetch the ad. The activity serves as the
 * presenter's view, and its handlers cast presenter to SPPropertyDetailsPresenterImpl to reach the
 * manager, interactors and view. Button taps arrive as throttled Rx streams held in two
 * CompositeDisposables, which onDestroy disposes together with the dialogs and the authorization
 * service. Request codes and saved-state keys link sign-in, the call permission and their dialogs
 * across activity results and recreation.
 */
package com.tornemex.ie.ui.search.details.main.activities

import app.details.dialogs.PropertyDetailsItemClickListener
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.AuthenticatorForDapiCalls
import com.tornemex.ie.api.ScreenState
import com.tornemex.ie.core.DaftApp
import com.tornemex.ie.core.DaftDaggerActivity
import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryAreaAgent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategory
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.designsystem.compose.theme.DaftTheme
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.databinding.ActivitySpPropertyDetailsBinding
import com.tornemex.ie.di.viewmodel.ViewModelFactory
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.model.PushNotificationEventParams
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdLeadsEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.notifications.LogPushNotificationsEventsUseCase
import com.tornemex.ie.domain.usecase.analytics.screens.LogScreenViewEventsUseCase
import com.tornemex.ie.model.ad.DaftAd
import com.tornemex.ie.model.adtypes.AdType
import com.tornemex.ie.network.models.ad.daft.offers.AdOffers
import com.tornemex.ie.remoteconfig.RemoteConfigHelper
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsAdapter
import com.tornemex.ie.ui.adapters.detail.SPPropertyDetailsClickHandler
import com.tornemex.ie.ui.dialogs.StreetViewDialogListener
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.ui.search.details.main.PropertyDetailsFragmentControllerImpl
import com.tornemex.ie.ui.search.details.main.PropertyDetailsViewModel
import com.tornemex.ie.ui.search.details.main.SPVirtualTourFragment
import com.tornemex.ie.ui.search.details.main.contact.SpContactModalFragment
import com.tornemex.ie.ui.search.details.main.interactors.SPPropertyDetailsInteractorImpl
import com.tornemex.ie.ui.search.details.main.interfaces.SPPropertyDetailsView
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenter
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.search.details.mortgagecomparison.MortgageComparisonCallback
import com.tornemex.ie.ui.search.details.offer.MakeOfferFragment
import com.tornemex.ie.ui.search.details.offer.OffersListCallback
import com.tornemex.ie.util.extensions.toAdType
import com.tornemex.ie.util.firebase.FirebaseInAppMessageClickListener
import com.tornemex.ie.util.openUrlInBrowser
import com.tornemex.ie.util.showRecaptchaError
import com.tornemex.ie.ui.search.details.gallery.SPGalleryActivity
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import ie.lanveza.compose.components.ui.components.dialogs.InfoDialogComponent
import ie.lanveza.compose.components.ui.state.dialogs.InfoDialogState
import ie.bravaza.kotlinextensions.plusAssign
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import com.tornemex.ie.core.auth.AuthConfiguration
import net.openid.appauth.AuthorizationService

/**
 * Acts as the presenter's view and as the callback target for the adapter, the street view dialog,
 * offers and mortgage comparison. Most screen state is read from and written to the presenter's
 * propertyDetailsManager, not kept in fields here.
 */
@Suppress("TooManyFunctions")
class SPPropertyDetailsActivity : DaftDaggerActivity(), SPPropertyDetailsView,
    SPPropertyDetailsClickHandler, StreetViewDialogListener, OffersListCallback,
    MortgageComparisonCallback {

    /**
     * Used by requestSignIn to start the login flow. Results coming back in onActivityResult go
     * through the presenter's own singleSignOnManager.
     */
    @Inject
    lateinit var singleSignOnManager: SingleSignOnManager

    /**
     * Nearly every handler casts this to SPPropertyDetailsPresenterImpl. The first cast in
     * onCreate throws ClassCastException if another implementation is injected.
     */
    @Inject
    lateinit var presenter: SPPropertyDetailsPresenter

    @Inject
    lateinit var loginManager: DaftLoginManager

    /**
     * Needed in onCreate to build viewModel, so it must be injected before onCreate runs.
     */
    @Inject
    @Suppress("LateinitUsage")
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onCreate right after the fetch starts. The click handlers, menu actions and
     * onResume all read it.
     */
    lateinit var viewModel: PropertyDetailsViewModel

    /**
     * Added to FirebaseInAppMessaging on every onResume.
     */
    @Inject
    @Suppress("LateinitUsage")
    lateinit var firebaseInAppMessageClickListener: FirebaseInAppMessageClickListener

    /**
     * Inflated first thing in onCreate. Every view access below goes through it.
     */
    lateinit var binding: ActivitySpPropertyDetailsBinding
    /**
     * Null until assigned. onResume and onDestroy skip their adapter work while it is null.
     */
    var adapter: SPPropertyDetailsAdapter? = null
    /**
     * Wraps supportFragmentManager. Back handling, the offer sheet and the virtual tour all reach
     * fragments through its fragmentManager.
     */
    var fragmentController: PropertyDetailsFragmentControllerImpl? = null
    /**
     * Kept so onSaveInstanceState can check whether it is showing and onDestroy can dismiss it.
     */
    private var choosingNumberDialog: AlertDialog? = null
    /**
     * Built after a denied call permission or on restore. It is saved and dismissed the same way
     * as the number dialog.
     */
    private var settingsDialog: AlertDialog? = null
    /**
     * Holds the number tapped while CALL_PHONE was not granted, so it can be dialled once the
     * grant arrives.
     */
    private var pendingPhoneNumber: String? = null
    /**
     * The numbers of the last call dialog. They are saved under DIALOG_NUMBERS so the same list
     * can be rebuilt after recreation.
     */
    private var dialogNumbers: Array<String>? = null
    /**
     * Non-null while the save button flip runs. The save click is ignored during that time, and
     * both fab listeners set it back to null when the animation ends.
     */
    private var saveAnimatorSet: AnimatorSet? = null
    /**
     * The last toast shown. showToast cancels it so a new message replaces the old one instead of
     * queueing behind it.
     */
    private var toast: Toast? = null
    /**
     * Created at the end of onCreate and passed to both sign-in and result handling. onDestroy
     * disposes it.
     */
    private var authorizationService: AuthorizationService? = null

    /**
     * Holds only the error-view retry subscription. The button subscriptions are in
     * bindingDisposables; both are disposed in onDestroy.
     */
    private val retryDisposables = CompositeDisposable()
    private val bindingDisposables = CompositeDisposable()

    val viewPagerItemClickListener = ViewPagerItemClickListener1(this)

    /**
     * Order matters here: the manager is reset, then filled from the intent, then the fetch
     * starts, and only after that are the view model, toolbar, click streams, auth service and
     * insets set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpPropertyDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The manager's fields are reset before the intent is read. Any id or type the intent does
        // not supply stays at pageIndex 0, currentIndex -1 and currentImagePage 1.
        val presenterImpl = presenter as SPPropertyDetailsPresenterImpl
        val propertyDetailsManager = presenterImpl.propertyDetailsManager
        propertyDetailsManager.daftAd = null
        propertyDetailsManager.pageIndex = 0
        propertyDetailsManager.currentIndex = -1
        propertyDetailsManager.scrollPosition = 0
        propertyDetailsManager.adDetailsResponse = null
        propertyDetailsManager.currentImagePage = 1
        // A URI takes precedence over extras. When a URI is present, the extras, including the
        // notification flags, are not read at all.
        if (intent.data != null) {
            intent.data?.let { data ->
                if (data.pathSegments.size == 1) {
                    presenterImpl.useLegacyFetch = true
                    val lastPathSegment = data.lastPathSegment
                    if (lastPathSegment != null) {
                        // For example, the segment "21234" gives currentIndex 2 and pageIndex
                        // 1234. A first character that is not a digit also throws here, before
                        // anything is set.
                        try {
                            // The first digit of the short code is the ad type, the rest is the ad id.
                            propertyDetailsManager.currentIndex = lastPathSegment[0].toString().toInt()
                            // If this parse fails, the type (currentIndex) has already been set from the
                            // first digit while the id (pageIndex) keeps its reset value of 0. A one-character
                            // segment fails here because substring(1) is empty.
                            propertyDetailsManager.pageIndex = lastPathSegment.substring(1).toInt()
                        } catch (e: NumberFormatException) {
                            // The error is logged and a toast is shown, but the fetch below still
                            // runs with whatever values were set.
                            CrashlyticsUtil.logException(e)
                            (presenterImpl.view as SPPropertyDetailsActivity)
                                .showToast(R.string.error_state_default_title)
                        }
                    }
                } else {
                    // Any other path uses only its last segment as the ad id. For example,
                    // "/a/b/98765" gives pageIndex 98765, while currentIndex stays -1 and
                    // useLegacyFetch is not set.
                    val lastPathSegment = data.lastPathSegment
                    if (lastPathSegment != null) {
                        try {
                            propertyDetailsManager.pageIndex = lastPathSegment.toInt()
                        } catch (e: Exception) {
                            // A segment that is not numeric is logged and leaves pageIndex at 0.
                            CrashlyticsUtil.logException(e)
                        }
                    }
                }
            }
        } else {
            val extras = intent.extras
            if (extras != null) {
                // PARAM_MODEL carries a whole DaftAd. Its adId and its adType's
                // shortCodeIdentifier fill the manager, and each falls back to 0 (not -1) when
                // missing.
                if (extras.containsKey("PARAM_MODEL")) {
                    presenterImpl.useLegacyFetch = true
                    val daftAd = extras.getParcelable<DaftAd>("PARAM_MODEL")
                    propertyDetailsManager.pageIndex = daftAd?.adId ?: 0
                    propertyDetailsManager.currentIndex = daftAd?.adType?.shortCodeIdentifier ?: 0
                } else {
                    // Each extra is read only when its key is present, so a missing key keeps the
                    // reset default.
                    if (extras.containsKey("INTENT_EXTRA_AD_ID")) {
                        propertyDetailsManager.pageIndex = extras.getInt("INTENT_EXTRA_AD_ID")
                    }
                    if (extras.containsKey("INTENT_EXTRA_AD_TYPE")) {
                        propertyDetailsManager.currentIndex = extras.getInt("INTENT_EXTRA_AD_TYPE")
                    }
                    if (extras.containsKey("INTENT_EXTRA_WAS_OPENED_FROM_NEW_HOME_PARENT")) {
                        presenterImpl.wasOpenedFromNewHomeParent =
                            extras.getBoolean("INTENT_EXTRA_WAS_OPENED_FROM_NEW_HOME_PARENT", false)
                    }
                    // The notification-open event is logged only when INTENT_FROM_NOTIF is true
                    // and NOTIF_TYPE is present. A missing ad id is sent as "0", because getInt
                    // returns 0 by default.
                    if (extras.containsKey("INTENT_FROM_NOTIF")) {
                        presenterImpl.isFromNotification = extras.getBoolean("INTENT_FROM_NOTIF", false)
                        if (extras.containsKey("NOTIF_TYPE") && presenterImpl.isFromNotification) {
                            val params = PushNotificationEventParams(
                                extras.getInt("INTENT_EXTRA_AD_ID").toString(),
                                SharedDaftPreferencesUtils.isUserLoggedIn(this)
                            )
                            presenterImpl.logPushNotificationsEventsUseCase.logPushNotificationEvent(
                                params,
                                LogPushNotificationsEventsUseCase.LogPushNotificationsEventsType.LogNotificationOpened,
                                extras.getString("NOTIF_TYPE").orEmpty()
                            )
                        }
                    }
                }
            }
        }
        // Starts loading the ad for the id and type now held in the manager.
        presenterImpl.fetchAdDetails()
        // Scoped to this activity through the injected factory.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            PropertyDetailsViewModel::class.java
        )
        val fm = supportFragmentManager
        fragmentController = PropertyDetailsFragmentControllerImpl(fm)
        // The toolbar becomes the action bar, with an up arrow and an empty title. The up tap
        // arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = ""
        // The contact event is logged on every tap. The dialog lists the seller's phone and
        // alternative phone with nulls removed, so it may hold two, one or no numbers. Nothing is
        // shown while the ad or its seller is null.
        val disposable = binding.callSeller.throttleClicks()
            .subscribe({
                viewModel.logContactEvents()
                val callPresenter = presenter as SPPropertyDetailsPresenterImpl
                val seller = callPresenter.propertyDetailsManager.daftAd?.seller
                if (seller != null) {
                    (callPresenter.view as SPPropertyDetailsActivity).showCallNumbersDialog(
                        arrayOf(
                            seller.phone,
                            seller.alternativePhone
                        ).filterNotNull().toTypedArray()
                    )
                }
            })
        bindingDisposables += disposable
        bindingDisposables.add(
            binding.saveAdButton.throttleClicks()
                .subscribe {
                    // A tap during the flip animation is dropped, so a second save or delete
                    // cannot start until the icon change has finished.
                    val animatorSet = saveAnimatorSet
                    if (animatorSet == null || !animatorSet.isRunning) {
                        // A savedAd of false logs a create click. True, or a null ad, logs a
                        // delete click.
                        val eventType =
                            if (viewModel.propertyDetailsManager.daftAd?.savedAd == false) {
                                LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogCreateAdSavedClick
                            } else {
                                LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogDeleteAdSavedClick
                            }
                        val params = viewModel.adEventParamsMapper.map(
                            AdEventParamsMapper.AdEventType.AdEventDetails, true, null
                        )
                        viewModel.featuresEventsUseCase.logEvent(params, eventType)
                        val savePresenter = presenter as SPPropertyDetailsPresenterImpl
                        val loginInteractor = savePresenter.loginInteractor as LoginInteractorImpl
                        // A logged-out user is sent to sign-in with code 258. On RESULT_OK,
                        // onActivityResult sets pendingSaveAfterLogin before passing the result
                        // on. A logged-in user saves or deletes at once with their user id.
                        if (!loginInteractor.isLoggedIn) {
                            (savePresenter.view as SPPropertyDetailsActivity).requestSignIn(258)
                            (savePresenter.analyticsInteractor as AnalyticsInteractorImpl).trackLoginFormOpened()
                        } else {
                            savePresenter.saveOrDeleteAd(
                                AuthenticatorForDapiCalls.getInstance()
                                    .getUserId(loginInteractor.context)
                            )
                        }
                    }
                }
        )
        // Every message tap logs a lead event first.
        bindingDisposables.add(
            binding.messageSeller.throttleClicks()
                .subscribe({
                    val params = viewModel.adEventParamsMapper.map(
                        AdEventParamsMapper.AdEventType.AdEventDetails, true, null
                    )
                    viewModel.leadsEventsUseCase.logAdLeadsEvent(
                        params,
                        LogAdLeadsEventsUseCase.LogAdLeadsEventType.LogAdMessageClick
                    )
                    val messagePresenter = presenter as SPPropertyDetailsPresenterImpl
                    // Sign-in is forced only when the remote flag should_force_auth_enquiry is on
                    // and the user is logged out. Otherwise the contact modal opens directly.
                    if ((messagePresenter.interactor as SPPropertyDetailsInteractorImpl)
                            .remoteConfigHelper.remoteConfig.getBoolean("should_force_auth_enquiry") &&
                        !(messagePresenter.loginInteractor as LoginInteractorImpl).isLoggedIn
                    ) {
                        val firebaseAnalyticsInteractor =
                            (messagePresenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                        // login_form_opened is sent both through trackEventWithParam and straight
                        // to Firebase Analytics with a form_load_label bundle.
                        trackEventWithParam("login_form_opened", "form_load_label", "message")
                        val bundle = FirebaseAnalyticsInteractorImpl.createSingleParamBundle("form_load_label", "message")
                        firebaseAnalyticsInteractor.firebaseAnalytics.logEvent("login_form_opened", bundle)
                        (messagePresenter.view as SPPropertyDetailsActivity).requestSignIn(262)
                    } else {
                        val activity = messagePresenter.view as SPPropertyDetailsActivity
                        SpContactModalFragment().show(activity.supportFragmentManager, "TEST")
                    }
                })
        )
        // Taps on the error view inside loadingStateView refetch the ad only while it is in the
        // error state. Taps in any other state are filtered out.
        retryDisposables += binding.loadingStateView.findViewById<View>(R.id.error_view)
            .throttleClicks()
            .filter { binding.loadingStateView.isErrorState() }
            .subscribe { (presenter as SPPropertyDetailsPresenterImpl).fetchAdDetails() }
        // Built from the app auth configuration. It must exist before requestSignIn or
        // onActivityResult use it.
        authorizationService = AuthorizationService(this, AuthConfiguration.appAuthConfiguration())
        setUpWindowInsetsListener()
    }

    /**
     * Adds the share item. Returning true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.property_details_menu, menu)
        return true
    }

    /**
     * Each back press closes one layer, in this order: map, offer list, virtual tour. Only when
     * none of them is visible does the presenter finish the screen. Hiding leaves each fragment
     * attached, so it can be shown again.
     */
    override fun onBackPressed() {
        // The !! relies on fragmentController having been set in onCreate.
        val mapVisible = fragmentController?.let {
            it.fragmentManager.findFragmentByTag("MapFragment")?.isVisible ?: false
        }!!
        if (mapVisible) {
            fragmentController?.fragmentManager?.let { fm ->
                fm.findFragmentByTag("MapFragment")?.let { fragment ->
                    fm
                        .beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
                        .hide(fragment)
                        .commit()
                }
            }
        } else {
            val offersVisible = fragmentController?.fragmentManager?.findFragmentByTag("OfferListFragmentTag")?.isVisible ?: false
            if (offersVisible) {
                fragmentController?.fragmentManager?.let { fm ->
                    fm.findFragmentByTag("OfferListFragmentTag")?.let { fragment ->
                        fm
                            .beginTransaction()
                            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
                            .hide(fragment)
                            .commit()
                    }
                }
            } else {
                val virtualTourVisible = fragmentController?.let {
                    it.fragmentManager.findFragmentByTag("SPVirtualTourFragment")?.isVisible ?: false
                }!!
                if (virtualTourVisible) {
                    fragmentController?.fragmentManager?.let { fm ->
                        fm.findFragmentByTag("SPVirtualTourFragment")?.let { fragment ->
                            fm
                                .beginTransaction()
                                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
                                .hide(fragment)
                                .commit()
                        }
                    }
                } else {
                    (presenter as SPPropertyDetailsPresenterImpl).finishWithResult()
                }
            }
        }
    }

    override fun onDestroy() {
        // The adapter's current view holder is cleared first. Its open-measurement text link is
        // destroyed only when the remote flag use_open_measurements_for_ads is on.
        adapter?.let {
            val currentViewHolder = it.currentViewHolder
            if (currentViewHolder != null) {
                if (RemoteConfigHelper().remoteConfig.getBoolean("use_open_measurements_for_ads")) {
                    currentViewHolder.dfpTextLink?.destroy()
                }

                currentViewHolder.clickHandler = null
            }
            it.currentViewHolder = null
        }
        // Dialogs are dismissed and all streams disposed before super.onDestroy. This includes the
        // presenter's own disposables.
        choosingNumberDialog?.dismiss()
        settingsDialog?.dismiss()
        retryDisposables.dispose()
        bindingDisposables.dispose()
        authorizationService?.dispose()
        if (authorizationService != null) {
            authorizationService = null
        }
        (presenter as SPPropertyDetailsPresenterImpl).disposables.dispose()
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    fun dialNumber(number: String) {
        // ACTION_CALL dials straight away, for example with "tel:0123", and needs CALL_PHONE.
        val intent = Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + number))
        when (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CALL_PHONE
        )) {
            PackageManager.PERMISSION_GRANTED -> startActivity(intent)
            else -> {
                // permission not granted
                pendingPhoneNumber = number
                // Uses request code 2, which onRequestPermissionsResult checks for before handling
                // the answer.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CALL_PHONE),
                    2
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_share -> {
                // Both share events are logged before the null check below, so they fire even when
                // no ad is loaded.
                val params = viewModel.adEventParamsMapper.map(
                    AdEventParamsMapper.AdEventType.AdEventDetails, true, null
                )
                viewModel.featuresEventsUseCase.logEvent(
                    params,
                    LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogAdShareClicked
                )
                val presenterImpl = presenter as SPPropertyDetailsPresenterImpl
                val propertyDetailsManager = presenterImpl.propertyDetailsManager
                val section = propertyDetailsManager.getStringExtra("section")
                propertyDetailsManager.daftAd?.toAdType()?.shortCodeIdentifier
                val firebaseAnalyticsInteractor =
                    (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                // Sends pdp_share_link_click with the manager's "section" string as its category,
                // through the tracker and straight to Firebase.
                trackEventWithCategory("pdp_share_link_click", section)
                val bundle = Bundle()
                bundle.putString("category", section)
                logFirebaseEvent(
                    firebaseAnalyticsInteractor.firebaseAnalytics,
                    "pdp_share_link_click",
                    bundle,
                    firebaseAnalyticsInteractor.context
                )
                // With no ad loaded, nothing is shared.
                val daftAd = propertyDetailsManager.daftAd ?: return super.onOptionsItemSelected(item)
                val shareUrl = propertyDetailsManager.title
                val activity = presenterImpl.view as SPPropertyDetailsActivity
                val chooserTitle = activity.getString(R.string.share_dialog_title)
                // The body is formatted with the manager's title and the subject with the ad's
                // title. The chooser lets the user pick the target app.
                val body = DaftApp.appContext.getString(R.string.email_body, shareUrl)
                val subject = DaftApp.appContext.getString(R.string.email_share_subject, daftAd.title)
                val intentBuilder = ShareCompat.IntentBuilder(activity)
                intentBuilder.setType("text/plain")
                intentBuilder.setText(body)
                intentBuilder.setSubject(subject)
                activity.startActivity(Intent.createChooser(intentBuilder.intent, chooserTitle))
            }
            // The up arrow finishes through the presenter, like a back press with no overlay open.
            // Both branches fall through to super.
            android.R.id.home -> {
                (presenter as SPPropertyDetailsPresenterImpl).finishWithResult()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the CALL_PHONE request made by dialNumber is handled.
        if (requestCode == 2) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // When the system says no rationale should be shown, a dialog offers the app's
                // settings screen. Otherwise the denial is dropped with no message.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CALL_PHONE
                )
                ) {
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(R.string.grant_permission_in_order_to_call)
                    builder.setPositiveButton(R.string.go_to_settings) { _, _ ->
                        openAppSettings()
                    }
                    settingsDialog = builder.create()
                    settingsDialog?.show()
                }
            } else {
                // Once granted, the stored number is dialled again, and this time it passes the
                // permission check.
                pendingPhoneNumber?.let {
                    dialNumber(it)
                }
            }
        }
    }

    /**
     * Rebuilds the dialogs from the flags written by onSaveInstanceState. If no numbers were
     * stored, the call dialog opens empty.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.getBoolean(CHOOSING_DIALOG_SHOWING, false)) {
            val dialogNumbers = savedInstanceState.getStringArray(DIALOG_NUMBERS)
            showCallNumbersDialog(dialogNumbers ?: arrayOf())
        }
        if (savedInstanceState.getBoolean(SETTINGS_DIALOG_SHOWING, false)) {
            val message =
                resources.getString(R.string.grant_permission_in_order_to_call)
            val builder = AlertDialog.Builder(this)
            builder.setMessage(message)
            builder.setPositiveButton(R.string.go_to_settings) { _, _ ->
                openAppSettings()
            }
            settingsDialog = builder.show()
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * When the adapter holds a different ad from the manager, the adapter's ad replaces it and its
     * images are loaded again. The 0-based pager item plus one becomes the 1-based current page.
     * For example, item 2 gives page 3, and the pager is then set back to item 2 without
     * animation.
     */
    override fun onResume() {
        super.onResume()
        val presenterImpl = presenter as SPPropertyDetailsPresenterImpl
        val daftAd = adapter?.daftAd
        var currentPosition = binding.propertyImageViewpager.currentItem
        val propertyDetailsManager = presenterImpl.propertyDetailsManager
        val currentAd = propertyDetailsManager.daftAd
        if (currentAd != null) {
            if (daftAd != null && currentAd != daftAd) {
                currentPosition++
                propertyDetailsManager.currentImagePage = currentPosition
                propertyDetailsManager.daftAd = daftAd
                propertyDetailsManager.populateImages(daftAd)
            }
            (presenterImpl.view as SPPropertyDetailsActivity).binding.propertyImageViewpager
                .setCurrentItem(propertyDetailsManager.currentImagePage - 1, false)
        }
        // The screen view is logged on every resume, not only the first.
        viewModel.screenViewEventsUseCase.logScreenView(
            viewModel.screenViewEventParamsMapper.createParams(),
            "SPPropertyDetailsActivity",
            LogScreenViewEventsUseCase.ScreenViewEventType.PropertyDetailsScreen
        )
        val firebaseInAppMessaging = FirebaseInAppMessaging.getInstance()
        firebaseInAppMessaging.addClickListener(firebaseInAppMessageClickListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Sign-in results for 258, 261 and 262 are passed on only on RESULT_OK. For 258, the
            // pending-save flag is set first, so it is already set when the sign-on manager
            // handles the result.
            258, 261, 262 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val presenterImpl = presenter as SPPropertyDetailsPresenterImpl
                    if (requestCode == 258) {
                        presenterImpl.propertyDetailsManager.pendingSaveAfterLogin = true
                    }
                    presenterImpl.singleSignOnManager.handleAuthResult(
                        data, presenterImpl, requestCode, authorizationService, this
                    )
                }
            }
            // Code 260 is passed on whatever the result code. The same result also goes to the
            // fragment tagged SpContactModalResultFragmentTag if it is attached.
            260 -> {
                val presenterImpl = presenter as SPPropertyDetailsPresenterImpl
                presenterImpl.singleSignOnManager.handleAuthResult(
                    data, presenterImpl, requestCode, authorizationService, this
                )
                supportFragmentManager.findFragmentByTag("SpContactModalResultFragmentTag")
                    ?.onActivityResult(requestCode, resultCode, data)
            }
            else -> {}
        }
    }

    /**
     * The flags are written only for dialogs showing at this moment. onRestoreInstanceState
     * rebuilds exactly those.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (choosingNumberDialog != null && choosingNumberDialog!!
            .isShowing
        ) {
            outState.putBoolean(CHOOSING_DIALOG_SHOWING, true)
            outState.putStringArray(DIALOG_NUMBERS, dialogNumbers)
        }
        if (settingsDialog != null && settingsDialog!!
            .isShowing
        ) {
            outState.putBoolean(SETTINGS_DIALOG_SHOWING, true)
        }
        super.onSaveInstanceState(outState)
    }

    fun enableSaveAdButton() {
        // Lets the save button take taps again.
        binding.saveAdButton.isEnabled = true
    }

    fun setFabIcon(@DrawableRes drawable: Int) {
        with(binding.saveAdButton) {
            // The icon is swapped between an animated hide and show of the save button.
            hide()
            setImageResource(drawable)
            show()
        }
    }

    /** Flips the save button; on its turn the listener swaps in the icon of the coming state. */
    fun displayFabForSaveAction() = animateSaveButton(SaveFabAnimatorListener(this))

    /**
     * Runs the same flip as displayFabForSaveAction. Its listener sets the saved icon instead.
     */
    fun displayFabForDeleteAction() = animateSaveButton(DeleteFabAnimatorListener(this))

    /**
     * Scales the button's width from 1 to 0 and, by repeating once in reverse, back to 1. The
     * repeat point is when the button is edge-on, which is when the listener swaps the icon. The
     * set is stored so the save click can tell the flip is still running.
     */
    private fun animateSaveButton(listener: AnimatorListenerAdapter) {
        val flip = ObjectAnimator.ofFloat(binding.saveAdButton, View.SCALE_X, 1f, 0f)
        flip.repeatCount = 1
        flip.repeatMode = ValueAnimator.REVERSE
        flip.addListener(listener)
        saveAnimatorSet = AnimatorSet().apply { play(flip); start() }
    }

    fun setContactButtonsVisibility(visible: Int) {
        // Expects a View visibility constant such as VISIBLE or GONE.
        binding.contactButtonsLayout.setVisibility(visible)
    }

    fun showCallNumbersDialog(phoneNumbers: Array<String>) {
        // Stored so onSaveInstanceState can save the numbers. The click listener gets the same
        // array, so a tapped row index maps to its number.
        dialogNumbers = phoneNumbers
        val builder = AlertDialog.Builder(this)
        // The chosen number is dialled through the presenter, which also posts the call event.
        builder.setItems(phoneNumbers, PropertyDetailsItemClickListener(this, phoneNumbers))
        builder.setTitle(R.string.choose_number_to_call)
        choosingNumberDialog = builder.create()
        choosingNumberDialog?.show()
    }

    /**
     * A failed reCAPTCHA step arrives as a throwable and is shown as a toast.
     */
    fun requestSignIn(requestCode: Int) {
        // The request code comes back in onActivityResult, where 258, 261 and 262 are handled only
        // with RESULT_OK.
        singleSignOnManager.loginWithRecaptcha(
            this,
            this,
            requestCode,
            authorizationService,
            { error -> (error as Throwable?)?.let { showRecaptchaError(this, it) } }
        )
    }

    fun showMakeOfferFragment(adOffers: AdOffers) {
        // Nothing is shown before onCreate has set fragmentController. The offers are passed to
        // the sheet as the EXTRA_AD_OFFER argument.
        fragmentController?.let {
            val makeOfferFragment = MakeOfferFragment()
            val args = Bundle()
            args.putParcelable("EXTRA_AD_OFFER", adOffers)
            makeOfferFragment.arguments = args
            makeOfferFragment.show(it.fragmentManager, "MakeOfferFragmentTag")
        }
    }

    fun showToast(msg: Int) {
        toast?.cancel()
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast?.show()
    }

    fun downloadFloorPlan(floorPlanUrl: String?) {
        // Each of the three download methods logs its own click event and then opens the given URL
        // in the browser.
        viewModel.featuresEventsUseCase.logEvent(
            viewModel.adEventParamsMapper.map(AdEventParamsMapper.AdEventType.AdEventDetails, true, null),
            LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogDownloadFloorPlanClick
        )
        ((presenter as SPPropertyDetailsPresenterImpl).view as SPPropertyDetailsActivity)
            .let { openUrlInBrowser(it, floorPlanUrl) }
    }

    fun downloadSitePlan(sitePlanUrl: String?) {
        viewModel.featuresEventsUseCase.logEvent(
            viewModel.adEventParamsMapper.map(AdEventParamsMapper.AdEventType.AdEventDetails, true, null),
            LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogDownloadSitePlanClick
        )
        ((presenter as SPPropertyDetailsPresenterImpl).view as SPPropertyDetailsActivity)
            .let { openUrlInBrowser(it, sitePlanUrl) }
    }

    fun downloadBrochure(brochureUrl: String?) {
        viewModel.featuresEventsUseCase.logEvent(
            viewModel.adEventParamsMapper.map(AdEventParamsMapper.AdEventType.AdEventDetails, true, null),
            LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogDownloadBrochureClick
        )
        ((presenter as SPPropertyDetailsPresenterImpl).view as SPPropertyDetailsActivity)
            .let { openUrlInBrowser(it, brochureUrl) }
    }

    fun showInfoDialog(state: InfoDialogState) {
        // Makes the compose view visible and replaces its content. The dismiss callback only hides
        // the view again.
        with(binding.infoDialog) {
            isVisible = true
            setContent {
                DaftTheme {
                    InfoDialogComponent(
                        Modifier.padding(24.dp),
                        state,
                        { binding.infoDialog.isVisible = false }
                    )
                }
            }
        }
    }

    fun setScreenState(screenState: ScreenState) {
        // The retry click reads this state, so it only refetches while the state shown is the
        // error state.
        binding.loadingStateView.state = screenState
    }

    fun openVirtualTour() {
        // The click is logged before checking whether a tour exists. Only the first tour in the
        // list is used, and the method returns quietly when there is none.
        viewModel.featuresEventsUseCase.logEvent(
            viewModel.adEventParamsMapper.map(AdEventParamsMapper.AdEventType.AdEventDetails, true, null),
            LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogAdVirtualTourClick
        )
        val presenterImpl = presenter as SPPropertyDetailsPresenterImpl
        val virtualTour = presenterImpl.propertyDetailsManager.daftAd
            ?.media
            ?.virtualTour
            ?.getOrNull(0)
            ?: return
        val activity = presenterImpl.view as SPPropertyDetailsActivity
        // On API levels up to 23 the tour opens in the browser instead of in a fragment.
        if (Build.VERSION.SDK_INT <= 23) {
            // Just open the URL in browser.
            openUrlInBrowser(activity, virtualTour.externalVirtualTourUrl)
        } else {
            // Launch Virtual Tour Fragment.
            activity.fragmentController?.let {
                val virtualTourUrl = virtualTour.externalVirtualTourUrl
                val virtualTourImageThumbnailUrl = virtualTour.thumbnailUrl
                val fragmentManager = it.fragmentManager
                // An attached fragment is reused by tag, and shown again once back has hidden it.
                // Its arguments are only set when it is newly created, so a reused fragment keeps
                // the URLs it was given before.
                var virtualTourFragment =
                    fragmentManager.findFragmentByTag("SPVirtualTourFragment") as SPVirtualTourFragment?
                if (virtualTourFragment == null) {
                    virtualTourFragment = SPVirtualTourFragment()
                    val bundle = Bundle()
                    bundle.putString("virtualTourUrl", virtualTourUrl)
                    bundle.putString("virtualTourThumbnailUrl", virtualTourImageThumbnailUrl)
                    virtualTourFragment.arguments = bundle
                }
                // Replaces whatever is in fragment_container. show() undoes the hide done by an
                // earlier back press, because a reused fragment may still be hidden.
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(
                    R.id.fragment_container,
                    virtualTourFragment,
                    "SPVirtualTourFragment"
                )
                fragmentTransaction.show(virtualTourFragment)
                fragmentTransaction.commit()
            }
        }
    }

    private fun setUpWindowInsetsListener() {
        // The insets are passed on unchanged. The contact bar keeps above the navigation bar, and
        // the content ends where the bar begins.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.contactButtonsLayout.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
        // Runs again whenever the bar is laid out, so the margin follows the bar's height,
        // including the padding added above.
        binding.contactButtonsLayout.addOnLayoutChangeListener { bar, _, _, _, _, _, _, _, _ ->
            binding.nestedScrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = bar.height }
        }
    }

    private fun openAppSettings() {
        // Opens this app's system details page, where the call permission can be granted by hand.
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            )
        )
    }

    /**
     * The type extra is read in onCreate into currentIndex. It is omitted when adType is null,
     * so that field keeps its reset value of -1.
     */
    fun launchAdDetails(adType: AdType?, adId: Int) {
        val detailsIntent = Intent(this, SPPropertyDetailsActivity::class.java)
        // onCreate copies this flag into the presenter's wasOpenedFromNewHomeParent.
        detailsIntent.putExtra("INTENT_EXTRA_WAS_OPENED_FROM_NEW_HOME_PARENT", true)
        detailsIntent.putExtra("INTENT_EXTRA_AD_ID", adId)
        if (adType != null) {
            // This extra carries adTypeIdentifier. The PARAM_MODEL path in onCreate stores
            // shortCodeIdentifier in the same currentIndex field.
            detailsIntent.putExtra("INTENT_EXTRA_AD_TYPE", adType.adTypeIdentifier)
        }
        startActivity(detailsIntent)
        // The new screen slides in from the left over this one.
        overridePendingTransition(R.anim.switch_activity_left_in, R.anim.switch_activity_left_out)
    }

    /**
     * Only onPageSelected does anything; the scroll callbacks are empty.
     */
    val viewPagerPageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(
                state: Int
            ) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val presenterImpl = presenter as SPPropertyDetailsPresenterImpl
                // Pages are 1-based. A swipe from position 0 to position 1 moves the page from 1
                // to 2, the one case that is logged, and only while the presenter's flag is still
                // false.
                val page = position + 1
                val propertyDetailsManager = presenterImpl.propertyDetailsManager
                // Only the first swipe away from the main image is tracked.
                if (propertyDetailsManager.currentImagePage == 1 && page == 2 &&
                    !presenterImpl.isMainImageSwipeLogged
                ) {
                    val section = propertyDetailsManager.getStringExtra("section")
                    val areaName = propertyDetailsManager.getStringExtra("areaName")
                    val agentId = propertyDetailsManager.getStringExtra("agentId")
                    val firebaseAnalyticsInteractor =
                        (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    trackEventWithCategoryAreaAgent("pdp_main_image_swipe", section, areaName, agentId)
                    val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaAgentBundle(section, areaName, agentId)
                    logFirebaseEvent(
                        firebaseAnalyticsInteractor.firebaseAnalytics,
                        "pdp_main_image_swipe",
                        bundle,
                        firebaseAnalyticsInteractor.context
                    )
                    presenterImpl.isMainImageSwipeLogged = true
                }
                // Updated on every selection. onResume uses it to put the pager back on the same
                // image.
                propertyDetailsManager.currentImagePage = page
            }
        }

    fun openStreetView(streetViewUrl: String) {
        val gmmIntentUri =
            Uri.parse(streetViewUrl)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // The viewer opens in its own document, does not stay in history, and may run in a
        // separate task.
        mapIntent.addFlags((Intent.FLAG_ACTIVITY_NO_HISTORY
                or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT))
        mapIntent.setPackage("com.google.android.apps.maps")
        // When no activity in the set package can handle the URL, a non-cancelable dialog explains
        // this. Its OK button does nothing beyond closing the dialog.
        if (mapIntent.resolveActivity(packageManager) == null) {
            val builder = AlertDialog.Builder(this)
            val mapViewNotInstalledMessage = getString(R.string.map_view_not_installed)
            builder.setMessage(mapViewNotInstalledMessage)
                .setTitle(R.string.google_maps_title)
            builder.setCancelable(false)
            val ok = getString(R.string.ok)
            builder.setPositiveButton(ok) { dialog, id -> }
            builder.show()
        } else {
            startActivity(mapIntent)
        }
    }

    override fun onStreetViewContinue(streetViewUrl: String) {
        openStreetView(streetViewUrl)
    }

    /**
     * Used by displayFabForDeleteAction. At the edge-on repeat it shows the saved icon. At the end
     * it clears saveAnimatorSet so save taps are accepted again.
     */
    class DeleteFabAnimatorListener(private val activity: SPPropertyDetailsActivity) :
        AnimatorListenerAdapter() {
        override fun onAnimationRepeat(animation: Animator) {
            activity.setFabIcon(R.drawable.ic_ad_saved)
        }

        override fun onAnimationEnd(animator: Animator) {
            activity.saveAnimatorSet = null
        }
    }

    /**
     * Used by displayFabForSaveAction. It mirrors the delete listener but shows the not-saved
     * icon.
     */
    class SaveFabAnimatorListener(private val activity: SPPropertyDetailsActivity) :
        AnimatorListenerAdapter() {
        override fun onAnimationRepeat(animation: Animator) {
            activity.setFabIcon(R.drawable.ic_ad_not_saved)
        }

        override fun onAnimationEnd(animator: Animator) {
            activity.saveAnimatorSet = null
        }
    }

    /**
     * Writes the photo counter from the 0-based position. For example, position 0 with 5 pages
     * formats the resource with 1 and 5. The counter becomes visible on the first selection.
     */
    class ImagePagerChangeListener(
        private val activity: SPPropertyDetailsActivity, private val pageCount: Int
    ) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            activity.binding
                .propertyDetailNumPhotos.text =
                activity.getString(R.string.image_pager_pagination, position + 1, pageCount)
            activity.binding.propertyDetailNumPhotos.visibility = View.VISIBLE
        }
    }

    /** A tap on a photo of the pager opens the gallery at that photo. */
    class ViewPagerItemClickListener1(val activity: SPPropertyDetailsActivity) {
        /**
         * The gallery is started with no extras. The 1-based position of the tapped photo, for
         * example 3 for position 2, is left in the shared manager instead.
         */
        fun onItemClick(position: Int) {
            (activity.presenter as SPPropertyDetailsPresenterImpl).propertyDetailsManager.currentPhotoPosition = position + 1
            activity.startActivity(Intent(activity, SPGalleryActivity::class.java))
        }
    }

    companion object {
        const val NO_REQUEST = 0
        /**
         * These keys are shared by onSaveInstanceState and onRestoreInstanceState and must match
         * in both.
         */
        private const val CHOOSING_DIALOG_SHOWING = "CHOOSING_DIALOG_SHOWING"
        private const val SETTINGS_DIALOG_SHOWING = "SETTINGS_DIALOG_SHOWING"
        private const val DIALOG_NUMBERS = "DIALOG_NUMBERS"
    }
}
