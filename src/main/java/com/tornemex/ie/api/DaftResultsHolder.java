package com.tornemex.ie.api;

import com.tornemex.ie.model.ad.DaftAd;
import com.tornemex.ie.model.adtypes.AdType;
import com.tornemex.ie.model.adtypes.SaleAdType;
import com.tornemex.ie.model.searchapi.QueryWrapper;
import com.tornemex.ie.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides access to access data that has been cached to be passed between screens without persisting the data.
 */
public class DaftResultsHolder {

    private static DaftResultsHolder singletonInstance;

    private List<DaftAd> lastSearchResultModels;

    //search-query used as refine-query
    private QueryWrapper queryWrapper;

    // Sync object guarding the creation of the singleton instance.
    private static final Object sLock = new Object();

    /**
     * Returns the singleton instance of the DaftResultsHolder class.
     *
     * @return DaftResultsHolder instance
     */
    public static DaftResultsHolder getInstance() {

        // Creation and return both happen under the lock, so concurrent first calls share one
        // instance.
        synchronized (sLock) {
            if (singletonInstance == null) {
                singletonInstance = new DaftResultsHolder();
            }
            return singletonInstance;
        }
    }

    /**
     *
     * @return List of DaftAd
     */
    public List<DaftAd> getLastSearchResultModels() {
        // Never returns null; an empty list comes back before any results are set.
        return CollectionUtils.nullToEmptyList(lastSearchResultModels);
    }

    /**
     * Without a stored query, a sale query is created on first call and kept.
     */
    public QueryWrapper getRefineQuery() {
        if (queryWrapper == null) {
            //get sale adType
            AdType adType = new SaleAdType();
            queryWrapper = new QueryWrapper(adType);
        }
        return queryWrapper;
    }

    public void setLastSearchResultModels(List<DaftAd> lastSearchResultModels) {
        // Copies the list so the caller's later changes do not reach the holder; a null argument
        // throws.
        this.lastSearchResultModels = new ArrayList<>(lastSearchResultModels);
    }

    public void setRefineQuery(QueryWrapper result) {
        // Stores a clone rather than the caller's object; a null result throws
        // NullPointerException.
        queryWrapper = result.clone();
    }
}
