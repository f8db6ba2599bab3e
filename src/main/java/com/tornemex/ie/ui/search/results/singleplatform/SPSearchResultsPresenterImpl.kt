/*
 * Drives the single-platform search results screen. onCreateFromIntent builds the data source
 * factory, decides from the intent which search to load, and may show a notification prompt.
 * loadSearchResults then feeds searchManager's request into a fresh paged list, either directly or
 * after a location fix. Saving ads and searches needs a login: the presenter starts the sign-in
 * with a request code, keeps the pending ad position and index, and replays the action in
 * onTokenReceived. Most methods cast view to SearchResultsActivity and interactor to
 * SPSearchResultsInteractorImpl, so other implementations fail with ClassCastException.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.tornemex.ie.R
import com.tornemex.ie.api.paging.datasource.DaftAdDataSource
import com.tornemex.ie.api.paging.datasource.DaftSearchAdDataSourceFactory
import com.tornemex.ie.api.singleplatform.InteractorBetweenListOfAdsAndAdDetails
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.network.ApiConstants
import com.tornemex.ie.network.models.myaccount.UpdateSearchParamsBody
import com.tornemex.ie.network.models.search.Area
import com.tornemex.ie.network.models.search.parameters.Paging
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.customviews.autoCompleteView.AutoCompleteLocationSuggestion
import com.tornemex.ie.ui.dialogs.SPNotificationPromptDialog
import com.tornemex.ie.ui.dialogs.SPSaveSearchDialog
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.TokenRequestListener
import com.tornemex.ie.ui.login.interfaces.DaftLoginManager
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.results.DaftUtilsLocationListener
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import com.tornemex.ie.ui.search.results.singleplatform.interfaces.SPSearchResultsInteractor
import com.tornemex.ie.ui.search.results.singleplatform.interfaces.SPSearchResultsPresenter
import com.tornemex.ie.ui.search.results.singleplatform.interfaces.SPSearchResultsView
import com.tornemex.ie.util.DaftLocationsUtil
import com.tornemex.ie.util.showRecaptchaError

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch


/**
 * Rx work runs on ioThread (network), dbThread (storage) or mainThread. Each coroutine gets a new
 * CoroutineScope on mainDispatcher.
 */
class SPSearchResultsPresenterImpl(
    private val ioThread: Scheduler,
    private val mainThread: Scheduler,
    private val dbThread: Scheduler,
    private val mainDispatcher: CoroutineContext,
    val adListInteractor: InteractorBetweenListOfAdsAndAdDetails,
    val interactor: SPSearchResultsInteractor,
    val searchManager: SearchManager,
    private val daftLoginManager: DaftLoginManager,
    val context: Context,
    val view: SPSearchResultsView,
    val singleSignOnManager: SingleSignOnManager
) : SPSearchResultsPresenter, DaftUtilsLocationListener, TokenRequestListener {
    /**
     * Assigned only in onCreateFromIntent. initPagedList reads it, so every path that builds a
     * paged list must run after onCreateFromIntent, or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var daftAdSourceDataFactory: DaftSearchAdDataSourceFactory
    /**
     * Gathers every Rx subscription this presenter makes.
     */
    val disposables = CompositeDisposable()

    /**
     * Callback from DaftLocationsUtil when a nearby search has no location: the no-GPS empty state
     * replaces the results list.
     */
    override fun onLocationUnavailable() {
        with(view as SearchResultsActivity) {
            binding.emptyResultsNoGps.root.visibility = View.VISIBLE
            binding.searchResultsRecyclerView.visibility = View.GONE
        }
    }

    /**
     * The location is stored and the request rebuilt before initPagedList, so the new data source
     * queries around this fix.
     */
    override fun onLocationChanged(location: Location) {
        searchManager.apply {
            userLocation = location
            buildRequest()
        }
        initPagedList()
    }

    /**
     * Each launch replaces the reference in its field, so a field holds only the most recent job
     * of that kind.
     */
    var searchJob: Job? = null
    var saveAdJob: Job? = null
    var unsaveAdJob: Job? = null
    /**
     * Set from outside this class once the factory emits a source. loadSearchResults uses it only
     * to show a loading state.
     */
    var adDataSource: DaftAdDataSource? = null
    var enablePushJob: Job? = null
    var displayLastSearchJob: Job? = null

    /**
     * Created lazily by the first nearby load, with this presenter as its listener.
     */
    var locationsUtil: DaftLocationsUtil? = null
    /**
     * Set only by the saved-search branch of loadSearchResults. It decides whether
     * finishWithResult returns data to the caller.
     */
    var fromSavedSearch = false
    /**
     * Read and reset in the save-search branch of onTokenReceived. While true, that branch skips
     * the dialog.
     */
    var loginPending = false
    var channelChanged = false

    /**
     * -1 means no ad is waiting. toggleSaveAd fills both fields when it has to send the user to
     * login first.
     */
    var pendingAdPosition = -1
    var pendingAdIndex = -1

    private val showNotificationPrompt: Boolean

    /**
     * Computed once at construction. It is true only when the saved search listing has an id and
     * the flag "NOTIFICATION_PROMPT<id>" is unset or false. For id 42 the key is
     * "NOTIFICATION_PROMPT42", and that flag is set once the prompt has been shown.
     */
    init {
        with(searchManager) {
            val id: Int? = savedSearchListing?.id
            val interactorImpl = interactor as SPSearchResultsInteractorImpl

            showNotificationPrompt =
                id?.let {
                    !PreferencesManager.getBooleanPreference(interactorImpl.context, "NOTIFICATION_PROMPT$it", false)
                } ?: false
        }
    }

    /**
     * Order matters: the factory and its subscription must exist before any branch below calls
     * loadSearchResults.
     */
    fun onCreateFromIntent(intent: Intent) {
        val groupFlag = searchManager.section.toLegacyDaftAdType()
        with(view as SearchResultsActivity) {
            wootricManager.showSurvey(this, groupFlag, null, null)
        }

        // The factory calls this back when it finds a matching saved search, which marks the
        // search as saved.
        val onSearchCompare = ::handleCompareSearchSuccess

        daftAdSourceDataFactory =
            DaftSearchAdDataSourceFactory(
                interactor,
                searchManager,
                ioThread,
                dbThread,
                mainThread,
                context,
                onSearchCompare
            )

        // adDataSource stays null until the factory emits, so the loading state in
        // loadSearchResults can be skipped before the first emission. Each new data source's
        // states are observed by the screen.
        daftAdSourceDataFactory.datasourceObservable
            .observeOn(mainThread)
            .subscribe(OnActivityCreateDataSourceConsumer(this))
            .run(disposables::add)

        val interactorImpl = interactor as SPSearchResultsInteractorImpl

        // The intent extras are checked in order and only the first match is used. Without any of
        // them, the current searchManager state is loaded.
        if (intent.hasExtra("EXTRA_SAVE_SEARCH_ID")) {
            val id = intent.getLongExtra("EXTRA_SAVE_SEARCH_ID", 0L)
            // Both the success and the error handler load results, so a failed lookup still shows
            // results, only without a saved search attached.
            interactorImpl.spRepository.fetchSavedSearch(id)
                .subscribeOn(dbThread)
                .observeOn(mainThread)
                .subscribe({ savedSearch ->
                    searchManager.savedSearch = savedSearch
                    loadSearchResults()
                }, {
                    loadSearchResults()
                })
                .run(disposables::add)
        } else if (intent.hasExtra("EXTRA_FROM_LAST_SEARCH")) {
            displayLastSavedSearch()
        } else if (intent.hasExtra("EXTRA_FOR_ONLINE_OFFERS")) {
            val section = searchManager.section.stringValue

            // The filters value is not used here. Either outcome continues to loadSearchResults.
            interactorImpl.spRepository
                .getFilters(section)
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({ loadSearchResults() }, { loadSearchResults() })
                .run(disposables::add)
        } else {
            loadSearchResults()
        }

        // After onboarding, results still load but the notification prompt is skipped.
        if (intent.getBooleanExtra("extra_open_srp_after_on_boarding", false)) {
            return
        }

        if (showNotificationPrompt) {
            val appContext = interactorImpl.context
            // No prompt while the app's notifications are turned off at system level.
            if (!NotificationManagerCompat.from(appContext).areNotificationsEnabled()) {
                return
            }

            // No prompt when push is already on, meaning the listing's channels already contain
            // "mobile".
            searchManager.savedSearchListing?.let { listing ->
                listing.notificationChannels?.let {
                    if (it.contains("mobile")) {
                        return
                    }
                }
            }

            searchManager.savedSearchListing?.let { listing ->
                listing.id?.let { id ->
                    var label = ", ${listing.filters} ${listing.numberOfFilters}"
                    label = if (label.substring(1).isBlank()) "" else label
                    val name = listing.title ?: ""
                    val searchedData = "${listing.details}$label"

                    val dialog = SPNotificationPromptDialog()
                    val args = Bundle()
                    args.putString("TITLE", name)
                    args.putString("DESCRIPTION", searchedData)
                    dialog.arguments = args
                    dialog.show(view.supportFragmentManager, "NotificationPromptTag")

                    // Stores the flag that the init block reads, so this saved search never
                    // prompts again.
                    PreferencesManager.savePreferenceAsync(appContext, "NOTIFICATION_PROMPT$id", true)
                }
            }
        }
    }

    /**
     * Setting savedSearchLoaded lets toggleSavedSearch take its delete path for this search.
     */
    private fun handleCompareSearchSuccess(savedSearch: SPSavedSearch) {
        searchManager.savedSearch = savedSearch
        searchManager.savedSearchLoaded = true
    }

    /**
     * The stored "SAVED_SEARCH_WAS_LAST" flag picks the source: the coroutine path for a saved
     * search, otherwise the repository's last search.
     */
    private fun displayLastSavedSearch() {
        val interactorImpl = interactor as SPSearchResultsInteractorImpl
        val shouldDisplayFromSaved =
            PreferencesManager.getBooleanPreference(interactorImpl.context, "SAVED_SEARCH_WAS_LAST", false)

        if (shouldDisplayFromSaved) {
            displayLastSearchJob = CoroutineScope(mainDispatcher).launch {
                displayLastSavedSearch(this@SPSearchResultsPresenterImpl, this)
            }
        } else {
            // The emitted value is ignored. Whichever of the three callbacks fires loads results,
            // so an empty or failed lookup still fills the screen.
            interactorImpl.spRepository.getLastSearch()
                .subscribeOn(dbThread)
                .observeOn(mainThread)
                .subscribe(
                    { loadSearchResults() },
                    { loadSearchResults() },
                    { loadSearchResults() }
                )
                .run(disposables::add)
        }
    }

    /**
     * The login manager is updated first. Then the request code is matched against the codes that
     * toggleSaveAd (224) and toggleSavedSearch (1980) passed to loginWithRecaptcha. Any other code
     * only completes the login.
     */
    override fun onTokenReceived(type: AccessTokenWithType, idToken: String, requestCode: Int?) {
        onLoginSuccessful(type, idToken)

        when (requestCode) {
            // login requested while saving an ad
            224 -> saveAd(pendingAdPosition, pendingAdIndex)
            // login requested while saving a search
            1980 -> {
                val interactorImpl = interactor as SPSearchResultsInteractorImpl
                SharedDaftPreferencesUtils.getUserName(interactorImpl.context)
                val isUserLoggedIn = SharedDaftPreferencesUtils.isUserLoggedIn(
                    (interactorImpl.loginManager as DaftLoginManagerImpl).context
                )
                // The login is checked again from stored preferences. loginPending is cleared
                // whether or not the dialog opens.
                if (isUserLoggedIn && !loginPending) {
                    showSaveSearchDialog()
                }
                loginPending = false
            }
        }
    }

    override fun onTokenError() {
        (view as SearchResultsActivity).showToast(R.string.single_sign_on_error)
    }

    /**
     * The tokens go to the login manager. The user id stored in preferences is then converted to
     * Int and used to fetch the account details.
     */
    private fun onLoginSuccessful(
        type: AccessTokenWithType,
        idToken: String,
    ) {
        val interactorImpl = interactor as SPSearchResultsInteractorImpl
        (interactorImpl.loginManager as DaftLoginManagerImpl).apply {
            onLoginSuccess(type, idToken)

            val userId = SharedDaftPreferencesUtils.getUserId(interactorImpl.context).toInt()
            fetchUserInfo(userId)
        }
    }

    /**
     * The suggested name is the first area name plus a count of the others. With areas Dublin,
     * Cork and Galway, it is "Dublin" followed by R.string.location_plus formatted with 2. Without
     * area titles it falls back to the custom location's name, then to the all-locations string.
     * getAreaNames must be non-empty whenever areaTitles is.
     */
    fun showSaveSearchDialog() {
        val locationName =
            if (searchManager.areaTitles.isNotEmpty()) {
                var tempName = searchManager.getAreaNames()[0]
                if (searchManager.getAreaNames().size > 1) {
                    val validExtraLocations =
                        context.resources.getString(R.string.location_plus)
                    val extraLocationsString =
                        String.format(
                            validExtraLocations,
                            (searchManager.getAreaNames().size - 1)
                        )
                    tempName += extraLocationsString
                }
                tempName
            } else {
                searchManager.customLocation?.name
                    ?: context.resources.getString(R.string.all_locations)
            }

        val dialog = SPSaveSearchDialog()
        val args = Bundle()
        args.putString("SEARCH_NAME", locationName)
        dialog.arguments = args
        dialog.show((view as SearchResultsActivity).supportFragmentManager, "SaveSearchDialog")
    }

    fun enablePushNotifications() {
        // "mobile" is always requested. "email" is added only if the listing already had it, so
        // enabling push keeps existing email alerts.
        val notificationChannels = mutableListOf("mobile")

        searchManager.savedSearchListing?.let { savedSearch ->

            savedSearch.notificationChannels
                ?.let {
                    if (it.contains("email")) {
                        notificationChannels.add("email")
                    }
                }
        }

        val stringsToSend = notificationChannels
        val alertFrequency = if (stringsToSend.isEmpty()) "NONE" else "INSTANT"
        val requestBody = UpdateSearchParamsBody(stringsToSend, alertFrequency)
        enablePushJob = CoroutineScope(mainDispatcher).launch {
            EnablePushNotificationForSearchJob(this@SPSearchResultsPresenterImpl, requestBody).run(this)
        }
    }

    /**
     * Each call builds a new LiveData from the same factory and hands it to the activity to
     * observe. Pages and the first load use DEFAULT_RESULTS_PER_PAGE, and the next page is fetched
     * when the list is within 2 items of its end. The toolbar then shows the location label.
     */
    fun initPagedList() {
        val pagingConfig = PagedList.Config.Builder()
            .setPageSize(ApiConstants.DEFAULT_RESULTS_PER_PAGE)
            .setPrefetchDistance(2)
            .setInitialLoadSizeHint(ApiConstants.DEFAULT_RESULTS_PER_PAGE)
            .build()
        LivePagedListBuilder(daftAdSourceDataFactory, pagingConfig)
            .build().also { result ->
                (view as SearchResultsActivity).observePagedList(result)
                searchManager.getLocationLabel(context).also {
                    with(view) {
                        binding.toolbar.locationToolbar.text = it
                    }
                }
            }
    }

    /**
     * With a ready login, an already saved ad is unsaved and any other ad is saved. Both paths
     * first refresh the adapter's highlighted row. Without a login, the sign-in starts with code
     * 224, and onTokenReceived uses the stored position and index to save the ad afterwards.
     */
    fun toggleSaveAd(position: Int, index: Int, adAlreadySaved: Boolean) {
        if ((daftLoginManager as DaftLoginManagerImpl).isDaftSingletonReady()) {
            if (adAlreadySaved) {
                with((view as SearchResultsActivity).adapter) {
                    notifyItemChanged(highlightedPosition)
                }
                unsaveAdJob = CoroutineScope(mainDispatcher).launch {
                    UnsaveAdAction(this@SPSearchResultsPresenterImpl, position, index).execute(this)
                }
            } else {
                saveAd(position, index)
            }
        } else {
            ((interactor as SPSearchResultsInteractorImpl).analyticsInteractor as AnalyticsInteractorImpl)
                .trackLoginFormOpened()
            with(view as SearchResultsActivity) {
                singleSignOnManager.loginWithRecaptcha(
                    this,
                    this,
                    224,
                    authorizationService,
                    { showRecaptchaError(this, it as Throwable) }
                )
            }
            pendingAdPosition = position
            pendingAdIndex = index
        }
    }

    /**
     * Called directly and after login. The highlighted row is redrawn before SaveAdAction runs in
     * its own scope.
     */
    fun saveAd(position: Int, index: Int) {
        val adapter = (view as SearchResultsActivity).adapter
        adapter.notifyItemChanged(adapter.highlightedPosition)
        saveAdJob = CoroutineScope(mainDispatcher).launch {
            SaveAdAction(this@SPSearchResultsPresenterImpl, position, index).execute(this)
        }
    }

    /**
     * A logged-in user deletes the search if it is saved and has a pageSizeId, and otherwise gets
     * the save dialog. A guest is sent to login with code 1980. Any locally stored saved search is
     * also deleted, and searchManager drops its reference only if that succeeds. Delete errors are
     * ignored.
     */
    fun toggleSavedSearch() {
        val interactor = interactor as SPSearchResultsInteractorImpl
        SharedDaftPreferencesUtils.getUserName(interactor.context)
        val isUserLoggedIn = SharedDaftPreferencesUtils.isUserLoggedIn(
            (interactor.loginManager as DaftLoginManagerImpl).context
        )

        if (isUserLoggedIn) {
            if (searchManager.savedSearchLoaded && searchManager.pageSizeId != null) {
                searchJob = CoroutineScope(mainDispatcher).launch {
                    deleteSavedSearch(this@SPSearchResultsPresenterImpl, this)
                }
                return
            }

            showSaveSearchDialog()
        } else {
            (interactor.analyticsInteractor as AnalyticsInteractorImpl).trackLoginFormOpened()
            with(view as SearchResultsActivity) {
                singleSignOnManager.loginWithRecaptcha(
                    view,
                    this,
                    1980,
                    authorizationService,
                    { showRecaptchaError(this, it as Throwable) }
                )
            }
            searchManager.savedSearch?.let { it ->
                interactor.spRepository.deleteSavedSearch(it.savedSearchId)
                    .subscribeOn(dbThread)
                    .observeOn(mainThread)
                    .subscribe({ searchManager.savedSearch = null }, { })
                    .run(disposables::add)
            }
        }
    }

    /**
     * Entry point for the save dialog's confirm action. It replaces any previous searchJob
     * reference.
     */
    fun saveSearch(name: String, alertsEnabled: Boolean, pushEnabled: Boolean) {
        searchJob = CoroutineScope(mainDispatcher).launch {
            SaveSearchDialogOkClickJob(this@SPSearchResultsPresenterImpl, name, alertsEnabled, pushEnabled).run(this)
        }
    }

    /**
     * Paging restarts at page 0 on every load. The nearby branch waits for a location callback,
     * while the other two branches build the list at once.
     */
    fun loadSearchResults() {
        val nearby = searchManager.nearby

        (view as SearchResultsActivity).adapter.let { adapter ->
            searchManager.paging =
                Paging(0, ApiConstants.DEFAULT_RESULTS_PER_PAGE)
        }

        when {
            // Shows loading on the current source, if there is one, and asks for location updates.
            // onLocationChanged or onLocationUnavailable continues from there.
            nearby -> {
                adDataSource?.showLoadingState()
                if (locationsUtil == null) {
                    locationsUtil = DaftLocationsUtil(context, this)
                }
                locationsUtil?.requestLocationUpdates()
            }
            searchManager.savedSearchLoaded && searchManager.savedSearchListing != null -> {
                fromSavedSearch = true
                // reset clears searchManager, so savedSearchLoaded is set back afterwards and the
                // listing's stored request replaces the request body.
                searchManager.run {
                    reset()
                    savedSearchLoaded = true
                    savedSearchListing?.let { requestBody = it.request }
                }
                initPagedList()
            }
            else -> {
                // A plain search is never treated as saved, so the toggle offers saving instead of
                // deleting.
                searchManager.savedSearchLoaded = false
                initPagedList()
            }
        }
    }

    companion object {
        @JvmStatic
        fun matchLocationAreas(
            autoCompleteValues: List<AutoCompleteLocationSuggestion>,
            locationAreaList: List<Area>,
        ) {
            for (location in autoCompleteValues) {
                if (location.location == null) {
                    for (area in locationAreaList) {
                        if (location.locationName == area.displayName) {
                            location.location = area
                        }
                    }
                }
            }
        }
    }

    /**
     * A screen opened from a saved search returns result code 23455, saying whether the search is
     * still saved and whether its channels changed. Other screens just finish without setting a
     * result here.
     */
    fun finishWithResult() {
        if (fromSavedSearch) {
            val intent = Intent()
            intent.putExtra("IS_SAVED", searchManager.savedSearchLoaded)
            intent.putExtra("IS_CHANNEL_CHANGED", channelChanged)
            with(view as SearchResultsActivity) {
                setResult(23455, intent)
                finish()
            }
        } else {
            (view as SearchResultsActivity).finish()
        }
    }
}
