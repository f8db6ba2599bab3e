/*
 * Acts as the map screen's save-search click. A logged-out user is sent to recaptcha login, a
 * logged-in user with no saved search loaded is offered the save dialog, and a user whose search
 * is already saved has it deleted. All state comes from the presenter implementation cast from the
 * activity's presenter, and the delete runs in a coroutine on the main dispatcher whose job is
 * stored on the presenter.
 */
package com.tornemex.ie.ui.search.results.singleplatform.map

import android.view.View

import com.tornemex.ie.R
import com.tornemex.ie.core.LoginInteractorImpl
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryArea
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.ui.search.create.main.getLocationText
import com.tornemex.ie.util.showRecaptchaError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SPSearchResultsMapSaveClickHandler(
    private val activity: SPSearchResultsMapActivity
) : (@ParameterName(name = "it") View) -> Unit {
    override fun invoke(clickedView: View) {
        with(activity.presenter as SPSearchResultsMapActivityPresenterImpl) {
            // A successful login comes back through onTokenReceived (1908); the login-form event is
            // tracked whenever the form is opened.
            if (!(loginInteractor as LoginInteractorImpl).isLoggedIn) {
                with(view as SPSearchResultsMapActivity) {
                    // The activity is passed as both the first and second argument; recaptcha
                    // failures are shown through showRecaptchaError.
                    singleSignOnManager.loginWithRecaptcha(
                        this,
                        this,
                        1908,
                        authorizationService
                    ) { showRecaptchaError(this, it as Throwable) }
                }
                (analyticsInteractor as AnalyticsInteractorImpl).trackLoginFormOpened()
            } else {
                if (!searchManager.savedSearchLoaded) {
                    // The save dialog is prefilled with the map_area string resource.
                    val mapArea = context.getString(R.string.map_area)
                    (view as SPSearchResultsMapActivity).showSaveSearchDialog(mapArea)
                    val searchSectionTypeStr =
                        searchManager.section.stringValue

                    val locationText =
                        searchManager.getLocationText(context)
                    with(
                        (analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    ) {
                        // The same tried event is sent twice: once through
                        // trackEventWithCategoryArea and once as a category-and-area bundle
                        // through logFirebaseEvent.
                        trackEventWithCategoryArea(
                            "map_search_save_search_tried",
                            searchSectionTypeStr,
                            locationText
                        )
                        val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(
                            searchSectionTypeStr,
                            locationText
                        )
                        logFirebaseEvent(
                            firebaseAnalytics,
                            "map_search_save_search_tried",
                            bundle,
                            this.context
                        )
                    }
                } else {
                    // Storing the job in deleteJob lets the presenter reach the running delete;
                    // the scope is created here and is not tied to the activity's lifecycle.
                    deleteJob = CoroutineScope(mainDispatcher).launch {
                        deleteSavedSearch()
                    }
                }
            }
        }
    }
}
