/*
 * Creates a SearchManager around its own new SearchForm on each get() call.
 */
package com.tornemex.ie.ui.search.create.main;

import dagger.internal.Provider;

public final class SearchManager_Factory implements Provider<SearchManager> {
    @Override
    public SearchManager get() {
        return new SearchManager(new SearchForm());
    }
}
