/*
 * Maps each sort option to the string the API expects. These strings differ from the constant
 * names, so callers must send getStringValue rather than name().
 */
package ie.bravaza.dschapi.models.search;

/**
 * Supported sort by and sort order values.
 */

public enum SortBy {
    BEST_MATCH("bestMatch"),
    /**
     * For example, MOST_RECENT is sent as "publishDateDesc", and LEAST_RECENT as "publishDateAsc".
     */
    MOST_RECENT("publishDateDesc"),
    LEAST_RECENT("publishDateAsc"),
    MOST_EXPENSIVE("priceDesc"),
    LEAST_EXPENSIVE("priceAsc"),
    DISTANCE("distance");

    private final String stringValue;

    SortBy(String stringValue) {
        this.stringValue = stringValue;
    }

    public final String getStringValue() {
        return this.stringValue;
    }
}
