/*
 * Routes a click to one of six behaviours chosen by mode, using the item position fixed at
 * construction and a target that each branch casts to its own type, so a mismatched target throws
 * ClassCastException. Mode 0 opens the property photo gallery and logs analytics and an
 * ad-features event. Mode 2 keeps a multi-select list in which the first item is exclusive. Mode 4
 * undoes a saved-search delete. Any mode not handled explicitly starts a category search from the
 * home screen's bottom sheet.
 */
package app.ui.clicks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tornemex.ie.R
import com.tornemex.ie.core.analytics.firebase.FirebaseAnalyticsInteractorImpl
import com.tornemex.ie.core.analytics.firebase.logFirebaseEvent
import com.tornemex.ie.core.analytics.firebase.trackEventWithCategoryAreaAgent
import com.tornemex.ie.core.analytics.singleplatformanalytics.AnalyticsInteractorImpl
import com.tornemex.ie.core.preferences.PreferencesManager
import com.tornemex.ie.databinding.SpSavedSearchesLayoutBinding
import com.tornemex.ie.domain.mapper.AdEventParamsMapper
import com.tornemex.ie.domain.model.AdEventParams
import com.tornemex.ie.domain.usecase.analytics.ads.LogAdFeaturesEventsUseCase
import com.tornemex.ie.ui.adapters.SPPropertyDetailsViewpagerAdapter
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchPresenterImpl
import com.tornemex.ie.ui.favourites.searches.SPSavedSearchesFragment
import com.tornemex.ie.ui.favourites.searches.onboarding.SavedSearchOnBoardingActivity
import com.tornemex.ie.ui.main.MainActivity
import com.tornemex.ie.ui.main.MainActivityPresenterImpl
import com.tornemex.ie.ui.main.homescreen.CategoryBottomSheetFragment
import com.tornemex.ie.ui.main.homescreen.CategoryPresenterImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenActivityInteractorImpl
import com.tornemex.ie.ui.main.homescreen.HomeScreenCategoryAdapter
import com.tornemex.ie.ui.main.homescreen.interfaces.HomeScreenActivityInteractor
import com.tornemex.ie.ui.search.create.main.SearchManager
import com.tornemex.ie.ui.search.create.main.spfilters.SPListMultiSelectDialogAdapter
import com.tornemex.ie.ui.search.create.main.spfilters.SPListSingleSelectDialogAdapter
import com.tornemex.ie.ui.search.details.gallery.SPGalleryActivity
import com.tornemex.ie.ui.search.details.main.PropertyDetailsManager
import com.tornemex.ie.ui.search.details.main.activities.SPPropertyDetailsActivity
import com.tornemex.ie.ui.search.details.main.presenters.SPPropertyDetailsPresenterImpl
import com.tornemex.ie.ui.search.results.SearchResultsActivity
import ie.bravaza.kotlinextensions.setVisible
import io.didomi.sdk.z0

/**
 * Click listener that handles a click on the item at [itemPosition] of [target], selected by [mode].
 */
class ClickActionListener(
    val itemPosition: Int,
    val mode: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val listener = (target as SPPropertyDetailsViewpagerAdapter).clickListener
                // Without a click listener on the adapter, the click does nothing.
                if (listener != null) {
                    val activity: SPPropertyDetailsActivity = listener.activity
                    val presenter = activity.presenter as SPPropertyDetailsPresenterImpl
                    val manager: PropertyDetailsManager = presenter.propertyDetailsManager
                    // Records the tapped photo (counted from 1) on the shared manager before the
                    // gallery activity starts.
                    manager.currentPhotoPosition = itemPosition + 1
                    // These three extras feed both the tracking call and the Firebase bundle, so
                    // both routes log the same section, area and agent.
                    val section = manager.getStringExtra("section")
                    val areaName = manager.getStringExtra("areaName")
                    val agentId = manager.getStringExtra("agentId")
                    val firebaseInteractor = (presenter.analyticsInteractor as AnalyticsInteractorImpl)
                        .firebaseAnalyticsInteractor as FirebaseAnalyticsInteractorImpl
                    trackEventWithCategoryAreaAgent("pdp_gallery_open", section, areaName, agentId)
                    val bundle: Bundle = FirebaseAnalyticsInteractorImpl.createCategoryAreaAgentBundle(section, areaName, agentId)
                    logFirebaseEvent(firebaseInteractor.firebaseAnalytics, "pdp_gallery_open", bundle, firebaseInteractor.context)
                    // The presenter's view is cast to the details activity and used as the
                    // context; the cast throws if the view is anything else.
                    val context: Context = presenter.view as SPPropertyDetailsActivity
                    context.startActivity(Intent(context, SPGalleryActivity::class.java))
                    val viewModel = activity.viewModel
                    // The ad event is logged after the gallery start is requested, with params
                    // built for the details event type.
                    val params: AdEventParams = viewModel.adEventParamsMapper.createParams(
                        AdEventParamsMapper.AdEventType.AdEventDetails, true, null
                    )
                    viewModel.featuresEventsUseCase.logEvent(
                        params,
                        LogAdFeaturesEventsUseCase.LogAdFeaturesEventType.LogAdGalleryClicked
                    )
                }
            }

            1 -> z0.b(target as z0, itemPosition, v)

            2 -> (target as SPListMultiSelectDialogAdapter.ViewHolder).run {
                updateSelection(itemPosition)
                // Selection changes are skipped for NO_POSITION (-1).
                if (itemPosition != RecyclerView.NO_POSITION) {
                    if (itemPosition == 0) { // Tapped item at position (0)
                        // If already selected, deselect it
                        // If not selected, clear all selections and select this item
                        if (outer.selectedPositions.contains(itemPosition)) {
                            outer.selectedPositions.remove(itemPosition)
                            outer.notifyItemChanged(itemPosition)
                        } else {
                            outer.selectedPositions.clear()
                            outer.selectedPositions.add(itemPosition)
                            // The whole range is refreshed because clearing may have deselected
                            // any row, not just this one.
                            outer.notifyItemRangeChanged(0, outer.items.size)
                        }
                    } else { // Tapped any other item
                        // If already selected, deselect it and select first item unless there are other items selected
                        // if not selected, deselect first item, select this item
                        // and ensure first item gets deselected if it was there
                        if (outer.selectedPositions.contains(itemPosition)) {
                            outer.selectedPositions.remove(itemPosition)
                            // Deselecting the last item falls back to position 0, so the selection
                            // never ends up empty on this path.
                            if (outer.selectedPositions.isEmpty()) {
                                outer.selectedPositions.add(0)
                                outer.notifyItemChanged(0)
                            }
                            outer.notifyItemChanged(itemPosition)
                        } else {
                            if (outer.selectedPositions.contains(0)) {
                                outer.selectedPositions.remove(0)
                                outer.notifyItemChanged(0)
                            }
                            outer.selectedPositions.add(itemPosition)
                            outer.notifyItemChanged(itemPosition)
                        }
                    }
                }
            }

            3 -> (target as SPListSingleSelectDialogAdapter).run {
                // Single-select only forwards the position, and the listener decides what happens
                // next.
                clickListener.onItemClick(itemPosition)
            }

            4 -> {
                val fragment = ((target as SPSavedSearchesFragment).presenter as SPSavedSearchPresenterImpl)
                    .view as SPSavedSearchesFragment
                // The delete is undone at this position, then the list is shown again and the
                // loading indicator is hidden, in that order.
                fragment.undoDelete(itemPosition)
                // Throws NullPointerException if the fragment's binding is null, for example once
                // its view is gone.
                val binding: SpSavedSearchesLayoutBinding = fragment.binding!!
                binding.savedSearchesList.setVisible(true)
                fragment.setLoadingVisible(false)
            }

            else -> {
                // This branch takes every mode other than 0 to 4, including negative values.
                val adapter = target as HomeScreenCategoryAdapter
                val presenter: CategoryPresenterImpl = adapter.presenter
                // The position indexes categories directly, so a stale position outside the list
                // throws IndexOutOfBoundsException.
                val category = adapter.categories[itemPosition]
                val categoryFragment: CategoryBottomSheetFragment = presenter.fragment
                val mainPresenter: MainActivityPresenterImpl = categoryFragment.navCallback.presenter
                val searchManager: SearchManager = mainPresenter.searchManager
                // Term, filters and search are reset before the new section is set, so nothing
                // from the previous search carries into it. filtersChanged marks the change; the
                // search is a nearby one.
                searchManager.setTerms("")
                searchManager.filters.clear()
                searchManager.reset()
                searchManager.filtersChanged = true
                searchManager.nearby = true
                // Throws NullPointerException if the category has no entry in the sections map.
                searchManager.section = mainPresenter.sections[category]!!
                val interactor: HomeScreenActivityInteractor = mainPresenter.homeScreenInteractor
                // The default of true means onboarding is shown whenever the preference has never
                // been stored; only a stored false goes straight to results.
                val onBoardingPreference = PreferencesManager.getBooleanPreference(
                    (interactor as HomeScreenActivityInteractorImpl).appContext,
                    "SAVED_SEARCH_ONBOARDING_V1_VIEWED", true
                )
                if (onBoardingPreference) {
                    val activity = mainPresenter.homeScreenView as MainActivity
                    // The result comes back to MainActivity under request code 21032.
                    activity.startActivityForResult(
                        Intent(activity, SavedSearchOnBoardingActivity::class.java),
                        21032
                    )
                } else {
                    val activity = mainPresenter.homeScreenView as MainActivity
                    val intent = Intent()
                    intent.setClass(activity, SearchResultsActivity::class.java)
                    // This path sets the flag to false, because results open directly rather than
                    // after onboarding.
                    intent.putExtra("extra_open_srp_after_on_boarding", false)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(
                        R.anim.switch_activity_left_in,
                        R.anim.switch_activity_left_out
                    )
                }
                // The bottom sheet is dismissed on both paths, after the next screen has been
                // requested.
                categoryFragment.dismiss()
            }
        }
    }
}
