/*
 * Saves one ad to the user's favourites through the repository, then, if the coroutine is still
 * active, shows a toast, clears the presenter's pending ad position and index, and refreshes the
 * row at position. On failure it logs the throwable and redraws the adapter's highlighted row so
 * the icon goes back to its prior state.
 */
package com.tornemex.ie.ui.search.results.singleplatform

import com.tornemex.daftlogger.utils.CrashlyticsUtil
import com.tornemex.ie.R
import com.tornemex.ie.network.models.myaccount.SaveAdBody
import com.tornemex.ie.ui.search.results.SearchResultsActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

@Suppress("TooGenericExceptionCaught", "StaticFieldLeak")
internal class SaveAdAction(
    private val presenter: SPSearchResultsPresenterImpl,
    private val adId: Int,
    private val position: Int,
) {

    suspend fun execute(scope: CoroutineScope) {

        try {
            with(presenter.interactor as SPSearchResultsInteractorImpl) {
                spRepository.saveAd(
                    SaveAdBody(adId)
                )

                // Stops here if the scope was cancelled during the network call, so no view is
                // touched afterwards.
                scope.ensureActive()
                with(presenter.view as SearchResultsActivity) {
                    showToast(R.string.saved_ad_to_fav)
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
            // A cancellation also lands in this catch; ensureActive rethrows when scope is
            // cancelled, so a cancelled save is neither logged nor redrawn.
            scope.ensureActive()
            CrashlyticsUtil.recordException(throwable)
            // reset icon to what it was
            with(presenter.view as SearchResultsActivity) {
                with(adapter) {
                    notifyItemChanged(highlightedPosition)
                }
            }
            presenter.pendingAdPosition = -1
            presenter.pendingAdIndex = -1
        }
    }
}
