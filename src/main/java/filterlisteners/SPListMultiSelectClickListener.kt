/*
 * Handles the two buttons of the multi-select filter dialog. Applying keeps the adapter's selected
 * positions that are not negative and writes them to the filter view. It refreshes the view's text
 * and stores the positions as a filter in the presenter's search manager. It then updates active
 * filters and reset visibility, sends analytics for certain filters, and dismisses. Clearing
 * empties only the adapter selection and dismisses. The presenter is reached by casting the filter
 * view's listener, so that listener must be the search filter fragment.
 */
package filterlisteners

import android.content.DialogInterface
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCustomParam
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.ui.search.create.main.DaftMultiSelectFilter
import com.tornemex.ie.ui.search.create.main.getLocationText
import com.tornemex.ie.ui.search.create.main.spfilters.SPListMultiSelectSearchFilterDialog
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterFragment
import com.tornemex.ie.ui.search.create.main.spsearchfilter.SPSearchFilterPresenterImpl

// Mode 0 applies the selection, any other mode clears it.
class SPListMultiSelectClickListener(
    private val dialog: SPListMultiSelectSearchFilterDialog,
    private val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int): Unit = with(dialog) {
        when (mode) {
            // If filterView is null, mode 0 does nothing, and the dialog is not dismissed.
            0 -> filterView?.apply {
                // Need positions greater than -1 for multi select
                selectedPositions = listAdapter?.selectedPositions?.filterTo(ArrayList()) { it >= 0 } ?: ArrayList()
                updateValueText()

                val filter = filter
                val positions = selectedPositions
                // These casts throw ClassCastException unless the listener is an
                // SPSearchFilterFragment whose presenter is an SPSearchFilterPresenterImpl.
                val filterListener = filterViewListener as SPSearchFilterFragment
                val presenter = filterListener.presenter as SPSearchFilterPresenterImpl

                // Positions are sent as strings, so [0, 2] becomes "0" and "2".
                val daftFilter = DaftMultiSelectFilter(positions.map { it.toString() }, filter, false)
                val searchManager = presenter.searchManager
                searchManager.addOrReplaceFilter(daftFilter)

                // Marked changed only with at least one position and the first not 0; no
                // position, or a list starting at 0, removes it from activeFilters.
                when (positions.isNotEmpty() && positions[0] != 0) {
                    true -> presenter.addActiveFilter(filter)

                    else -> presenter.activeFilters.remove(filter)
                }

                // Runs after activeFilters is updated, so reset visibility matches this
                // selection.
                presenter.updateResetVisibility()

                // Joins the selected values' display names with ", ". For display names X at 1 and
                // Y at 3, positions [1, 3] give "X, Y". A position outside filter.values adds the
                // text "null". This one string is the label for every event below.
                val propertyType = positions.map { filter.values.getOrNull(it)?.displayName }.joinToString()
                val context = presenter.context
                val analyticsInteractor = presenter.analyticsInteractor

                // Track the property types filter with analytics.
                if (filter.id in listOf(103, 1104, 203, 703, 403, 503, 1004)) {
                    // Section and location text are read at send time. Each event goes both to
                    // trackEventWithCustomParam and to Firebase, with a category and area bundle
                    // plus the label.
                    val sectionValue = searchManager.section.stringValue
                    val areaValue = searchManager.getLocationText(context)

                    val analyticsImpl = analyticsInteractor as AnalyticsInteractorImpl
                    val firebaseInteractor = analyticsImpl.firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    trackEventWithCustomParam("filters_property_type_used", sectionValue, areaValue, "property_type_label", propertyType)
                    val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(sectionValue, areaValue)
                    bundle.putString("property_type_label", propertyType)
                    logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "filters_property_type_used", bundle, firebaseInteractor.context)
                }

                // Track the facilities filter with analytics.
                if (filter.id in listOf(106, 208, 707, 405, 505, 1006)) {
                    // These checks are separate ifs, so a filter whose id is listed and whose name
                    // is mediaTypes sends both events.
                    val sectionValue = searchManager.section.stringValue
                    val areaValue = searchManager.getLocationText(context)

                    val analyticsImpl = analyticsInteractor as AnalyticsInteractorImpl
                    val firebaseInteractor = analyticsImpl.firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    trackEventWithCustomParam("filters_facilities_used", sectionValue, areaValue, "facilities_label", propertyType)
                    val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaBundle(sectionValue, areaValue)
                    bundle.putString("facilities_label", propertyType)
                    logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "filters_facilities_used", bundle, firebaseInteractor.context)
                }

                // Track the media types filter with analytics.
                if (filter.name == "mediaTypes") {
                    val sectionValue = searchManager.section.stringValue
                    val areaValue = searchManager.getLocationText(context)

                    val analyticsImpl = analyticsInteractor as AnalyticsInteractorImpl
                    val firebaseInteractor = analyticsImpl.firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    trackEventWithCustomParam("media_type_used", sectionValue, areaValue, "media_type_label", propertyType)
                    // Here the label goes into the bundle through createCategoryAreaCustomBundle
                    // instead of a separate putString.
                    val bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaCustomBundle(sectionValue, areaValue, "media_type_label", propertyType)
                    logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "media_type_used", bundle, firebaseInteractor.context)
                }

                // Inside apply, this is the filter view, so its dialog is dismissed only after all
                // tracking has been sent.
                this.dialog.dismiss()
            }

            else -> {
                // Only the adapter selection is cleared; the search filter and activeFilters are
                // left as they were.
                listAdapter?.selectedPositions?.clear()
                // Dismisses through filterView, so with no filterView the dialog stays open.
                filterView?.dialog?.dismiss()
            }
        }
    }
}
