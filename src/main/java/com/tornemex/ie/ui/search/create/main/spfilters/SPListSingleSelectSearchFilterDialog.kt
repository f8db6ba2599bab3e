/*
 * Lists a single-select filter's values in a dialog and applies the tapped value. onItemClick
 * updates the owning filter view's text, changes the presenter's search manager according to the
 * filter id, and for some ids sends analytics, then closes the dialog. onStart builds a new
 * adapter on each opening, so it always highlights the current selectedIndex. Both paths cast
 * filterViewListener to SPSearchFilterFragment, and the click path also casts its presenter to
 * SPSearchFilterPresenterImpl; any other type throws ClassCastException.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.preference.PreferenceManager
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornemex.ie.R
import com.tornemex.ie.api.searchapi.request.model.SPRadius
import com.tornemex.ie.core.DaftSingleton
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCustomParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.network.models.search.SortBy
import com.tornemex.ie.network.models.search.filters.ListSingleSelectFilter
import com.tornemex.ie.ui.search.create.main.DaftFilter
import com.tornemex.ie.ui.search.create.main.getLocationText
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterInteractorImpl
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl

class SPListSingleSelectSearchFilterDialog : SPSearchFilterDialog(), SPListSingleSelectDialogAdapter.SPListSingleSelectClickListener {

    var filter: ListSingleSelectFilter? = null
    var filterView: SPListSingleSelectFilterView? = null
    /**
     * Set by onItemClick and by SPListSingleSelectFilterView.updateSelectedValue, and read when
     * the adapter is built.
     */
    var selectedIndex: Int = 0

    /**
     * If filterView is null, the tap only stores the index and closes the dialog.
     */
    override fun onItemClick(position: Int) {
        selectedIndex = position
        filterView?.apply {
            // Inside apply, filter and labelPrefix resolve to the filter view's own non-null
            // properties, not this dialog's nullable filter.
            val selectedValue = filter.values[position].displayName
            findViewById<TextView>(R.id.sp_search_filter_value_textview).text = labelPrefix?.let { it + selectedValue } ?: selectedValue
            val presenter = (filterViewListener as SPSearchFilterFragment).presenter as SPSearchFilterPresenterImpl
            val option = filter.values[position]
            val searchManager = presenter.searchManager
            // Four branches change the search state, and only three of them call performSearch.
            when (filter.id) {
                // This branch calls updateCategory and stores the search manager's section string
                // under LAST_SELECTED_CATEGORY, but runs no search here.
                15001 -> {
                    presenter.updateCategory(filter, position)
                    val interactor = presenter.interactor as SPSearchFilterInteractorImpl
                    val section = searchManager.section.stringValue
                    // The preference is not written when the interactor has no context.
                    interactor.context?.let {
                        val editor = PreferenceManager.getDefaultSharedPreferences(it).edit()
                        PreferencesManager.putPreferenceValue("LAST_SELECTED_CATEGORY", section, editor)
                        editor.apply()
                    }
                }
                15002 -> {
                    // SortBy.valueOf throws IllegalArgumentException if option.value does not
                    // exactly name an enum constant.
                    searchManager.sortBy = SortBy.valueOf(option.value)
                    presenter.updateFilterSelection(position, filter)
                    presenter.performSearch()
                }
                15003 -> {
                    // When the value equals SPRadius.ZERO's string, the earlier radius stays in
                    // the search manager, but the selection is still recorded and a search runs.
                    if (option.value != SPRadius.ZERO.stringValue) {
                        searchManager.radius = SPRadius.valueOf(option.value)
                    }
                    presenter.updateFilterSelection(position, filter)
                    presenter.performSearch()
                }
                else -> {
                    // All other ids store a DaftFilter of position and filter, which is added to
                    // or replaces an entry in the search manager.
                    searchManager.addOrReplaceFilter(DaftFilter(position, filter))
                    presenter.updateFilterSelection(position, filter)
                    presenter.performSearch()
                }
            }

            val label = filter.values[position].displayName
            // Only the ids listed below are tracked, and a null displayName skips tracking.
            when (filter.id) {
                15002 -> label?.let { trackFilterSelection(presenter, "filters_sort_filter_used", "filter_sort_event_label", it) }
                // This id builds its bundle with createCategoryAreaBundle and then adds the label,
                // instead of going through trackFilterSelection.
                708 -> label?.let {
                    val section = searchManager.section.stringValue
                    val location = searchManager.getLocationText(presenter.context)
                    val firebaseInteractor = (presenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    trackEventWithCustomParam("filters_suitability_used", section, location, "suitability_label", it)
                    val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(section, location)
                    bundle.putString("suitability_label", it)
                    logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "filters_suitability_used", bundle, firebaseInteractor.context)
                }
                15003 -> label?.let { trackFilterSelection(presenter, "filter_radius_used", "radius_label", it) }
                207 -> label?.let { trackFilterSelection(presenter, "furnishing_used", "furnishing_label", it) }
                704 -> label?.let { trackFilterSelection(presenter, "room_type_used", "room_type_label", it) }
                111, 408 -> label?.let { trackFilterSelection(presenter, "sale_type_used", "sale_type_label", it) }
            }
        }
        // Runs after every tap, whether or not filterView was set.
        dismiss()
    }

    // Logs the selected value of a filter as a Firebase event with a single label parameter
    private fun trackFilterSelection(presenter: SPSearchFilterPresenterImpl, eventName: String, labelKey: String, label: String) {
        // Section and location text come from the presenter's current search manager, so any
        // change made earlier in onItemClick shows up in the event.
        val searchManager = presenter.searchManager
        val section = searchManager.section.stringValue
        val location = searchManager.getLocationText(presenter.context)
        val firebaseInteractor = (presenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
        trackEventWithCustomParam(eventName, section, location, labelKey, label)
        val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaCustomBundle(section, location, labelKey, label)
        logFirebaseEvent(firebaseInteractor.firebaseAnalytics, eventName, bundle, firebaseInteractor.context)
    }

    override fun onStart() {
        super.onStart()
        DaftSingleton.getInstance().recordJourneyStep("SPListSingleSelectSearchFilterDialog")
        filter?.displayName?.let {
            titleTextView.text = it
        }

        if (filter?.values != null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.itemAnimator = DefaultItemAnimator()

            if (filter?.values != null) {
                // The selected index is fixed in the adapter when it is built, so rebuilding it
                // here is what shows the latest selection.
                recyclerView.adapter = SPListSingleSelectDialogAdapter(filter?.values!!, selectedIndex, this)
            }
        }
    }
}
