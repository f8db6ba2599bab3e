/*
 * Removes one ad from the user's favourites by passing the user id from preferences and the ad id
 * to the repository, then shows a toast, clears the presenter's pending ad position and index, and
 * refreshes the row at position. Unlike saving, the failure path only logs and clears the pending
 * values, leaving the row as drawn.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils
import com.tornemex.ie.ui.search.results.SearchResultsActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

@Suppress("TooGenericExceptionCaught", "StaticFieldLeak")
internal class UnsaveAdAction(
    private val presenter: SPSearchResultsPresenterImpl,
    private val adId: Int,
    private val position: Int,
) {
    suspend fun execute(scope: CoroutineScope) {

        try {
            with(presenter.interactor as SPSearchResultsInteractorImpl) {
                spRepository
                    .deleteSavedAd(
                        SharedDaftPreferencesUtils.getUserId(
                            presenter.context
                        ),
                        adId
                    )

                // Cancellation during the delete ends the action before any view update.
                scope.ensureActive()
                with(presenter.view as SearchResultsActivity) {
                    showToast(R.string.removed_ad_from_fav)
                    presenter.pendingAdPosition = -1
                    presenter.pendingAdIndex = -1
                    adapter.run {
                        notifyItemChanged(position)
                        savedAdToggled = true
                        savedAdPosition = position
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Rethrows when scope is cancelled, so a cancelled delete is not logged.
            scope.ensureActive()
            CrashlyticsUtil.recordException(throwable)

            presenter.pendingAdPosition = -1
            presenter.pendingAdIndex = -1
        }
    }
}
