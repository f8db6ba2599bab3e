/*
 * A filter row for a date filter that shows the filter's label and the chosen date, and opens
 * SPSearchDatePickerFragment when tapped. The picker reports back through onDateSelected. That
 * method stores the date and redraws the text. It then writes a DaftRangeFilter into the search
 * manager of the listener's presenter, updates that presenter's active filters and notifies it,
 * and finally sends analytics events for some filter ids. selectedDate holds epoch milliseconds as
 * a string, and null means any date.
 */
package com.tornemex.ie.ui.search.create.main.spfilters

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.tornemex.ie.R
import com.tornemex.ie.constants.Constants
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryArea
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.network.models.search.filters.DatePickerRangeFilter
import com.tornemex.ie.ui.search.create.main.DaftRangeFilter
import com.tornemex.ie.ui.search.create.main.getLocationText
import com.tornemex.ie.ui.search.create.main.availablefrom.SPSearchDatePickerFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl
import ie.bravaza.kotlinextensions.throttleClicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * fragmentManager may be null when the view is built, but it must be non-null by the first tap,
 * because the click handler asserts it with !!. The listener must be an SPSearchFilterFragment,
 * because onDateSelected casts it.
 */
internal class DatePickerRangeFilterView internal constructor(context: Context, val filter: DatePickerRangeFilter, private val listener: SPFilterViewListener, private val fragmentManager: FragmentManager?, internal var selectedDate: String? = null) : ConstraintLayout(context, null, 0), SPSearchDatePickerFragment.SPSearchDatePickerFragmentClickListener {
    init {
        val disposables = CompositeDisposable()
        View.inflate(getContext(), R.layout.sp_single_select_filter_view, this)
        (findViewById(R.id.sp_search_filter_label_textview) as TextView).text = filter.displayName + getContext().getString(R.string.colon)
        // The text is drawn from the selectedDate passed in, so a date given at construction shows
        // straight away.
        this.updateValueText()

        disposables.add(
            this.throttleClicks().subscribe {
                val dialog = SPSearchDatePickerFragment()
                dialog.clickListener = this
                dialog.selectedDate = this@DatePickerRangeFilterView.selectedDate
                dialog.show(this@DatePickerRangeFilterView.fragmentManager!!, "DATE_PICKER_FRAGMENT")
            }
        )
    }

    override fun onDateSelected(date: String?) {
        this.selectedDate = date
        this.updateValueText()

        // These casts tie the view to the concrete fragment and presenter classes, because the
        // search manager and the active-filter list are reached only through
        // SPSearchFilterPresenterImpl.
        val fragment = listener as SPSearchFilterFragment
        val filterPresenter = fragment.presenter as SPSearchFilterPresenterImpl
        // A null date is sent as an empty string, so clearing the picker still passes a filter to
        // addOrReplaceFilter instead of leaving the manager untouched.
        val rangeFilter = DaftRangeFilter(date.orEmpty(), filter)
        val searchManager = filterPresenter.searchManager
        searchManager.addOrReplaceFilter(rangeFilter)
        // The filter counts as active only when the date is non-empty. Otherwise it is taken out
        // of activeFilters before the presenter is notified.
        if (!date.isNullOrEmpty()) {
            filterPresenter.addActiveFilter(filter)
        } else {
            filterPresenter.activeFilters.remove(filter)
        }
        filterPresenter.onFiltersChanged()

        // Open viewing filters
        if (listOf(107, 1106, 209, 406, 506).contains(filter.id)) {
            val category = searchManager.section.stringValue
            val area = searchManager.getLocationText(filterPresenter.context)
            // This cast chain needs the concrete AnalyticsInteractorImpl and
            // FirebaseAnalyticsInteractorImpl, because the Firebase instance and context are read
            // from them.
            val firebaseInteractor = (filterPresenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            // The same event name goes out twice: once through trackEventWithCategoryArea and once
            // through logFirebaseEvent, with a bundle built from the same category and area.
            trackEventWithCategoryArea("filters_open_viewings_used", category, area)
            val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(category, area)
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "filters_open_viewings_used", bundle, firebaseInteractor.context)
        }

        // Available from filters
        if (filter.id == 206 || filter.id == 706) {
            val category = searchManager.section.stringValue
            val area = searchManager.getLocationText(filterPresenter.context)
            val firebaseInteractor = (filterPresenter.analyticsInteractor as AnalyticsInteractorImpl).firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
            trackEventWithCategoryArea("filters_available_from_used", category, area)
            val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(category, area)
            logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "filters_available_from_used", bundle, firebaseInteractor.context)
        }
    }
    /**
     * A non-null date is formatted as "MMMM d" in Constants.locale and compared as text with the
     * current time in the same format. For example, if both come out as "March 4", the today
     * string is shown instead.
     */
    private fun updateValueText() {
        this.findViewById<TextView>(R.id.sp_search_filter_value_textview).text =
            when (val selectedDate = this.selectedDate) {
                null -> resources.getString(R.string.any_date)
                else -> {
                    val todayMonthSdf = SimpleDateFormat("MMMM d", Constants.locale)
                    val today = todayMonthSdf.format(Date(System.currentTimeMillis()))
                    val result = todayMonthSdf.format(Date(selectedDate.toLong()))
                    if (today == result) resources.getString(R.string.today) else result
                }
            }
    }


}
