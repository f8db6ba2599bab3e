/*
 * A search request that wraps a Query and is cached for two minutes under a key derived from its
 * JSON.
 */
package com.tornemex.ie.api.searchapi.request.model;

public class SearchRequestModel extends BaseRequestModel {

    private final Query query;

    public SearchRequestModel(final Query query) {
        this.query = query;
    }

    @Override
    public String getCacheKey() {
        // The key is the hash of the cached JSON text, so equal queries share a key, while
        // different ones can collide.
        return Integer.toString(toString().hashCode());
    }

    public long getCacheTimeout() {
        // 120000 milliseconds is two minutes.
        return 120000L;
    }

}
