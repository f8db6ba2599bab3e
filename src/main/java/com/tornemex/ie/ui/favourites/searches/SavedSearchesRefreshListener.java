package com.tornemex.ie.ui.favourites.searches;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornemex.ie.core.preferences.SharedDaftPreferencesUtils;
import com.tornemex.ie.ui.favourites.searches.interfaces.SPSavedSearchPresenter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Swipe refresh handler for the saved searches fragment.
 */
public final class SavedSearchesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SPSavedSearchesFragment fragment;

    public SavedSearchesRefreshListener(SPSavedSearchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SPSavedSearchPresenter presenter = fragment.getPresenter();
        // requireContext throws IllegalStateException if the fragment is detached when the swipe
        // fires.
        int apiUserId = SharedDaftPreferencesUtils.getUserId(fragment.requireContext());
        // This assumes the presenter is always SPSavedSearchPresenterImpl; any other
        // implementation throws ClassCastException.
        SPSavedSearchPresenterImpl presenterImpl = (SPSavedSearchPresenterImpl) presenter;
        // launch the refresh coroutine in the presenter's scope and keep its job
        presenterImpl.job = BuildersKt.c(CoroutineScopeKt.a(presenterImpl.coroutineContext), null, null,
                new SPSavedSearchPresenterImpl$refreshSavedSearches$1(presenterImpl, apiUserId, null), 3);

    }
}
