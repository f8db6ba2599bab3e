/*
 * Connects a swipe-to-refresh gesture to the saved-searches presenter. On each refresh it reads
 * the stored user id and asks the fragment's presenter to reload that user's saved searches.
 */
package com.tornemex.ie.ui.favourites.searches;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils;
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchPresenter;


public final class SavedSearchesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SPSavedSearchesFragment fragment;

    public SavedSearchesRefreshListener(SPSavedSearchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SPSavedSearchPresenter presenter = fragment.getPresenter();
        // The id is read on every gesture, so a change of user is picked up. requireContext throws
        // IllegalStateException if the fragment is detached.
        int apiUserId = SharedDaftPreferencesUtils.getUserId(fragment.requireContext());
        // The presenter launches the refresh in its own scope and keeps the job.
        presenter.refreshSavedSearches(apiUserId);

    }
}
