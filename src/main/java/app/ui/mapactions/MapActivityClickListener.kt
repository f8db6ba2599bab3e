/*
 * Handles taps on the search results map screen by casting the activity's presenter to its
 * concrete implementation and reading its search manager and analytics members directly. The
 * filter branch reports "map_search_filter_used" twice, once through the category/area tracker and
 * once through the Firebase instance held by the analytics interactor, and then launches the
 * filter modal for a result. The close branch logs a map-closed event through the view model's use
 * case and then asks the presenter to apply the saved search location.
 */
package app.ui.mapactions

import android.content.Intent
import android.view.View
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryArea
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.domain.usecase.analytics.maps.LogMapEventsUseCase
import com.tornemex.ie.ui.search.create.main.getLocationText
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.SearchResultsFilterModalActivity
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivity
import com.tornemex.ie.ui.search.results.singleplatform.map.SPSearchResultsMapActivityPresenterImpl

/**
 * Click listener of the search results map screen: mode 0 logs the map being closed and applies the saved
 * search location, any other mode logs the filter tap and opens the search filter screen.
 */
class MapActivityClickListener(val activity: SPSearchResultsMapActivity, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val activity2 = this.activity
        // Only mode 0 takes the close branch, and every other value, whether positive or negative,
        // opens the filter screen.
        if (mode != 0) {
            val presenterImpl =
                activity2.presenter as SPSearchResultsMapActivityPresenterImpl
            val searchManager = presenterImpl.searchManager
            // Section and location text are read once and reused, so both analytics events carry
            // the same category and area values.
            val section = searchManager.section.stringValue
            val locationText = searchManager.getLocationText(presenterImpl.context)
            val firebaseInteractor =
                (presenterImpl.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEventWithCategoryArea("map_search_filter_used", section, locationText)
            val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(section, locationText)
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "map_search_filter_used", bundle, firebaseInteractor.context)
            val mapView = presenterImpl.view as SPSearchResultsMapActivity
            // The result comes back to the map activity under request code 1, so a result handler
            // there must check that same number.
            mapView.startActivityForResult(
                Intent(
                    mapView,
                    (SearchResultsFilterModalActivity::class.java)
                ),
                1
            )
        } else {
            val viewModel =
                activity2.viewModel
            val mapWithZoom =
                viewModel.mapEventParamsMapper.map(false)
            val instance =
                LogMapEventsUseCase.LogMapEventsType.LogMapClosed
            val searchManager = viewModel.searchManager
            // The section string is read and the event is logged before applySavedSearchLocation
            // runs.
            viewModel.logMapEventsUseCase.logMapEvent(mapWithZoom, instance, searchManager.section.stringValue)
            (activity2.presenter as SPSearchResultsMapActivityPresenterImpl).applySavedSearchLocation()
        }
    }
}
