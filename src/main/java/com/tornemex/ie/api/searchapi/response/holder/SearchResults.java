package com.tornemex.ie.api.searchapi.response.holder;

import com.tornemex.ie.model.searchapi.Pagination;

import com.tornemex.ie.util.CollectionUtils;

import java.util.List;

public class SearchResults<T> {
    private List<T> ads;
    private Pagination pagination;
    private String searchSentence;
    private T topSpot;

    /**
     * Only ads goes through CollectionUtils.nullToEmptyList. Pagination, searchSentence and topSpot
     * are returned as stored and may be null.
     */
    public List<T> getAds() {
        return CollectionUtils.nullToEmptyList(ads);
    }

    public Pagination getPagination() {
        return pagination;
    }

    public String getSearchSentence() {
        return searchSentence;
    }

    public T getTopSpot() {
        return topSpot;
    }

    public void setSearchSentence(String searchSentence) {
        this.searchSentence = searchSentence;
    }
}
