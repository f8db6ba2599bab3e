/*
 * Builds a SearchResultsFilterModalPresenterImpl on every get() call by pulling a view from a
 * dagger.internal.Provider and a SearchManager from a javax.inject.Provider. Both providers are
 * read at call time, so the presenter gets whatever instances they supply then, the view first and
 * the manager second.
 */
package com.tornemex.ie.ui.search.create.main.searchresultsfilter;

import com.tornemex.ie.ui.search.create.main.SearchManager;
import com.tornemex.ie.ui.search.create.main.searchresultsfilter.interfaces.SearchResultsFilterModalView;

import dagger.internal.Provider;

public final class SearchResultsFilterModalPresenterImpl_Factory implements Provider<SearchResultsFilterModalPresenterImpl> {
    public final Provider<SearchResultsFilterModalView> viewProvider;
    public final javax.inject.Provider<SearchManager> managerProvider;

    public SearchResultsFilterModalPresenterImpl_Factory(Provider<SearchResultsFilterModalView> viewProvider, javax.inject.Provider<SearchManager> managerProvider) {
        this.viewProvider = viewProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public SearchResultsFilterModalPresenterImpl get() {
        return new SearchResultsFilterModalPresenterImpl(viewProvider.get(), managerProvider.get());
    }
}
