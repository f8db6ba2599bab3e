/*
 * Reacts to a saved-search count by querying the repository's count again, on the presenter's IO
 * scheduler, and handling the reply on the main scheduler. When that new count is zero, it moves
 * the screen into its empty state. It walks up from the presenter's view to the enclosing
 * SavedContentFragment, flags saved searches there and shows its header. It then shows the empty
 * layout and hides the progress view and the old-searches link. The subscription joins the
 * presenter's disposables, so it is disposed along with them.
 */
package com.tornemex.ie.ui.favourites.searches

import android.view.View
import com.tornemex.ie.ui.favourites.savedcontent.SavedContentFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.functions.Consumer

class SavedSearchCountConsumer(private val presenter: SavedSearchPresenterImpl) : Consumer<Int> {
    override fun accept(count: Int) {
        // A count of zero or below does nothing, so the second query runs only when the first
        // reported at least one search.
        if (count >= 1) {
            val disposable = presenter.interactor.repository.getSavedSearchCount()
                .subscribeOn(presenter.ioScheduler)
                .observeOn(presenter.mainScheduler)
                .subscribe(
                    object : Consumer<Int> {
                        override fun accept(t: Int) {
                            if (t == 0) {
                                val spSavedSearchesFragment =
                                    presenter.view as SavedSearchesFragment
                                // The fragment must sit inside a SavedSearchesMasterFragment,
                                // which must sit inside a SavedContentFragment, or these casts
                                // throw.
                                val fragment1 =
                                    spSavedSearchesFragment.parentFragment as SavedSearchesMasterFragment
                                val parentFragment = fragment1.parentFragment as SavedContentFragment
                                parentFragment.visibilities["SAVED_SEARCHES"] = true
                                parentFragment.showHeader()
                                presenter.view.emptyStateLayout.visibility =
                                    View.VISIBLE
                                presenter.view.progressView.visibility =
                                    View.GONE
                                presenter.view.oldSearchesLink.visibility =
                                    View.GONE

                                val remoteConfig = FirebaseRemoteConfig.getInstance()
                                // With the remote flag off, the empty-state link keeps whatever
                                // visibility it already had.
                                if (remoteConfig.getBoolean("show_saved_searches_communication")) {
                                    presenter.view.oldSearchesEmptyLink.visibility =
                                        View.VISIBLE
                                }
                            }
                        }
                    }
                )
            presenter.disposables.add(disposable)
        }
    }
}
