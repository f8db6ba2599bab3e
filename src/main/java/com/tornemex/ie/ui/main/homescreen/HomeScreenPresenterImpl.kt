/*
 * Presenter for the home screen. Construction registers two permission requests with the
 * permission controller and records whether the user is logged in as an analytics user property.
 * getLastSearch loads the last search either through a coroutine over saved searches or through an
 * Rx stream handled by the two last-search consumers. The other methods switch the login views and
 * welcome texts and open the category picker. Most methods cast the constructor's interfaces to
 * concrete classes such as HomeScreenFragment, HomeScreenInteractorImpl and MainActivity, so other
 * implementations fail with ClassCastException.
 */
package com.tornemex.ie.ui.main.homescreen

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import homescreen.HomeScreenPermissionAction
import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.trackEventWithParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractor
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.permissions.DaftPermissionController
import com.tornemex.ie.core.permissions.SinglePermissionFactory
import com.tornemex.ie.core.permissions.interfaces.PermissionController
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.model.Section
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.main.MainActivityPresenterImpl
import com.tornemex.ie.ui.main.NearbySearchNavCallback
import com.tornemex.ie.ui.main.homescreen.interfaces.LastSearchInteractor
import com.tornemex.ie.ui.main.homescreen.interfaces.NavigationCallback
import com.tornemex.ie.model.LastSearch
import io.reactivex.rxjava3.core.MaybeOnSubscribe
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class HomeScreenPresenterImpl(
    val view: HomeScreenView,
    val interactor: HomeScreenInteractor,
    val lastSearchInteractor: LastSearchInteractor,
    val navigationCallback: NavigationCallback,
    val permissionController: PermissionController,
    val analyticsInteractor: AnalyticsInteractor,
    val mainScheduler: Scheduler,
    val ioScheduler: Scheduler,
    val coroutineContext: CoroutineContext,
    val context: Context
) : HomeScreenPresenter {
    /**
     * Holds the Rx subscription made by each getLastSearch call on the Rx path.
     */
    val disposables = CompositeDisposable()
    /**
     * Job of the latest coroutine load; each call on the saved-search path replaces it.
     */
    var lastSearchJob: Job? = null

    var isSearchPending: Boolean = false

    /**
     * Runs at construction; requires interactor to be a HomeScreenInteractorImpl and
     * analyticsInteractor an AnalyticsInteractorImpl whose Firebase interactor is a
     * FirebaseAnalyticsInteractorImpl.
     */
    init {
        initPermissions()
        // Record the login state as a user property
        val isLoggedIn = (interactor as HomeScreenInteractorImpl).isUserLoggedIn().toString()
        val firebaseAnalyticsInteractor =
            (analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
        // The login state, as the string "true" or "false", is sent both as an event parameter and
        // as a Firebase user property.
        trackEventWithParam("setUserProperty", "is_logged_in", isLoggedIn)
        firebaseAnalyticsInteractor.firebaseAnalytics.setUserProperty("is_logged_in", isLoggedIn)
    }

    override fun getLastSearch() {
        val lastSearchInteractorImpl = lastSearchInteractor as LastSearchInteractorImpl
        // The SAVED_SEARCH_WAS_LAST preference, false when absent, picks the source: true reads
        // the last saved search, false reads the repository's last search.
        if (PreferencesManager.getBooleanPreference(context, "SAVED_SEARCH_WAS_LAST", false)){
            // Runs in a new scope on coroutineContext, so the view calls below happen on whatever
            // dispatcher that context carries.
            lastSearchJob = CoroutineScope(coroutineContext).launch {
                try {
                    val lastSearch = lastSearchInteractor.lastSearchRepository.getLastSavedSearch()
                    // Throws if the job was cancelled during the load, before the view is touched;
                    // the catch below records that too.
                    ensureActive()
                    if (lastSearch == null) {
                        (view as HomeScreenFragment).showLastSearchEmpty()
                        return@launch
                    }

                    // Missing title or details become empty strings; details are shown as plain
                    // text, with none of the summary building done on the Rx path.
                    val searchTitle = lastSearch.title ?: ""
                    val searchTags = lastSearch.details ?: ""
                    (view as HomeScreenFragment).showLastSearch(searchTitle, SpannableStringBuilder(searchTags))
                }catch (e: Throwable){
                    // Errors on this path are only recorded; the view is left unchanged.
                    CrashlyticsUtil.recordException(e)
                }
            }
        } else {
            // Loads on ioScheduler and delivers on mainScheduler: a value goes to
            // GetLastSearchSuccessConsumer, an error to GetLastSearchErrorConsumer, and completion
            // without a value to HomeScreenPermissionAction.
            val subscribe = (interactor as HomeScreenInteractorImpl).repository.getLastSearch()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    GetLastSearchSuccessConsumer(this),
                    GetLastSearchErrorConsumer(this),
                    HomeScreenPermissionAction(this),
                )
            disposables.add(subscribe)
        }
    }

    /**
     * Builds the category bottom sheet from R.array.categories and sends the pick to the main
     * presenter through NearbySearchNavCallback. Requires navigationCallback to be a
     * MainActivity.
     */
    override fun showCategoryPicker() {
        val mainPresenter = (navigationCallback as MainActivity).getMainPresenter() as MainActivityPresenterImpl
        // mainPresenter.homeScreenView must also be a MainActivity, whose resources and fragment
        // manager are used below.
        val navCallbackNearbySearchClicked = NearbySearchNavCallback(mainPresenter)
        (mainPresenter.homeScreenView as MainActivity).also { mainActivity ->
            val categoriesArray = mainActivity.resources.getStringArray(R.array.categories)

            // Arguments and navCallback are set before show; the sheet reads the array under the
            // categories_array key.
            CategoryBottomSheetFragment().also {
                val bundle = Bundle()
                bundle.putStringArray("categories_array", categoriesArray)
                it.arguments = bundle
                it.navCallback = navCallbackNearbySearchClicked
            }.show(mainActivity.supportFragmentManager, "CategoryBottomSheetFragment")
        }
    }

    /**
     * When logged in, hides the logged-out layout, shows the logged-in one and starts a
     * saved-search sync on the main presenter. When logged out, does the reverse with no sync.
     * binding must be non-null, so the fragment's view has to exist.
     */
    override fun updateLoginView() {
        val isUserLoggedIn = (interactor as HomeScreenInteractorImpl).isUserLoggedIn()

        if (isUserLoggedIn) {
            (view as HomeScreenFragment).also {
                it.binding!!.loginLayout.loggedOutView.visibility = View.GONE
                it.binding!!.loginLayout.loggedInView.visibility = View.VISIBLE
            }
            (view.activity as MainActivity).also {
                (it.getMainPresenter() as MainActivityPresenterImpl).syncSavedSearches()
            }
        } else {
            (view as HomeScreenFragment).also {
                it.binding!!.loginLayout.loggedOutView.visibility = View.VISIBLE
                it.binding!!.loginLayout.loggedInView.visibility = View.GONE
            }
        }
    }

    /**
     * Only buy, rent and share sections get their own welcome text; every other section, e.g. new
     * homes, falls back to the buy text.
     */
    override fun showSection(sectionName: String) {
        when {
            // Update Welcome Text
            sectionName == Section.RESIDENTIAL_FOR_SALE.stringValue -> {
                (view as HomeScreenFragment).updateWelcomeTexts(
                    buy = true,
                    rent = false,
                    share = false
                )
            }
            sectionName == Section.RESIDENTIAL_TO_RENT.stringValue -> {
                (view as HomeScreenFragment).updateWelcomeTexts(
                    buy = false,
                    rent = true,
                    share = false
                )
            }
            sectionName == Section.SHARING.stringValue -> {
                (view as HomeScreenFragment).updateWelcomeTexts(
                    buy = false,
                    rent = false,
                    share = true
                )
            }
            else -> (view as HomeScreenFragment).updateWelcomeTexts(
                buy = true,
                rent = false,
                share = false
            )
        }
    }

    /**
     * Both permission entries share one HomeScreenPermissionAction and are added in a fixed order;
     * permissionController must be a DaftPermissionController.
     */
    private fun initPermissions() {
        val permissionAction = HomeScreenPermissionAction(this)
        val controller = permissionController as DaftPermissionController

        controller.addPermission(
            SinglePermissionFactory.create(
                3,
                permissionAction,
                null,
            )
        )

        controller.addPermission(
            SinglePermissionFactory.create(
                4,
                permissionAction,
                null,
            )
        )
    }

}
