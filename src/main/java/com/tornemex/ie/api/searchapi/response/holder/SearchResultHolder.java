/*
 * Payload wrapper whose only content is the typed SearchResults, returned as stored.
 */
package com.tornemex.ie.api.searchapi.response.holder;

public class SearchResultHolder<T> {
    private SearchResults<T> results;

    public SearchResults<T> getResults() {
        return results;
    }
}
