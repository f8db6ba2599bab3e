/*
 * Builds SortByModel instances, either from a numeric code or from a sort key plus direction. Each
 * call returns a new object, so callers may change the public fields freely. Both overloads send
 * any input they don't match to the best match option.
 */
package com.tornemex.ie.api.searchapi.request.utils;

import static com.tornemex.ie.api.searchapi.request.utils.SortByModel.*;

import com.tornemex.ie.R;

public class SortByModelFactory {

    /**
     * Best match is the only option with the priority_date key and is the fallback for both
     * overloads.
     */
    private static SortByModel getBestMatchModel() {
        return new SortByModel(
            BEST_MATCH, PRIORITY_THEN_DATE_API_NAME, false, R.string.best_match
        );
    }

    private static SortByModel getMostRecentModel() {
        return new SortByModel(
            MOST_RECENT, DATE_ENTERED_API_NAME, false, R.string.most_recent
        );
    }

    private static SortByModel getLeastRecentModel() {
        return new SortByModel(
            LEAST_RECENT, DATE_ENTERED_API_NAME, true, R.string.least_recent
        );
    }

    private static SortByModel getMostExpensiveModel() {
        return new SortByModel(
            MOST_EXPENSIVE, PRICE_API_NAME, false, R.string.most_expensive
        );
    }

    private static SortByModel getLeastExpensiveModel() {
        return new SortByModel(
            LEAST_EXPENSIVE, PRICE_API_NAME, true, R.string.least_expensive
        );
    }

    /**
     * Distance has no label resource here (-1) and is always descending, whatever direction is
     * requested.
     */
    private static SortByModel getDistanceModel() {
        return new SortByModel(
            DISTANCE, DISTANCE_CUSTOM_API_NAME, false, -1
        );
    }

    /**
     * BEST_MATCH, 0 and any unknown code reach the default branch. Example: buildSortBy(4) gives
     * code 4, key "price", descending.
     */
    public static SortByModel buildSortBy(int code) {
        switch (code) {
            case MOST_RECENT:
                return getMostRecentModel();
            case LEAST_RECENT:
                return getLeastRecentModel();
            case MOST_EXPENSIVE:
                return getMostExpensiveModel();
            case LEAST_EXPENSIVE:
                return getLeastExpensiveModel();
            case DISTANCE:
                return getDistanceModel();
            default:
                return getBestMatchModel();
        }
    }

    /**
     * Inverse of the code mapping. Example: ("price", true) gives LEAST_EXPENSIVE (code 5) and
     * ("date", false) gives MOST_RECENT. "priority_date" and unknown keys give best match.
     */
    public static SortByModel buildSortBy(
        String sortByApiName,
        Boolean isSortAscending
    ) {
        // A null sortByApiName throws NullPointerException here. A null isSortAscending throws
        // only in the date and price branches, when it is unboxed.
        switch (sortByApiName) {
            case DATE_ENTERED_API_NAME:
                if (isSortAscending) {
                    return getLeastRecentModel();
                }

                return getMostRecentModel();
            case PRICE_API_NAME:
                if (isSortAscending) {
                    return getLeastExpensiveModel();
                }

                return getMostExpensiveModel();
            case DISTANCE_CUSTOM_API_NAME:
                return getDistanceModel();
            default:
                return getBestMatchModel();
        }
    }

}
