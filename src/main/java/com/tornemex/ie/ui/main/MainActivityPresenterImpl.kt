/*
 * Handles the main screen's sign-in follow-up and the syncing of saved searches. When a token
 * arrives, it records the login, fetches user info, may open a page for one request code, and
 * refreshes the home tab's login view. Saved searches pass through three stages: syncSavedSearches
 * queries a count, SavedSearchesCountConsumer fetches the list when the count is positive, and
 * SavedSearchesListConsumer starts a coroutine that runs fetchSavedSearches on the IO dispatcher.
 * User info from registerUserInfo is published to shared singletons and can raise a consent
 * dialog. Most methods cast the injected view and interactor to MainActivity and
 * HomeScreenActivityInteractorImpl, so they depend on those concrete types.
 */
package com.tornemex.ie.ui.main

import android.app.Activity
import androidx.fragment.app.DialogFragment
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.api.AuthenticatorForDapiCalls
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.auth.SingleSignOnManager
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.core.reviewDialog.AppReviewRequestDialogManager
import com.tornemex.ie.model.SPSavedSearch
import com.tornemex.ie.model.Section
import com.tornemex.ie.network.models.auth.userinfo.UserInfo
import com.tornemex.ie.network.models.myaccount.SavedSearchParamsBody
import com.tornemex.ie.network.utils.AccessTokenWithType
import com.tornemex.ie.ui.login.DaftLoginManagerImpl
import com.tornemex.ie.ui.login.SuccessfulLoginUtilsImpl
import com.tornemex.ie.ui.login.TokenRequestListener
import com.tornemex.ie.ui.login.interfaces.SuccessfulLoginUtils
import com.tornemex.ie.ui.main.homescreen.HomeScreenActivityInteractorImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenFragment
import com.tornemex.ie.ui.main.homescreen.HomeScreenPresenterImpl
import com.tornemex.ie.ui.main.homescreen.interfaces.HomeScreenActivityInteractor
import com.tornemex.ie.ui.main.homescreen.interfaces.HomeScreenActivityView
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.widget.termsofuse.UserConsentDialogFragment
import com.tornemex.ie.util.showShortToast
import ie.bravaza.dschapi.ApiConstants
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import retrofit2.HttpException

@Deprecated("")
class MainActivityPresenterImpl(
    internal val activity: Activity,
    internal val successfulLoginUtils: SuccessfulLoginUtils,
    internal val searchManager: SearchManager,
    val homeScreenView: HomeScreenActivityView,
    val homeScreenInteractor: HomeScreenActivityInteractor,
    internal val mainThreadScheduler: Scheduler,
    ioThread: Scheduler,
    dbThread: Scheduler,
    internal val mainDispatcher: CoroutineContext,
    internal val ioDispatcher: CoroutineContext,
    internal val singleSignOnManager: SingleSignOnManager,

) : MainActivityPresenter, TokenRequestListener {

    /**
     * Both saved-search Rx queries, the count and the list, subscribe on this scheduler, which is
     * the dbThread argument.
     */
    internal val ioScheduler = dbThread

    internal val appReviewRequestDialogManager: AppReviewRequestDialogManager = AppReviewRequestDialogManager(activity)

    internal var valuesMap = LinkedHashMap<Any?, Any?>()

    /** The category picker's names (R.array.categories, in its order) and the section each opens. */
    val sections: Map<String, Section> by lazy {
        // zip pairs names and sections by position and stops at the shorter list, so the third
        // name maps to SHARING; names beyond the nine sections are dropped, and a repeated name
        // keeps the later section.
        activity.resources.getStringArray(R.array.categories).zip(listOf(
            Section.RESIDENTIAL_FOR_SALE, Section.RESIDENTIAL_TO_RENT, Section.SHARING, Section.NEW_HOMES,
            Section.HOLIDAY_HOMES, Section.COMMERCIAL_FOR_SALE, Section.COMMERCIAL_TO_RENT,
            Section.PARKING_FOR_SALE, Section.PARKING_TO_RENT
        )).toMap()
    }

    /**
     * Holds the count subscription and, through SavedSearchesCountConsumer, the list subscription,
     * so disposing it stops both stages.
     */
    internal val compositeDisposable = CompositeDisposable()

    internal var loginHandled = false

    internal var tokenAssociationJob: Job? = null

    internal var registrationJob: Job? = null

    /**
     * Set by SavedSearchesListConsumer; each new list replaces this reference without cancelling
     * the earlier job.
     */
    internal var savedSearchesJob: Job? = null


    /**
     * Token storage and the user-info fetch run before the request-code check, so they happen for
     * every code.
     */
    override fun onTokenReceived(
        accessToken: AccessTokenWithType,
        idToken: String,
        requestCode: Int?
    ) {
        val interactor = homeScreenInteractor as HomeScreenActivityInteractorImpl
        val daftLoginManager = interactor.daftLoginManager as DaftLoginManagerImpl
        daftLoginManager.onLoginSuccess(accessToken, idToken)
        daftLoginManager.fetchUserInfo(SharedDaftPreferencesUtils.getUserId(interactor.appContext))

        val mainActivity = homeScreenView as MainActivity
        // A null requestCode, like other codes, gets only the token handling
        // above and the refresh below.
        when (requestCode) {

            // Place-ad request: open the place-ad page
            1378 -> {
                // The path is read from remote config when the token arrives and is appended to a
                // fixed host.
                DaftCustomTabsIntent.openUrlInCustomTab(
                    mainActivity,
                    "https://www.property.example" + mainActivity.remoteConfig.remoteConfig.getString("place_ad_url_path")
                )
            }
        }

        // Refresh the login view if the home screen tab is the one currently shown.
        if (mainActivity.binding.viewPager.currentItem == 0) {
            ((mainActivity.navBarAdapter.registeredFragments.get(0) as HomeScreenFragment).presenter as HomeScreenPresenterImpl).updateLoginView()
        }

    }

    /**
     * Shows a short error toast and changes no presenter state.
     */
    override fun onTokenError() {
        (homeScreenView as MainActivity).showShortToast(R.string.single_sign_on_error)
    }


    /**
     * First sync stage: it does nothing for a logged-out user; otherwise the count is queried off
     * the main thread and delivered to SavedSearchesCountConsumer on the main scheduler.
     */
    internal fun syncSavedSearches() {
        val interactor = homeScreenInteractor as HomeScreenActivityInteractorImpl
        val username: String = SharedDaftPreferencesUtils.getUserName(interactor.appContext)
        val daftLogin = interactor.daftLoginManager as DaftLoginManagerImpl
        if (SharedDaftPreferencesUtils.isUserLoggedIn(daftLogin.context)) {
            compositeDisposable.add(
                interactor.spRepository.getSavedSearchCount()
                    .subscribeOn(ioScheduler)
                    .observeOn(mainThreadScheduler)
                    .subscribe(SavedSearchesCountConsumer(this))
            )
        }
    }

    /**
     * Loads details for the stored user id and saves them through SuccessfulLoginUtilsImpl; any
     * Throwable, including a failed cast, is recorded and not rethrown.
     */
    internal suspend fun refreshUserInfo() {
        try {
            val interactor = homeScreenInteractor as HomeScreenActivityInteractorImpl
            val userId = SharedDaftPreferencesUtils.getUserId(interactor.appContext)

            val userDetails = interactor.spRepository.getUserDetails(userId)
            (successfulLoginUtils as SuccessfulLoginUtilsImpl).saveUserInfo(userDetails)

        } catch (e: Throwable) {
            CrashlyticsUtil.recordException(e)
        }
    }

    /**
     * Publishes the user info to DaftSingleton and AuthenticatorForDapiCalls before the consent
     * check. Only an explicit true for termsOfUseAccepted skips the dialog; a null consent or null
     * flag counts as not accepted.
     */
    internal fun handleUserInfo(userInfoResponse: UserInfo) {
        val interactor = homeScreenInteractor as HomeScreenActivityInteractorImpl
        DaftSingleton.getInstance().userInfo = userInfoResponse
        AuthenticatorForDapiCalls.getInstance().setUserInfo(interactor.appContext, userInfoResponse)
        if (userInfoResponse.consent?.termsOfUseAccepted != true) {
            val mainActivity = homeScreenView as MainActivity
            val consentDialog = mainActivity.consentDialog
            // A dialog that is already showing blocks a second one, while a null, dismissed or
            // never-shown stored dialog lets a new one be created.
            if (consentDialog?.dialog?.isShowing != true) {
                val dialog = UserConsentDialogFragment().apply {
                    // Not cancelable, so back presses and outside taps cannot dismiss it.
                    isCancelable = false
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.UserConsentPopUpDialogStyle)
                }
                // Stored before show so the showing check above finds it on the next call.
                mainActivity.consentDialog = dialog
                dialog.show(mainActivity.supportFragmentManager, "UserConsentDialogFragment")
            }
        }
    }

    /**
     * Fetches user info for the stored user id and passes it to handleUserInfo, checking the given
     * scope so a cancelled caller never reaches the UI code.
     */
    internal suspend fun registerUserInfo(coroutineScope: CoroutineScope) {

        try {
            val interactor = homeScreenInteractor as HomeScreenActivityInteractorImpl
            val userInfoResponse: UserInfo =
                interactor.spRepository.getUserInfo(SharedDaftPreferencesUtils.getUserId(interactor.appContext))
            // If the scope was cancelled during the request, this throws CancellationException, an
            // Exception, which the catch below receives.
            coroutineScope.ensureActive()

            handleUserInfo(userInfoResponse)
        } catch (e: Exception) {
            // Rethrows cancellation before logging, so only failures from a still-active scope are
            // recorded.
            coroutineScope.ensureActive()
            CrashlyticsUtil.recordException(e)
        }
    }

    /**
     * The sync user id and time are saved only after associatePushToken succeeds. The saved id is
     * read again from preferences rather than taken from userId, and time is stored as given.
     */
    internal suspend fun associateFirebaseToken(userId: Int, pushToken: String, time: Long) {
        try {
            val interactor = homeScreenInteractor as HomeScreenActivityInteractorImpl
            interactor.spRepository.associatePushToken(userId, pushToken)
            // A separate try records a preference-write failure apart from an association failure;
            // neither is rethrown.
            try {

                PreferencesManager.savePreferenceAsync(
                    interactor.appContext,
                    "PUSH_TOKEN_SYNCED_USER_ID",
                    SharedDaftPreferencesUtils.getUserId(interactor.appContext)
                )

                PreferencesManager.savePreferenceAsync(
                    interactor.appContext,
                    "PUSH_TOKEN_SYNC_TIME",
                    time
                )

            } catch (e: Throwable) {
                CrashlyticsUtil.recordException(e)
            }
        } catch (e: Throwable) {
            CrashlyticsUtil.recordException(e)
        }
    }

    /**
     * Called from SavedSearchesListConsumer's main-dispatcher coroutine; the whole sync runs on
     * ioDispatcher.
     */
    internal suspend fun fetchSavedSearches(savedSearchList: List<SPSavedSearch>) {
        withContext(ioDispatcher) {
            syncSearches(savedSearchList)
        }
    }

    /**
     * Works in list order: each search is sent to saveSearch with no channels, then deleted by
     * savedSearchId, so a delete in the try follows only a save that succeeded or was bypassed.
     */
    internal suspend fun syncSearches(list: List<SPSavedSearch>) {
        // Once set, the remaining searches are only deleted locally without being saved remotely
        var bypassSave = false
        for (spSavedSearch: SPSavedSearch in list) {
            try {
                if (!bypassSave)
                    (homeScreenInteractor as HomeScreenActivityInteractorImpl).spRepository.saveSearch(
                        SavedSearchParamsBody(
                            searchRequest = spSavedSearch.searchParamsBody,
                            title = spSavedSearch.name,
                            channels = emptyList()
                        )
                    )
                (homeScreenInteractor as HomeScreenActivityInteractorImpl).spRepository.deleteSavedSearchSuspend(searchId = spSavedSearch.savedSearchId)
            } catch (e: Exception) {
                CrashlyticsUtil.recordException(e)

                // For a list [A, B, C]: if saving B fails with this code, B is deleted here and C
                // is deleted without a save attempt. Any other error on B skips B's delete and
                // leaves saving on for C.
                if (e is HttpException && e.code() == ApiConstants.API_RESPONSE_UNPROCESSABLE_ENTITY) {
                    //saved search must have been deleted on backend
                    (homeScreenInteractor as HomeScreenActivityInteractorImpl).spRepository.deleteSavedSearchSuspend(searchId = spSavedSearch.savedSearchId)
                    bypassSave = true
                }

            }
        }
    }

}
